/*
 * Lets the logged-in user send a GROUP_LUCK red packet to the group whose ID arrives in the
 * targetId extra. On start it loads the user's IM profile and the group's member count. The send
 * button validates the amount and count, then prepareSend asks the server for an order number,
 * showPasswordView collects the pay password, and confirmSendRed submits the order, closing the
 * screen on success. Amount, count, message and sender fields are filled by earlier steps and read
 * again by confirmSendRed, so they carry state across this chain.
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
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SendGroupRedPackageActivity extends BaseLightActivity {

    private TextView maxRedpacketAmount;
    private EditText edit_count;
    private TextView tvGroupCount;
    private EditText edit_amount;
    private EditText edit_memo;
    private TextView tv_show_amount;
    private Button btn_send;
    private static final String TAG = "SendGroupRedPackageActivity";
    private TitleBar titleBar;
    private String moneyStr = "";
    private String groupId = "";
    private int groupCount = 0;

    /**
     * Acts only when the replaced range ends at position 0, that is, text inserted at the very
     * start of the field. A "0" or "." there becomes "0.", so typing "." into an empty field shows
     * "0.". Returning null keeps every other input as typed.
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
            // Mirrors the trimmed field text into the amount display on every change, including
            // the changes made by the decimal trimming below.
            tv_show_amount.setText(edit_amount.getText().toString().trim());
        }

        @Override
        public void afterTextChanged(Editable s) {
            String contentStr = s.toString().trim();

            // Only the first dot is treated as the decimal point.
            int posDot = contentStr.indexOf(".");
            if (posDot < 0) {
                return;
            }

            // One character is removed per pass, and the edit re-enters this watcher. Example:
            // pasting "1.2345" deletes index 4 to give "1.235", then again to give "1.23", which
            // has two decimals and stops.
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
        setContentView(R.layout.activity_send_red_group);
        titleBar = findViewById(R.id.title_bar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }
        });
        // Null if the extra is missing; used for the group lookup and sent as groupTid by both
        // requests.
        groupId = getIntent().getStringExtra("targetId");
        maxRedpacketAmount = findViewById(R.id.maxRedpacketAmount);
        edit_count = findViewById(R.id.edit_count);
        tvGroupCount = findViewById(R.id.tvGroupCount);
        edit_amount = findViewById(R.id.edit_amount);
        edit_memo = findViewById(R.id.edit_memo);
        tv_show_amount = findViewById(R.id.tv_show_amount);
        btn_send = findViewById(R.id.btn_send);

        edit_amount.addTextChangedListener(textWatcher);
        // setFilters replaces any filters already on the field, so dotFilter is the only one
        // applied to the amount.
        edit_amount.setFilters(new InputFilter[]{dotFilter});

        btn_send.setOnClickListener(v -> {
            moneyStr = edit_amount.getText().toString().trim();
            String count = edit_count.getText().toString().trim();
            // Checks run in this order: amount empty (or a lone "."), count empty, count not an
            // integer, amount not above zero. The first failure shows a toast and stops.
            if (TextUtils.isEmpty(moneyStr) || moneyStr.equals(".")) {
                ToastUtil.toastShortMessage("请输入红包金额");
                return;
            }

            if (TextUtils.isEmpty(count)) {
                ToastUtil.toastShortMessage("请输入红包个数");
                return;
            }
            try {
                // packetCount is a field, so the value parsed here stays set even if the amount
                // check below fails. prepareSend and confirmSendRed send it as parsed.
                packetCount = Integer.parseInt(count);
            }catch (Exception e){
                ToastUtil.toastShortMessage("请输入正确红包个数");
                return;
            }

            // "0.", the text dotFilter produces, parses here to zero.
            BigDecimal moneyDecimal = new BigDecimal(moneyStr);

            // compareTo returns -1, 0 or 1, so "< 1" rejects zero and negative amounts: "0.00" is
            // stopped and "0.01" passes.
            if (moneyDecimal.compareTo(BigDecimal.ZERO) < 1) {
                ToastUtil.toastShortMessage("红包金额不能少于0.01元");
                return;
            }
            prepareSend();

        });

        // Both calls return at once; their callbacks later fill the sender fields, groupCount and
        // the member-count label.
        getUserInfo();
        getGroupInfo();

    }

    /**
     * Fetches the IM profile of the logged-in user and keeps its ID and nickname for
     * confirmSendRed. Until the callback runs, or if it reports an error, both fields stay empty
     * strings and are sent that way.
     */
    private void getUserInfo(){
        String accid = V2TIMManager.getInstance().getLoginUser();
        List<String> userIds = new ArrayList<>();
        userIds.add(accid);
        V2TIMManager.getInstance().getUsersInfo(userIds, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                // Only one ID was requested, so the first entry is taken as the current user.
                V2TIMUserFullInfo v2TIMUserFullInfo = v2TIMUserFullInfos.get(0);
                fromUserAccid = v2TIMUserFullInfo.getUserID();
                fromeUserName = v2TIMUserFullInfo.getNickName();
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    /**
     * Looks up this group through the IM group manager and shows its member count. On failure a
     * toast shows the error code and the converted description.
     */
    private void getGroupInfo() {
        List<String> groupIds = Arrays.asList(groupId);

        V2TIMManager.getGroupManager().getGroupsInfo(groupIds, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                // An empty result list leaves groupCount at 0 and the label unchanged.
                if (v2TIMGroupInfoResults.size() > 0) {
                    V2TIMGroupInfoResult v2TIMGroupInfoResult = v2TIMGroupInfoResults.get(0);
                    java.util.Map<String, byte[]> customInfo = v2TIMGroupInfoResult.getGroupInfo().getCustomInfo();
                    groupCount = v2TIMGroupInfoResult.getGroupInfo().getMemberCount();

                    tvGroupCount.setText(String.format("本群共%d人", v2TIMGroupInfoResult.getGroupInfo().getMemberCount()));
                }
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage("loadGroupPublicInfo failed, code: " + code + "|desc: "
                        + ErrorMessageConverter.convertIMError(code, desc));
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
     * Opens the pay-password dialog for the order number returned by prepareSend. When input is
     * complete the dialog is dismissed, and the entered password goes with that order number to
     * confirmSendRed; intermediate input changes are ignored.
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
     * State shared along the send chain: the send button sets packetCount, prepareSend sets
     * packetAmount and msg, and getUserInfo sets the sender ID and name. confirmSendRed sends all
     * of them again with the password.
     */
    BigDecimal packetAmount = BigDecimal.ZERO;
    int packetCount = 0;
    String msg = "";
    String fromUserAccid = "";
    String fromeUserName = "";
    /**
     * Asks the server to create a GROUP_LUCK packet order for this group with the validated
     * amount, count and message. The password dialog opens only once a usable order number comes
     * back.
     */
    private void prepareSend(){
        packetAmount = new BigDecimal(moneyStr);
        msg = edit_memo.getText().toString().trim();
        // A blank memo falls back to the default blessing, and that same text is later sent by
        // confirmSendRed.
        if (TextUtils.isEmpty(msg)){
            msg = "恭喜发财，大吉大利";
        }
        BaseRequestBean requestBean = new BaseRequestBean();
        requestBean.addParams("msg", msg);
        requestBean.addParams("packetAmount", packetAmount);
        requestBean.addParams("packetCount", packetCount);
        requestBean.addParams("packetType", "GROUP_LUCK");
        requestBean.addParams("groupTid", groupId);
        DialogMaker.showProgressDialog(this, "", false);
        HttpClient.prepareSend(requestBean, new HttpInterface() {
            @Override
            public void onSuccess(int requestCode, BaseResponseData response) {
                // Round-trips the response data through JSON so it can be read by key, whatever
                // object type getData returns.
                JSONObject responseData = JSONObject.parseObject(JSON.toJSONString(response.getData()));
                // Without a non-empty packetOrderNo nothing further happens here: no dialog and no
                // toast.
                if (responseData.containsKey("packetOrderNo") && !TextUtils.isEmpty(responseData.getString("packetOrderNo"))){
                    showPasswordView(responseData.getString("packetOrderNo"));
                }
            }

            @Override
            public void onFailure(int requestCode, String msg) {
                // The server's failure message is shown as received.
                ToastUtil.toastShortMessage(msg);
            }

            @Override
            public void onComplete() {

            }
        }, 1);
    }

    /**
     * Submits the prepared order together with the pay password. The order number is sent both as
     * packetOrderNo and as orderNumber, and targetAccid is empty because the packet goes to a
     * group. The amount, count, message and type repeat what prepareSend sent.
     */
    private void confirmSendRed(String payPassword, String packetOrderNo){
        BaseRequestBean requestBean = new BaseRequestBean();
        requestBean.addParams("packetOrderNo", packetOrderNo);
        requestBean.addParams("payPassword", payPassword);
        requestBean.addParams("packetAmount", packetAmount);
        requestBean.addParams("msg", msg);
        requestBean.addParams("packetCount", packetCount);
        requestBean.addParams("orderNumber", packetOrderNo);
        requestBean.addParams("fromUserAccid", fromUserAccid);
        requestBean.addParams("fromeUserName", fromeUserName);
        requestBean.addParams("packetType", "GROUP_LUCK");
        requestBean.addParams("groupTid", groupId);
        requestBean.addParams("targetAccid", "");
        requestBean.addParams("type", "17");
        DialogMaker.showProgressDialog(this, "", false);
        HttpClient.confirmSendRed(requestBean, new HttpInterface() {
            @Override
            public void onSuccess(int requestCode, BaseResponseData response) {
                // Success closes the screen; on failure the screen stays open with the server
                // message shown.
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
