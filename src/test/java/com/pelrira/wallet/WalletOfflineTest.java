/*
 * Exercises wallet screens without any server calls: RechargeActivity's pay-type chooser and its
 * password-failure dialog, and PayPwdView input from the dialog's pad and from key events. It also
 * covers PhoneRechargeActivity's amount grid and the back and submit buttons of two simple
 * screens. find and layout are shared helpers, and RedPacketTest imports find to press pad keys by
 * their label.
 */
package com.pelrira.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrira.wallet.page.BillDetailActivity;
import com.pelrira.wallet.page.OperationSucceedActivity;
import com.pelrira.wallet.page.PhoneRechargeActivity;
import com.pelrira.wallet.page.RechargeActivity;
import com.pelrira.wallet.page.SetPayPasswordActivity;
import com.pelrira.wallet.widget.SettingItem;
import com.pelrira.wallet.widget.paypassword.PayPasswordDialog;
import com.pelrira.wallet.widget.paypassword.PayPwdView;
import com.tencent.qcloud.tuicore.TUIConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WalletOfflineTest {

    @Before
    public void setUp() {
        // TUIConfig is initialised before any activity is built.
        TUIConfig.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Searches depth first and returns the first TextView whose text equals the label, or null. A
     * caller that clicks a missing label therefore fails with a NullPointerException.
     */
    static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A RecyclerView only creates its child views after measure and layout, so this lays the view
     * out 1080 wide and at most 1920 tall.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    @Test
    public void rechargeChoosesPayTypeAndRefusesThePassword() {
        Activity activity = Robolectric.setupActivity(RechargeActivity.class);
        SettingItem payType = activity.findViewById(R.id.setting_recharge_type);
        payType.performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        RecyclerView list = chooser.findViewById(R.id.rcv_pay_type);
        // Without this layout pass the list has no children to count or click.
        layout(list);
        assertEquals(2, list.getChildCount());
        // Picking the second entry closes the chooser and shows that entry's text on the pay-type
        // row.
        list.getChildAt(1).performClick();
        assertFalse(chooser.isShowing());
        assertEquals("微信支付", ((TextView) payType.findViewById(R.id.tv_righttext)).getText().toString());

        activity.findViewById(R.id.tv_submit).performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        for (String digit : new String[]{"1", "2", "3", "4", "5", "6"}) {
            find(password.findViewById(R.id.inputMethodView), digit).performClick();
        }
        // Idling lets the posted handling of the finished password run, which closes the password
        // dialog and opens an error dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(password.isShowing());
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        // Pressing the retry button closes the error and shows a new password dialog, not the old
        // one.
        find(error.getWindow().getDecorView(), "重试").performClick();
        assertFalse(error.isShowing());
        assertNotSame(password, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void payPwdViewTakesSixDigitsFromThePadOrTheKeyboard() {
        Activity activity = Robolectric.setupActivity(SetPayPasswordActivity.class);
        List<String> heard = new ArrayList<>();
        PayPasswordDialog dialog = new PayPasswordDialog(activity);
        // The callback records every change and finish event in order, so the exact sequence can
        // be compared below.
        dialog.init("支付：¥ 5.00", true, false, new PayPwdView.InputCallBack() {
            public void onInputFinish(String result) {
                heard.add("finish " + result);
            }

            public void onInputChange(boolean finish) {
                heard.add("change " + finish);
            }
        });
        dialog.show();
        // With this init the pay-type row is hidden, and the content line shows only the part of
        // the title after "支付：".
        assertEquals(View.GONE, dialog.findViewById(R.id.setting_pay_type).getVisibility());
        assertEquals("¥ 5.00", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        View pad = dialog.findViewById(R.id.inputMethodView);
        for (String digit : new String[]{"1", "2", "3", "4", "5", "6"}) {
            find(pad, digit).performClick();
        }
        // After six digits the seventh press, "7", adds no event. Deleting one digit gives "change
        // false", and "9" completes the entry again as 123459.
        find(pad, "7").performClick();
        pad.findViewById(R.id.btn_del).performClick();
        find(pad, "9").performClick();
        assertEquals(List.of("change false", "change false", "change false", "change false", "change false",
                "change true", "finish 123456", "change false", "change true", "finish 123459"), heard);
        // The hide button hides the pad, and clicking the PayPwdView shows it again.
        pad.findViewById(R.id.layout_hide).performClick();
        assertEquals(View.GONE, pad.getVisibility());
        dialog.findViewById(R.id.payPwdView).performClick();
        assertEquals(View.VISIBLE, pad.getVisibility());

        // Without a pad the system keyboard types: digits and delete count, other keys do not.
        PayPwdView keyboardView = activity.findViewById(R.id.payPwdView);
        TextView next = activity.findViewById(R.id.tv_next);
        // KEYCODE_A is ignored and the seventh digit finds the view already full, so the input
        // reads 123456. The next button's text turns white at six digits and returns to theme_main
        // after a delete.
        for (int key : new int[]{KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3,
                KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_7}) {
            keyboardView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        assertEquals("123456", keyboardView.getInputText());
        assertEquals(activity.getColor(R.color.white), next.getCurrentTextColor());
        keyboardView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("12345", keyboardView.getInputText());
        assertEquals(activity.getColor(R.color.theme_main), next.getCurrentTextColor());
    }

    @Test
    public void phoneRechargeGridAndTheStaticScreens() {
        Activity activity = Robolectric.setupActivity(PhoneRechargeActivity.class);
        RecyclerView grid = activity.findViewById(R.id.rcvMoments);
        layout(grid);
        // The grid has 6 amounts with the first selected. Clicking the third moves the selection,
        // and a second layout pass rebinds the rows so isSelected reflects it.
        assertEquals(6, grid.getAdapter().getItemCount());
        assertTrue(grid.getChildAt(0).isSelected());
        grid.getChildAt(2).performClick();
        layout(grid);
        assertFalse(grid.getChildAt(0).isSelected());
        assertTrue(grid.getChildAt(2).isSelected());
        assertEquals("50", ((TextView) grid.getChildAt(2).findViewById(R.id.tv_money)).getText().toString());
        // Submit opens the pay dialog with the chosen amount. The pad digits entered here end with
        // the wrong-password text shown inside that dialog.
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("¥ 50.00", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        View pad = ShadowDialog.getLatestDialog().findViewById(R.id.inputMethodView);
        for (String digit : new String[]{"9", "8", "7", "6", "5", "4"}) {
            find(pad, digit).performClick();
        }
        assertTrue(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付密码错误，请重试").isShown());

        Activity detail = Robolectric.setupActivity(BillDetailActivity.class);
        ((ViewGroup) detail.findViewById(R.id.title_bar)).getChildAt(0).performClick();
        assertTrue(detail.isFinishing());
        Activity succeeded = Robolectric.setupActivity(OperationSucceedActivity.class);
        // The submit button of OperationSucceedActivity finishes the screen.
        succeeded.findViewById(R.id.tv_submit).performClick();
        assertTrue(succeeded.isFinishing());
    }
}
