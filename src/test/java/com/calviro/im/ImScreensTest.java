/*
 * Runs the IM app's login, registration, password-reset, account-change and unfreeze screens under
 * Robolectric against a BackendServer that each test starts on the port of URL_BASE2. Helpers type
 * straight into fields, click and drain the main looper, wait for toasts, accept the captcha alert
 * and read codes from the server's lastCode. A flow therefore goes: screen, getCode, submit,
 * passCaptcha, then awaitToast or await finishing. Random phones and addresses give each test its
 * own account, and preference state such as the token and the saved user is checked after logins
 * and after sessions end.
 */
package com.calviro.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.calviro.im.bean.UserInfo;
import com.calviro.im.common.CommonPreferences;
import com.calviro.im.config.AppConfig;
import com.calviro.im.login.ForgetPasswordActivity;
import com.calviro.im.login.LoginActivity;
import com.calviro.im.login.LoginByCodeActivity;
import com.calviro.im.login.RegisterActivity;
import com.calviro.im.main.MainActivity;
import com.calviro.im.main.MainMinimalistActivity;
import com.calviro.im.profile.ChangePhoneActivity;
import com.calviro.im.profile.SecuritySettingActivity;
import com.calviro.im.profile.UnfreezeAddFriendActivity;
import com.calviro.im.utils.MyDeviceUtils;
import com.chen.apilibrary.config.preference.ApiPreferences;
import com.chen.apilibrary.contact.URLConstant;
import com.tencent.imsdk.v2.V2TIMManager;

import java.net.URI;
import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The IM app's screens, driven by clicks and typing against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ImScreensTest {
    /**
     * Eight characters, inside the six-to-twenty password rule, so every registration and login
     * made with it passes local validation.
     */
    private static final String PASSWORD = "secret12";
    private static final Random RANDOM = new Random();
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void chooseTheLine() throws Exception {
        // The server listens on the port written in URL_BASE2, so requests the app sends to that
        // base reach it; saveUrlFast then stores that base as the chosen line, the value spinner
        // option 1 also stores.
        server = BackendServer.start(URI.create(URLConstant.URL_BASE2).getPort());
        ApiPreferences.saveUrlFast(URLConstant.URL_BASE2); // "国内网络服务"
    }

    /**
     * "139" plus eight digits from 10000000 to 99999999, so nextInt returning 0 gives
     * "13910000000". That is eleven digits; badInputShowsItsToastAndSendsNothing shows ten being
     * refused.
     */
    private static String newPhone() {
        return "139" + (10000000 + RANDOM.nextInt(90000000));
    }

    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * performClick runs the click listener at once; idling the main looper then runs what it
     * posted, such as dialogs, before the test reads the screen.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Joins the texts of all TextViews under a view, depth first, each followed by "|", so a row
     * holding "A" and "13900001111" gives "A|13900001111|" and contains works without knowing the
     * row's layout.
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    /** The server answers on its own threads: idles the main looper until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds of idling plus a 5 ms sleep, roughly five seconds of real time, for
        // answers arriving from other threads. The final assert fails the test instead of letting
        // it hang when the condition never holds.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Waits for a toast and forgets the toasts shown so far. */
    private static void awaitToast(String text) throws InterruptedException {
        await(() -> ShadowToast.showedToast(text));
        // showedToast looks at every toast since the last reset. Without this, a later wait for
        // the same text, such as getCode's "发送成功" on each send, would pass at once on the old
        // toast.
        ShadowToast.reset();
    }

    private static void passCaptcha() {
        // Takes the newest alert dialog as the captcha and accepts it, so the click before it must
        // have opened that dialog; the idle then runs what accepting posts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String started(Activity activity) {
        // Each call removes the next intent started from this activity, so repeated calls return
        // the screens in the order they were opened.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static void select(Spinner spinner, int position) {
        // Idles 100 ms of looper time so the selection's listener and the work it posts can run
        // before the test reads the stored line.
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Gets a code of this type for the account on a screen, as its user receives it. */
    private String getCode(Activity activity, int button, String account, int type) throws InterruptedException {
        // The success toast confirms the send before lastCode is read. type must match what the
        // screen requested, as each caller passes it: 4 on register, 3 on code login, 2 on
        // password reset and 1 on phone and email changes.
        click(activity, button);
        awaitToast("发送成功");
        return server.lastCode(account, type);
    }

    private void register(String account, String password) throws InterruptedException {
        RegisterActivity register = start(RegisterActivity.class);
        // Email mode is switched on before typing, because the screens check the account against
        // the chosen mode, as a phone number in email mode shows.
        if (account.contains("@")) click(register, R.id.tv_type_email);
        type(register, R.id.edit_register_account, account);
        type(register, R.id.edit_register_code, getCode(register, R.id.tv_get_code, account, 4));
        type(register, R.id.edit_register_password, password);
        click(register, R.id.btn_register_next);
        passCaptcha();
        awaitToast("注册成功");
        assertTrue(register.isFinishing());
    }

    /** Fills in and submits the launcher screen's login form. */
    private static LoginActivity submitLogin(String account, String password) {
        LoginActivity login = start(LoginActivity.class);
        if (account.contains("@")) click(login, R.id.tv_type_email);
        type(login, R.id.edit_login_account, account);
        type(login, R.id.edit_login_password, password);
        // Returns without waiting, so callers either await the finish or expect a failure toast,
        // as the moved-email case does.
        click(login, R.id.btn_login);
        return login;
    }

    /** Logs in on the launcher screen and returns the screen that the login opened. */
    private static String login(String account, String password) throws InterruptedException {
        LoginActivity login = submitLogin(account, password);
        // Waits for the screen to finish before reading what it started, since the server's answer
        // arrives off the main thread.
        await(login::isFinishing);
        return started(login);
    }

    @Test
    public void startOpensTheLauncherWithVersionAndLineChooser() {
        assertTrue(app instanceof DemoApplication);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());
        // Built from the launcher intent, as the system would start it, so the version label,
        // spinner and switch are those of the real entry screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
        assertEquals("版本号：7.3.0019", text(login, R.id.tv_version));
        Spinner lines = login.findViewById(R.id.spinner);
        assertEquals(3, lines.getCount());
        assertEquals("国内网络服务", lines.getSelectedItem());
        assertTrue(((Switch) login.findViewById(R.id.btnSwitch)).isChecked());
    }

    @Test
    public void passwordLoginSavesTheSessionAndOpensTheMainScreen() throws Exception {
        String phone = newPhone();
        register(phone, PASSWORD);
        // With DEMO_UI_STYLE at 0, a password login opens MainActivity; the code-login test sets
        // it to 1 to get the minimalist screen.
        assertEquals(MainActivity.class.getName(), login(phone, PASSWORD));
        assertTrue(ShadowToast.showedToast("登录成功"));
        // The account id saved in ApiPreferences must match both V2TIMManager's login user and
        // UserInfo, with auto-login on and a non-empty token.
        String accid = ApiPreferences.getAccId();
        assertEquals(accid, V2TIMManager.getInstance().getLoginUser());
        assertEquals(accid, UserInfo.getInstance().getUserId());
        assertTrue(UserInfo.getInstance().isAutoLogin());
        assertFalse(ApiPreferences.getHttpToken().isEmpty());
        assertEquals(phone, CommonPreferences.getUserBean().getMobile());
        assertEquals(MyDeviceUtils.getDeviceId(app), V2TIMManager.getOfflinePushManager().getOfflinePushConfig().getToken());

        LoginActivity again = start(LoginActivity.class);
        assertEquals(phone, text(again, R.id.edit_login_account));
        type(again, R.id.edit_login_password, "wrong12");
        click(again, R.id.btn_login);
        awaitToast("密码错误");
        assertFalse(again.isFinishing());
    }

    @Test
    public void serverLineChoosersStoreOrClearTheLine() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        Spinner lines = login.findViewById(R.id.spinner);
        // Options 0 and 1 are checked right after select's idle, so they store synchronously;
        // option 2 needs awaitToast because its failure comes back later.
        select(lines, 0);
        assertEquals("", ApiPreferences.getUrlFast());
        select(lines, 1);
        assertEquals(URLConstant.URL_BASE2, ApiPreferences.getUrlFast());
        select(lines, 2); // the config host cannot be reached
        awaitToast("加速失败");
        assertEquals("", ApiPreferences.getUrlFast());

        LoginByCodeActivity byCode = start(LoginByCodeActivity.class);
        Switch lineSwitch = byCode.findViewById(R.id.btnSwitch);
        // Switching on runs the same failing check as option 2, and the screen then turns the
        // switch off again, which await waits for.
        lineSwitch.setChecked(true);
        awaitToast("加速失败");
        await(() -> !lineSwitch.isChecked());
        select(byCode.findViewById(R.id.spinner), 1);
        assertEquals(URLConstant.URL_BASE2, ApiPreferences.getUrlFast());
    }

    @Test
    public void codeLoginWithItsCountdownOpensTheMinimalistMainScreen() throws Exception {
        String phone = newPhone();
        register(phone, PASSWORD);
        LoginByCodeActivity byCode = start(LoginByCodeActivity.class);
        type(byCode, R.id.edit_login_account, phone);
        String code = getCode(byCode, R.id.tv_get_code, phone, 3);
        // After a send, the button counts down from 60 seconds; the end of this test lets the
        // countdown run out.
        assertEquals("60S重新获取", text(byCode, R.id.tv_get_code));
        // This is the dialog shown for the send; a second send would replace it with a newer one.
        Dialog progress = ShadowDialog.getLatestDialog();
        click(byCode, R.id.tv_get_code); // nothing is sent during the countdown
        assertSame(progress, ShadowDialog.getLatestDialog());

        // Picks a code sure to differ from the real one: "222222" when the real code is "111111",
        // otherwise "111111".
        type(byCode, R.id.edit_code, code.equals("111111") ? "222222" : "111111");
        click(byCode, R.id.btn_login);
        passCaptcha();
        awaitToast("验证码错误");
        type(byCode, R.id.edit_code, code);
        // The static style is set for this login only and put back to 0 in finally, so a failed
        // wait cannot leave later tests on style 1.
        AppConfig.DEMO_UI_STYLE = 1;
        try {
            click(byCode, R.id.btn_login);
            passCaptcha();
            await(byCode::isFinishing);
        } finally {
            AppConfig.DEMO_UI_STYLE = 0;
        }
        assertEquals(MainMinimalistActivity.class.getName(), started(byCode));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", text(byCode, R.id.tv_get_code));
    }

    @Test
    public void registerByEmailThenLogIn() throws Exception {
        String email = "u" + RANDOM.nextInt(1000000000) + "@calviro.example";
        register(email, PASSWORD);
        RegisterActivity again = start(RegisterActivity.class);
        click(again, R.id.tv_type_email);
        type(again, R.id.edit_register_account, email);
        // Asking for a register code for an already registered address is refused with a toast,
        // and no code is sent.
        click(again, R.id.tv_get_code);
        awaitToast("该账号已注册");

        String other = "v" + email;
        RegisterActivity wrongCode = start(RegisterActivity.class); // the first one counts down
        click(wrongCode, R.id.tv_type_email);
        type(wrongCode, R.id.edit_register_account, other);
        // A real code is fetched so the server has one on record, and the submitted code is chosen
        // to differ from it.
        String code = getCode(wrongCode, R.id.tv_get_code, other, 4);
        type(wrongCode, R.id.edit_register_code, code.equals("111111") ? "222222" : "111111");
        type(wrongCode, R.id.edit_register_password, PASSWORD);
        click(wrongCode, R.id.btn_register_next);
        passCaptcha();
        awaitToast("验证码错误");

        assertEquals(MainActivity.class.getName(), login(email, PASSWORD));
        assertEquals(email, CommonPreferences.getUserEmail());
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() throws Exception {
        String phone = newPhone();
        register(phone, PASSWORD);
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class);
        type(forget, R.id.edit_register_account, phone);
        type(forget, R.id.edit_register_code, getCode(forget, R.id.tv_get_code, phone, 2));
        type(forget, R.id.edit_register_password, "newpass1");
        click(forget, R.id.btn_register_next);
        passCaptcha();
        awaitToast("设置成功，返回登陆");
        assertTrue(forget.isFinishing());
        assertEquals(MainActivity.class.getName(), login(phone, "newpass1"));
    }

    @Test
    public void mainScreenLeadsToTheWalletAndTheSecuritySettings() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.wallet);
        // The wallet screen is compared by its class name string; each started call takes the next
        // intent, in click order.
        assertEquals("com.pelrira.wallet.page.MyWalletActivity", started(main));
        click(main, R.id.security);
        assertEquals(SecuritySettingActivity.class.getName(), started(main));
    }

    @Test
    public void securitySettingsShowTheBoundAccountsAndOpenTheirScreens() {
        // Only a phone is saved here, so the email row shows "未绑定".
        CommonPreferences.saveUserPhone("13900001111");
        SecuritySettingActivity settings = start(SecuritySettingActivity.class);
        assertTrue(texts(settings.findViewById(R.id.change_phone)).contains("13900001111"));
        assertTrue(texts(settings.findViewById(R.id.change_email)).contains("未绑定"));
        click(settings, R.id.change_email);
        // The email row opens ChangePhoneActivity with the extra "email" set to true, and the
        // phone row opens it without that extra: one screen serves both account kinds.
        Intent email = shadowOf(settings).getNextStartedActivity();
        assertEquals(ChangePhoneActivity.class.getName(), email.getComponent().getClassName());
        assertTrue(email.getBooleanExtra("email", false));
        click(settings, R.id.change_phone);
        assertFalse(shadowOf(settings).getNextStartedActivity().hasExtra("email"));
        click(settings, R.id.unfreeze_add_friend);
        assertEquals(UnfreezeAddFriendActivity.class.getName(), started(settings));
    }

    @Test
    public void changePhoneThenBindEmailEachEndTheSession() throws Exception {
        String phone = newPhone();
        String newPhone = newPhone();
        String email = "b" + RANDOM.nextInt(1000000000) + "@calviro.example";
        register(phone, PASSWORD);
        login(phone, PASSWORD);
        ChangePhoneActivity change = start(ChangePhoneActivity.class);
        assertEquals(phone, text(change, R.id.tv_old_phone));
        // The old and the new phone each receive a type 1 code, fetched one after the other on the
        // same screen.
        type(change, R.id.edit_old_code, getCode(change, R.id.tv_get_old_code, phone, 1));
        type(change, R.id.edit_login_account, newPhone);
        type(change, R.id.edit_code, getCode(change, R.id.tv_get_code, newPhone, 1));
        click(change, R.id.btn_login);
        passCaptcha();
        awaitToast("修改成功，请重新登录");
        // The relogin intent is started from the application, not from the change screen, so it is
        // read from the application's shadow.
        Intent relogin = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), relogin.getComponent().getClassName());
        assertTrue(relogin.getBooleanExtra("logout", false));
        // Ending the session empties the token and removes the saved user bean.
        assertEquals("", ApiPreferences.getHttpToken());
        assertNull(CommonPreferences.getUserBean());

        login(newPhone, PASSWORD);
        ChangePhoneActivity bind = Robolectric.buildActivity(ChangePhoneActivity.class,
                new Intent(app, ChangePhoneActivity.class).putExtra("email", true)).setup().get();
        // With no email bound yet, email mode hides the old-account part, so only the new
        // address's code is needed.
        assertEquals(View.GONE, bind.findViewById(R.id.ll_old_phone).getVisibility());
        type(bind, R.id.edit_login_account, email);
        type(bind, R.id.edit_code, getCode(bind, R.id.tv_get_code, email, 1));
        click(bind, R.id.btn_login);
        passCaptcha();
        awaitToast("绑定成功，请重新登录");
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A code login by the newly bound email reaches the same account, whose saved phone is the
        // changed one.
        LoginByCodeActivity byCode = start(LoginByCodeActivity.class);
        click(byCode, R.id.tv_type_email);
        type(byCode, R.id.edit_login_account, email);
        type(byCode, R.id.edit_code, getCode(byCode, R.id.tv_get_code, email, 3));
        click(byCode, R.id.btn_login);
        passCaptcha();
        await(byCode::isFinishing);
        assertEquals(newPhone, CommonPreferences.getUserPhone());
        assertEquals(email, CommonPreferences.getUserEmail());
    }

    @Test
    public void changeBoundEmailEndsTheSessionAndMovesTheLogin() throws Exception {
        String email = "c" + RANDOM.nextInt(1000000000) + "@calviro.example";
        String newEmail = "n" + email;
        register(email, PASSWORD);
        login(email, PASSWORD);
        ChangePhoneActivity change = Robolectric.buildActivity(ChangePhoneActivity.class,
                new Intent(app, ChangePhoneActivity.class).putExtra("email", true)).setup().get();
        assertEquals(email, text(change, R.id.tv_old_phone));
        // Both codes are fetched before the failed attempt and reused for the retry, so the test
        // expects a rejected submission not to use them up.
        String oldCode = getCode(change, R.id.tv_get_old_code, email, 1);
        type(change, R.id.edit_login_account, newEmail);
        type(change, R.id.edit_code, getCode(change, R.id.tv_get_code, newEmail, 1));
        type(change, R.id.edit_old_code, oldCode.equals("000000") ? "111111" : "000000");
        click(change, R.id.btn_login);
        passCaptcha();
        awaitToast("原邮箱验证码错误");
        assertFalse(change.isFinishing());

        type(change, R.id.edit_old_code, oldCode);
        click(change, R.id.btn_login);
        passCaptcha();
        awaitToast("修改成功，请重新登录");
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", ApiPreferences.getHttpToken());

        // The old address no longer names an account, so the login fails with "账号不存在" and the
        // screen stays open.
        LoginActivity old = submitLogin(email, PASSWORD);
        awaitToast("账号不存在");
        assertFalse(old.isFinishing());
        login(newEmail, PASSWORD);
        assertEquals(newEmail, CommonPreferences.getUserEmail());
    }

    @Test
    public void unfreezeAddingFriendsSubmitsTheName() throws Exception {
        String phone = newPhone();
        register(phone, PASSWORD);
        login(phone, PASSWORD);
        UnfreezeAddFriendActivity unfreeze = start(UnfreezeAddFriendActivity.class);
        type(unfreeze, R.id.edit_name, " 张三 ");
        click(unfreeze, R.id.btn_submit);
        awaitToast("提交成功！");
        assertEquals("", text(unfreeze, R.id.edit_name));
    }

    /**
     * Reads the latest toast right after the click, with no waiting, which suits checks a screen
     * makes before sending anything.
     */
    private static void expectToast(Activity activity, int button, String toast) {
        click(activity, button);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void badInputShowsItsToastAndSendsNothing() {
        String passwordTip = app.getString(R.string.register_password_tip);
        LoginActivity login = start(LoginActivity.class);
        // Ten digits are refused as a phone number, and in email mode an address with no domain
        // suffix is refused. Passwords of 5 and 21 characters both get the tip, the two sides of
        // the 6-to-20 rule.
        type(login, R.id.edit_login_account, "1391234567");
        type(login, R.id.edit_login_password, PASSWORD);
        expectToast(login, R.id.btn_login, "请输入正确手机号码！");
        click(login, R.id.tv_type_email);
        type(login, R.id.edit_login_account, "a@calviro");
        expectToast(login, R.id.btn_login, "请输入正确邮箱地址！");
        type(login, R.id.edit_login_account, "a@calviro.example");
        type(login, R.id.edit_login_password, "12345");
        expectToast(login, R.id.btn_login, passwordTip);
        type(login, R.id.edit_login_password, "123456789012345678901");
        expectToast(login, R.id.btn_login, passwordTip);

        LoginByCodeActivity byCode = start(LoginByCodeActivity.class);
        // A ten-digit number starting with 2 is refused before a code is requested; with a valid
        // phone but no code, the login button asks for the code.
        type(byCode, R.id.edit_login_account, "2391234567");
        expectToast(byCode, R.id.tv_get_code, "请输入正确手机号码！");
        type(byCode, R.id.edit_login_account, "13912345678");
        expectToast(byCode, R.id.btn_login, "请输入正确验证码");

        RegisterActivity register = start(RegisterActivity.class);
        // Register checks the code before the password: with no code it shows the code tip, and
        // once a code is typed a 5-character password gets the password tip.
        type(register, R.id.edit_register_account, "13912345678");
        type(register, R.id.edit_register_password, PASSWORD);
        expectToast(register, R.id.btn_register_next, app.getString(R.string.register_code_tip));
        type(register, R.id.edit_register_code, "123456");
        type(register, R.id.edit_register_password, "12345");
        expectToast(register, R.id.btn_register_next, passwordTip);

        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class);
        click(forget, R.id.tv_type_email);
        type(forget, R.id.edit_register_account, "13912345678");
        expectToast(forget, R.id.tv_get_code, "请输入正确邮箱地址！");

        // The saved phone gives the change screen a current number; the new phone's code is asked
        // for before the old phone's.
        CommonPreferences.saveUserPhone("13900001111");
        ChangePhoneActivity change = start(ChangePhoneActivity.class);
        type(change, R.id.edit_login_account, "13912345678");
        expectToast(change, R.id.btn_login, "请输入新手机号验证码");
        type(change, R.id.edit_code, "123456");
        expectToast(change, R.id.btn_login, "请输入旧手机号验证码");

        UnfreezeAddFriendActivity unfreeze = start(UnfreezeAddFriendActivity.class);
        type(unfreeze, R.id.edit_name, "  ");
        expectToast(unfreeze, R.id.btn_submit, "请输入真实姓名！");
        // Null means no dialog appeared at any point in this test, since every screen above
        // stopped at its toast.
        assertNull(ShadowDialog.getLatestDialog()); // neither a progress dialog nor a captcha
    }
}
