/*
 * Lets a user set a new password for a phone-number or email account, using a code sent by the
 * server plus a captcha check. onCreate builds the views and selects phone mode. The mode kept in
 * currLoginType decides the input hint, the prefix visibility, how the account is validated and
 * which HttpClient endpoint each request goes to. Sending a code is tagged 10000 and starts a
 * 60-second lock, while the reset runs only after the captcha passes and is tagged 10043. Replies
 * come back through this activity's HttpInterface callbacks, keyed by those tags, and a successful
 * reset closes the screen.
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

public class ForgetPasswordActivity extends BaseLightActivity implements View.OnKeyListener,  View.OnClickListener, HttpInterface {
    private static final int PICK_AVATAR_REQUEST = 14;
    private TitleBarLayout mTitleBarLayout;
    private ClearableEditTextWithIcon registerAccountEdit, registerPasswordEdit;
    private ClearableEditTextWithIcon registerCodeEdit;
    private TextView btn_register_next;
    private TextView tv_type_phone, tv_type_email;
    private TextView tv_get_code;
    private TextView tv_phone_prefix;
    private TextView tv_version;
    /**
     * True from the moment a code request is issued until the countdown finishes; sendCode returns
     * early while it is set, so at most one code request goes out per 60 seconds.
     */
    public boolean sendCDing = false;
    /**
     * Held in a field so onDestroy can cancel the running countdown.
     */
    private CountDownTimer timer;
    private LoginType currLoginType = LoginType.PHONE;

    public static void start(Context context) {
        Intent starter = new Intent(context, ForgetPasswordActivity.class);
        // With CLEAR_TOP plus SINGLE_TOP, an instance already in the task is brought forward and
        // the activities above it are removed, instead of a second copy being stacked.
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass);
        setupLoginPanel();
        // Must run after setupLoginPanel, because it writes to views that are only looked up
        // there; calling it earlier would dereference null fields.
        changeLoginType(LoginType.PHONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops onTick and onFinish from writing to tv_get_code after the activity is gone.
        if (timer != null) timer.cancel();
    }

    private void setupLoginPanel() {
        mTitleBarLayout = findViewById(R.id.title_bar);
        mTitleBarLayout.setTitle("忘记密码", ITitleBarLayout.Position.MIDDLE);
        mTitleBarLayout.getLeftGroup().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        registerAccountEdit = findViewById(R.id.edit_register_account);


        registerCodeEdit = findViewById(R.id.edit_register_code);
        registerPasswordEdit = findViewById(R.id.edit_register_password);
        tv_phone_prefix = findViewById(R.id.tv_phone_prefix);
        tv_version = findViewById(R.id.tv_version);
        tv_version.setText("版本号：7.3.0019");

        tv_type_phone = findViewById(R.id.tv_type_phone);
        tv_type_email = findViewById(R.id.tv_type_email);
        tv_get_code = findViewById(R.id.tv_get_code);

        // The 6-character limit on the code field matches the upper bound checked in
        // checkRegisterContentValid.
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
    }


    /**
     * Runs the checks in order: account, code, password. The first failure shows its own toast and
     * returns false, so the user sees one message at a time.
     */
    private boolean checkRegisterContentValid() {
        if (!checkPhone()) {
            return false;
        }
        String code = registerCodeEdit.getText().toString().trim();
        // Measured after trimming, so a code of only spaces counts as empty and fails, while
        // "12345" passes.
        if (code.length() <= 0 || code.length() > 6) {
            ToastUtil.toastShortMessage(getResources().getString(R.string.register_code_tip));

            return false;
        }
        if (!CommonUtils.validatePass(registerPasswordEdit.getText().toString().trim())) {
            ToastUtil.toastShortMessage(this, R.string.register_password_tip);
            return false;
        }
        return true;
    }

    /**
     * Validates the account according to the current mode; a mode other than PHONE or EMAIL passes
     * without any check.
     */
    private boolean checkPhone() {
        String account = registerAccountEdit.getText().toString().trim();
        if (currLoginType == LoginType.PHONE) {
            if (!RegularUtils.isMobileNO(account)) {
                ToastUtil.toastShortMessage("请输入正确手机号码！");
                return false;
            }
        } else if (currLoginType == LoginType.EMAIL) {
            if (!RegularUtils.email(account)) {
                ToastUtil.toastShortMessage("请输入正确邮箱地址！");
                return false;
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_register_next) {
            if (!checkRegisterContentValid()) {
                return;
            }
           // The reset request is not sent here; it goes out only from the captcha success
           // callback.
           captchaValidate();
        } else if (id == R.id.tv_get_code) {
            sendCode();
        } else if (id == R.id.tv_type_email) {
            changeLoginType(LoginType.EMAIL);
        } else if (id == R.id.tv_type_phone) {
            changeLoginType(LoginType.PHONE);
        }
    }

    private void changeLoginType(LoginType loginType) {
        currLoginType = loginType;
        // The active tab gets text_1 and the other tab gets text_3.
        tv_type_phone.setTextColor(ContextCompat.getColor(this, loginType == LoginType.PHONE ? R.color.text_1 : R.color.text_3));
        tv_type_email.setTextColor(ContextCompat.getColor(this, loginType == LoginType.EMAIL ? R.color.text_1 : R.color.text_3));
        registerAccountEdit.setHint(loginType == LoginType.PHONE ? "请输入手机号" : "请输入邮箱");
        // The prefix is shown in phone mode and removed from the layout in email mode.
        tv_phone_prefix.setVisibility(loginType == LoginType.PHONE ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onSuccess(int requestCode, BaseResponseData baseResponseData) {
        // 10000 is sending a code and 10043 the password reset. Any other code skips the switch.
        switch (requestCode) {
            case 10000:
                JSON.parseObject(JSON.toJSONString(baseResponseData.getData()));
                ToastUtil.toastShortMessage("发送成功");
                break;
            case 10043:
                ToastUtil.toastShortMessage("设置成功，返回登陆");
                // Only a successful reset closes the screen; code-send success leaves the user
                // here to finish the form.
                finish();
                break;
        }
        // The server message is shown for every request code, after any case-specific toast.
        ToastUtil.toastShortMessage(baseResponseData.getMsg());
    }


    @Override
    public void onFailure(int requestCode, String errorMsg) {
        ToastUtil.toastShortMessage(errorMsg);
    }

    @Override
    public void onComplete() {

    }

    public void sendCode() {
        if (sendCDing) {
            return;
        }
        if (!checkPhone()) {
            return;
        }
        String account = registerAccountEdit.getText().toString().trim();
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        // The key name follows the mode, so the server gets either "mobile" or "email" holding the
        // same trimmed account text.
        baseRequestBean.addParams(currLoginType == LoginType.PHONE ? "mobile" : "email", account);
        baseRequestBean.addParams("type", "2");
        DialogMaker.showProgressDialog(this, "", false);
        // Both endpoints report back with tag 10000, so onSuccess handles phone and email sends
        // the same way.
        if (currLoginType == LoginType.PHONE) {
            HttpClient.sendCode(baseRequestBean, this, 10000);
        } else {
            HttpClient.getEmailCode(baseRequestBean, this, 10000);
        }
        // The lock starts as soon as the request is issued, not on success, so a failed send still
        // blocks resending for the full minute.
        sendCDing = true;
        // 60000 ms in total with a tick every 1000 ms.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates: with 42,500 ms left the label reads "42S重新获取".
                tv_get_code.setText(millisUntilFinished / 1000 + "S重新获取");
            }

            @Override
            public void onFinish() {
                tv_get_code.setText("重新获取");
                // Clearing the flag is the only thing that lets sendCode run again.
                sendCDing = false;
            }
        }.start();
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the reset to the phone or email endpoint according to the current mode. Both use the
     * key "username" for the account, and both are tagged 10043.
     */
    private void resetPassword(String captchaValidateResult) {
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        baseRequestBean.addParams("username", registerAccountEdit.getText().toString().trim());
        // The password and code are sent as typed, without the trimming that was applied when they
        // were validated.
        baseRequestBean.addParams("password", registerPasswordEdit.getText().toString());
        baseRequestBean.addParams("captcha", registerCodeEdit.getText().toString());
        // Carries the validate string from the captcha callback, so this must only be called after
        // the captcha passes.
        baseRequestBean.addParams("validate", captchaValidateResult);
        DialogMaker.showProgressDialog(this, "", false);
        if (currLoginType == LoginType.PHONE) {
            HttpClient.resetPassword(baseRequestBean, this, 10043);
        } else {
            HttpClient.resetEmailPassword(baseRequestBean, this, 10043);
        }
    }

    //验证码
    private void captchaValidate() {
        YiDunCaptchaHelper.captchaValidate(this, new YiDunCaptchaHelper.CaptchaValidateListener() {
            @Override
            public void onValidate(String captchaKey, String validate, String msg) {
                // Only the validate string is forwarded; captchaKey and msg are not used.
                resetPassword(validate);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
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
}
