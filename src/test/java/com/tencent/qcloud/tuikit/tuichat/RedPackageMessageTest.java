/*
 * Tests the red-packet row against a wallet backend reached through WalletSession and HttpClient.
 * sendOneShare has a freshly signed-up user fund a wallet, set a pay password and send a one-share
 * group packet. Its order number goes into the packet JSON that CustomMessageExample.show binds.
 * open taps the row and then the open button of the dialog it raises; assertDetailOpened waits for
 * the detail intent because the grab answers asynchronously. openTheChat gives each test a new
 * activity, and intents, dialogs and toasts are read from Robolectric shadows.
 */
package com.tencent.qcloud.tuikit.tuichat;

import static com.pelrira.wallet.WalletSession.await;
import static com.pelrira.wallet.WalletSession.bean;
import static com.pelrira.wallet.WalletSession.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.chen.apilibrary.bean.BaseRequestBean;
import com.chen.apilibrary.http.HttpClient;
import com.pelrira.wallet.WalletSession;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.bean.message.RedPackageMessageBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The red-packet message, its row, its dialog and the grab against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RedPackageMessageTest {
    /**
     * The message time in seconds, taken once per test instance.
     */
    private final long now = System.currentTimeMillis() / 1000;
    private Activity chat;

    @Before
    public void openTheChat() {
        chat = Robolectric.setupActivity(Activity.class);
    }

    /** The signed-in user is funded and sends a group packet of one share: its order number. */
    private static String sendOneShare(WalletSession sender) throws Exception {
        // The wallet is funded and a pay password set first, because the confirm call below pays
        // with WalletSession.PAY_PASSWORD.
        sender.fund("5").setPayPassword();
        BaseRequestBean prepare = bean("msg", "恭喜发财", "packetType", "GROUP_LUCK", "groupTid", "group1");
        prepare.addParams("packetAmount", 1.0f);
        // One share of 1.0 means the first receiver's grab takes the whole packet and leaves
        // nothing for a later one.
        prepare.addParams("packetCount", 1);
        // The callback's result is turned to JSON and parsed again so packetOrderNo can be read
        // whatever Java type the result has.
        String orderNo = JSON.parseObject(JSON.toJSONString(call(callback -> HttpClient.prepareSend(prepare, callback, 1))))
                .getString("packetOrderNo");
        // Prepare gives the order number; confirm pays that order with the stored password, and
        // only then is the order number returned.
        call(callback -> HttpClient.confirmSendRed(bean("packetOrderNo", orderNo, "payPassword", WalletSession.PAY_PASSWORD),
                callback, 1));
        return orderNo;
    }

    /**
     * fromUserAccid decides whether the signed-in user counts as the sender, and packetType picks
     * group or one-to-one handling.
     */
    private static String packet(String orderNo, String fromAccid, String packetType) {
        return "{\"businessID\":\"red_package\",\"msg\":\"恭喜发财\",\"packetOrderNo\":\"" + orderNo + "\",\"fromUserAccid\":\""
                + fromAccid + "\",\"fromeUserName\":\"Alice\",\"packetType\":\"" + packetType + "\"}";
    }

    /** Taps the row, then "開" in the dialog that it opens. */
    private void open(MessageContentHolder row) {
        CustomMessageExample.tap(row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The open button must be visible; an expired packet's dialog hides it, as the one-to-one
        // test shows.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_open).getVisibility());
        dialog.findViewById(R.id.tv_open).performClick();
    }

    private void assertDetailOpened(String orderNo) {
        // A one-element array, because the lambda may only capture effectively final locals; the
        // predicate stores each intent it polls.
        Intent[] started = new Intent[1];
        // await polls until an intent appears, since the grab's reply comes back asynchronously.
        await(() -> (started[0] = shadowOf(chat).getNextStartedActivity()) != null);
        assertEquals("com.pelrira.wallet.page.red.RedDetailActivity", started[0].getComponent().getClassName());
        assertEquals(orderNo, started[0].getStringExtra("packetOrderNo"));
    }

    @Test
    public void grabOpensTheDetailAndAnOpenedPacketOpensItAtOnce() throws Exception {
        WalletSession alice = WalletSession.signUp();
        String orderNo = sendOneShare(alice);
        // The sender's accid is read before the next signUp switches the session to a new
        // receiving user.
        String sender = alice.user.getAccid();
        WalletSession.signUp();
        MessageContentHolder row = CustomMessageExample.show(chat, sender, now, packet(orderNo, sender, "GROUP_LUCK"));
        ImageView background = row.itemView.findViewById(R.id.ivRpBg);
        // A received packet uses the rp_bg_received background and shows the right-hand head view.
        assertEquals(R.mipmap.rp_bg_received, shadowOf(background.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.ivHeadRight).getVisibility());
        open(row);
        assertDetailOpened(orderNo);
        // The packet has been opened, so a second tap starts the detail page at once without a
        // dialog.
        CustomMessageExample.tap(row);
        assertEquals(orderNo, shadowOf(chat).getNextStartedActivity().getStringExtra("packetOrderNo"));

        WalletSession.signUp(); // nothing is left for a third user: the server's -9998 opens the detail as well
        open(CustomMessageExample.show(chat, sender, now, packet(orderNo, sender, "GROUP_LUCK")));
        assertDetailOpened(orderNo);
    }

    @Test
    public void failedGrabOpensTheDetailOnlyForTheSenderAndToastsTheServersMessage() throws Exception {
        // The signed-up session's accid is the signed-in user, used below as the sender of the
        // second packet.
        String me = WalletSession.signUp().user.getAccid();
        // Another account sent this packet and the server knows no such order, so the grab fails,
        // the server's message is toasted and no page starts.
        open(CustomMessageExample.show(chat, "alice", now, packet("NO-SUCH-PACKET", "alice", "GROUP_LUCK")));
        // Waits for the toast, because the failure reply arrives asynchronously.
        await(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("红包不存在", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(chat).getNextStartedActivity());

        // The same unknown order, now sent by the signed-in user: the detail page opens anyway,
        // and a second toast brings the count to 2.
        open(CustomMessageExample.show(chat, me, now, packet("NO-SUCH-PACKET", me, "GROUP_LUCK")));
        assertDetailOpened("NO-SUCH-PACKET");
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void ownOneToOnePacketOpensTheDetailAtOnceUntilItExpires() {
        // No backend call is involved; the login user is set straight on V2TIMManager.
        V2TIMManager.getInstance().setLoginUser("alice");
        MessageContentHolder own = CustomMessageExample.show(chat, "alice", now, packet("P1", "alice", "ONE_TO_ONE"));
        ImageView background = own.itemView.findViewById(R.id.ivRpBg);
        // An own packet uses the rp_bg_send background and the left-hand head view.
        assertEquals(R.mipmap.rp_bg_send, shadowOf(background.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, own.itemView.findViewById(R.id.ivHeadLeft).getVisibility());
        // An own one-to-one packet starts the detail page on the first tap, with no dialog.
        CustomMessageExample.tap(own);
        assertEquals("P1", shadowOf(chat).getNextStartedActivity().getStringExtra("packetOrderNo"));

        // 25 * 3600 makes the message 90000 seconds (25 hours) old, old enough to count as
        // expired, so no page starts and the dialog shows the over-time text instead of the open
        // button.
        CustomMessageExample.tap(CustomMessageExample.show(chat, "alice", now - 25 * 3600, packet("P2", "alice", "ONE_TO_ONE")));
        assertNull(shadowOf(chat).getNextStartedActivity());
        Dialog expired = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, expired.findViewById(R.id.tv_over_time).getVisibility());
        assertEquals(View.GONE, expired.findViewById(R.id.tv_open).getVisibility());

        RedPackageMessageBean broken = new RedPackageMessageBean();
        // A payload that is not JSON leaves the parsed packet null and makes the message the
        // unsupported-message text.
        broken.processMessage(new V2TIMMessage("alice", now, "not json".getBytes()));
        assertEquals(chat.getString(R.string.no_support_msg), broken.getMessage());
        assertNull(broken.getRedPackageMessage());
    }
}
