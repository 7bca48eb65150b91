/*
 * Draws a red-packet chat message and decides, on each tap, whether to open its detail page or the
 * opening dialog. Each bind strips the bubble's padding and background and stores the bean in
 * messageBean. It also mirrors the background image, text gravity and head icon by sender side.
 * The click handler reads messageBean when the tap happens, so it acts on the most recently bound
 * message. Opening the packet in showDialog marks it played, which sends later taps within the
 * time window to goRedPackageDetail.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.RedPackageMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.RedPacketDialog;

public class RedPackageMessageHolder extends MessageContentHolder {

    public static final String TAG = "RedPackageMessageHolder";

    private TextView tvTitle;
    private ImageView ivRpBg ;
    private TextView  tvBottomLabel ;
    private ImageView ivHeadLeft ;
    private ImageView ivHeadRight ;

    /**
     * Holds the last bound bean, which the click listener, showDialog and goRedPackageDetail all
     * share.
     */
    private RedPackageMessageBean messageBean;
    public RedPackageMessageHolder(View itemView) {
        super(itemView);

        tvTitle = itemView.findViewById(R.id.title);
        ivRpBg = itemView.findViewById(R.id.ivRpBg);
        tvBottomLabel = itemView.findViewById(R.id.tvBottomLabel);
        ivHeadLeft = itemView.findViewById(R.id.ivHeadLeft);
        ivHeadRight = itemView.findViewById(R.id.ivHeadRight);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_message_red_package_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // Zero padding and a transparent background let the packet image fill the bubble in place
        // of the usual message frame.
        msgArea.setPadding(0,0,0,0);
        msgArea.setBackgroundColor(itemView.getResources().getColor(R.color.transparent));
        String title = "";
        // For a message that is not a red packet, this method leaves the title, images and click
        // listener as they were.
        if (msg instanceof RedPackageMessageBean) {
            RedPackageMessageBean bean = (RedPackageMessageBean) msg;
            messageBean = bean;
            title = bean.getMessage();
            tvTitle.setText(title);
            if (!msg.isSelf()) {
                ivRpBg.setImageResource(R.mipmap.rp_bg_received);
                tvBottomLabel.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                tvTitle.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                ivHeadLeft.setVisibility(View.GONE);
                ivHeadRight.setVisibility(View.VISIBLE);
            } else {
                ivRpBg.setImageResource(R.mipmap.rp_bg_send);
                tvBottomLabel.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                tvTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                ivHeadLeft.setVisibility(View.VISIBLE);
                ivHeadRight.setVisibility(View.GONE);
            }

            msgContentFrame.setClickable(true);
            msgContentFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isMine is true only for a one-to-one packet sent by the account that is
                    // logged in now.
                    boolean isMine = messageBean.getRedPackageMessage().fromUserAccid.equals(V2TIMManager.getInstance().getLoginUser()) && messageBean.getRedPackageMessage().packetType.equals("ONE_TO_ONE");
                    // Current time in seconds, which is compared below with getMessageTime.
                    long nowTime = System.currentTimeMillis() / 1000;
                    long sendTime = messageBean.getMessageTime(); // 发红包的时间
                    // The detail page opens only within 86400 seconds (24*60*60) of sending, and
                    // only when the packet is the sender's own one-to-one packet or has already
                    // been opened. For example, an opened packet sent 90000 seconds ago still
                    // shows the dialog.
                    if ((isMine || messageBean.hasPlayed()) && nowTime - sendTime < 24 * 60 * 60) {
                        goRedPackageDetail();
                    } else {
                        showDialog();
                    }
                }
            });
        }
    }

    private void showDialog() {
        RedPacketDialog dialog = new RedPacketDialog(itemView.getContext(), R.style.tipDialog);
        dialog.init(false, messageBean);
        dialog.setRedPacketDialogListener(new RedPacketDialog.RedPacketDialogListener() {
            @Override
            public void onOpen(ImageView open, String orderNum, String requestId) {
                // Marking the packet played here sends the next tap within the window to the
                // detail page.
                messageBean.setPlayed();
            }

            @Override
            public void onShowDetail(String orderNum, String requestId) {
            }

            @Override
            public void onDismiss(ImageView open) {
            }
        });
        dialog.show();
    }

    private void goRedPackageDetail() {
        Bundle bundle = new Bundle();
        // The detail page receives only the packet order number, and the activity is started with
        // request code 0.
        bundle.putString("packetOrderNo", messageBean.getRedPackageMessage().packetOrderNo);
        TUICore.startActivity(itemView.getContext(),"RedDetailActivity",bundle, 0);
    }
}
