/*
 * Drives HttpClient's asynchronous calls end to end against a BackendServer started on the port of
 * URLConstant.URL_BASE2, recording each outcome in an Answer. The helpers chain sendCode, register
 * and logIn, and read each verification code straight from the server through lastCode. logIn
 * stores the session token in ApiPreferences, so every later call acts as the account that logged
 * in most recently. funded adds a booked deposit and a pay password on top of signUp. The tests
 * check the success paths and the exact refusal messages the server gives for logins, codes, pay
 * passwords, red packets, withdrawals and bills.
 */
package com.chen.apilibrary.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chen.apilibrary.bean.BaseRequestBean;
import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.bean.LoginBean;
import com.chen.apilibrary.config.preference.ApiPreferences;
import com.chen.apilibrary.contact.URLConstant;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Random;
import java.util.function.Consumer;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** HttpClient against the backend stand-in, called the way the screens call it. */
@RunWith(RobolectricTestRunner.class)
public class BackendApiTest {
    /**
     * Every account in these tests registers with this password, and logIn compares against it.
     */
    private static final String PASSWORD = "secret12";
    /**
     * Used by phone() so that repeated sign-ups within one test get distinct accounts and are not
     * refused as already registered.
     */
    private static final Random RANDOM = new Random();
    private BackendServer server;

    /** What a screen's HttpInterface heard: success with data, or the failure message. */
    private static class Answer {
        /**
         * Either callback sets done, but only onSuccess sets ok; data holds whatever object the
         * response bean carried.
         */
        boolean done, ok;
        String msg;
        Object data;

        /**
         * Round-trips the data through a JSON string, so whatever type Fastjson produced becomes a
         * JSONObject that can be read by key.
         */
        JSONObject json() {
            return JSON.parseObject(JSON.toJSONString(data));
        }
    }

    @Before
    public void chooseTheLine() throws Exception {
        // ApiPreferences must be initialised before the URL and token are saved, and the server
        // listens on the port of URL_BASE2 so the saved base URL reaches it.
        ApiPreferences.init(RuntimeEnvironment.getApplication());
        server = BackendServer.start(URI.create(URLConstant.URL_BASE2).getPort());
        ApiPreferences.saveUrlFast(URLConstant.URL_BASE2); // "国内网络服务"
        // Clears any token, so each test starts logged out; the first getUserInfo call in
        // callsThatNoScreenMakesGetRealAnswers expects that refusal.
        ApiPreferences.saveHttpToken("");
    }

    /**
     * Waits for one callback by idling the main looper and sleeping 5 ms, up to 2000 rounds.
     * Callbacks posted to the main looper only run when the test idles it. The method fails with
     * "no answer" if neither callback arrives in that time.
     */
    private static Answer send(Consumer<HttpInterface> request) throws InterruptedException {
        Answer answer = new Answer();
        request.accept(new HttpInterface() {
            public void onSuccess(int requestCode, BaseResponseData bean) {
                // A success sets both flags; msg and data are copied from the response bean.
                answer.done = answer.ok = true;
                answer.msg = bean.getMsg();
                answer.data = bean.getData();
            }

            // A failure leaves ok false, and its message goes into msg so tests can compare the
            // server's refusal text.
            public void onFailure(int requestCode, String message) {
                answer.done = true;
                answer.msg = message;
            }

            public void onComplete() {
            }
        });
        for (int i = 0; i < 2000 && !answer.done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("no answer", answer.done);
        return answer;
    }

    /**
     * Takes alternating keys and values, so bean("a", "1", "b", "2") adds two params. With no
     * arguments it gives an empty bean, and an odd count throws ArrayIndexOutOfBoundsException.
     */
    private static BaseRequestBean bean(String... keysAndValues) {
        BaseRequestBean bean = new BaseRequestBean();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bean.addParams(keysAndValues[i], keysAndValues[i + 1]);
        }
        return bean;
    }

    /**
     * Prefixes "13" to a number in 100000000..999999999, giving an 11-digit string; a draw of 0
     * yields "13100000000".
     */
    private static String phone() {
        return "13" + (100000000 + RANDOM.nextInt(900000000));
    }

    private Answer sendCode(String account, String type) throws InterruptedException {
        // An account containing "@" is sent under the "email" key and to the email endpoint;
        // anything else is treated as a mobile number.
        BaseRequestBean bean = bean(account.contains("@") ? "email" : "mobile", account, "type", type);
        return send(callback -> {
            if (account.contains("@")) HttpClient.getEmailCode(bean, callback, 10000);
            else HttpClient.sendCode(bean, callback, 10000);
        });
    }

    private Answer register(String account, String code) throws InterruptedException {
        // Registration carries a fixed user name, PASSWORD, the verification code and a captcha
        // token; the key and endpoint follow the same "@" rule as sendCode.
        BaseRequestBean bean = bean(account.contains("@") ? "email" : "mobile", account, "userName", "用户000123",
                "password", PASSWORD, "code", code, "validate", "captcha-token");
        return send(callback -> {
            if (account.contains("@")) HttpClient.registerUserByEmail(bean, callback, 10002);
            else HttpClient.register(bean, callback, 10002);
        });
    }

    /** Logs in as LoginActivity does and keeps the session's token. */
    private Answer logIn(String account, String password) throws InterruptedException {
        // Phone logins send the account under "username", while email logins send it under
        // "email".
        BaseRequestBean bean = bean(account.contains("@") ? "email" : "username", account, "password", password,
                "deviceId", "test-device");
        Answer answer = send(callback -> {
            if (account.contains("@")) HttpClient.emailLogin(bean, callback, 10003);
            else HttpClient.login(bean, callback, 10003);
        });
        // The token is saved only on success, so a refused login leaves the previous session in
        // place.
        if (answer.ok) ApiPreferences.saveHttpToken(JSON.parseObject(JSON.toJSONString(answer.data), LoginBean.class).getToken());
        return answer;
    }

    private LoginBean signUp(String account) throws InterruptedException {
        // Requests a type 4 code, then registers with the code the server recorded for this
        // account and type. It then logs in, which leaves the new account as the current session.
        assertTrue(sendCode(account, "4").ok);
        assertTrue(register(account, server.lastCode(account, 4)).ok);
        return JSON.parseObject(JSON.toJSONString(logIn(account, PASSWORD).data), LoginBean.class);
    }

    /** Signs up, lets the chain bring a deposit and books it, and sets the pay password 123456. */
    private LoginBean funded(String amount) throws InterruptedException {
        LoginBean user = signUp(phone());
        // The deposit only reaches the balance once queryTransactions books it; its message
        // reports the count and the total, for example 1 deposit of "30.00".
        server.deposit(user.getPhonenumber(), amount);
        assertEquals("到账1笔，共" + amount + "USDT", send(callback -> HttpClient.queryTransactions(callback, 1)).msg);
        // Sets the pay password 123456, which confirmSendRed and the withdrawal tests rely on.
        assertTrue(send(callback -> HttpClient.initPwd(bean("password", "123456", "confirmPassword", "123456"), callback, 1)).ok);
        return user;
    }

    private JSONObject cashInfo() throws InterruptedException {
        return send(callback -> HttpClient.getCashInfo(callback, 1)).json();
    }

    @Test
    public void registeredAccountsLogInByPhoneAndByEmail() throws Exception {
        // The email is built from a random number, so it is unique like the phone number.
        String phone = phone(), email = phone() + "@mail.example";
        LoginBean byPhone = signUp(phone);
        assertEquals(phone, byPhone.getPhonenumber());
        LoginBean byEmail = signUp(email);
        assertEquals(email, byEmail.getEmail());
        for (LoginBean bean : new LoginBean[]{byPhone, byEmail}) {
            // Both sign-ups must return non-empty accid, userSig and uniqueId values.
            assertFalse(bean.getAccid().isEmpty() || bean.getUserSig().isEmpty() || bean.getUniqueId().isEmpty());
        }
        // getUserInfo answers for the email account because it logged in last.
        assertEquals(byEmail.getAccid(), send(callback -> HttpClient.getUserInfo(bean(), callback, 1)).json().getString("accid"));
        // Asking for a type 4 code for an account that is already registered is refused with the
        // server's message.
        assertEquals("该账号已注册", sendCode(phone, "4").msg);
    }

    @Test
    public void wrongPasswordOrUnknownAccountIsRefused() throws Exception {
        String phone = phone();
        signUp(phone);
        // In order, these check a wrong password, an unknown account, and a type 3 code for an
        // unregistered number; each has its own message.
        assertEquals("密码错误", logIn(phone, "secret13").msg);
        assertEquals("账号不存在", logIn(phone(), PASSWORD).msg);
        assertEquals("该账号未注册", sendCode(phone(), "3").msg);
    }

    @Test
    public void codeMustMatchAndServesOnce() throws Exception {
        String phone = phone();
        signUp(phone);
        // The type 4 code cannot be reused to register the same account a second time.
        assertEquals("该账号已注册", register(phone, server.lastCode(phone, 4)).msg);
        assertTrue(sendCode(phone, "3").ok);
        String code = server.lastCode(phone, 3);
        // Picks a six-digit code that differs from the real one, so the wrong code can never match
        // by chance.
        BaseRequestBean wrong = bean("username", phone, "code", code.equals("000000") ? "111111" : "000000", "deviceId", "d",
                "validate", "captcha-token");
        assertEquals("验证码错误", send(callback -> HttpClient.loginByCode(wrong, callback, 10003)).msg);
        BaseRequestBean right = bean("username", phone, "code", code, "deviceId", "d", "validate", "captcha-token");
        assertTrue(send(callback -> HttpClient.loginByCode(right, callback, 10003)).ok);
        // Sending the same right code again is refused, because a code is accepted only once.
        assertEquals("验证码错误", send(callback -> HttpClient.loginByCode(right, callback, 10003)).msg);
    }

    @Test
    public void resetPasswordReplacesTheOldOne() throws Exception {
        String email = phone() + "@mail.example";
        signUp(email);
        assertTrue(sendCode(email, "2").ok);
        // The email reset sends its code under the key "captcha", not "code".
        BaseRequestBean reset = bean("username", email, "password", "newsecret", "captcha", server.lastCode(email, 2),
                "validate", "captcha-token");
        assertEquals("密码已重置", send(callback -> HttpClient.resetEmailPassword(reset, callback, 10043)).msg);
        // After the reset the old password is refused and the new one works.
        assertEquals("密码错误", logIn(email, PASSWORD).msg);
        assertTrue(logIn(email, "newsecret").ok);
    }

    @Test
    public void payPasswordIsSetCheckedAndReset() throws Exception {
        LoginBean user = signUp(phone());
        // checkPwd is refused until a pay password has been set.
        assertEquals("请先设置支付密码", send(callback -> HttpClient.checkPwd(callback, 1)).msg);
        // initPwd refuses a confirmation that differs from the password.
        assertEquals("两次输入的密码不一致", send(callback -> HttpClient.initPwd(bean("password", "123456", "confirmPassword", "123457"), callback, 1)).msg);
        assertTrue(send(callback -> HttpClient.initPwd(bean("password", "123456", "confirmPassword", "123456"), callback, 1)).ok);
        assertTrue(send(callback -> HttpClient.checkPwd(callback, 1)).ok);

        BaseRequestBean sms = new BaseRequestBean();
        // The type goes in as an int through addParams, because bean() only takes strings.
        sms.addParams("type", 5);
        assertTrue(send(callback -> HttpClient.smsResetPayPwd(sms, callback, 1)).ok);
        // The type 5 code is recorded under the logged-in user's phone number, although the
        // request itself names no account.
        String code = server.lastCode(user.getPhonenumber(), 5);
        // A wrong old pay password is refused even when the SMS code is right.
        assertEquals("原支付密码错误", send(callback -> HttpClient.resetPwd(bean("newPassword", "654321",
                "confirmNewPassword", "654321", "oldPassword", "111111", "smsCode", code), callback, 1)).msg);
        assertTrue(send(callback -> HttpClient.resetPwd(bean("newPassword", "654321",
                "confirmNewPassword", "654321", "oldPassword", "123456", "smsCode", code), callback, 1)).ok);
        // resetPwd has already used this code, so forgetPwd with the same code is refused.
        assertEquals("验证码错误", send(callback -> HttpClient.forgetPwd(bean("newPassword", "111111",
                "confirmNewPassword", "111111", "smsCode", code), callback, 1)).msg);
    }

    @Test
    public void groupRedPacketIsSentGrabbedByTwoAndDetailed() throws Exception {
        // With a 30.00 deposit, sending 10 split into 2 shares leaves a balance of 20.
        LoginBean sender = funded("30.00");
        BaseRequestBean prepare = bean("msg", "恭喜发财", "packetType", "GROUP_LUCK", "groupTid", "group1");
        // The amount is a float and the count an int; the string-only bean() helper cannot add
        // these.
        prepare.addParams("packetAmount", 10.0f);
        prepare.addParams("packetCount", 2);
        String orderNo = send(callback -> HttpClient.prepareSend(prepare, callback, 1)).json().getString("packetOrderNo");
        // A wrong pay password is refused, and the same order can still be confirmed with the
        // right one.
        assertEquals("支付密码错误", send(callback -> HttpClient.confirmSendRed(bean("packetOrderNo", orderNo, "payPassword", "654321"), callback, 1)).msg);
        assertTrue(send(callback -> HttpClient.confirmSendRed(bean("packetOrderNo", orderNo, "payPassword", "123456"), callback, 1)).ok);
        assertEquals(20.0, cashInfo().getDoubleValue("balance"), 0.001);

        BaseRequestBean grab = bean("packetOrderNo", orderNo);
        // Each round signs up a new user, which switches the session. That user grabs once and is
        // refused on a second try.
        for (int i = 0; i < 2; i++) {
            signUp(phone());
            assertTrue(send(callback -> HttpClient.grabRed(grab, callback, 12138)).ok);
            assertEquals("你已领取过该红包", send(callback -> HttpClient.grabRed(grab, callback, 12138)).msg);
        }
        // A third user arrives after both shares have been taken.
        signUp(phone());
        Answer late = send(callback -> HttpClient.grabRed(grab, callback, 12138));
        assertTrue(late.ok); // -9998, which the client takes as an answer for the grab
        assertEquals("红包已领完", late.msg);

        // The detail names the sender's accid and exactly two receivers. Their amounts must add up
        // to the full 10, and exactly one of them is marked lucky.
        JSONObject detail = send(callback -> HttpClient.redDetail(grab, callback, 1)).json();
        assertEquals(sender.getAccid(), detail.getString("sendUserAccid"));
        JSONArray receivers = detail.getJSONArray("receivers");
        assertEquals(2, receivers.size());
        assertEquals(10.0, receivers.getJSONObject(0).getDoubleValue("recvAmount")
                + receivers.getJSONObject(1).getDoubleValue("recvAmount"), 0.001);
        assertEquals(1, receivers.getJSONObject(0).getIntValue("isLucky") + receivers.getJSONObject(1).getIntValue("isLucky"));
    }

    @Test
    public void withdrawalBeyondTheBalanceIsRefused() throws Exception {
        // Balance 20: withdrawing 25 is refused, and withdrawing 15.5 leaves a balance of 4.5 with
        // 15.5 frozen. The amount moves to frozenBalance rather than disappearing.
        funded("20.00");
        BaseRequestBean tooMuch = bean("address", "TAddressOfTheTest");
        tooMuch.addParams("amount", 25.0f);
        assertEquals("余额不足", send(callback -> HttpClient.withdrawUsdt(tooMuch, callback, 1)).msg);
        BaseRequestBean withdraw = bean("address", "TAddressOfTheTest");
        withdraw.addParams("amount", 15.5f);
        assertTrue(send(callback -> HttpClient.withdrawUsdt(withdraw, callback, 1)).ok);
        assertEquals(4.5, cashInfo().getDoubleValue("balance"), 0.001);
        assertEquals(15.5, cashInfo().getDoubleValue("frozenBalance"), 0.001);
    }

    @Test
    public void billsArePagedByMonthAndType() throws Exception {
        // Deposits of 20, then 5 and 6 (booked together as 2 items totalling 11.00), then a
        // withdrawal of 12 give 4 records. With 3 per page, page 1 holds the three newest,
        // starting with WITHDRAW, and page 2 holds the first deposit of 20.
        LoginBean user = funded("20.00");
        server.deposit(user.getPhonenumber(), "5");
        server.deposit(user.getPhonenumber(), "6");
        assertEquals("到账2笔，共11.00USDT", send(callback -> HttpClient.queryTransactions(callback, 1)).msg);
        BaseRequestBean withdraw = bean("address", "TAddressOfTheTest");
        withdraw.addParams("amount", 12.0f);
        assertTrue(send(callback -> HttpClient.withdrawUsdt(withdraw, callback, 1)).ok);

        LocalDate today = LocalDate.now();
        // The first and last day of the current month bracket every record this test creates.
        String first = today.withDayOfMonth(1).toString(), last = today.withDayOfMonth(today.lengthOfMonth()).toString();
        JSONObject page1 = bills(1, first, last, ""), page2 = bills(2, first, last, "");
        assertEquals(4, page1.getIntValue("total"));
        assertEquals(3, page1.getJSONArray("list").size());
        assertEquals("WITHDRAW", page1.getJSONArray("list").getJSONObject(0).getString("trxType"));
        assertEquals(20.0, page2.getJSONArray("list").getJSONObject(0).getDoubleValue("amount"), 0.001);
        // Three deposits count as IN; the one withdrawal counts as OUT and as WITHDRAW, and its
        // fund direction is not "ADD".
        assertEquals(3, bills(1, first, last, "IN").getIntValue("total"));
        JSONObject out = bills(1, first, last, "OUT");
        assertEquals(1, out.getIntValue("total"));
        assertFalse("ADD".equals(out.getJSONArray("list").getJSONObject(0).getString("fundDirection")));
        assertEquals(1, bills(1, first, last, "WITHDRAW").getIntValue("total"));
        // A date range holding none of this account's records gives a total of 0.
        assertEquals(0, bills(1, "2020-01-01", "2020-01-31", "").getIntValue("total"));
    }

    /**
     * Requests one page of bills with a fixed page size of 3; an empty trxType asks for every
     * type.
     */
    private JSONObject bills(int pageNo, String startDate, String endDate, String trxType) throws InterruptedException {
        BaseRequestBean bean = bean("startDate", startDate, "endDate", endDate, "trxType", trxType);
        bean.addParams("pageNo", pageNo);
        bean.addParams("pageSize", 3);
        return send(callback -> HttpClient.baseBillList(bean, callback, 10003)).json();
    }

    @Test
    public void callsThatNoScreenMakesGetRealAnswers() throws Exception {
        // This runs before any login, so getUserInfo is refused for lack of a token.
        assertEquals("请先登录", send(callback -> HttpClient.getUserInfo(bean(), callback, 1)).msg);
        assertEquals("7.3.0019", send(callback -> HttpClient.getLastVersion(callback, 1)).json().getString("versionName"));
        LoginBean friend = signUp(phone());
        // The friend signs up first, so funded leaves the second user as the current session for
        // the calls below.
        LoginBean user = funded("3.00");
        // queryUsers receives the friend's number and an unregistered random one; the first entry
        // returned must be the friend.
        assertEquals(friend.getAccid(), ((JSONArray) JSON.toJSON(send(callback -> HttpClient.queryUsers(
                bean("mobiles", friend.getPhonenumber() + "," + phone()), callback, 1)).data)).getJSONObject(0).getString("accid"));
        // After the change, looking up the new short id finds this user, and taking the friend's
        // uniqueId is refused.
        assertTrue(send(callback -> HttpClient.changeUserId(bean("uniqueId", "short" + user.getUniqueId()), callback, 1)).ok);
        assertEquals(user.getAccid(), send(callback -> HttpClient.queryUserId(bean("uniqueId", "short" + user.getUniqueId()), callback, 1)).json().getString("accid"));
        assertEquals("该短号已被使用", send(callback -> HttpClient.changeUserId(bean("uniqueId", friend.getUniqueId()), callback, 1)).msg);

        // The current user creates the group, and inviting the friend brings the member list to 2.
        String groupId = send(callback -> HttpClient.createGroup(bean("name", "测试群"), callback, 1)).json().getString("groupId");
        JSONObject group = send(callback -> HttpClient.inviteNewUser(bean("groupId", groupId, "accids", friend.getAccid()), callback, 1)).json();
        assertEquals(2, group.getJSONArray("members").size());

        // The code is added only after sendCode has issued it. The same bean sent a second time is
        // refused because the code has already been used.
        BaseRequestBean check = bean("mobile", user.getPhonenumber(), "type", "1");
        assertTrue(sendCode(user.getPhonenumber(), "1").ok);
        check.addParams("code", server.lastCode(user.getPhonenumber(), 1));
        assertTrue(send(callback -> HttpClient.checkPhoneCode(check, callback, 1)).ok);
        assertEquals("验证码错误", send(callback -> HttpClient.checkPhoneCode(check, callback, 1)).msg);

        // A small temporary .jpg file is uploaded, and the returned url must then appear as the
        // user's headImg.
        File avatar = File.createTempFile("avatar", ".jpg");
        Files.write(avatar.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        String url = send(callback -> HttpClient.uploadAvatar(avatar, callback, 1)).json().getString("url");
        assertEquals(url, send(callback -> HttpClient.getUserInfo(bean(), callback, 1)).json().getString("headImg"));

        BaseRequestBean sms = new BaseRequestBean();
        sms.addParams("type", 5);
        assertTrue(send(callback -> HttpClient.smsForgetPayPwd(sms, callback, 1)).ok);
        assertNotNull(server.lastCode(user.getPhonenumber(), 5));

        // The user sends 1.0 one-to-one to the friend, so the balance goes from 3.00 to 2. Opening
        // the packet as the sender shows it still sending, with its single share unclaimed.
        BaseRequestBean prepare = bean("msg", "", "packetType", "ONE_TO_ONE", "targetAccid", friend.getAccid());
        prepare.addParams("packetAmount", 1.0f);
        prepare.addParams("packetCount", 1);
        String orderNo = send(callback -> HttpClient.prepareSend(prepare, callback, 1)).json().getString("packetOrderNo");
        assertTrue(send(callback -> HttpClient.confirmSendRed(bean("packetOrderNo", orderNo, "payPassword", "123456"), callback, 1)).ok);
        JSONObject state = send(callback -> HttpClient.openRed(bean("packetOrderNo", orderNo), callback, 1)).json();
        assertEquals("SENDING", state.getString("packetState"));
        assertEquals(1, state.getIntValue("remainCount"));
        assertEquals(2.0, send(callback -> HttpClient.balanceInfo(callback, 1)).json().getDoubleValue("balance"), 0.001);
    }
}
