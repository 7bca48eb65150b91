/*
 * Dialog for opening a red packet. init builds the view from a RedPackageMessageBean, showing the
 * sender, the greeting, and either an open button or an expired notice. Tapping open asks the
 * server to grab the packet through HttpClient and, on success, notifies the listener and opens
 * the detail screen with the packet order number. The sender's avatar is loaded asynchronously
 * from the IM user profile. init must run before the dialog is shown or clicked, because it sets
 * redPackageMessage, which the click handlers and goDetail read.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chen.apilibrary.bean.BaseRequestBean;
import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.dialog.DialogMaker;
import com.chen.apilibrary.http.HttpClient;
import com.chen.apilibrary.http.HttpInterface;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.RedPackageMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.RedPackageMessageBean;

import java.util.ArrayList;
import java.util.List;

public class RedPacketDialog extends Dialog implements View.OnClickListener {

    /**
     * Callbacks for the host screen. Within this dialog only onOpen is called, after a successful
     * grab, and it receives a null image and empty strings.
     */
    public interface RedPacketDialogListener {

        public void onDismiss(ImageView head);

        public void onOpen(ImageView head, String title, String msg);

        public void onShowDetail(String redId, String name);
    }


    private static final String TAG = "RedPacketDialog";


    private RedPacketDialogListener redPacketDialogListener;

    public void setRedPacketDialogListener(
        RedPacketDialogListener redPacketDialogListener) {
        this.redPacketDialogListener = redPacketDialogListener;
    }

    /**
     * Used to inflate the layout, to show the progress indicator and to start the detail activity.
     */
    private Context context;

    public RedPacketDialog(Context context) {
        super(context);
        this.context = context;
    }

    public RedPacketDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    protected RedPacketDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }


    /**
     * isOpen decides whether touches outside the dialog and cancel requests may close it.
     */
    public void init(boolean isOpen, RedPackageMessageBean redPackageMessageBean) {

        LayoutInflater inflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_red_packet_layout, null, false);
        // Each call adds another inflated view to the dialog, so init should run once per
        // instance.
        addContentView(view,
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setCanceledOnTouchOutside(isOpen);
        //比如按返回键 是否可以取消
        setCancelable(isOpen);
        // The bean must hold a parsed message; a null here fails at the field reads below.
        redPackageMessage = redPackageMessageBean.getRedPackageMessage();
        ShadeImageView headView = view.findViewById(R.id.icon);
        TextView titleView = view.findViewById(R.id.title);
        TextView msgView = view.findViewById(R.id.message);
        TextView open = view.findViewById(R.id.tv_open);
        TextView overTime = view.findViewById(R.id.tv_over_time);

        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);
        long time = System.currentTimeMillis();
        // Message time is in seconds, so the current time is divided by 1000, and anything older
        // than 86400 seconds (24 hours) counts as expired. For example, a packet sent 90000
        // seconds ago shows the expired notice and hides the open button, so it cannot be grabbed
        // from here.
        if (time / 1000 - redPackageMessageBean.getMessageTime() > 60 * 60 * 24) {
            overTime.setVisibility(View.VISIBLE);
            open.setVisibility(View.GONE);
        } else {
            overTime.setVisibility(View.GONE);
            open.setVisibility(View.VISIBLE);
        }

        open.setOnClickListener(this);
        // The title joins the sender's name from the payload with a fixed suffix.
        titleView.setText(redPackageMessage.fromeUserName + "发出的红包");
        msgView.setText(redPackageMessage.msg);
        getUserInfo(headView, redPackageMessage.fromUserAccid);


        //仅屏蔽物理返回键
        setOnKeyListener((dialog, keyCode, event) -> {

            // Returning true consumes back-key events before the dialog's own key handling sees
            // them, whatever isOpen was.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            } else {
                return false; //默认返回 false
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Set in init and read by the click handlers and goDetail; it is null before init runs.
     */
    RedPackageMessage redPackageMessage;

    @Override
    public void dismiss() {
        super.dismiss();
        // Restores outside-touch cancelling after closing, which undoes the setting chosen by
        // init.
        setCanceledOnTouchOutside(true);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        }
        if (v.getId() == R.id.tv_open) {

            BaseRequestBean requestBean = new BaseRequestBean();
            // The server identifies the packet by the order number from the payload.
            requestBean.addParams("packetOrderNo", redPackageMessage.packetOrderNo);
            // The progress indicator is shown before the request starts; none of the callbacks
            // below close it.
            DialogMaker.showProgressDialog(context, "", false);
            HttpClient.grabRed(requestBean, new HttpInterface() {
                @Override
                public void onSuccess(int requestCode, BaseResponseData responseData) {
                    if (redPacketDialogListener != null) {
                        // The listener gets no image or text here; it only learns that the grab
                        // succeeded.
                        redPacketDialogListener.onOpen(null, "", "");
                    }

                    // After a successful grab the flow always continues to the detail screen, and
                    // that step also dismisses the dialog.
                    goDetail();

                }

                @Override
                public void onFailure(int requestCode, String message) {
                    // When the logged-in user is the sender, a failed grab still opens the detail
                    // screen; for anyone else only the server's message is shown.
                    if (redPackageMessage.fromUserAccid.equals(V2TIMManager.getInstance().getLoginUser())) {
                        goDetail();
                    }
                    ToastUtil.toastShortMessage(message);
                }

                @Override
                public void onComplete() {

                }
            }, 12138);
        }
    }

    private void goDetail() {
        Bundle bundle = new Bundle();
        bundle.putString("packetOrderNo", redPackageMessage.packetOrderNo);
        // The detail screen is started by name through TUICore and receives the order number under
        // the same key used in the request.
        TUICore.startActivity(context, "RedDetailActivity", bundle, 0);
        // Dismissing after starting the activity also restores outside-touch cancelling through
        // the dismiss override.
        dismiss();
    }


    private void getUserInfo(ImageView imageView, String id) {
        List<String> userIds = new ArrayList<>();
        userIds.add(id);
        V2TIMManager.getInstance().getUsersInfo(userIds, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                // Only one id was requested, so the first entry is taken as the sender's profile.
                V2TIMUserFullInfo timUserFullInfo = v2TIMUserFullInfos.get(0);
                GlideEngine.loadUserIcon(imageView, timUserFullInfo.getFaceUrl(), 10);
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }
}
