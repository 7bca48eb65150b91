/*
 * Renders a contact-card chat message by showing the card's avatar and decoded name, and makes the
 * content frame open a profile page for the user the card carries. The constructor looks up the
 * two views once. layoutVariableViews runs on each bind and reads the card fields only when the
 * message is a CardMessageBean. For any other message it keeps empty strings.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chen.apilibrary.util.DesECBUtil;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.timcommon.component.gatherimage.ShadeImageView;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CardMessageBean;

public class CardMessageHolder extends MessageContentHolder {

    public static final String TAG = "CardMessageHolder";
    private ShadeImageView ivFace;
    private TextView tvName;

    public CardMessageHolder(View itemView) {
        super(itemView);

        ivFace = itemView.findViewById(R.id.face);
        tvName = itemView.findViewById(R.id.name);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_message_card_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // These empty defaults let a message that is not a CardMessageBean still bind. In that
        // case the click listener passes empty ids.
        String userName = "";
        String faceUrl = "";
        String uniqueId = "";
        String userId = "";
        if (msg instanceof CardMessageBean) {
            CardMessageBean bean = (CardMessageBean) msg;
             userName = bean.getName();
             faceUrl = bean.getHeadUrl();
             userId = bean.getUserId();
             uniqueId = bean.getUniqueId();
        }

        if (!msg.isSelf()) {
            // The stored name goes through DesECBUtil.DecryptName before it is shown.
            GlideEngine.loadUserIcon(ivFace, faceUrl, 500);
            userName = DesECBUtil.DecryptName(userName);
            tvName.setText(userName);
        } else {
            GlideEngine.loadUserIcon(ivFace, faceUrl, 500);
            userName = DesECBUtil.DecryptName(userName);
            tvName.setText(userName);
        }

        msgContentFrame.setClickable(true);

        // The anonymous listener can capture only effectively final locals, and userId and
        // uniqueId are reassigned above, so copies are taken here.
        String finalUserId = userId;
        String finalUniqueId = uniqueId;
        // The listener is set again on every bind, so a recycled holder opens the profile of the
        // card it currently shows.
        msgContentFrame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("chatId", finalUserId);
                        bundle.putString("chatUniqueId", finalUniqueId);
                        bundle.putString("chatFrom", "card");
                        // The profile page is started by name through TUICore, and "card" is
                        // passed as the chatFrom value.
                        TUICore.startActivity("FriendProfileActivity", bundle);
                    }
        });
    }
}
