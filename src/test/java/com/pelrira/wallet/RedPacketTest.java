/*
 * Runs the red-packet screens under Robolectric with accounts built through WalletSession.
 * SendRedPackageActivity and SendGroupRedPackageActivity are checked for their input refusals,
 * then paid through the PayPasswordDialog that opens after prepareSend answers. Each result is
 * checked against the balance read back from getCashInfo. RedDetailActivity is opened before and
 * after two other users grab a group packet, to check its header, hint and rows of takers.
 */
package com.pelrira.wallet;

import static com.pelrira.wallet.WalletOfflineTest.find;
import static com.pelrira.wallet.WalletSession.await;
import static com.pelrira.wallet.WalletSession.awaitToast;
import static com.pelrira.wallet.WalletSession.bean;
import static com.pelrira.wallet.WalletSession.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chen.apilibrary.http.HttpClient;
import com.pelrira.wallet.page.red.RedDetailActivity;
import com.pelrira.wallet.page.red.SendGroupRedPackageActivity;
import com.pelrira.wallet.page.red.SendRedPackageActivity;
import com.pelrira.wallet.widget.paypassword.PayPasswordDialog;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sending red packets with the pay-password dialog, and a packet's detail, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    /**
     * Reads the current text of a TextView by id.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Strips trailing zeros so balances compare as short strings: 14.3300 reads "14.33", and 7.00
     * reads "7".
     */
    private static String balance() {
        return JSON.parseObject(JSON.toJSONString(call(callback -> HttpClient.getCashInfo(callback, 1))))
                .getBigDecimal("balance").stripTrailingZeros().toPlainString();
    }

    /** Sends the form and types the password into the dialog that prepareSend's answer opens. */
    private static void send(Activity activity, String password) {
        // The dialog shown before the click is kept, so the wait below accepts only a new
        // PayPasswordDialog and not one left over from an earlier send.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.btn_send).performClick();
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof PayPasswordDialog);
        View pad = ShadowDialog.getLatestDialog().findViewById(R.id.inputMethodView);
        for (char digit : password.toCharArray()) {
            // Each digit is pressed on the dialog's pad, found by its label through
            // WalletOfflineTest.find.
            find(pad, String.valueOf(digit)).performClick();
        }
    }

    @Test
    public void oneToOnePacketIsPaidWithTheRightPayPassword() throws Exception {
        WalletSession friend = WalletSession.signUp();
        // The sender signs up last, so its session is current; it holds 20 and has a pay password.
        WalletSession.signUp().fund("20").setPayPassword();
        Activity activity = Robolectric.buildActivity(SendRedPackageActivity.class,
                new Intent().putExtra("targetId", friend.user.getAccid())).setup().get();
        EditText amount = activity.findViewById(R.id.edit_amount);
        activity.findViewById(R.id.btn_send).performClick();
        assertEquals("请输入红包金额", ShadowToast.getTextOfLatestToast());
        // An amount of "0" is refused with the minimum-amount message.
        amount.setText("0");
        activity.findViewById(R.id.btn_send).performClick();
        assertEquals("红包金额不能少于0.01元", ShadowToast.getTextOfLatestToast());
        // Typing "5." and then deleting the first character leaves a lone "."; the screen treats
        // this like an empty amount.
        amount.setText("5.");
        amount.getText().delete(0, 1); // a lone "."
        activity.findViewById(R.id.btn_send).performClick();
        assertEquals("请输入红包金额", ShadowToast.getTextOfLatestToast());
        // The field keeps at most two decimals, so "5.678" becomes "5.67" both in the field and in
        // the shown amount.
        amount.setText("5.678");
        assertEquals("5.67", amount.getText().toString());
        assertEquals("5.67", text(activity, R.id.tv_show_amount));

        // After a wrong pay password the screen shows a toast and stays open, so the right
        // password can be tried.
        send(activity, "000000");
        awaitToast("支付密码错误");
        assertFalse(activity.isFinishing());
        send(activity, WalletSession.PAY_PASSWORD);
        await(activity::isFinishing);
        // 20 - 5.67 leaves 14.33.
        assertEquals("14.33", balance());
    }

    @Test
    public void groupPacketChecksCountAndAmountThenSends() throws Exception {
        WalletSession.signUp().fund("10").setPayPassword();
        // Registers the group red-group with 3 members, which the screen reads for its
        // member-count header.
        V2TIMManager.getInstance().putGroup(new V2TIMGroupInfo("red-group", 3));
        Activity activity = Robolectric.buildActivity(SendGroupRedPackageActivity.class,
                new Intent().putExtra("targetId", "red-group")).setup().get();
        assertEquals("本群共3人", text(activity, R.id.tvGroupCount));
        EditText amount = activity.findViewById(R.id.edit_amount);
        EditText count = activity.findViewById(R.id.edit_count);
        View button = activity.findViewById(R.id.btn_send);
        amount.setText("3");
        button.performClick();
        assertEquals("请输入红包个数", ShadowToast.getTextOfLatestToast());
        // A count of "3个" is not a plain number and gets its own refusal.
        count.setText("3个");
        button.performClick();
        assertEquals("请输入正确红包个数", ShadowToast.getTextOfLatestToast());
        count.setText("3");
        send(activity, WalletSession.PAY_PASSWORD);
        await(activity::isFinishing);
        // 10 - 3 leaves 7.
        assertEquals("7", balance());

        // For an unknown group id the screen shows a toast starting with the loadGroupPublicInfo
        // failure text.
        Robolectric.buildActivity(SendGroupRedPackageActivity.class,
                new Intent().putExtra("targetId", "no-such-group")).setup();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("loadGroupPublicInfo failed, code: "));
    }

    @Test
    public void redDetailShowsTheSenderTheTakersAndTheLuckyOne() throws Exception {
        // The takers sign up before me, so me is the current session when the packet is prepared
        // and confirmed.
        List<WalletSession> takers = List.of(WalletSession.signUp(), WalletSession.signUp());
        WalletSession me = WalletSession.signUp().fund("10").setPayPassword();
        // The packet is prepared and confirmed through HttpClient directly, not through a screen:
        // 3 split into 2 shares for red-group.
        String order = JSON.parseObject(JSON.toJSONString(call(callback -> HttpClient.prepareSend(bean("msg", "大吉大利",
                "packetAmount", 3f, "packetCount", 2, "packetType", "GROUP_LUCK", "groupTid", "red-group"), callback, 1))))
                .getString("packetOrderNo");
        call(callback -> HttpClient.confirmSendRed(bean("packetOrderNo", order, "payPassword", WalletSession.PAY_PASSWORD),
                callback, 1));
        Intent intent = new Intent().putExtra("packetOrderNo", order);
        Activity waiting = Robolectric.buildActivity(RedDetailActivity.class, intent).setup().get();
        // The detail loads asynchronously, so the test waits for the header to show 0 of 2 taken
        // out of 3.0.
        await(() -> text(waiting, R.id.tvTakeCount).equals("未领取0/2，共3.0USDT"));
        // The title uses the sender's phone number from its eighth character on.
        assertEquals("用户" + me.phone.substring(7) + "发出的红包", text(waiting, R.id.tvTitle));
        assertEquals("大吉大利", text(waiting, R.id.tvMessage));
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.tvBottomHint).getVisibility());

        List<String> names = new ArrayList<>();
        BigDecimal taken = BigDecimal.ZERO;
        for (WalletSession taker : takers) {
            // use() makes this taker the current session before it grabs, and names records the
            // takers in the order they grabbed.
            taker.use();
            names.add("用户" + taker.phone.substring(7));
            taken = taken.add(JSON.parseObject(JSON.toJSONString(call(callback -> HttpClient.grabRed(
                    bean("packetOrderNo", order), callback, 12138)))).getBigDecimal("recvAmount"));
        }
        // The two shares add up to exactly 3; compareTo ignores scale, so 3.00 matches 3.
        assertEquals(0, taken.compareTo(new BigDecimal("3")));
        // A new activity is built so that the detail reloads with both grabs included.
        Activity detail = Robolectric.buildActivity(RedDetailActivity.class, intent).setup().get();
        await(() -> text(detail, R.id.tvTakeCount).equals("已领完2/2，共3.0USDT"));
        assertEquals(View.GONE, detail.findViewById(R.id.tvBottomHint).getVisibility());
        RecyclerView list = detail.findViewById(R.id.rcv);
        assertEquals(2, list.getAdapter().getItemCount());
        int lucky = 0;
        for (int i = 0; i < 2; i++) {
            // Rows are created and bound by hand instead of through layout, and each must show the
            // taker name in grab order.
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(row, i);
            assertEquals(names.get(i), ((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());
            lucky += row.itemView.findViewById(R.id.iv_lucky).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        // Exactly one of the two rows shows the lucky mark.
        assertEquals(1, lucky);
    }
}
