/*
 * Lets the user bind a phone number or email when none is stored, or change the stored one, using
 * SMS or email verification codes. onCreate picks phone or email mode from the "email" extra, and
 * picks bind or change mode from whether a stored value exists. The two code buttons send requests
 * through HttpClient with request code 10000, and each button has its own 60-second cooldown flag
 * and timer. Submitting runs checkinput, then the YiDun captcha, then bindOrChange with request
 * code 10003. All replies come back through this activity's HttpInterface callbacks, and a 10003
 * success clears the stored login and opens the login screen.
 */
package com.calviro.im.profile;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chen.apilibrary.bean.BaseRequestBean;
import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.config.preference.ApiPreferences;
import com.chen.apilibrary.dialog.DialogMaker;
import com.chen.apilibrary.http.HttpClient;
import com.chen.apilibrary.http.HttpInterface;
import com.chen.apilibrary.util.YiDunCaptchaHelper;
import com.calviro.im.R;
import com.calviro.im.bean.UserInfo;
import com.calviro.im.common.CommonPreferences;
import com.calviro.im.config.LoginType;
import com.calviro.im.utils.RegularUtils;
import com.calviro.im.utils.TUIUtils;
import com.calviro.im.widget.ClearableEditTextWithIcon;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;

/**
 * 修改或绑定手机号/邮箱界面
 */
public class ChangePhoneActivity extends BaseLightActivity implements View.OnKeyListener, View.OnClickListener, HttpInterface {
    private static final String TAG = "ChangePhoneActivity";
    private static final String ADD_ACCOUNT = "ADD_ACCOUNT";

    private TitleBarLayout titleBarLayout;
    private ClearableEditTextWithIcon loginAccountEdit;
    private ClearableEditTextWithIcon loginCodeEdit;
    private TextView btn_login, tv_get_code, tv_get_old_code;

    private ClearableEditTextWithIcon edit_old_code;
    private LinearLayout ll_old_phone;
    private CheckBox cb_fast;
    private TextView tv_old_phone;
    /**
     * Set when a new-account code request is sent and cleared only by its timer's onFinish, so
     * sendCode ignores taps during the 60 seconds.
     */
    public boolean sendCDing = false;
    /**
     * The same cooldown flag for the old-account button, kept apart so both codes can be requested
     * in overlapping windows.
     */
    public boolean sendCDingOld = false;
    private CountDownTimer countDownTimer, countDownTimerOld;
    String oldAccount = "";
    /**
     * True when no phone or email is stored for the current mode. It selects the bind endpoints
     * and drops the old-code requirement.
     */
    boolean isBindNew = false;

    /**
     * Defaults to phone. onCreate overwrites it before any view is set up.
     */
    LoginType currLoginType = LoginType.PHONE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        // A missing extra yields false, so callers that pass nothing get phone mode.
        boolean email = getIntent().getBooleanExtra("email", false);
        currLoginType = email ? LoginType.EMAIL : LoginType.PHONE;

        titleBarLayout = findViewById(R.id.title_bar);

        titleBarLayout.setTitle(currLoginType == LoginType.PHONE ? "修改手机号" : "修改邮箱", ITitleBarLayout.Position.MIDDLE);
        titleBarLayout.getLeftGroup().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // oldAccount holds the stored phone or email. Every old-account request and label uses it.
        oldAccount = currLoginType == LoginType.PHONE ? CommonPreferences.getUserPhone() : CommonPreferences.getUserEmail();
        // TextUtils.isEmpty treats both null and "" as empty, so either stored value leads to bind
        // mode.
        isBindNew = TextUtils.isEmpty(oldAccount);

        // This must run after oldAccount is assigned, because it copies oldAccount into
        // tv_old_phone. It must also run before the hint lines below, which use the fields it
        // assigns.
        setupLoginPanel();

        loginAccountEdit.setHint(currLoginType == LoginType.PHONE ? "请输入新手机号" : "请输入新邮箱");
        loginCodeEdit.setHint(currLoginType == LoginType.PHONE ? "请输入新手机号验证码" : "请输入新邮箱验证码");

        edit_old_code.setHint(currLoginType == LoginType.PHONE ? "请输入旧手机号验证码" : "请输入旧邮箱验证码");

        if (isBindNew) {
            titleBarLayout.setTitle(currLoginType == LoginType.PHONE ? "绑定手机" : "绑定邮箱", ITitleBarLayout.Position.MIDDLE);
            // Hiding the old-account row matches checkinput and bindOrChange, which skip the old
            // code when isBindNew is set.
            ll_old_phone.setVisibility(View.GONE);
            btn_login.setText("绑定");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Either timer is null if its button was never used. Cancelling stops ticks from writing
        // to views after the activity is gone.
        if (countDownTimer != null) countDownTimer.cancel();
        if (countDownTimerOld != null) countDownTimerOld.cancel();
    }

    private void setupLoginPanel() {
        loginAccountEdit = findViewById(R.id.edit_login_account);
        loginCodeEdit = findViewById(R.id.edit_code);
        tv_get_code = findViewById(R.id.tv_get_code);
        ll_old_phone = findViewById(R.id.ll_old_phone);
        tv_get_old_code = findViewById(R.id.tv_get_old_code);
        tv_old_phone = findViewById(R.id.tv_old_phone);

        edit_old_code = findViewById(R.id.edit_old_code);

        edit_old_code.setIconResource(R.mipmap.input_icon_code_0);
        tv_old_phone.setText(oldAccount);
        loginAccountEdit.setIconResource(R.mipmap.input_icon_phone_0);
        loginCodeEdit.setIconResource(R.mipmap.input_icon_code_0);
        // Caps the account at 32 characters and the code at 6. Longer input is cut off as it is
        // typed.
        loginAccountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        loginCodeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        loginAccountEdit.addTextChangedListener(textWatcher);
        loginCodeEdit.addTextChangedListener(textWatcher);
        loginCodeEdit.setOnKeyListener(this);
        // 填充用户数据
        if (CommonPreferences.getUserBean() != null && currLoginType == LoginType.PHONE) {
            String mobile = CommonPreferences.getUserBean().getMobile();
            loginAccountEdit.setText(mobile);
        }

        btn_login = findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
        tv_get_old_code.setOnClickListener(this);
    }

    public void sendCode() {
        if (sendCDing) return;
        // Format errors show a toast and stop here, before any progress dialog or timer starts.
        if (!checkPhone()) return;
        String account = loginAccountEdit.getText().toString().trim();
        BaseRequestBean requestBean = new BaseRequestBean();
        requestBean.addParams(currLoginType == LoginType.PHONE ? "mobile" : "email", account);
        requestBean.addParams("type", "1");
        // The dialog is not cancelable by the user.
        DialogMaker.showProgressDialog(this, "", false);
        if (currLoginType == LoginType.PHONE) {
            // Request code 10000 makes onSuccess show the "发送成功" toast. Failures go to onFailure
            // with the server message.
            HttpClient.sendCode(requestBean, this, 10000);
        } else {
            HttpClient.getEmailCode(requestBean, this, 10000);
        }

        // The cooldown starts right after the request is dispatched, not when it succeeds, so a
        // failed send still locks the button for 60 seconds.
        sendCDing = true;
        // 60000 ms total with a tick every 1000 ms gives about sixty label updates before onFinish
        // resets the text and the flag.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 42500 milliseconds left shows as "42S重新获取".
                tv_get_code.setText(millisUntilFinished / 1000 + "S重新获取");
            }

            @Override
            public void onFinish() {
                tv_get_code.setText("重新获取");
                sendCDing = false;
            }
        };
        countDownTimer.start();
    }

    public void sendCodeOld() {
        // There is no format check here, because oldAccount comes from stored preferences rather
        // than from user input.
        if (sendCDingOld) return;
        BaseRequestBean requestBean = new BaseRequestBean();
        // Uses the same parameter names and "type" value as sendCode. Only the account value
        // differs.
        requestBean.addParams(currLoginType == LoginType.PHONE ? "mobile" : "email", oldAccount);
        requestBean.addParams("type", "1");
        DialogMaker.showProgressDialog(this, "", false);
        if (currLoginType == LoginType.PHONE) {
            HttpClient.sendCode(requestBean, this, 10000);
        } else {
            HttpClient.getEmailCode(requestBean, this, 10000);
        }

        sendCDingOld = true;
        countDownTimerOld = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Updates only the old-account button label, so the two countdowns display
                // independently.
                tv_get_old_code.setText(millisUntilFinished / 1000 + "S重新获取");
            }

            @Override
            public void onFinish() {
                tv_get_old_code.setText("重新获取");
                sendCDingOld = false;
            }
        };
        countDownTimerOld.start();
    }

    //手机号/邮箱格式验证
    private boolean checkPhone() {
        // Applies the same rules as the first two checks in checkinput, so a number that passes
        // here also passes at submit.
        String account = loginAccountEdit.getText().toString().trim();
        if (currLoginType == LoginType.PHONE && !RegularUtils.isMobileNO(account)) {
            ToastUtil.toastShortMessage("请输入正确手机号码！");
            return false;
        }
        if (currLoginType == LoginType.EMAIL && !RegularUtils.email(account)) {
            ToastUtil.toastShortMessage("请输入正确邮箱地址！");
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login://校验输入并进行人机验证后提交
                if (!checkinput()) return;
                captchaValidate();
                break;
            case R.id.tv_get_code://获取新号码验证码
                sendCode();
                break;
            // This button sits inside ll_old_phone, which is hidden in bind mode, so it is
            // reachable only when changing.
            case R.id.tv_get_old_code:
                sendCodeOld();
                break;

            default:
                break;
        }
    }

    /**
     * Chooses one of four endpoints from isBindNew and currLoginType. Every path uses request code
     * 10003, so onSuccess handles all of them alike.
     */
    private void bindOrChange(String captchaValidateResult) {
        BaseRequestBean requestBean = new BaseRequestBean();
        // Carries the validate string returned by the captcha helper's onValidate.
        requestBean.addParams("validate", captchaValidateResult);
        if (isBindNew) {
            if (currLoginType == LoginType.PHONE) {
                // The bind phone endpoint takes "phonenumber", while the change endpoint below
                // takes "phone".
                requestBean.addParams("phonenumber", this.loginAccountEdit.getText().toString().trim());
                // The code is sent untrimmed, although checkinput trims it when testing for
                // emptiness.
                requestBean.addParams("code", this.loginCodeEdit.getText().toString());

                DialogMaker.showProgressDialog(this, "", false);
                HttpClient.bindPhoneNumber(requestBean, this, 10003);
            } else {
                requestBean.addParams("email", this.loginAccountEdit.getText().toString().trim());
                requestBean.addParams("code", this.loginCodeEdit.getText().toString());

                DialogMaker.showProgressDialog(this, "", false);
                HttpClient.bindEmail(requestBean, this, 10003);
            }
        } else {
            // Changing an existing account sends the new and the old values with their codes.
            if (currLoginType == LoginType.PHONE) {
                requestBean.addParams("phone", this.loginAccountEdit.getText().toString().trim());
                requestBean.addParams("code", this.loginCodeEdit.getText().toString());
                // oldAccount is the value loaded in onCreate, so the request names the same
                // account shown in tv_old_phone.
                requestBean.addParams("oldPhone", oldAccount);
                requestBean.addParams("oldCode", this.edit_old_code.getText().toString());

                DialogMaker.showProgressDialog(this, "", false);
                HttpClient.changePhoneNumber(requestBean, this, 10003);
            } else {
                requestBean.addParams("email", this.loginAccountEdit.getText().toString().trim());
                requestBean.addParams("code", this.loginCodeEdit.getText().toString());
                requestBean.addParams("oldEmail", oldAccount);
                requestBean.addParams("oldCode", this.edit_old_code.getText().toString());

                DialogMaker.showProgressDialog(this, "", false);
                HttpClient.changeEmail(requestBean, this, 10003);
            }
        }
    }

    /**
     * 请求OK回调
     *
     * @param requestCode
     * @param baseResponseData
     */
    @Override
    public void onSuccess(int requestCode, BaseResponseData baseResponseData) {
        // 10003 comes only from bindOrChange. 10000 comes from both sendCode and sendCodeOld, so
        // both code requests give the same toast.
        if (requestCode == 10003) {
            ToastUtil.toastShortMessage(isBindNew ? "绑定成功，请重新登录" : "修改成功，请重新登录");
            // After a successful bind or change the user is forced to log in again.
            reLogin();
        }
        if (requestCode == 10000) {
            ToastUtil.toastShortMessage("发送成功");
        }
    }

    private void reLogin() {
        // Clears the in-memory user, then blanks the token and account id in ApiPreferences and
        // the account, sig and token in CommonPreferences. Values are overwritten with empty
        // strings rather than removed.
        UserInfo.getInstance().cleanUserInfo();
        ApiPreferences.saveHttpToken("");
        ApiPreferences.saveAccId("");
        //清空登录信息
        CommonPreferences.saveUserAccount("");
        CommonPreferences.saveUserSig("");
        CommonPreferences.saveHttpToken("");

        Bundle bundle = new Bundle();
        // LoginActivity receives "logout" = true in the bundle.
        bundle.putBoolean("logout", true);
        TUIUtils.startActivity("LoginActivity", bundle);
        // Closing this screen keeps the back button from returning to a form tied to the cleared
        // session.
        finish();
    }

    /**
     * 请求错误回调
     *
     * @param requestCode
     * @param msg
     */
    @Override
    public void onFailure(int requestCode, String msg) {
        // Any request code lands here. A running countdown is left as it is.
        ToastUtil.toastShortMessage(msg);
    }


    @Override
    public void onComplete() {
    }


    /**
     * 保存登录的用户信息到本地用户数据
     *
     * @param userSig
     * @param httpToken
     */
    private void saveLoginInfo(final String account, final String userSig, final String httpToken) {
        ApiPreferences.saveHttpToken(httpToken);
        ApiPreferences.saveAccId(account);
        CommonPreferences.saveUserAccount(account);
        CommonPreferences.saveUserSig(userSig);
        CommonPreferences.saveHttpToken(httpToken);
    }

    /**
     * 校验账号格式及新旧验证码是否已填写
     */
    private boolean checkinput() {

        // The account checks match checkPhone. A non-empty new code is then required, and an old
        // code only in change mode.
        String account = loginAccountEdit.getText().toString().trim();
        if (currLoginType == LoginType.PHONE && !RegularUtils.isMobileNO(account)) {
            ToastUtil.toastShortMessage("请输入正确手机号码！");
            return false;
        }
        if (currLoginType == LoginType.EMAIL && !RegularUtils.email(account)) {
            ToastUtil.toastShortMessage("请输入正确邮箱地址！");
            return false;
        }

        // Only emptiness is checked here. The 6-character limit comes from the input filter.
        if (TextUtils.isEmpty(loginCodeEdit.getText().toString().trim())) {
            ToastUtil.toastShortMessage(currLoginType == LoginType.PHONE ? "请输入新手机号验证码" : "请输入新邮箱验证码");
            return false;
        }
        if (!isBindNew && TextUtils.isEmpty(edit_old_code.getText().toString().trim())) {
            ToastUtil.toastShortMessage(currLoginType == LoginType.PHONE ? "请输入旧手机号验证码" : "请输入旧邮箱验证码");
            return false;
        }

        return true;
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (loginAccountEdit.getText().length() > 0 && loginCodeEdit.getText().length() > 0) {
            }
        }
    };

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Returning false leaves every key event to the view's default handling.
        return false;
    }

    private void captchaValidate() {
        // The captcha helper takes this activity as its context and reports through the listener
        // below.
        YiDunCaptchaHelper.captchaValidate(this, new YiDunCaptchaHelper.CaptchaValidateListener() {
            @Override
            public void onValidate(String result, String validate, String msg) {
                // Only the validate string is passed on. The result and msg arguments are not
                // used.
                bindOrChange(validate);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }
}
