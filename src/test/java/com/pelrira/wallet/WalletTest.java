/*
 * Drives the wallet's activities under Robolectric against a running backend server. Each test
 * signs up a new user through WalletSession, prepares a balance, password or cached settings, then
 * starts a screen, clicks and types into its views, and waits with await until the screen shows
 * the server's answer. Asserts check the shown text, the toasts and the intents a screen started,
 * and through call they check the server's own state. The helpers read a view's text, pop the next
 * started intent, type a pay password and fill in an SMS code.
 */
package com.pelrira.wallet;

import static com.pelrira.wallet.WalletOfflineTest.find;
import static com.pelrira.wallet.WalletSession.await;
import static com.pelrira.wallet.WalletSession.awaitToast;
import static com.pelrira.wallet.WalletSession.bean;
import static com.pelrira.wallet.WalletSession.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.wheelview.view.WheelView;
import com.chen.apilibrary.config.preference.ApiPreferences;
import com.chen.apilibrary.contact.URLConstant;
import com.chen.apilibrary.http.HttpClient;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pelrira.wallet.page.BillActivity;
import com.pelrira.wallet.page.MyWalletActivity;
import com.pelrira.wallet.page.PayCenterActivity;
import com.pelrira.wallet.page.RealNameAuthenticationActivity;
import com.pelrira.wallet.page.RechargeUSDTActivity;
import com.pelrira.wallet.page.SetPayPasswordActivity;
import com.pelrira.wallet.page.WithdrawActivity;
import com.pelrira.wallet.widget.VerifyCodeDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The wallet's screens against the backend stand-in, started as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls read the started
     * screens in the order they started.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * KEYCODE_0 to KEYCODE_9 are consecutive, so '7' maps to KEYCODE_0 + 7; only the characters 0
     * to 9 give number keys. The tv_next click after the digits moves the password screen to its
     * next step.
     */
    private static void type(Activity activity, String digits) {
        View payPwdView = activity.findViewById(R.id.payPwdView);
        for (char digit : digits.toCharArray()) {
            payPwdView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + digit - '0'));
        }
        activity.findViewById(R.id.tv_next).performClick();
    }

    /**
     * Reads the settings from the server, not from the cache, so asserts see the current balance
     * and frozen amount.
     */
    private static JSONObject cashInfo() {
        return JSON.parseObject(JSON.toJSONString(call(callback -> HttpClient.getCashInfo(callback, 1))));
    }

    @Test
    public void walletHomeShowsAndCachesTheBalance() throws Exception {
        WalletSession.signUp().fund("25.5");
        MyWalletActivity activity = Robolectric.setupActivity(MyWalletActivity.class);
        await(() -> text(activity, R.id.tv_money).equals("25.5"));
        assertEquals("25.5", text(activity, R.id.tv_money_describe));
        assertEquals("0.0", text(activity, R.id.tv_money_frozen));
        // The next visit shows the cached balance before the server answers.
        Activity again = Robolectric.buildActivity(MyWalletActivity.class).create().get();
        // Only create() runs and the looper is not idled, so no server answer can have reached
        // this screen; 25.5 can only come from the cache the first visit wrote.
        assertEquals("25.5", text(again, R.id.tv_money));

        ((ViewGroup) activity.findViewById(R.id.title_bar)).getChildAt(2).performClick();
        // Each started() pops one intent, so the three clicks are checked in the order their
        // screens started.
        assertEquals(PayCenterActivity.class.getName(), started(activity));
        activity.findViewById(R.id.tv_recharge).performClick();
        assertEquals(RechargeUSDTActivity.class.getName(), started(activity));
        activity.findViewById(R.id.tv_withdraw).performClick();
        assertEquals(WithdrawActivity.class.getName(), started(activity));
    }

    @Test
    public void payCenterOffersSetUntilAPasswordExists() throws Exception {
        WalletSession me = WalletSession.signUp();
        ActivityController<PayCenterActivity> controller = Robolectric.buildActivity(PayCenterActivity.class).setup();
        PayCenterActivity activity = controller.get();
        // A new user has no pay password yet, so the screen offers only the set option and shows a
        // warning toast.
        await(() -> activity.findViewById(R.id.setting_set_password).getVisibility() == View.VISIBLE);
        assertEquals("请先设置支付密码", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.setting_change_password).getVisibility());
        activity.findViewById(R.id.setting_set_password).performClick();
        Intent set = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetPayPasswordActivity.class.getName(), set.getComponent().getClassName());
        assertEquals(SetPayPasswordActivity.SET_PASSWORD, set.getIntExtra("type", 0));
        activity.findViewById(R.id.setting_bill).performClick();
        assertEquals(BillActivity.class.getName(), started(activity));

        // The password is set through the API, not through this screen; the test relies on the
        // pause and resume to make the screen check again.
        me.setPayPassword();
        controller.pause().resume();
        await(() -> activity.findViewById(R.id.setting_change_password).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.setting_forget_password).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.setting_set_password).getVisibility());
        activity.findViewById(R.id.setting_forget_password).performClick();
        assertEquals(SetPayPasswordActivity.FORGET_PASSWORD, shadowOf(activity).getNextStartedActivity().getIntExtra("type", 0));
    }

    private static Activity payPassword(int type) {
        return Robolectric.buildActivity(SetPayPasswordActivity.class,
                new Intent().putExtra("type", type)).setup().get();
    }

    /**
     * The SMS block must already be visible. The code is read from the server under type 5, and
     * only after the send-success toast, so the click and the wait must come first.
     */
    private static void smsCode(Activity activity, WalletSession me) {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llSmsCode).getVisibility());
        activity.findViewById(R.id.tv_get_code).performClick();
        awaitToast("发送成功");
        ((EditText) activity.findViewById(R.id.edit_sms_code)).setText(me.server.lastCode(me.phone, 5));
    }

    @Test
    public void payPasswordIsSetChangedAndReset() throws Exception {
        WalletSession me = WalletSession.signUp();
        Activity set = payPassword(SetPayPasswordActivity.SET_PASSWORD);
        assertEquals("请输入6位数字密码", text(set, R.id.tv_title));
        // The first six digits switch the title to the confirm prompt; the matching second six
        // submit and close the screen.
        type(set, "135790");
        assertEquals("请再次输入，以确认密码", text(set, R.id.tv_title));
        type(set, "135790");
        await(set::isFinishing);

        // Change: the old password (which the server must know), the new one, the SMS code, the new one again.
        Activity change = payPassword(SetPayPasswordActivity.CHANGE_PASSWORD);
        type(change, "135790");
        type(change, "246802");
        type(change, "246802");
        // With no SMS code entered, the third step refuses with a toast and keeps the screen open.
        // That is why the code is filled in and tv_next is clicked once more.
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
        smsCode(change, me);
        change.findViewById(R.id.tv_next).performClick();
        await(change::isFinishing);

        Activity forget = payPassword(SetPayPasswordActivity.FORGET_PASSWORD);
        // Forget asks for no old password: it takes the new one, then the SMS code, then the new
        // one again.
        type(forget, "112233");
        smsCode(forget, me);
        type(forget, "112233");
        await(forget::isFinishing);
        // The server now refuses the old password and takes the new one.
        Activity again = payPassword(SetPayPasswordActivity.CHANGE_PASSWORD);
        // 246802 was the password before the reset to 112233, so the server refuses it and the
        // screen stays open.
        type(again, "246802");
        type(again, "111111");
        smsCode(again, me);
        type(again, "111111");
        awaitToast("原支付密码错误");
        assertFalse(again.isFinishing());
    }

    @Test
    public void billListPagesFiltersAndPicksAMonth() throws Exception {
        WalletSession me = WalletSession.signUp();
        // 21 deposits of 1.00 to 21.00, plus fund's 100 and one withdrawal of 10, give the 23
        // bills the list reaches after its second page.
        for (int i = 1; i <= 21; i++) {
            me.server.deposit(me.phone, i + ".00");
        }
        me.fund("100");
        call(callback -> HttpClient.withdrawUsdt(bean("address", "TAddress", "amount", 10f), callback, 1));
        BillActivity activity = Robolectric.setupActivity(BillActivity.class);
        RecyclerView list = activity.findViewById(R.id.rcvMoments);
        // The first page holds 20 of the 23 bills, while tv_total_money already counts all 23.
        await(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("23", text(activity, R.id.tv_total_money));
        // Binding rows by hand reads the adapter's order: the withdrawal is row 0 and the 100
        // deposit row 1.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("提现", ((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("- 10.0", ((TextView) row.itemView.findViewById(R.id.tv_money)).getText().toString());
        list.getAdapter().bindViewHolder(row, 1);
        assertEquals("+ 100.0", ((TextView) row.itemView.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("充值", ((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());

        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoLoadMore();
        await(() -> list.getAdapter().getItemCount() == 23);

        // The withdraw filter leaves the single withdrawal. The income filter then shows 22, the
        // number of deposits, and clears the withdraw tab's selection.
        activity.findViewById(R.id.tvTypeWithdraw).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(activity.findViewById(R.id.tvTypeWithdraw).isSelected());
        activity.findViewById(R.id.tvTypeIn).performClick();
        await(() -> text(activity, R.id.tv_total_money).equals("22"));
        assertFalse(activity.findViewById(R.id.tvTypeWithdraw).isSelected());

        // Another month in the picker: none of these bills.
        activity.findViewById(R.id.tv_time).performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(11, findWheels(picker.getWindow().getDecorView()).get(0).getItemsCount()); // 2022-2032
        WheelView month = findWheels(picker.getWindow().getDecorView()).get(1);
        // In January the month wheel moves one month forward; in any other month it moves one
        // back. setTotalScrollY shifts the wheel by one item height, WHAT_SETTLE makes it settle,
        // and the wait below holds until the offset is back at 0 before confirming.
        int step = Calendar.getInstance().get(Calendar.MONTH) == 0 ? 1 : -1;
        month.setTotalScrollY(step * month.getItemHeight());
        month.getHandler().sendEmptyMessage(WheelView.WHAT_SETTLE);
        await(() -> month.getTotalScrollY() == 0);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // chosen mirrors the picked month for the title check; %tY and %<tm format the same
        // calendar as a four-digit year and a two-digit month.
        Calendar chosen = Calendar.getInstance();
        chosen.set(Calendar.DAY_OF_MONTH, 1);
        chosen.add(Calendar.MONTH, step);
        await(() -> text(activity, R.id.tv_time).equals(String.format("%tY年%<tm月", chosen)));
        await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("0", text(activity, R.id.tv_total_money));
    }

    /**
     * Breadth-first walk that collects WheelViews in visiting order, which here puts the year
     * wheel before the month wheel. A WheelView's own children are not searched.
     */
    private static List<WheelView> findWheels(View root) {
        List<WheelView> wheels = new ArrayList<>();
        ArrayDeque<View> views = new ArrayDeque<>(List.of(root));
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view instanceof WheelView) {
                wheels.add((WheelView) view);
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        return wheels;
    }

    @Test
    public void usdtRechargeShowsTheAddressAsQrAndLimitsQueries() throws Exception {
        // cacheCashInfo runs before the screen starts because the screen reads the cached
        // settings; the expected address is fetched from the server.
        WalletSession.signUp().cacheCashInfo();
        String address = cashInfo().getJSONObject("mainnet").getString("address");
        RechargeUSDTActivity activity = Robolectric.setupActivity(RechargeUSDTActivity.class);
        assertEquals(address, text(activity, R.id.tv_wallet_address));
        assertEquals("TRC20", text(activity, R.id.tvUSDTName));
        ImageView qr = activity.findViewById(R.id.img_qr_code);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // Reads a 480 by 480 square from the QR bitmap, and the text decoded from it must equal
        // the address.
        int[] pixels = new int[480 * 480];
        bitmap.getPixels(pixels, 0, 480, 0, 0, 480, 480);
        assertEquals(address, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(480, 480, pixels)))).getText());

        activity.findViewById(R.id.ivCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(address, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(qr.performLongClick());
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        assertEquals("image/png", shadowOf(activity.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));

        // The first query finds no new arrivals. A second tap right after shows the too-fast toast
        // at once, with no wait for a server reply.
        activity.findViewById(R.id.tv_submit).performClick();
        awaitToast("暂无新的到账");
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("操作太快了，歇一会吧！", ShadowToast.getTextOfLatestToast());

        // A cached config without the mainnet has no address to show.
        ApiPreferences.saveCashInfo("{\"minCharge\":\"1\"}");
        assertEquals("", text(Robolectric.setupActivity(RechargeUSDTActivity.class), R.id.tv_wallet_address));
    }

    @Test
    public void withdrawChecksTheFormThenLowersTheBalance() throws Exception {
        // fund comes before cacheCashInfo, so the cached settings already hold the 50 balance the
        // screen shows.
        WalletSession.signUp().fund("50").cacheCashInfo();
        WithdrawActivity activity = Robolectric.setupActivity(WithdrawActivity.class);
        assertEquals("可用余额50.0USDT", text(activity, R.id.tvBalance));
        EditText money = activity.findViewById(R.id.ed_money);
        View submit = activity.findViewById(R.id.tv_submit);
        submit.performClick();
        assertEquals("请输入提现地址", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.ed_address)).setText("TWithdrawAddress");
        submit.performClick();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // The amount field rewrites a lone 0 as "0.", which is still below the 0.01 minimum.
        money.setText("0");
        assertEquals("0.", money.getText().toString());
        submit.performClick();
        assertEquals("提现金额不能少于0.01元", ShadowToast.getTextOfLatestToast());
        money.setText("5.");
        // Deleting the 5 from "5." leaves just a dot, which the screen treats as no amount at all.
        money.getText().delete(0, 1); // a lone "."
        submit.performClick();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // 60 passes the form but exceeds the 50 balance, so the server refuses it and the screen
        // stays open.
        money.setText("60");
        submit.performClick();
        awaitToast("余额不足");
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.tv_set_all).performClick();
        assertEquals("50.0", money.getText().toString());
        submit.performClick();
        await(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // After the withdrawal the balance is 0 and the 50 sits in frozenBalance.
        // stripTrailingZeros makes the check ignore the server's scale, so 50.00 also reads as 50.
        assertEquals(0, cashInfo().getBigDecimal("balance").signum());
        assertEquals("50", cashInfo().getBigDecimal("frozenBalance").stripTrailingZeros().toPlainString());
    }

    @Test
    public void realNameFormNeedsBothFieldsAndSubmits() throws Exception {
        WalletSession.signUp();
        RealNameAuthenticationActivity activity = Robolectric.setupActivity(RealNameAuthenticationActivity.class);
        ((EditText) activity.findViewById(R.id.ed_name)).setText("张三");
        activity.findViewById(R.id.tv_submit).performClick();
        // With the ID number still empty, the click submits nothing and shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.ed_id)).setText("11010519491231002X");
        activity.findViewById(R.id.tv_submit).performClick();
        awaitToast("提交成功");
        JSONObject profile = JSON.parseObject(JSON.toJSONString(call(callback ->
                HttpClient.getUserInfo(bean(), callback, 1))));
        assertEquals("张三", profile.getString("realName"));
    }

    @Test
    public void walletScreensWithoutCashInfoCloseWithAToast() throws Exception {
        WalletSession.signUp();
        // An empty cached settings string makes both screens finish during setup with an error
        // toast. The reset between them clears the first toast, so the second assert checks the
        // withdraw screen's own toast.
        ApiPreferences.saveCashInfo("");
        assertTrue(Robolectric.setupActivity(RechargeUSDTActivity.class).isFinishing());
        assertEquals("钱包数据错误", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        assertTrue(Robolectric.setupActivity(WithdrawActivity.class).isFinishing());
        assertEquals("钱包数据错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void captchaDialogShowsTheServersImageAndRefusesAnEmptyCode() throws Exception {
        WalletSession me = WalletSession.signUp();
        Activity activity = Robolectric.setupActivity(Activity.class);
        VerifyCodeDialog dialog = new VerifyCodeDialog(activity);
        List<String> codes = new ArrayList<>();
        dialog.setOnVerifyCodeCompleteListener(codes::add);
        dialog.showByUrl(URLConstant.URL_BASE2 + URLConstant.URL_VERIFY_CODE + "?phone=" + me.phone, false);
        ImageView image = dialog.findViewById(R.id.verify_code_image);
        await(() -> image.getDrawable() != null);
        // An empty code is refused with a toast and the dialog stays open. After the server's
        // captcha code is entered, the dialog closes and the listener has heard that code exactly
        // once.
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals("请先输入人机验证码", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_code)).setText(me.server.captchaCode(me.phone));
        dialog.findViewById(R.id.confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of(me.server.captchaCode(me.phone)), codes);
    }
}
