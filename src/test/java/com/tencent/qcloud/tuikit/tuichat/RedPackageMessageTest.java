package com.tencent.qcloud.tuikit.tuichat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chen.apilibrary.bean.BaseRequestBean;
import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.bean.LoginBean;
import com.chen.apilibrary.config.preference.ApiPreferences;
import com.chen.apilibrary.contact.URLConstant;
import com.chen.apilibrary.http.HttpClient;
import com.chen.apilibrary.http.HttpInterface;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.bean.message.RedPackageMessageBean;

import java.net.URI;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 22: the red-packet message, its row, its dialog and the grab against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RedPackageMessageTest {
    private static final Random RANDOM = new Random();
    private final long now = System.currentTimeMillis() / 1000;
    private BackendServer server;
    private Activity chat;

    @Before
    public void openTheChat() throws Exception {
        ApiPreferences.init(RuntimeEnvironment.getApplication());
        server = BackendServer.start(URI.create(URLConstant.URL_BASE2).getPort());
        ApiPreferences.saveUrlFast(URLConstant.URL_BASE2); // "国内网络服务"
        chat = Robolectric.setupActivity(Activity.class);
    }

    /** Idles the main looper, where HttpClient answers, until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("no answer", i < 2000);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** Makes a request as a screen does and gives the answer's data; a failure fails the test. */
    private static JSONObject call(Consumer<HttpInterface> request) throws InterruptedException {
        Object[] answer = new Object[1];
        request.accept(new HttpInterface() {
            public void onSuccess(int requestCode, BaseResponseData responseData) {
                answer[0] = JSON.parseObject(JSON.toJSONString(responseData.getData()));
                answer[0] = answer[0] == null ? new JSONObject() : answer[0];
            }

            public void onFailure(int requestCode, String message) {
                answer[0] = new AssertionError(message);
            }

            public void onComplete() {
            }
        });
        await(() -> answer[0] != null);
        if (answer[0] instanceof AssertionError) throw (AssertionError) answer[0];
        return (JSONObject) answer[0];
    }

    private static BaseRequestBean bean(String... keysAndValues) {
        BaseRequestBean bean = new BaseRequestBean();
        for (int i = 0; i < keysAndValues.length; i += 2) bean.addParams(keysAndValues[i], keysAndValues[i + 1]);
        return bean;
    }

    /** A new account signs up and in as the login screens do: its token is saved and the IM user is signed in. */
    private String signIn() throws InterruptedException {
        String phone = "13" + (100000000 + RANDOM.nextInt(900000000));
        ApiPreferences.saveHttpToken("");
        call(callback -> HttpClient.sendCode(bean("mobile", phone, "type", "4"), callback, 1));
        call(callback -> HttpClient.register(bean("mobile", phone, "userName", "用户", "password", "secret12",
                "code", server.lastCode(phone, 4)), callback, 1));
        LoginBean login = call(callback -> HttpClient.login(bean("username", phone, "password", "secret12", "deviceId", "test"),
                callback, 1)).toJavaObject(LoginBean.class);
        ApiPreferences.saveHttpToken(login.getToken());
        V2TIMManager.getInstance().setLoginUser(login.getAccid());
        return login.getAccid();
    }

    /** The signed-in user is funded and sends a group packet of one share: its order number. */
    private String sendOneShare(String accid) throws InterruptedException {
        server.deposit(accid, "5");
        call(callback -> HttpClient.queryTransactions(callback, 1));
        call(callback -> HttpClient.initPwd(bean("password", "123456", "confirmPassword", "123456"), callback, 1));
        BaseRequestBean prepare = bean("msg", "恭喜发财", "packetType", "GROUP_LUCK", "groupTid", "group1");
        prepare.addParams("packetAmount", 1.0f);
        prepare.addParams("packetCount", 1);
        String orderNo = call(callback -> HttpClient.prepareSend(prepare, callback, 1)).getString("packetOrderNo");
        call(callback -> HttpClient.confirmSendRed(bean("packetOrderNo", orderNo, "payPassword", "123456"), callback, 1));
        return orderNo;
    }

    private static String packet(String orderNo, String fromAccid, String packetType) {
        return "{\"businessID\":\"red_package\",\"msg\":\"恭喜发财\",\"packetOrderNo\":\"" + orderNo + "\",\"fromUserAccid\":\""
                + fromAccid + "\",\"fromeUserName\":\"Alice\",\"packetType\":\"" + packetType + "\"}";
    }

    /** Taps the row, then "開" in the dialog that it opens. */
    private void open(MessageContentHolder row) {
        CustomMessageExample.tap(row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_open).getVisibility());
        dialog.findViewById(R.id.tv_open).performClick();
    }

    private void assertDetailOpened(String orderNo) throws InterruptedException {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(chat).getNextStartedActivity()) != null);
        assertEquals("com.pelrira.wallet.page.red.RedDetailActivity", started[0].getComponent().getClassName());
        assertEquals(orderNo, started[0].getStringExtra("packetOrderNo"));
    }

    @Test
    public void grabOpensTheDetailAndAnOpenedPacketOpensItAtOnce() throws Exception {
        String sender = signIn();
        String orderNo = sendOneShare(sender);
        signIn();
        MessageContentHolder row = CustomMessageExample.show(chat, sender, now, packet(orderNo, sender, "GROUP_LUCK"));
        ImageView background = row.itemView.findViewById(R.id.ivRpBg);
        assertEquals(R.mipmap.rp_bg_received, shadowOf(background.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.ivHeadRight).getVisibility());
        open(row);
        assertDetailOpened(orderNo);
        CustomMessageExample.tap(row);
        assertEquals(orderNo, shadowOf(chat).getNextStartedActivity().getStringExtra("packetOrderNo"));

        signIn(); // nothing is left for a third user: the server's -9998 opens the detail as well
        open(CustomMessageExample.show(chat, sender, now, packet(orderNo, sender, "GROUP_LUCK")));
        assertDetailOpened(orderNo);
    }

    @Test
    public void failedGrabOpensTheDetailOnlyForTheSenderAndToastsTheServersMessage() throws Exception {
        String me = signIn();
        open(CustomMessageExample.show(chat, "alice", now, packet("NO-SUCH-PACKET", "alice", "GROUP_LUCK")));
        await(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("红包不存在", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(chat).getNextStartedActivity());

        open(CustomMessageExample.show(chat, me, now, packet("NO-SUCH-PACKET", me, "GROUP_LUCK")));
        assertDetailOpened("NO-SUCH-PACKET");
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void ownOneToOnePacketOpensTheDetailAtOnceUntilItExpires() {
        V2TIMManager.getInstance().setLoginUser("alice");
        MessageContentHolder own = CustomMessageExample.show(chat, "alice", now, packet("P1", "alice", "ONE_TO_ONE"));
        ImageView background = own.itemView.findViewById(R.id.ivRpBg);
        assertEquals(R.mipmap.rp_bg_send, shadowOf(background.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, own.itemView.findViewById(R.id.ivHeadLeft).getVisibility());
        CustomMessageExample.tap(own);
        assertEquals("P1", shadowOf(chat).getNextStartedActivity().getStringExtra("packetOrderNo"));

        CustomMessageExample.tap(CustomMessageExample.show(chat, "alice", now - 25 * 3600, packet("P2", "alice", "ONE_TO_ONE")));
        assertNull(shadowOf(chat).getNextStartedActivity());
        Dialog expired = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, expired.findViewById(R.id.tv_over_time).getVisibility());
        assertEquals(View.GONE, expired.findViewById(R.id.tv_open).getVisibility());

        RedPackageMessageBean broken = new RedPackageMessageBean();
        broken.processMessage(new V2TIMMessage("alice", now, "not json".getBytes()));
        assertEquals(chat.getString(R.string.no_support_msg), broken.getMessage());
        assertNull(broken.getRedPackageMessage());
    }
}
