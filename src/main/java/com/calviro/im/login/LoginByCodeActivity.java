/*
 * Signs a user in with a one-time code sent to a phone number or an email address, and also lets
 * the user choose which API base URL later requests use. Tapping "get code" checks the account,
 * asks the server for a code under request id 10000 and starts a 60-second resend cooldown.
 * Tapping login checks both fields, runs a captcha, then posts the account, code, device id and
 * captcha token under request id 10003. The HttpInterface callbacks branch on that id: a login
 * reply is parsed into the loginBean field, which drives the IM SDK login, and its success saves
 * tokens, opens the main screen and finishes. A switch and a spinner both write the fast-URL
 * preference, where an empty string means no override.
 */
package com.calviro.im.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chen.apilibrary.bean.BaseRequestBean;
import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.bean.LoginBean;
import com.chen.apilibrary.config.preference.ApiPreferences;
import com.chen.apilibrary.contact.URLConstant;
import com.chen.apilibrary.dialog.DialogMaker;
import com.chen.apilibrary.http.HttpClient;
import com.chen.apilibrary.http.HttpInterface;
import com.chen.apilibrary.util.YiDunCaptchaHelper;
import com.calviro.im.DemoApplication;
import com.calviro.im.R;
import com.calviro.im.TIMAppService;
import com.calviro.im.bean.UserInfo;
import com.calviro.im.common.CommonPreferences;
import com.calviro.im.config.AppConfig;
import com.calviro.im.config.LoginType;
import com.calviro.im.main.MainActivity;
import com.calviro.im.main.MainMinimalistActivity;
import com.calviro.im.utils.DemoLog;
import com.calviro.im.utils.MyDeviceUtils;
import com.calviro.im.utils.RegularUtils;
import com.calviro.im.utils.TUIUtils;
import com.calviro.im.widget.ClearableEditTextWithIcon;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 验证码登录（手机号或邮箱）
 */
public class LoginByCodeActivity extends BaseLightActivity implements View.OnKeyListener, View.OnClickListener, HttpInterface {
    private static final String TAG = LoginByCodeActivity.class.getSimpleName();
    /**
     * Intent extra key for the add-account flag, which onCreate reads into addAccount.
     */
    private static final String ADD_ACCOUNT = "ADD_ACCOUNT";
    private ClearableEditTextWithIcon loginAccountEdit;
    private ClearableEditTextWithIcon loginCodeEdit;
    private TextView tv_get_code, tv_type_phone, tv_type_email, tv_password_login,
            tv_go_register, tv_phone_prefix, btn_login, tv_version;
    private Switch btnSwitch;

    private TitleBarLayout titleBarLayout;
    private Spinner spinner;

    /**
     * True while the resend cooldown runs; sendCode returns early while it is set, and the timer's
     * onFinish clears it.
     */
    public boolean sendCDing = false;
    /**
     * Holds only the latest countdown; onDestroy cancels it so that ticks stop updating the code
     * button once the activity is gone.
     */
    private CountDownTimer timer;
    /**
     * Chooses the request field name, the endpoint and the validator used by sendCode, checkinput
     * and goLogin.
     */
    private LoginType currLoginType = LoginType.PHONE;

    /**
     * Spinner labels; setSpinner maps position 0 to no override, 1 to URL_BASE2 and 2 to a URL
     * fetched by getFastUrl.
     */
    private String[] options = {"国际网络服务", "国内网络服务", "动态网络服务"};
    /**
     * Set by onSuccess for request 10003 and read again in the IM login success callback and
     * saveLoginInfo, so it has to be filled before loginIM runs.
     */
    private LoginBean loginBean;

    private boolean addAccount = false;

    public static void start(Context context) {
        start(context, false);
    }

    public static void start(Context context, boolean addAccount) {
        Intent starter = new Intent(context, LoginByCodeActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing instance of this screen is reused and the
        // activities above it are removed, instead of a second copy being stacked.
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        starter.putExtra(ADD_ACCOUNT, addAccount);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_code);
        // Defaults to false when the screen is started without the extra.
        addAccount = getIntent().getBooleanExtra(ADD_ACCOUNT, false);
        titleBarLayout = findViewById(R.id.title_bar);
        titleBarLayout.setTitle("验证码登录", ITitleBarLayout.Position.MIDDLE);
        titleBarLayout.getLeftGroup().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This call must come before changeLoginType, because changeLoginType sets colours, a hint
        // and visibility on views that are looked up here.
        setupLoginPanel();
        changeLoginType(LoginType.PHONE);
        setSpinner();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) timer.cancel();
    }


    private void setupLoginPanel() {
        loginAccountEdit = findViewById(R.id.edit_login_account);
        loginCodeEdit = findViewById(R.id.edit_code);
        tv_get_code = findViewById(R.id.tv_get_code);
        tv_type_phone = findViewById(R.id.tv_type_phone);
        tv_type_email = findViewById(R.id.tv_type_email);
        tv_password_login = findViewById(R.id.tv_password_login);
        tv_go_register = findViewById(R.id.tv_go_register);
        tv_phone_prefix = findViewById(R.id.tv_phone_prefix);
        tv_version = findViewById(R.id.tv_version);
        tv_version.setText("版本号：7.3.0019");
        btnSwitch = findViewById(R.id.btnSwitch);
        // The switch shows on whenever a fast URL is saved. It is set before its listener is
        // attached at the end of this method, so restoring the state does not start a fetch.
        btnSwitch.setChecked(!TextUtils.isEmpty(ApiPreferences.getUrlFast()));
        // Limits input to 32 characters for the account and 6 for the code.
        loginAccountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        loginCodeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        loginAccountEdit.addTextChangedListener(textWatcher);
        loginCodeEdit.addTextChangedListener(textWatcher);
        loginCodeEdit.setOnKeyListener(this);
        // Prefills the account field with the stored user's mobile number when a user bean is
        // saved.
        if (CommonPreferences.getUserBean() != null) {
            String phone = CommonPreferences.getUserBean().getMobile();
            loginAccountEdit.setText(phone);
        }

        btn_login = findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
        tv_type_phone.setOnClickListener(this);
        tv_type_email.setOnClickListener(this);
        tv_password_login.setOnClickListener(this);
        tv_go_register.setOnClickListener(this);
        // Turning the switch on fetches the URL asynchronously and only saves it if the fetch
        // succeeds; turning it off saves an empty string, which the rest of this class treats as
        // no override.
        btnSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                getFastUrl();
            } else {
                ApiPreferences.saveUrlFast("");
            }
        });
    }

    private void setSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, options);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner = findViewById(R.id.spinner);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        ApiPreferences.saveUrlFast("");
                        break;
                    case 1:
                        ApiPreferences.saveUrlFast(URLConstant.URL_BASE2);
                        break;
                    case 2:
                        getFastUrl();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Restores the selection from the saved value: empty gives 0, a value equal to URL_BASE2
        // gives 1, and any other value gives 2.
        spinner.setSelection(TextUtils.isEmpty(ApiPreferences.getUrlFast()) ? 0 : (ApiPreferences.getUrlFast().equals(URLConstant.URL_BASE2) ? 1 : 2));
    }

    /**
     * Fetches a JSON config through OkHttp and saves its "suapi" string as the fast base URL. A
     * network error, an empty body, unparsable JSON, or a missing or empty "suapi" key each go to
     * fastFailure, which clears the URL.
     */
    private void getFastUrl() {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url("https://config.example/api.json")
                .get()
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                fastFailure();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The callback runs on OkHttp's worker thread, not the UI thread.
                String jsonData = response.body().string();
                if (!TextUtils.isEmpty(jsonData)) {
                    JSONObject object;
                    try {
                        object = JSONObject.parseObject(jsonData);
                    } catch (JSONException e) {
                        fastFailure();
                        return;
                    }
                    if (object != null && object.containsKey("suapi") && !TextUtils.isEmpty(object.getString("suapi"))) {
                        ApiPreferences.saveUrlFast(object.getString("suapi"));
                    } else {
                        fastFailure();
                    }
                } else {
                    fastFailure();
                }
            }
        });
    }

    /**
     * Resets the URL to empty and turns the switch off. The switch change is posted to the UI
     * thread because this method is called from OkHttp's callback thread; turning it off also runs
     * the listener's off branch, which saves the empty string again.
     */
    private void fastFailure() {
        ToastUtil.toastShortMessage("加速失败");
        ApiPreferences.saveUrlFast("");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                btnSwitch.setChecked(false);
            }
        });
    }

    /**
     * url的剪切函数
     */
    String formatUrl(String url) {
        if (url.endsWith("/")) {
            return formatUrl(url.substring(0, url.length() - 1));
        } else {
            return url;
        }
    }

    /**
     * Sends a code to the typed phone or email, unless a cooldown is running or the account fails
     * checkPhone.
     */
    public void sendCode() {
        if (sendCDing) {
            return;
        }
        if (!checkPhone()) {
            return;
        }
        String account = loginAccountEdit.getText().toString().trim();
        BaseRequestBean requestBean = new BaseRequestBean();
        // The account goes under "mobile" or "email" depending on the mode, and "type" is always
        // "3".
        requestBean.addParams(currLoginType == LoginType.PHONE ? "mobile" : "email", account);
        requestBean.addParams("type", "3");
        DialogMaker.showProgressDialog(this, "", false);
        if (currLoginType == LoginType.PHONE) {
            // Request id 10000 lets onSuccess show the "sent" toast for this call.
            HttpClient.sendCode(requestBean, this, 10000);

        } else {
            HttpClient.getEmailCode(requestBean, this, 10000);
        }

        // The cooldown starts as soon as the request is issued, before any reply, so a failed send
        // still blocks resending for 60 seconds.
        sendCDing = true;
        // Runs for 60 seconds and ticks once a second; the label shows whole seconds by integer
        // division, for example 59999 ms shows as 59.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_get_code.setText(millisUntilFinished / 1000 + "S重新获取");
            }

            @Override
            public void onFinish() {
                tv_get_code.setText("重新获取");
                sendCDing = false;
            }
        };
        timer.start();
    }

    /**
     * 检查账号输入是否合法
     */
    private boolean checkPhone() {
        String account = loginAccountEdit.getText().toString().trim();
        if (currLoginType == LoginType.PHONE) {
            boolean result = RegularUtils.isMobileNO(account);
            if (!result) {
                ToastUtil.toastShortMessage("请输入正确手机号码！");
                return false;
            }
        } else if (currLoginType == LoginType.EMAIL) {
            boolean result = RegularUtils.email(account);
            if (!result) {
                ToastUtil.toastShortMessage("请输入正确邮箱地址！");
                return false;
            }
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                if (!checkinput()) {
                    return;
                }
                // Login continues only through the captcha; goLogin is called from its success
                // callback.
                captchaValidate();
                break;
            case R.id.tv_get_code:
                sendCode();
                break;
            case R.id.tv_go_register:
                RegisterActivity.start(this);
                break;
            case R.id.tv_password_login:
                // Closes this screen, returning to whatever screen is below it.
                finish();
                break;
            case R.id.tv_type_email:
                changeLoginType(LoginType.EMAIL);
                break;
            case R.id.tv_type_phone:
                changeLoginType(LoginType.PHONE);
                break;
        }

    }


    /**
     * Switches between phone and email mode by updating state, tab colours, the hint and the
     * prefix; the text already typed in the account field is kept.
     */
    private void changeLoginType(LoginType type) {
        currLoginType = type;
        tv_type_phone.setTextColor(ContextCompat.getColor(this, type == LoginType.PHONE ? R.color.text_1 : R.color.text_3));
        tv_type_email.setTextColor(ContextCompat.getColor(this, type == LoginType.EMAIL ? R.color.text_1 : R.color.text_3));
        loginAccountEdit.setHint(type == LoginType.PHONE ? "请输入手机号" : "请输入邮箱");
        // The phone prefix label is only shown in phone mode.
        tv_phone_prefix.setVisibility(type == LoginType.PHONE ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the login request; phone mode sends the account as "username" and email mode as
     * "email". The code is sent untrimmed, while the account is trimmed.
     */
    private void goLogin(String captchaValidateResult) {
        BaseRequestBean requestBean = new BaseRequestBean();
        requestBean.addParams(currLoginType == LoginType.PHONE ? "username" : "email", loginAccountEdit.getText().toString().trim());
        requestBean.addParams("code", loginCodeEdit.getText().toString());
        requestBean.addParams("deviceId", MyDeviceUtils.getDeviceId(this));
        requestBean.addParams("validate", captchaValidateResult);
        DialogMaker.showProgressDialog(this, "", false);
        if (currLoginType == LoginType.PHONE) {
            // Request id 10003 tells onSuccess to treat the reply as a login result.
            HttpClient.loginByCode(requestBean, this, 10003);
        } else {
            HttpClient.emailCodeLogin(requestBean, this, 10003);
        }
    }


    @Override
    public void onSuccess(int what, BaseResponseData resp) {
        if (what == 10003) {
            // Turns the untyped response data into a LoginBean by serialising it to JSON text and
            // parsing it back.
            loginBean = JSON.parseObject(JSON.toJSONString(resp.getData()), LoginBean.class);
            // A null or empty unique id is saved as an empty string.
            ApiPreferences.saveCustomUserId(TextUtils.isEmpty(loginBean.getUniqueId()) ? "" : loginBean.getUniqueId());
            loginIM(loginBean.getAccid(), loginBean.getUserSig());
        }
        if (what == 10000) {
            ToastUtil.toastShortMessage("发送成功");
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure(int what, String msg) {
        // Shows the failure message for any request id.
        ToastUtil.toastShortMessage(msg);
    }

    /**
     * Prepares the app service, stores the id and signature in the UserInfo singleton, then signs
     * in to the IM SDK; the callbacks decide between an error toast and moving to the main screen.
     */
    private void loginIM(String userId, String userSig) {
        TIMAppService.getInstance().initBeforeLogin(0);
        UserInfo.getInstance().setUserId(userId);
        UserInfo.getInstance().setUserSig(userSig);
        TUILogin.login(DemoApplication.instance(), AppConfig.DEMO_SDK_APPID, userId, userSig, TUIUtils.getLoginConfig(), new TUICallback() {
            @Override
            public void onError(final int errorCode, final String errorInfo) {
                // The error toast is posted to the UI thread because the callback's thread is not
                // set by this class.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.toastLongMessage(getString(R.string.failed_login_tip) + ", errCode = " + errorCode + ", errInfo = " + errorInfo);
                    }
                });
                DemoLog.i(TAG, "imLogin errorCode = " + errorCode + ", errorInfo = " + errorInfo);
            }

            @Override
            public void onSuccess() {
                // Reads the loginBean field rather than the method's arguments, relying on
                // onSuccess having set it.
                saveLoginInfo(loginBean.getAccid(), loginBean.getUserSig(), loginBean.getToken());
                UserInfo.getInstance().setAutoLogin(true);
                UserInfo.getInstance().setDebugLogin(true);
                Intent intent;
                // A DEMO_UI_STYLE of 0 opens MainActivity; any other value opens
                // MainMinimalistActivity.
                if (AppConfig.DEMO_UI_STYLE == 0) {
                    intent = new Intent(LoginByCodeActivity.this, MainActivity.class);
                } else {
                    intent = new Intent(LoginByCodeActivity.this, MainMinimalistActivity.class);
                }
                // Posts the string "loginCodeSuccess" on the default EventBus so that subscribers
                // elsewhere can react to the login.
                EventBus.getDefault().post("loginCodeSuccess");
                startActivity(intent);
                TIMAppService.getInstance().registerPushManually();
                finish();
            }
        });
    }

    /**
     * Writes the token and account id to ApiPreferences and the account, phone, email, signature
     * and token to CommonPreferences.
     */
    private void saveLoginInfo(final String userId, final String userSig, final String token) {
        ApiPreferences.saveHttpToken(token);
        ApiPreferences.saveAccId(userId);
        CommonPreferences.saveUserAccount(userId);
        CommonPreferences.saveUserPhone(loginBean.getPhonenumber());
        CommonPreferences.saveUserEmail(loginBean.getEmail());
        CommonPreferences.saveUserSig(userSig);
        CommonPreferences.saveHttpToken(token);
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
     * 检查输入是否合法
     */
    private boolean checkinput() {
        String account = loginAccountEdit.getText().toString().trim();
        if (currLoginType == LoginType.PHONE) {
            boolean result = RegularUtils.isMobileNO(account);
            if (!result) {
                ToastUtil.toastShortMessage("请输入正确手机号码！");
                return false;
            }
        } else if (currLoginType == LoginType.EMAIL) {
            boolean result = RegularUtils.email(account);
            if (!result) {
                ToastUtil.toastShortMessage("请输入正确邮箱地址！");
                return false;
            }
        }

        if (TextUtils.isEmpty(loginCodeEdit.getText().toString().trim())) {
            ToastUtil.toastShortMessage("请输入正确验证码");
            return false;
        }

        return true;
    }

    /**
     * Shows the captcha and, on success, logs in with the validate token instead of the result
     * string. Its error callback has no body, so an error stops the login with no message.
     */
    private void captchaValidate() {
        YiDunCaptchaHelper.captchaValidate(this, new YiDunCaptchaHelper.CaptchaValidateListener() {
            @Override
            public void onValidate(String result, String validate, String msg) {
                goLogin(validate);
            }

            @Override
            public void onError(int errorCode, String msg) {

            }
        });
    }
}
