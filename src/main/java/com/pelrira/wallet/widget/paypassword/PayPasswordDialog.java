/*
 * Shows a full-width dialog that slides in from the bottom, where the user enters a pay password
 * on a custom numeric keypad and can optionally switch the pay type. Call init once after
 * construction and before show(): it inflates the layout, sets up the window and connects
 * PayPwdView to the keypad and to the caller's InputCallBack. The chosen type lives in payTypeEnum
 * and is mirrored into the pay-type row by setPayTypeEnum, which both init and the PayTypeDialog
 * picker go through.
 */
package com.pelrira.wallet.widget.paypassword;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelrira.wallet.R;
import com.pelrira.wallet.common.emun.PayType;
import com.pelrira.wallet.util.UiUtils;
import com.pelrira.wallet.widget.PayTypeDialog;
import com.pelrira.wallet.widget.SettingItem;

/**
 * weidget 支付密码 dialog
 */
public class PayPasswordDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private PayPwdView.InputCallBack inputCallBack;
    private PayPwdView psw_input;
    private SettingItem payTypeItem;

    private PayType payTypeEnum = PayType.ali;

    public PayPasswordDialog(Context context) {
        super(context);
        this.context = context;
    }

    public PayPasswordDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected PayPasswordDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public PayType getPayTypeEnum() {
        return payTypeEnum;
    }

    /**
     * Before init, payTypeItem is null, so the value is only stored; init re-applies it at the end
     * so the row still shows it.
     */
    public void setPayTypeEnum(PayType payTypeEnum) {
        this.payTypeEnum = payTypeEnum;
        if (payTypeItem != null) {
            payTypeItem.setRightText(payTypeEnum.name);
            payTypeItem.showIvRightTextIcon(payTypeEnum.iconId);
        }
    }

    /**
     * The cancel flag sets both outside-touch and general cancelability, but the key listener
     * below still blocks the back key.
     */
    public void init(String title,
                     boolean cancel,
                     boolean showPayType,
                     PayPwdView.InputCallBack inputCallBack) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 找到dialog的布局文件
        View view = inflater.inflate(R.layout.view_pay_password_dialog, null, false);
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setCanceledOnTouchOutside(cancel);
        setCancelable(cancel);

        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //屏蔽返回键
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Consuming back, on both press and release, means back never closes the
                    // dialog; only iv_close, or an outside touch when cancel is true, does.
                    return true;
                }
                return false;
            }
        });

        Window window = getWindow();

        // Zero decor padding plus the transparent background below let the layout reach both
        // screen edges at the full width set on lp.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setWindowAnimations(R.style.bottom_dialog_anim_style);  //添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;  //设置dialog 在布局中的宽度为全屏

        window.setAttributes(lp);

        window.getDecorView().setBackgroundColor(UiUtils.getColor(context, R.color.transparent));

        try {
            // 截取全角冒号之后的数据
            if (title.contains("：") && title.split("：").length > 1) {
                title = title.split("：")[1];
            }
        } catch (Exception e) {
        }

        ((TextView) view.findViewById(R.id.tv_content)).setText(title);
        psw_input = view.findViewById(R.id.payPwdView);
        // 自定义的数字键盘
        PwdInputMethodView inputMethodView = view.findViewById(R.id.inputMethodView);
        // Attach the keypad before the callback so that digits typed on it reach the password
        // view.
        psw_input.setInputMethodView(inputMethodView);
        psw_input.setInputCallBack(inputCallBack);

        view.findViewById(R.id.iv_close).setOnClickListener(this);

        payTypeItem = view.findViewById(R.id.setting_pay_type);

        payTypeItem.setVisibility(showPayType ? View.VISIBLE : View.GONE);

        payTypeItem.setOnSettingItemClick(new SettingItem.OnSettingItemClick() {
            @Override
            public void click(boolean isChecked) {
                showPayTypeDialog();
            }
        });
        setPayTypeEnum(payTypeEnum);
    }

    private void showPayTypeDialog() {
        PayTypeDialog payTypeDialog = new PayTypeDialog(context);
        // The picked type is applied to this dialog before the picker closes.
        payTypeDialog.init(true, payType -> {
            setPayTypeEnum(payType);
            payTypeDialog.dismiss();
        });
        payTypeDialog.show();
    }

    @Override
    public void onClick(View v) {
        //关闭Dialog
        if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // This runs after every dismiss, so if the same instance is shown again, an outside touch
        // can close it even if init passed cancel as false.
        setCanceledOnTouchOutside(true);
    }
}
