/*
 * Creates a fresh user for each test. The constructor starts the backend server on the port of the
 * app's base URL, points ApiPreferences at that URL, then sends a sign-up code, registers and logs
 * in through HttpClient before use() signs the user in. The static call and await helpers turn
 * each asynchronous HttpClient request into a blocking one by idling the Robolectric main looper
 * until a callback fires. fund, setPayPassword and cacheCashInfo put the wallet into the state a
 * test needs and return this, so they chain.
 */
package com.pelrira.wallet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.chen.apilibrary.bean.BaseRequestBean;
import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.bean.LoginBean;
import com.chen.apilibrary.config.preference.ApiPreferences;
import com.chen.apilibrary.contact.URLConstant;
import com.chen.apilibrary.http.HttpClient;
import com.chen.apilibrary.http.HttpInterface;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuicore.TUIConfig;

import java.net.URI;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.BackendServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A user of the backend stand-in, signed up and logged in through HttpClient as the login screens
 * do; the app then talks to the stand-in with that user's token.
 */
public final class WalletSession {
    public static final String PAY_PASSWORD = "123456";
    private static final Random RANDOM = new Random();

    final BackendServer server;
    /**
     * Always eleven digits: nextInt gives 0 to 899999999, so the suffix runs from 100000000 to
     * 999999999. For example, 123456789 gives 13123456789, whose substring(7), 6789, ends the user
     * name.
     */
    final String phone = "13" + (100000000 + RANDOM.nextInt(900000000));
    public final LoginBean user;

    private WalletSession() throws Exception {
        TUIConfig.init(RuntimeEnvironment.getApplication());
        ApiPreferences.init(RuntimeEnvironment.getApplication());
        server = BackendServer.start(URI.create(URLConstant.URL_BASE2).getPort());
        ApiPreferences.saveUrlFast(URLConstant.URL_BASE2);
        call(callback -> HttpClient.sendCode(bean("mobile", phone, "type", "4"), callback, 10000));
        // The code is the one the server holds for this phone under type 4, the same type the
        // sendCode call above used, so sendCode must run first.
        call(callback -> HttpClient.register(bean("mobile", phone, "userName", "用户" + phone.substring(7),
                "password", "secret12", "code", server.lastCode(phone, 4), "validate", "captcha-token"),
                callback, 10002));
        // The login data goes back to JSON and is parsed as LoginBean, so whatever shape call
        // returns becomes the typed bean that use() reads the token and accid from.
        user = JSON.parseObject(JSON.toJSONString(call(callback -> HttpClient.login(
                bean("username", phone, "password", "secret12", "deviceId", "wallet-test"), callback, 10003))),
                LoginBean.class);
        // Runs last, so a newly created user replaces any earlier session's token and IM login.
        use();
    }

    /** A new user, who is then the one signed in. */
    public static WalletSession signUp() throws Exception {
        return new WalletSession();
    }

    /** Signs this user in, to the backend and to the IM stand-in. */
    WalletSession use() {
        ApiPreferences.saveHttpToken(user.getToken());
        V2TIMManager.getInstance().putUser(new V2TIMUserFullInfo(user.getAccid(), "用户" + phone.substring(7), ""));
        V2TIMManager.getInstance().setLoginUser(user.getAccid());
        return this;
    }

    /** A deposit from the chain, booked as the recharge screen's query books it. */
    public WalletSession fund(String amount) throws Exception {
        // The transactions query must follow the deposit; per the comment above, that query is
        // what books it into the balance.
        server.deposit(phone, amount);
        call(callback -> HttpClient.queryTransactions(callback, 1));
        return this;
    }

    public WalletSession setPayPassword() throws Exception {
        call(callback -> HttpClient.initPwd(bean("password", PAY_PASSWORD, "confirmPassword", PAY_PASSWORD), callback, 1));
        return this;
    }

    /** Caches the wallet settings as the wallet home does. */
    WalletSession cacheCashInfo() throws Exception {
        ApiPreferences.saveCashInfo(JSON.toJSONString(call(callback -> HttpClient.getCashInfo(callback, 1))));
        return this;
    }

    /**
     * Even indexes are keys, each followed by its value. String values take the String overload of
     * addParams and others, such as a Float amount, take the Object one. An odd count throws
     * ArrayIndexOutOfBoundsException at the last key.
     */
    public static BaseRequestBean bean(Object... keysAndValues) {
        BaseRequestBean bean = new BaseRequestBean();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] instanceof String) {
                bean.addParams((String) keysAndValues[i], (String) keysAndValues[i + 1]);
            } else {
                bean.addParams((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        }
        return bean;
    }

    /** Sends a request that must succeed and returns its data. */
    public static Object call(Consumer<HttpInterface> request) {
        // One-element arrays let the anonymous callback store results that this method, which can
        // only capture effectively final locals, reads back.
        Object[] answer = new Object[1];
        String[] failure = new String[1];
        request.accept(new HttpInterface() {
            public void onSuccess(int requestCode, BaseResponseData bean) {
                // Null data becomes an empty string, so a non-null answer always marks success,
                // even when a request returns no data.
                answer[0] = bean.getData() == null ? "" : bean.getData();
            }

            public void onFailure(int requestCode, String message) {
                failure[0] = message;
            }

            public void onComplete() {
            }
        });
        // Returns once either callback has run; onComplete is ignored. A failure then fails the
        // test with the server's message.
        await(() -> answer[0] != null || failure[0] != null);
        assertTrue("refused: " + failure[0], failure[0] == null);
        return answer[0];
    }

    /** Runs the main looper, where HttpClient answers, until the condition holds (20 s at most). */
    public static void await(BooleanSupplier condition) {
        // The condition is checked before each idle, so one that already holds returns without
        // running the looper. The 5 ms sleep gives work on other threads time to post its answer
        // before the next idle.
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void awaitToast(String text) {
        // equals is called on the expected text, so a null latest toast just keeps the wait going.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
