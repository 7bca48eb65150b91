/*
 * Runs the password login screen, where the user signs in with a phone number or email and picks
 * which network service the API calls use. A login tap goes through onClick, goLogin and
 * checkInput, then an HTTP request tagged 10003. Its reply reaches onSuccess, which stores the
 * result in loginBean and hands the account id and signature to loginIM. Once the IM SDK login
 * succeeds, saveLoginInfo persists the credentials and the main screen opens. The spinner and
 * getFastUrl write the chosen base URL through ApiPreferences.saveUrlFast, and fastFailure clears
 * it again.
 */
package com.calviro.im.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Also acts as the HttpInterface callback target, so every HttpClient reply for this screen
 * arrives in onSuccess or onFailure, told apart by request code.
 */
public class LoginActivity extends BaseLightActivity implements View.OnKeyListener, View.OnClickListener, HttpInterface {

    private static final String TAG = LoginActivity.class.getSimpleName();

    /**
     * Intent extra keys used by start; onCreate reads only ADD_ACCOUNT back.
     */
    public static final String KICK_OUT = "KICK_OUT";
    private static final String ADD_ACCOUNT = "ADD_ACCOUNT";
    private ClearableEditTextWithIcon loginAccountEdit;
    private ClearableEditTextWithIcon loginPasswordEdit;

    private Switch btnSwitch;
    private Spinner spinner;
    private TextView tv_forget;
    private TextView btn_login;
    private TextView tv_go_register;
    private TextView tv_code_login;
    private TextView tv_clear_device;
    private TextView tv_type_phone;
    private TextView tv_type_email;
    private TextView tv_phone_prefix;
    private TextView tv_version;


    /**
     * Stays false here, so afterTextChanged never returns early.
     */
    private boolean registerMode = false;
    private boolean addAccount = false;
    /**
     * Chooses the account validation rule, the request parameter name and the login endpoint;
     * changeLoginType keeps it in step with the tabs.
     */
    private LoginType currLoginType = LoginType.PHONE;

    public static void start(Context context) {
        start(context, false);
    }

    public static void start(Context context, boolean isKickOut) {
        start(context, isKickOut, false);
    }

    //isKickOut代表是否是被踢出的，addAccount表示是否是添加新账号
    public static void start(Context context, boolean isKickOut, boolean addAccount) {
        // CLEAR_TOP with SINGLE_TOP brings an existing login screen to the front and drops the
        // activities above it, instead of stacking a second copy.
        Intent starter = new Intent(context, LoginActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        starter.putExtra(KICK_OUT, isKickOut);
        starter.putExtra(ADD_ACCOUNT, addAccount);
        context.startActivity(starter);
    }


    /**
     * Set in onSuccess before loginIM runs, and read again in the IM login callback and
     * saveLoginInfo.
     */
    private LoginBean loginBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Read before setupLoginPanel so the value is ready when the code-login link passes it on.
        addAccount = getIntent().getBooleanExtra(ADD_ACCOUNT, false);
        setupLoginPanel();
        // Runs after setupLoginPanel because it writes to the views found there; the screen always
        // opens on the phone tab.
        changeLoginType(LoginType.PHONE);
        setSpinner();
    }

    /**
     * The array order must match the positions in the spinner switch: 0 clears the fast URL, 1
     * uses URL_BASE2 and 2 fetches a dynamic address.
     */
    private String[] options = {"国际网络服务", "国内网络服务", "动态网络服务"};

    private void setupLoginPanel() {
        loginAccountEdit = findViewById(R.id.edit_login_account);
        loginPasswordEdit = findViewById(R.id.edit_login_password);
        tv_go_register = findViewById(R.id.tv_go_register);
        tv_forget = findViewById(R.id.tv_forget);
        tv_code_login = findViewById(R.id.tv_code_login);
        tv_clear_device = findViewById(R.id.tv_clear_device);
        tv_type_phone = findViewById(R.id.tv_type_phone);
        tv_type_email = findViewById(R.id.tv_type_email);
        tv_phone_prefix = findViewById(R.id.tv_phone_prefix);
        tv_version = findViewById(R.id.tv_version);
        tv_version.setText("版本号：7.3.0019");
        btnSwitch = findViewById(R.id.btnSwitch);
        // The switch shows on when any fast URL is stored, whichever of the two non-default
        // services set it.
        btnSwitch.setChecked(!TextUtils.isEmpty(ApiPreferences.getUrlFast()));
        // Caps typing at 32 characters; checkInput then narrows the password to 6 to 20.
        loginAccountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        loginPasswordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});

        loginAccountEdit.addTextChangedListener(textWatcher);
        loginPasswordEdit.addTextChangedListener(textWatcher);
        loginPasswordEdit.setOnKeyListener(this);

        if(CommonPreferences.getUserBean() != null){
            String account = CommonPreferences.getUserBean().getMobile();
            loginAccountEdit.setText(account);
        }

        btn_login = findViewById(R.id.btn_login);


        btn_login.setOnClickListener(this);
        tv_go_register.setOnClickListener(this);
        tv_forget.setOnClickListener(this);
        tv_code_login.setOnClickListener(this);
        tv_clear_device.setOnClickListener(this);
        tv_type_phone.setOnClickListener(this);
        tv_type_email.setOnClickListener(this);


        // Runs after the stored mobile number was filled in, so the last user name wins and the
        // mobile only remains if this call leaves it unchanged.
        loginAccountEdit.setText(CommonPreferences.getLastUserName());
    }

    private void setSpinner() {
        // 创建一个数组适配器
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, options);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 在 Spinner 上设置 Adapter
        spinner = findViewById(R.id.spinner);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 1:
                        ApiPreferences.saveUrlFast(URLConstant.URL_BASE2);
                        break;
                    case 2:
                        getFastUrl();
                        break;
                    case 0:
                        ApiPreferences.saveUrlFast("");
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Restores the saved choice: an empty URL maps to 0, URL_BASE2 maps to 1 and any other
        // value maps to 2. If the listener fires for the restored position, position 2 starts a
        // new fetch.
        spinner.setSelection(TextUtils.isEmpty(ApiPreferences.getUrlFast()) ? 0 : (ApiPreferences.getUrlFast().equals(URLConstant.URL_BASE2) ? 1 : 2));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_go_register:
                RegisterActivity.start(this);
                break;
            case R.id.btn_login:
                goLogin();
                break;
            case R.id.tv_code_login:
                // Forwards addAccount so the code-login screen keeps the same add-account mode.
                LoginByCodeActivity.start(this, addAccount);
                break;
            case R.id.tv_forget:
                ForgetPasswordActivity.start(this);
                break;
            case R.id.tv_type_phone:
                changeLoginType(LoginType.PHONE);
                break;
            case R.id.tv_type_email:
                changeLoginType(LoginType.EMAIL);
                break;
        }
    }

    private void changeLoginType(LoginType type) {
        currLoginType = type;
        // The selected tab uses text_1 and the other uses text_3, so exactly one tab looks active.
        tv_type_phone.setTextColor(ContextCompat.getColor(LoginActivity.this, type == LoginType.PHONE ? R.color.text_1 : R.color.text_3));
        tv_type_email.setTextColor(ContextCompat.getColor(LoginActivity.this, type == LoginType.EMAIL ? R.color.text_1 : R.color.text_3));
        loginAccountEdit.setHint(type == LoginType.PHONE ? "请输入手机号" : "请输入邮箱");
        // The prefix is shown only for phone login, next to the number field.
        tv_phone_prefix.setVisibility(type == LoginType.PHONE ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onComplete() {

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
            if (registerMode) {
                return;
            }
            if (loginAccountEdit.getText().length() > 0 && loginPasswordEdit.getText().length() > 0) {

            }
        }
    };


    /**
     * Checks the account format for the current tab, then the trimmed password length. For
     * example, "abc12" has 5 characters and fails, while a 20-character password passes. A toast
     * explains the first failing rule.
     */
    private boolean checkInput() {
        String account = loginAccountEdit.getText().toString().trim();
        if (currLoginType == LoginType.PHONE && !RegularUtils.isMobileNO(account)) {
            ToastUtil.toastShortMessage("请输入正确手机号码！");
            return false;
        } else if (currLoginType == LoginType.EMAIL && !RegularUtils.email(account)) {
            ToastUtil.toastShortMessage("请输入正确邮箱地址！");
            return false;
        }
        String pw = loginPasswordEdit.getText().toString().trim();
        if (pw.length() < 6 || pw.length() > 20) {
            ToastUtil.toastShortMessage(getResources().getString(R.string.register_password_tip));
            return false;
        }
        return true;
    }


    /**
     * 登录
     */
    private void goLogin() {
        if (!checkInput()) {
            return;
        }
        DialogMaker.showProgressDialog(this, "", false);
        BaseRequestBean baseRequestBean = new BaseRequestBean();
        // The account goes under "username" for phone login and under "email" for email login,
        // matching the endpoint chosen below.
        baseRequestBean.addParams(currLoginType == LoginType.PHONE ? "username" : "email", loginAccountEdit.getText().toString().trim());
        baseRequestBean.addParams("password", loginPasswordEdit.getText().toString());
        baseRequestBean.addParams("deviceId", MyDeviceUtils.getDeviceId(this));
        // Both endpoints use request code 10003, so onSuccess handles phone and email logins the
        // same way.
        if (currLoginType == LoginType.PHONE)
            HttpClient.login(baseRequestBean, this, 10003);
        else
            HttpClient.emailLogin(baseRequestBean, this, 10003);
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Asks a remote JSON config for a dynamic API address. OkHttp runs the callbacks off the main
     * thread, which is why fastFailure posts its view change back with runOnUiThread.
     */
    private void getFastUrl() {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url("https://config-store.example/api.json")
                .get()
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fastFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Every failure path goes through fastFailure: a network error, an empty body,
                // unparsable JSON, or a missing or empty "suapi" key.
                String body = response.body().string();
                if (TextUtils.isEmpty(body)) {
                    fastFailure();
                    return;
                }
                JSONObject json;
                try {
                    json = JSONObject.parseObject(body);
                } catch (JSONException e) {
                    fastFailure();
                    return;
                }
                if (json == null || !json.containsKey("suapi") || TextUtils.isEmpty(json.getString("suapi"))) {
                    fastFailure();
                } else {
                    // On success only the stored URL changes; the switch is left as it is.
                    ApiPreferences.saveUrlFast(json.getString("suapi"));
                }

            }
        });
    }


    /**
     * Resets to the default service by storing an empty fast URL, which the spinner restore maps
     * to position 0, and turns the switch off.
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
     * Strips trailing slashes one at a time by recursion, so "host//" becomes "host/" and then
     * "host". An empty string comes back unchanged.
     */
    String formatUrl(String url) {
        if (url.endsWith("/")) {
            return formatUrl(url.substring(0, url.length() - 1));
        } else return url;

    }

    @Override
    public void onSuccess(int requestCode, BaseResponseData responseData) {
        // 10003 登录
        if (requestCode == 10003) {
            ToastUtil.toastShortMessage("登录成功");
            // Serializes the response data to JSON and parses it back, turning the generic payload
            // into a LoginBean.
            loginBean = JSON.parseObject(JSON.toJSONString(responseData.getData()), LoginBean.class);
            // An empty or missing unique id is stored as an empty string.
            ApiPreferences.saveCustomUserId(TextUtils.isEmpty(loginBean.getUniqueId()) ? "" : loginBean.getUniqueId());
            loginIM(loginBean.getAccid(), loginBean.getUserSig());
        }
        if (requestCode == 10000) {
            ToastUtil.toastShortMessage("发送成功");
        }
    }

    @Override
    public void onFailure(int requestCode, String errMsg) {
        ToastUtil.toastShortMessage(errMsg);
    }


    /**
     * Depends on loginBean already being set, since it reads the phone number and email from it.
     * The token is written to both ApiPreferences and CommonPreferences.
     */
    private void saveLoginInfo(String userId, String userSig, String khHttpToken) {
        ApiPreferences.saveHttpToken(khHttpToken);
        ApiPreferences.saveAccId(userId);

        CommonPreferences.saveUserAccount(userId);
        CommonPreferences.saveUserPhone(loginBean.getPhonenumber());
        CommonPreferences.saveUserEmail(loginBean.getEmail());
        CommonPreferences.saveUserSig(userSig);
        CommonPreferences.saveHttpToken(khHttpToken);
    }

    /**
     * TUILogin 登录
     */
    private void loginIM(final String userId, final String userSig) {
        // Prepares the IM service before TUILogin.login, and UserInfo gets the id and signature
        // before the SDK call too.
        TIMAppService.getInstance().initBeforeLogin(0);
        //设置登录信息
        UserInfo.getInstance().setUserId(userId);
        UserInfo.getInstance().setUserSig(userSig);

        TUILogin.login(DemoApplication.instance(), AppConfig.DEMO_SDK_APPID, userId, userSig, TUIUtils.getLoginConfig(), new TUICallback() {
            @Override
            public void onSuccess() {
                // Credentials are saved only after the IM login succeeds, so a failed IM login
                // leaves the previous saved state in place.
                saveLoginInfo(loginBean.getAccid(), loginBean.getUserSig(), loginBean.getToken());
                UserInfo.getInstance().setAutoLogin(true);
                UserInfo.getInstance().setDebugLogin(true);
                Intent intent;
                // DEMO_UI_STYLE 0 opens MainActivity; any other value opens the minimalist main
                // screen.
                if (AppConfig.DEMO_UI_STYLE == 0) {
                    intent = new Intent(LoginActivity.this, MainActivity.class);
                } else {
                    intent = new Intent(LoginActivity.this, MainMinimalistActivity.class);
                }
                EventBus.getDefault().post("loginCodeSuccess");
                startActivity(intent);
                TIMAppService.getInstance().registerPushManually();
                // Closing the login screen after starting the main one keeps Back from returning
                // to it.
                finish();
            }

            @Override
            public void onError(final int errorCode, final String errorInfo) {
                // The toast is posted to the UI thread and the error is also logged; the user
                // stays on this screen to try again.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.toastLongMessage(getString(R.string.failed_login_tip) + ", errCode = " + errorCode + ", errInfo = " + errorInfo);
                    }
                });
                DemoLog.i(TAG, "imLogin errorCode = " + errorCode + ", errorInfo = " + errorInfo);
            }
        });
    }
}
