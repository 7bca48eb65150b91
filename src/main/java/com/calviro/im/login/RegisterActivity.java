/*
 * Drives a sign-up screen where a user enters a phone number or email, requests a verification
 * code, sets a password and submits. Clicks flow through onClick: the code button calls sendCode,
 * and the submit button validates input, runs a captcha, then passes the captcha token to
 * register. Both network calls report back through the HttpInterface callbacks, told apart by
 * request codes 10000 and 10002. The shared field currLoginType picks the request keys, validator
 * and HttpClient method, while sendCDing and timer hold a 60-second cooldown between code
 * requests.
 */
package com.calviro.im.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.chen.apilibrary.bean.BaseRequestBean;
import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.dialog.DialogMaker;
import com.chen.apilibrary.http.HttpClient;
import com.chen.apilibrary.http.HttpInterface;
import com.chen.apilibrary.util.CommonUtils;
import com.chen.apilibrary.util.YiDunCaptchaHelper;
import com.calviro.im.R;
import com.calviro.im.config.LoginType;
import com.calviro.im.utils.RegularUtils;
import com.calviro.im.widget.ClearableEditTextWithIcon;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;

import java.util.Random;

public class RegisterActivity extends BaseLightActivity implements View.OnKeyListener, View.OnClickListener, HttpInterface {

    private TitleBarLayout titleBarLayout;
    private ClearableEditTextWithIcon registerAccountEdit;
    private ClearableEditTextWithIcon registerCodeEdit;
    private ClearableEditTextWithIcon registerPasswordEdit;
    private ClearableEditTextWithIcon registerNickNameEdit;
    private TextView btn_register_next;
    private TextView tv_get_code;
    private TextView tv_go_login;
    private TextView tv_version;
    private TextView tv_type_phone;
    private TextView tv_type_email;
    private TextView tv_phone_prefix;
    
    /**
     * Launches the screen. With CLEAR_TOP plus SINGLE_TOP, an instance already in the task is
     * brought forward and the activities above it are cleared, instead of a second copy being
     * stacked.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setupLoginPanel();
        // Must run after setupLoginPanel because it writes to the views found there; it makes
        // phone mode the initial state.
        changeLoginType(LoginType.PHONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the cooldown so its callbacks no longer write to tv_get_code after the screen is
        // gone; timer is null when no code was ever requested.
        if (timer != null) timer.cancel();
    }

    private void setupLoginPanel() {
        titleBarLayout = findViewById(R.id.title_bar);
        titleBarLayout.setTitle("注册", ITitleBarLayout.Position.MIDDLE);
        titleBarLayout.getLeftGroup().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivity.this.finish();
            }
        });
        registerAccountEdit = findViewById(R.id.edit_register_account);
        registerCodeEdit = findViewById(R.id.edit_register_code);
        registerPasswordEdit = findViewById(R.id.edit_register_password);
        registerNickNameEdit = findViewById(R.id.edit_register_nickname);
        tv_type_phone = findViewById(R.id.tv_type_phone);
        tv_type_email = findViewById(R.id.tv_type_email);
        tv_go_login = findViewById(R.id.tv_go_login);
        tv_phone_prefix = findViewById(R.id.tv_phone_prefix);
        tv_version = findViewById(R.id.tv_version);

        tv_version.setText("版本号：7.3.0019");
        tv_get_code = findViewById(R.id.tv_get_code);

        // Caps the inputs: account and password at 32 characters, code at 6, which matches the
        // upper bound checked in checkRegisterContentValid.
        registerAccountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        registerPasswordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        registerCodeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        registerAccountEdit.addTextChangedListener(textWatcher);
        registerPasswordEdit.addTextChangedListener(textWatcher);
        registerCodeEdit.addTextChangedListener(textWatcher);

        registerAccountEdit.setOnKeyListener(this);

        btn_register_next = findViewById(R.id.btn_register_next);

        btn_register_next.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
        tv_type_phone.setOnClickListener(this);
        tv_type_email.setOnClickListener(this);
        tv_go_login.setOnClickListener(this);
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
        }
    };

    /**
     * Checks the account, then the code, then the password, and stops at the first failure with a
     * toast, so the user sees one problem at a time. The code must be 1 to 6 characters after
     * trimming, e.g. " 1234 " passes as "1234" while a blank field fails.
     */
    private boolean checkRegisterContentValid() {
        if(!checkPhone()) return false;
        String code = registerCodeEdit.getText().toString().trim();
        if (code.length() <= 0 || code.length() > 6) {
            ToastUtil.toastShortMessage(getResources().getString(R.string.register_code_tip));
            return false;
        }
        String password = registerPasswordEdit.getText().toString().trim();
        if (!CommonUtils.validatePass(password)) {
            ToastUtil.toastShortMessage(getResources().getString(R.string.register_password_tip));
            return false;
        }
        return true;
    }

    /**
     * Validates the trimmed account only with the rule for the current mode: phone mode applies
     * the mobile-number check and email mode the email check. Both submit and sendCode call it, so
     * no request goes out with an account that fails the active rule.
     */
    private boolean checkPhone(){
        String account = registerAccountEdit.getText().toString().trim();
        if(currLoginType == LoginType.PHONE && !RegularUtils.isMobileNO(account)){
            ToastUtil.toastShortMessage("请输入正确手机号码！");
            return false;
        }
        if(currLoginType == LoginType.EMAIL && !RegularUtils.email(account)){
            ToastUtil.toastShortMessage("请输入正确邮箱地址！");
            return false;
        }
        return true;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_register_next:
                // Only valid input reaches the captcha, and only a captcha result reaches
                // register, so submission is a two-step chain.
                if(checkRegisterContentValid()){
                    captchaValidate();
                }
                break;
            case R.id.tv_get_code:
                sendCode();
                break;
            case R.id.tv_go_login:
                finish();
                break;
            case R.id.tv_type_email:
                changeLoginType(LoginType.EMAIL);
                break;
            case R.id.tv_type_phone:
                changeLoginType(LoginType.PHONE);
                break;
            default:
                break;
        }
    }

    /**
     * Read by checkPhone, register and sendCode to pick the validator, the "mobile" or "email" key
     * and the endpoint. Switching modes does not clear the account already typed.
     */
    private LoginType currLoginType = LoginType.PHONE;

    /**
     * Highlights the chosen tab with text_1 and dims the other with text_3, swaps the account
     * hint, and shows the phone prefix only in phone mode.
     */
    private void changeLoginType(LoginType type) {
        currLoginType = type;
        tv_type_phone.setTextColor(ContextCompat.getColor(this, type  == LoginType.PHONE ? R.color.text_1 : R.color.text_3));
        tv_type_email.setTextColor(ContextCompat.getColor(this, type  == LoginType.EMAIL ? R.color.text_1 : R.color.text_3));
        registerAccountEdit.setHint(type == LoginType.PHONE ? "请输入手机号" : "请输入邮箱");
        tv_phone_prefix.setVisibility(type == LoginType.PHONE ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSuccess(int requestCode, BaseResponseData baseResponseData) {
        // 10000: verification code sent, 10002: registration done
        switch (requestCode){
            case 10000:
                JSON.parseObject(JSON.toJSONString(baseResponseData.getData()));
                ToastUtil.toastShortMessage("发送成功");
                break;
            case 10002:
                ToastUtil.toastShortMessage("注册成功");
                this.finish();
                break;
            default:
                break;
        }
        // Runs after every case, so a known request code shows its own toast followed by the
        // server message.
        ToastUtil.toastShortMessage(baseResponseData.getMsg());
    }

    /**
     * Builds the registration request from the form plus the captcha token and sends it with
     * request code 10002, which onSuccess uses to close the screen. The nickname gets a random
     * six-digit suffix: nextInt(999999) yields 0 to 999998, and %06d zero-pads it, so 42 becomes
     * 000042.
     */
    private void register(String captchaValidateResult){
        Random rand = new Random();
        String nickname = "用户" + String.format("%06d", rand.nextInt(999999));

        BaseRequestBean requestBean = new BaseRequestBean();
        requestBean.addParams(currLoginType == LoginType.PHONE ? "mobile" : "email", registerAccountEdit.getText().toString().trim());
        requestBean.addParams("userName",nickname);
        requestBean.addParams("password",registerPasswordEdit.getText().toString());
        requestBean.addParams("code",registerCodeEdit.getText().toString());
        requestBean.addParams("validate",captchaValidateResult);
        DialogMaker.showProgressDialog(this, "", false);
        if(currLoginType  == LoginType.PHONE) {
            HttpClient.register(requestBean, this, 10002);
        }else{
            HttpClient.registerUserByEmail(requestBean, this, 10002);
        }
    }

    @Override
    public void onFailure(int requestCode, String errMsg) {
        // Shows the error text the same way for either request code. The send cooldown keeps
        // running even if the code request failed.
        ToastUtil.toastShortMessage(errMsg);
    }

    @Override
    public void onComplete() {

    }

    /**
     * True while the 60-second cooldown runs. It is set before the server replies and cleared only
     * in onFinish, so taps during that window are ignored.
     */
    public boolean sendCDing = false;
    private CountDownTimer timer;

    public void sendCode() {
        if (sendCDing) return;
        if(!checkPhone()) return;
        String account = registerAccountEdit.getText().toString().trim();
        BaseRequestBean requestBean = new BaseRequestBean();
        requestBean.addParams(currLoginType == LoginType.PHONE ? "mobile" : "email", account);
        requestBean.addParams("type", "4");
        DialogMaker.showProgressDialog(this, "", false);
        if(currLoginType  == LoginType.PHONE) {
            HttpClient.sendCode(requestBean, this, 10000);
        }else{
            HttpClient.getEmailCode(requestBean, this, 10000);
        }

        // The cooldown starts as soon as the request is dispatched, not when it succeeds. The
        // timer ticks every 1000 ms and the label shows whole seconds left, e.g. 45300 ms left
        // shows 45.
        sendCDing = true;
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_get_code.setText((millisUntilFinished / 1000) + "S重新获取");
            }

            @Override
            public void onFinish() {
                tv_get_code.setText("重新获取");
                sendCDing = false;
            }
        }.start();
    }

    private void captchaValidate(){
        // Only the validate token from the captcha is forwarded to register; result and msg go
        // unused. onError does nothing, so a failed captcha leaves the form as it is.
        YiDunCaptchaHelper.captchaValidate(this, new YiDunCaptchaHelper.CaptchaValidateListener() {
            @Override
            public void onValidate(String result, String validate, String msg) {
                register(validate);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }
}
