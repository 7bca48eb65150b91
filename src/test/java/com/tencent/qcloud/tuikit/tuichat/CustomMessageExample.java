/*
 * show and tap are helpers that the chat test classes share. show picks the bean and holder from
 * the JSON's businessID and binds them into a bare FrameLayout set as the activity content; tap
 * clicks the bubble's content frame. run drives a card, a received group packet and the signed-in
 * user's own one-to-one packet. It reads the results from TUICore's recorded page request, the
 * latest dialog and the activity's next started intent. chatScreenParts builds the notice bar,
 * both alert dialog types and three sender names against a group and a user put into V2TIMManager;
 * both tests only print and assert nothing.
 */
package com.tencent.qcloud.tuikit.tuichat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.timcommon.dialog.MyCommonAlertDialog;
import com.tencent.qcloud.tuikit.timcommon.util.CustomInfoUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CardMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.RedPackageMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.RedPackageMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.component.noticelayout.CustomNoticeLayout;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CardMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.RedPackageMessageHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's example of the chat plug-ins' custom messages (red packet and card). It does only the
 * UI kit's part: a custom message's JSON becomes the bean that its businessID names, the bean's holder
 * shows it as a row of a chat screen, and a tap on the bubble runs the holder's click. run() prints
 * what a user sees; chatScreenParts() does the same for the chat screen's own parts (notice bar, alert
 * dialog, senders' names). Run: mvn -q -B test -Dtest=CustomMessageExample
 */
@RunWith(RobolectricTestRunner.class)
public class CustomMessageExample {

    /** The kit's part: parses the message into its bean and binds it in its holder, the screen's row. */
    public static MessageContentHolder show(Activity chat, String sender, long timeSeconds, String json) {
        TUIConfig.init(chat); // the kit's chat service holds the application context
        // The JSON must be an object with a businessID member; otherwise Gson's getAsJsonObject
        // throws, or get returns null and getAsString throws a NullPointerException.
        String businessID = JsonParser.parseString(json).getAsJsonObject().get("businessID").getAsString();
        // Only the red-packet id selects the packet classes; every other businessID, unknown ones
        // included, falls through to the card bean and card holder.
        boolean redPackage = RedPackageMessage.businessID.equals(businessID);
        TUIMessageBean bean = redPackage ? new RedPackageMessageBean() : new CardMessageBean();
        // The message carries the sender, the time in seconds and the raw JSON bytes, and
        // processMessage fills the bean's fields from them.
        bean.processMessage(new V2TIMMessage(sender, timeSeconds, json.getBytes()));
        // A bare FrameLayout serves as the row's item view, in place of a list row.
        FrameLayout row = new FrameLayout(chat);
        MessageContentHolder holder = redPackage ? new RedPackageMessageHolder(row) : new CardMessageHolder(row);
        // Binds the bean at position 0, filling the content views that the callers then read by
        // id.
        holder.layoutVariableViews(bean, 0);
        // Setting the row as content attaches its views to the activity's window before they are
        // read or clicked.
        chat.setContentView(row);
        return holder;
    }

    /** A tap on the message bubble: the kit's row holds the bubble (msgArea) and in it the content frame. */
    public static void tap(MessageContentHolder holder) {
        ((ViewGroup) ((ViewGroup) holder.itemView).getChildAt(0)).getChildAt(0).performClick();
    }

    @Test
    public void run() {
        Activity chat = Robolectric.setupActivity(Activity.class);
        // The signed-in user differs from the sender, so the card and the first packet are
        // received messages.
        V2TIMManager.getInstance().setLoginUser("bob");
        // Message times are in seconds; RedPackageMessageTest subtracts hours from the same kind
        // of value to reach an expired packet.
        long now = System.currentTimeMillis() / 1000;

        MessageContentHolder card = show(chat, "alice", now,
                "{\"businessID\":\"card\",\"name\":\"Carol\",\"userId\":\"carol\",\"uniqueId\":\"100023\",\"headUrl\":\"\"}");
        System.out.println("card shows " + ((TextView) card.itemView.findViewById(R.id.name)).getText());
        tap(card);
        // Prints the page name and extras that TUICore recorded for the tap's profile request.
        System.out.println("tap opens " + TUICore.getLastUnresolvedActivityName() + " " + TUICore.getLastUnresolvedActivityParam());

        MessageContentHolder packet = show(chat, "alice", now, "{\"businessID\":\"red_package\",\"msg\":\"恭喜发财\","
                + "\"packetOrderNo\":\"P1\",\"fromUserAccid\":\"alice\",\"fromeUserName\":\"Alice\",\"packetType\":\"GROUP_LUCK\"}");
        System.out.println("red packet shows " + ((TextView) packet.itemView.findViewById(R.id.title)).getText());
        tap(packet);
        // The tap on a received group packet raises a dialog, and getLatestDialog returns it so
        // its title and open button can be printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("tap opens the dialog: " + ((TextView) dialog.findViewById(R.id.title)).getText()
                + " / " + ((TextView) dialog.findViewById(R.id.tv_open)).getText());

        // Signing in as the sender makes the next packet the user's own; an own one-to-one packet
        // starts the detail page directly instead of a dialog.
        V2TIMManager.getInstance().setLoginUser("alice");
        MessageContentHolder own = show(chat, "alice", now, "{\"businessID\":\"red_package\",\"msg\":\"给你\","
                + "\"packetOrderNo\":\"P2\",\"fromUserAccid\":\"alice\",\"packetType\":\"ONE_TO_ONE\"}");
        tap(own);
        // getNextStartedActivity takes the oldest queued intent of this activity, here the detail
        // page with its order number extra.
        Intent detail = shadowOf(chat).getNextStartedActivity();
        System.out.println("alice's own 1:1 packet opens " + detail.getComponent().getShortClassName() + " of " + detail.getStringExtra("packetOrderNo"));
    }

    private static String colour(TextView text) {
        // Masking drops the alpha byte: an opaque red 0xFFFF0000 & 0xFFFFFF is 0xFF0000 and prints
        // as #FF0000.
        return String.format("#%06X", text.getCurrentTextColor() & 0xFFFFFF);
    }

    /** A sender's name as a chat row shows it: styled by the group's or the user's custom info in the IM directory. */
    private static void printName(Activity chat, boolean isGroup, String id, String name) {
        TextView title = new TextView(chat);
        title.setText(name);
        ImageView vip = new ImageView(chat), goodNumber = new ImageView(chat);
        // Looks up the custom info stored for the id as a group or a user and sets the name colour
        // and the two badge views from it.
        CustomInfoUtil.showCustomStyleById(isGroup, id, chat, title, vip, goodNumber);
        // When the VIP view is shown, its drawable's resource id tells the SVIP badge apart from
        // the plain VIP one.
        boolean shown = vip.getVisibility() == View.VISIBLE;
        System.out.println("name " + title.getText() + " in " + colour(title)
                + (shown ? shadowOf(vip.getDrawable()).getCreatedFromResId() == R.drawable.svip ? ", SVIP badge" : ", VIP badge" : "")
                + (goodNumber.getVisibility() == View.VISIBLE ? ", good-number badge" : ""));
    }

    @Test
    public void chatScreenParts() {
        Activity chat = Robolectric.setupActivity(Activity.class);
        CustomNoticeLayout notice = new CustomNoticeLayout(chat);
        chat.setContentView(notice);
        notice.getContent().setText("群公告：今晚八点发红包");
        notice.getContentExtra().setText("关闭");
        System.out.println("notice bar shows " + notice.getContent().getText() + " | " + notice.getContentExtra().getText());
        // The extra text is the close label; the next line reports whether clicking it hid the
        // bar.
        notice.getContentExtra().performClick();
        System.out.println("tap 关闭: the notice bar is " + (notice.getVisibility() == View.GONE ? "hidden" : "still shown"));

        // The listener only prints, so the output shows which callback each button triggers.
        MyCommonAlertDialog.AlertDialogListener listener = new MyCommonAlertDialog.AlertDialogListener() {
            public void onCancel() {
                System.out.println("  tap 取消 reports onCancel");
            }

            public void onOK() {
                System.out.println("  tap 确定 reports onOK");
            }
        };
        // The normal and error types get their own title and message, and each run prints the
        // title and negative-button colours so the two styles can be compared.
        for (int type : new int[]{MyCommonAlertDialog.DIALOG_TYPE_NORMAL, MyCommonAlertDialog.DIALOG_TYPE_ERROR}) {
            boolean error = type == MyCommonAlertDialog.DIALOG_TYPE_ERROR;
            MyCommonAlertDialog dialog = new MyCommonAlertDialog(chat);
            // init sets the title, content, button labels and listener before setDialogType and
            // show.
            dialog.init(false, error ? "发送失败" : "提示", error ? "消息发送失败，是否重发？" : "确定清空聊天记录？", "确定", "取消", listener);
            dialog.setDialogType(type);
            dialog.show();
            TextView title = dialog.findViewById(R.id.tv_dialog_title), negative = dialog.findViewById(R.id.tv_dialog_negative);
            System.out.println((error ? "error" : "normal") + " alert: " + title.getText() + " (" + colour(title) + ") / "
                    + ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText() + " / buttons "
                    + ((TextView) dialog.findViewById(R.id.tv_dialog_positive)).getText() + ", " + negative.getText() + " (" + colour(negative) + ")");
            // Both buttons are clicked on the same dialog, so each callback prints once per type;
            // dismiss follows so no dialog stays open for the next loop.
            dialog.findViewById(R.id.tv_dialog_positive).performClick();
            negative.performClick();
            dialog.dismiss();
        }

        V2TIMManager.getInstance().setLoginUser("bob");
        // Custom info values are byte arrays: the flags hold "1" and the colours hold six hex
        // digits without '#'.
        V2TIMGroupInfo group = new V2TIMGroupInfo("vipGroup", 3);
        group.getCustomInfo().put("higher_status", "1".getBytes());
        group.getCustomInfo().put("good_number", "1".getBytes());
        group.getCustomInfo().put("name_colour", "E91E63".getBytes());
        // Registered with V2TIMManager so that showCustomStyleById can find the group and the user
        // by id.
        V2TIMManager.getInstance().putGroup(group);
        V2TIMUserFullInfo carol = new V2TIMUserFullInfo("carol", "Carol", "");
        carol.getCustomInfo().put("num", "1".getBytes());
        carol.getCustomInfo().put("color", "1E88E5".getBytes());
        V2TIMManager.getInstance().putUser(carol);
        printName(chat, true, "vipGroup", "VIP 群");
        printName(chat, false, "carol", "Carol");
        // No custom info was put for this id, so the line shows the name's style without any
        // stored entry.
        printName(chat, false, "stranger", "stranger");
    }
}
