/*
 * Lets the logged-in user send a ONE_TO_ONE red packet to the user whose ID arrives in the
 * targetId extra. On start it loads the sender's IM profile. The send button validates the amount,
 * then prepareSend asks the server for an order number, showPasswordView collects the pay
 * password, and confirmSendRed submits the order, closing the screen on success. The packet count
 * is fixed at 1, and the amount, message and sender fields set by earlier steps are read again by
 * confirmSendRed.
 */
package com.pelrira.wallet.page.red;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chen.apilibrary.bean.BaseRequestBean;
import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.dialog.DialogMaker;
import com.chen.apilibrary.http.HttpClient;
import com.chen.apilibrary.http.HttpInterface;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pelrira.wallet.R;
import com.pelrira.wallet.widget.paypassword.PayPasswordDialog;
import com.pelrira.wallet.widget.paypassword.PayPwdView;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SendRedPackageActivity extends BaseLightActivity {

    private TextView maxRedpacketAmount;
    private EditText edit_amount;
    private EditText edit_memo;
    private TextView tv_show_amount;
    private Button btn_send;
    private static final String TAG = "SendRedPackageActivity";
    private TitleBar titleBar;
    private String moneyStr = "";
    private String targetId = "";

    /**
     * Only text inserted at position 0 is changed: a leading "0" or "." becomes "0.", so "." typed
     * into an empty field shows "0.". Null keeps all other input as typed.
     */
    private InputFilter dotFilter = (source, start, end, spanned, dstart, dend) -> {
        String sourceText = source.toString();
        if (dend == 0) {
            if (sourceText.equals("0") || sourceText.equals(".")) {
                return "0.";
            }
        }
        return null;
    };

    // 输入框中显示的数字限制
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Keeps the amount display in step with the trimmed field text, including after the
            // decimal trimming below.
            tv_show_amount.setText(edit_amount.getText().toString().trim());
        }

        @Override
        public void afterTextChanged(Editable s) {
            String contentStr = s.toString().trim();

            // The first dot is taken as the decimal point.
            int posDot = contentStr.indexOf(".");
            if (posDot < 0) {
                return;
            }

            // Removes one character per pass, and the edit re-enters this watcher. Example:
            // "2.999" has three digits after the dot at index 1 (5 - 1 - 1), so index 4 is
            // deleted, leaving "2.99".
            if (contentStr.length() - posDot - 1 > 2) {
                // 只能输入两位小数
                s.delete(posDot + 3, posDot + 4);
            }
        }
    };

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_red);
        titleBar = findViewById(R.id.title_bar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });
        // Null if the extra is missing; sent as targetAccid by both requests.
        targetId = getIntent().getStringExtra("targetId");
        maxRedpacketAmount = findViewById(R.id.maxRedpacketAmount);
        edit_amount = findViewById(R.id.edit_amount);
        edit_memo = findViewById(R.id.edit_memo);
        tv_show_amount = findViewById(R.id.tv_show_amount);
        btn_send = findViewById(R.id.btn_send);

        edit_amount.addTextChangedListener(textWatcher);
        // setFilters replaces any filters already on the field, leaving dotFilter as the only one.
        edit_amount.setFilters(new InputFilter[]{dotFilter});

        btn_send.setOnClickListener(v -> {
            moneyStr = edit_amount.getText().toString().trim();
            // A lone "." (left after deleting the digits before it) is no amount either.
            if (TextUtils.isEmpty(moneyStr) || moneyStr.equals(".")) {
                ToastUtil.toastShortMessage("请输入红包金额");
                return;
            }

            // "0.", as produced by dotFilter, parses to zero here and is rejected by the next
            // check.
            BigDecimal moneyDecimal = new BigDecimal(moneyStr);

            // compareTo yields -1, 0 or 1, so "< 1" rejects zero and negatives: "0.00" is stopped
            // and "0.01" passes.
            if (moneyDecimal.compareTo(BigDecimal.ZERO) < 1) {
                ToastUtil.toastShortMessage("红包金额不能少于0.01元");
                return;
            }

            prepareSend();

        });
        // Returns at once; the callback fills fromUserAccid and fromeUserName later.
        getUserInfo();
    }

    /**
     * Fetches the logged-in user's IM profile and keeps its ID and nickname for confirmSendRed.
     * Before the callback runs, or after an error, both stay empty strings and are sent that way.
     */
    private void getUserInfo(){
        String accid = V2TIMManager.getInstance().getLoginUser();
        List<String> userIds = new ArrayList<>();
        userIds.add(accid);
        V2TIMManager.getInstance().getUsersInfo(userIds, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                // Only one ID was requested, so the first entry is the current user.
                V2TIMUserFullInfo v2TIMUserFullInfo = v2TIMUserFullInfos.get(0);
                fromUserAccid = v2TIMUserFullInfo.getUserID();
                fromeUserName = v2TIMUserFullInfo.getNickName();
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shows the pay-password dialog for the order number from prepareSend. Finishing the input
     * dismisses the dialog and passes the password and that order number to confirmSendRed;
     * intermediate input changes are ignored.
     */
    private void showPasswordView(String packetOrderNo){
        PayPasswordDialog payPasswordDialog = new PayPasswordDialog(this);
        payPasswordDialog.init("发红包",
                true,
                false,
                new PayPwdView.InputCallBack() {
                    @Override
                    public void onInputFinish(String result) {
                        payPasswordDialog.dismiss();
                        confirmSendRed(result, packetOrderNo);
                    }

                    @Override
                    public void onInputChange(boolean finish) {

                    }
                }
                );

        payPasswordDialog.show();
    }

    /**
     * State shared by prepareSend and confirmSendRed: prepareSend sets the amount and message,
     * getUserInfo sets the sender ID and name, and confirmSendRed sends them again with the
     * password.
     */
    BigDecimal packetAmount = BigDecimal.ZERO;
    String msg = "";
    String fromUserAccid = "";
    String  fromeUserName = "";
    /**
     * Asks the server to create a ONE_TO_ONE order of one packet for targetId with the validated
     * amount and message. The password dialog opens only when an order number comes back.
     */
    private void prepareSend(){
        packetAmount = new BigDecimal(moneyStr);
        BaseRequestBean requestBean = new BaseRequestBean();
        msg = edit_memo.getText().toString().trim();
        // A blank memo becomes the default blessing, which confirmSendRed then sends too.
        if (TextUtils.isEmpty(msg)){
            msg = "恭喜发财，大吉大利";
        }
        requestBean.addParams("msg", msg);
        requestBean.addParams("packetAmount", packetAmount);
        requestBean.addParams("packetCount", 1);
        requestBean.addParams("packetType", "ONE_TO_ONE");
        requestBean.addParams("targetAccid", targetId);
        DialogMaker.showProgressDialog(this, "", false);
        HttpClient.prepareSend(requestBean, new HttpInterface() {
            @Override
            public void onSuccess(int requestCode, BaseResponseData response) {
                // Round-trips the response data through JSON so fields can be read by key
                // regardless of the object type getData returns.
                JSONObject responseData = JSONObject.parseObject(JSON.toJSONString(response.getData()));
                // A missing or empty packetOrderNo ends the flow silently, with no dialog and no
                // toast.
                if (responseData.containsKey("packetOrderNo") && !TextUtils.isEmpty(responseData.getString("packetOrderNo"))){
                    showPasswordView(responseData.getString("packetOrderNo"));
                }
            }

            @Override
            public void onFailure(int requestCode, String msg) {
                ToastUtil.toastShortMessage(msg);
            }

            @Override
            public void onComplete() {

            }
        }, 1);
    }

    /**
     * Submits the prepared order with the pay password, repeating the recipient, amount, message,
     * a count of 1 and the sender fields set earlier.
     */
    private void confirmSendRed(String payPassword, String packetOrderNo){
        BaseRequestBean requestBean = new BaseRequestBean();
        requestBean.addParams("packetOrderNo", packetOrderNo);
        requestBean.addParams("payPassword", payPassword);
        requestBean.addParams("fromUserAccid",fromUserAccid);
        requestBean.addParams("targetAccid", targetId);
        requestBean.addParams("msg", msg);
        requestBean.addParams("fromeUserName", fromeUserName);
        requestBean.addParams("packetAmount", packetAmount);
        requestBean.addParams("packetCount", 1);
        requestBean.addParams("packetType", "ONE_TO_ONE");
        requestBean.addParams("type", "17");
        DialogMaker.showProgressDialog(this, "", false);
        HttpClient.confirmSendRed(requestBean, new HttpInterface() {
            @Override
            public void onSuccess(int requestCode, BaseResponseData response) {
                // Success closes the screen; failure keeps it open and shows the server message.
                finish();
            }

            @Override
            public void onFailure(int requestCode, String msg) {
                ToastUtil.toastShortMessage(msg);
            }

            @Override
            public void onComplete() {

            }
        }, 1);
    }
}
