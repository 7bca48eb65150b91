/*
 * Checks pieces of the API library under Robolectric: how HttpClient.request turns a response code
 * or an error into its callback, string encryption in BaseRequestBean with DesECBUtil's name
 * decryption, DialogMaker's single progress dialog, the selector Bundle keys and the password
 * length rule. The request helper pumps the main looper until a callback fires. The code test
 * registers itself on the default EventBus to see what request posts.
 */
package com.chen.apilibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;

import com.chen.apilibrary.bean.BaseRequestBean;
import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.contact.MainConstant;
import com.chen.apilibrary.contact.MainRouterConstant;
import com.chen.apilibrary.dialog.DialogMaker;
import com.chen.apilibrary.http.HttpClient;
import com.chen.apilibrary.http.HttpInterface;
import com.chen.apilibrary.util.CommonUtils;
import com.chen.apilibrary.util.DesECBUtil;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ApiLibraryTest {
    /**
     * Filled by onEvent only while requestMapsResponseCodes has this object registered on the
     * default EventBus.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    /** Runs HttpClient.request on one answer and returns what the callback heard. */
    private String request(Observable<BaseResponseData> answer, int requestCode) throws Exception {
        // Records whichever callback fires; onComplete leaves no mark, so an empty result means
        // neither success nor failure arrived.
        StringBuilder heard = new StringBuilder();
        HttpClient.request(answer, new HttpInterface() {
            public void onSuccess(int code, BaseResponseData bean) {
                heard.append("success ").append(code);
            }

            public void onFailure(int code, String message) {
                heard.append("failure ").append(code).append(' ').append(message);
            }

            public void onComplete() {
            }
        }, requestCode);
        // Up to 500 rounds of idling plus a 5 ms sleep, about 2.5 s of real time, for a callback
        // that depends on other threads. The loop stops as soon as anything is heard.
        for (int i = 0; i < 500 && heard.length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return heard.toString();
    }

    private static Observable<BaseResponseData> answer(String code, String msg) {
        BaseResponseData data = new BaseResponseData();
        data.setCode(code);
        data.setMsg(msg);
        return Observable.just(data);
    }

    @Test
    public void requestMapsResponseCodes() throws Exception {
        EventBus.getDefault().register(this);
        try {
            // Success echoes the request code. "401" fails with the message and posts "401" on
            // EventBus, and the one-entry list shows "200" posted nothing. "-9998" succeeds only
            // for request code 12138, and an error fails with the exception's message.
            assertEquals("success 7", request(answer("200", "ok"), 7));
            assertEquals("failure 7 登录失效", request(answer("401", "登录失效"), 7));
            assertEquals(List.of("401"), events);
            assertEquals("failure 7 余额不足", request(answer("500", "余额不足"), 7));
            assertEquals("success 12138", request(answer("-9998", "红包已领完"), 12138));
            assertEquals("failure 7 红包已领完", request(answer("-9998", "红包已领完"), 7));
            assertEquals("failure 7 refused", request(Observable.error(new IOException("refused")), 7));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void requestBeanEncryptsOnlyStrings() {
        BaseRequestBean bean = new BaseRequestBean();
        bean.addParams("name", "张三");
        bean.addParams("count", (Object) 3);
        bean.addParams("missing", (String) null);
        // String parameters are stored encrypted as uppercase hex, while the Integer and the null
        // String are stored unchanged.
        String sent = (String) bean.getBody().get("name");
        assertNotEquals("张三", sent);
        assertTrue(sent.matches("[0-9A-F]+"));
        assertEquals(3, bean.getBody().get("count"));
        assertNull(bean.getBody().get("missing"));

        assertEquals(sent, DesECBUtil.DecryptName(sent)); // the name key is not set yet
        String before = MainConstant.NAME_SECRET_KEY;
        // With the name key set to the URL key, the stored value decrypts back to "张三", so
        // addParams encrypts with URL_SECRET_KEY; non-hex input comes back as it was. The key is
        // static, so finally restores it.
        MainConstant.NAME_SECRET_KEY = MainConstant.URL_SECRET_KEY;
        try {
            assertEquals("张三", DesECBUtil.DecryptName(sent));
            assertEquals("not hex", DesECBUtil.DecryptName("not hex"));
        } finally {
            MainConstant.NAME_SECRET_KEY = before;
        }
    }

    @Test
    public void progressDialogIsOneAtATime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog first = DialogMaker.showProgressDialog(activity, "", false);
        assertTrue(first.isShowing());
        // Showing a second progress dialog hides the first, so at most one is on screen; a second
        // dismiss with nothing showing does not throw.
        Dialog second = DialogMaker.showProgressDialog(activity, "加载中");
        assertFalse(first.isShowing());
        assertEquals(second, ShadowDialog.getLatestDialog());
        DialogMaker.dismissProgressDialog();
        DialogMaker.dismissProgressDialog();
        assertFalse(second.isShowing());
    }

    @Test
    public void selectorBeanAndItsFlagTravelTogether() {
        Bundle extras = new Bundle();
        // If the two key constants were equal, the boolean would replace the list and the first
        // assert would fail, so this shows the keys differ.
        extras.putSerializable(MainRouterConstant.KEY_REQUEST_SELECTOR_BEAN, new ArrayList<>(List.of("u1")));
        extras.putBoolean(MainRouterConstant.KEY_REQUEST_SELECTOR_BEAN_ENABLE, true);
        assertEquals(List.of("u1"), extras.getSerializable(MainRouterConstant.KEY_REQUEST_SELECTOR_BEAN));
        assertTrue(extras.getBoolean(MainRouterConstant.KEY_REQUEST_SELECTOR_BEAN_ENABLE));
    }

    @Test
    public void passwordRuleIsSixToTwentyCharacters() {
        // Length bounds: 5 is refused, 6 and 20 pass, 21 is refused, and null is refused rather
        // than throwing.
        assertFalse(CommonUtils.validatePass("12345"));
        assertTrue(CommonUtils.validatePass("123456"));
        assertTrue(CommonUtils.validatePass("abcdefghij0123456789"));
        assertFalse(CommonUtils.validatePass("abcdefghij0123456789x"));
        assertFalse(CommonUtils.validatePass(null));
    }
}
