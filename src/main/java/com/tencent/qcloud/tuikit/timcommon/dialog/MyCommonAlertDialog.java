package com.tencent.qcloud.tuikit.timcommon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.timcommon.R;

/**
 * Neither button dismisses the dialog. The listener has to call dismiss() itself. With a null
 * listener, both buttons do nothing.
 */
public class MyCommonAlertDialog extends Dialog {
    public static final int DIALOG_TYPE_ERROR = 1001;
    public static final int DIALOG_TYPE_NORMAL = 1000;
    private Context context;
    private TextView tv_dialog_content;
    private TextView tv_dialog_negative;
    private TextView tv_dialog_positive;
    private TextView tv_dialog_title;

    public interface AlertDialogListener {
        void onCancel();

        void onOK();
    }

    public MyCommonAlertDialog(Context context) {
        super(context, R.style.DefaultDialog);
        this.context = context;
    }

    /**
     * Call this before show() and before setDialogType(), because setDialogType() uses the views
     * looked up here.
     */
    public void init(boolean cancelable, String title, String content, String btnOkStr, String btnCancelStr, final AlertDialogListener listener) {
        View inflate = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.my_alert_dialog_layout, (ViewGroup) null, false);
        this.tv_dialog_title = (TextView) inflate.findViewById(R.id.tv_dialog_title);
        this.tv_dialog_content = (TextView) inflate.findViewById(R.id.tv_dialog_content);
        this.tv_dialog_positive = (TextView) inflate.findViewById(R.id.tv_dialog_positive);
        this.tv_dialog_negative = (TextView) inflate.findViewById(R.id.tv_dialog_negative);
        this.tv_dialog_title.setText(title);
        this.tv_dialog_content.setText(content);
        this.tv_dialog_positive.setText(btnOkStr);
        // A null or empty cancel label hides the negative button (8 is View.GONE), which leaves a
        // single OK button.
        if (TextUtils.isEmpty(btnCancelStr)) {
            this.tv_dialog_negative.setVisibility(8);
        } else {
            this.tv_dialog_negative.setText(btnCancelStr);
            this.tv_dialog_negative.setVisibility(0);
        }
        // -1 is MATCH_PARENT, so the layout fills the dialog window in both directions.
        addContentView(inflate, new ViewGroup.LayoutParams(-1, -1));
        // One flag controls both outside-touch and cancel dismissal, so they are always enabled or
        // disabled together.
        setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Swallow the back key so the dialog can only be closed through its buttons
                return keyCode == 4;
            }
        });
        this.tv_dialog_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialogListener alertDialogListener = listener;
                if (alertDialogListener != null) {
                    alertDialogListener.onOK();
                }
            }
        });
        this.tv_dialog_negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialogListener alertDialogListener = listener;
                if (alertDialogListener != null) {
                    alertDialogListener.onCancel();
                }
            }
        });
    }

    /**
     * Only the title and negative button are recoloured, never the content or positive button. Any
     * type other than 1000 or 1001 leaves the current colours unchanged.
     */
    public void setDialogType(int type) {
        if (type == 1000) {
            this.tv_dialog_title.setTextColor(this.context.getResources().getColor(R.color.black));
            this.tv_dialog_negative.setTextColor(this.context.getResources().getColor(R.color.black));
        }
        if (type == 1001) {
            this.tv_dialog_title.setTextColor(this.context.getResources().getColor(R.color.red));
            this.tv_dialog_negative.setTextColor(this.context.getResources().getColor(R.color.red));
        }
    }
}
