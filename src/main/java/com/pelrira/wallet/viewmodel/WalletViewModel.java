/*
 * Runs wallet actions for the UI: cash configuration, withdrawal, real-name submission, checking,
 * setting and resetting the payment password, SMS codes, and a throttled transaction query. Most
 * methods build a BaseRequestBean, call the matching HttpClient method, and in the callback show a
 * toast. Many of them also post a ResultData to a LiveData that the screen observes.
 * passwordResult is shared by withdraw, checkPwd, initPwd, resetPwd and forgetPwd, so an observer
 * sees only the latest outcome and cannot tell from the value which call produced it.
 * LiveData.setValue must be called on the main thread.
 */
package com.pelrira.wallet.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.chen.apilibrary.bean.BaseRequestBean;
import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.config.preference.ApiPreferences;
import com.chen.apilibrary.dialog.DialogMaker;
import com.chen.apilibrary.http.HttpClient;
import com.chen.apilibrary.http.HttpInterface;
import com.pelrira.wallet.common.emun.ResultStatus;
import com.pelrira.wallet.model.BalanceInfoBean;
import com.pelrira.wallet.model.CashConfigBean;
import com.pelrira.wallet.model.ResultData;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.math.BigDecimal;

public class WalletViewModel extends ViewModel {
    /**
     * Set only when the configuration parses to a non-null bean. A failure shows a toast and
     * leaves the value unchanged.
     */
    public final MutableLiveData<ResultData<CashConfigBean>> cashConfigLiveData = new MutableLiveData<>();
    /**
     * Receives Success when the submission is accepted, and Fail with the server's error message
     * otherwise, so an observer can show the reason.
     */
    public final MutableLiveData<ResultData> realNameLiveData = new MutableLiveData<>();

    /**
     * Carries Success or Fail with no message. withdraw posts here only on success; a failed
     * withdrawal only shows a toast.
     */
    public final MutableLiveData<ResultData> passwordResult = new MutableLiveData<>();
    public void getBalanceInfo() {
        HttpClient.balanceInfo(new HttpInterface() {
            @Override
            public void onSuccess(int requestCode, BaseResponseData vo) {
                BalanceInfoBean balanceInfoBean = JSON.parseObject(JSON.toJSONString(vo.getData()), BalanceInfoBean.class);

            }

            @Override
            public void onFailure(int requestCode, String errorMsg) {
                ToastUtil.toastShortMessage(errorMsg);
            }

            @Override
            public void onComplete() {

            }
        }, 1);
    }
    public void getCashInfo() {
        HttpClient.getCashInfo(new HttpInterface() {
            @Override
            public void onSuccess(int requestCode, BaseResponseData vo) {
                CashConfigBean cashConfigBean = JSON.parseObject(JSON.toJSONString(vo.getData()), CashConfigBean.class);
                if (cashConfigBean != null) {
                    cashConfigLiveData.setValue(new ResultData<>(cashConfigBean, ResultStatus.Success));
                }
            }

            @Override
            public void onFailure(int requestCode, String errorMsg) {
                ToastUtil.toastShortMessage(errorMsg);
            }

            @Override
            public void onComplete() {

            }
        }, 1);
    }

    public void withdraw(BigDecimal cashNum, String address) {
        BaseRequestBean withdraw = new BaseRequestBean();
        withdraw.addParams("address", address);
        // The amount is passed as a BigDecimal, which keeps exact decimal values such as 0.1 that
        // a double cannot hold.
        withdraw.addParams("amount", cashNum);
        HttpClient.withdrawUsdt(withdraw, new HttpInterface() {
            @Override
            public void onSuccess(int requestCode, BaseResponseData vo) {
                ToastUtil.toastShortMessage("提交成功");
                passwordResult.setValue(new ResultData<>(ResultStatus.Success));
            }

            @Override
            public void onFailure(int requestCode, String errorMsg) {
                ToastUtil.toastShortMessage(errorMsg);
            }

            @Override
            public void onComplete() {

            }
        }, 1);
    }
    public void realName( String idName,String idCardNo) {
        BaseRequestBean realName = new BaseRequestBean();
        realName.addParams("name", idName);
        realName.addParams("idCard", idCardNo);
        HttpClient.realName(realName, new HttpInterface() {
            @Override
            public void onSuccess(int requestCode, BaseResponseData vo) {
                ToastUtil.toastShortMessage("提交成功");
                realNameLiveData.setValue(new ResultData<>(ResultStatus.Success));
            }

            @Override
            public void onFailure(int requestCode, String errorMsg) {
                ToastUtil.toastShortMessage(errorMsg);
                realNameLiveData.setValue(new ResultData<>(ResultStatus.Fail, errorMsg));
            }

            @Override
            public void onComplete() {

            }
        }, 1);
    }

    public void  checkPwd() {
        HttpClient.checkPwd( new HttpInterface() {
            @Override
            public void onSuccess(int requestCode, BaseResponseData vo) {
                // A successful check posts Success with no toast, unlike the calls that set a
                // password. A failure shows the server message and posts Fail.
                passwordResult.setValue(new ResultData<>(ResultStatus.Success));
            }

            @Override
            public void onFailure(int requestCode, String errorMsg) {
                ToastUtil.toastShortMessage(errorMsg);
                passwordResult.setValue(new ResultData<>(ResultStatus.Fail));
            }

            @Override
            public void onComplete() {

            }
        }, 1);
    }

    public void initPwd(String password,String confirmPassword) {
        BaseRequestBean initPwd = new BaseRequestBean();
        // Both values are sent as given; no local comparison is made before sending.
        initPwd.addParams("password", password);
        initPwd.addParams("confirmPassword", confirmPassword);
        HttpClient.initPwd(initPwd, new HttpInterface() {
            @Override
            public void onSuccess(int requestCode, BaseResponseData vo) {
                ToastUtil.toastShortMessage("设置成功");
                passwordResult.setValue(new ResultData<>(ResultStatus.Success));
            }

            @Override
            public void onFailure(int requestCode, String errorMsg) {
                ToastUtil.toastShortMessage(errorMsg);
                passwordResult.setValue(new ResultData<>(ResultStatus.Fail));
            }

            @Override
            public void onComplete() {

            }
        }, 1);
    }

    public void resetPwd(String newPassword,String confirmNewPassword,String oldPassword,String smsCode) {
        BaseRequestBean resetPwd = new BaseRequestBean();
        // resetPwd sends the old password together with the SMS code. forgetPwd below sends the
        // same fields without oldPassword.
        resetPwd.addParams("newPassword", newPassword);
        resetPwd.addParams("confirmNewPassword", confirmNewPassword);
        resetPwd.addParams("oldPassword", oldPassword);
        resetPwd.addParams("smsCode", smsCode);
        HttpClient.resetPwd(resetPwd, new HttpInterface() {
            @Override
            public void onSuccess(int requestCode, BaseResponseData vo) {
                ToastUtil.toastShortMessage("设置成功");
                passwordResult.setValue(new ResultData<>(ResultStatus.Success));
            }

            @Override
            public void onFailure(int requestCode, String errorMsg) {
                ToastUtil.toastShortMessage(errorMsg);
                passwordResult.setValue(new ResultData<>(ResultStatus.Fail));
            }

            @Override
            public void onComplete() {

            }
        }, 1);
    }

    public void forgetPwd(String newPassword,String confirmNewPassword,String smsCode) {
        BaseRequestBean forgetPwd = new BaseRequestBean();
        forgetPwd.addParams("newPassword", newPassword);
        forgetPwd.addParams("confirmNewPassword", confirmNewPassword);
        forgetPwd.addParams("smsCode", smsCode);
        HttpClient.forgetPwd(forgetPwd, new HttpInterface() {
            @Override
            public void onSuccess(int requestCode, BaseResponseData vo) {
                ToastUtil.toastShortMessage("设置成功");
                passwordResult.setValue(new ResultData<>(ResultStatus.Success));
            }

            @Override
            public void onFailure(int requestCode, String errorMsg) {
                ToastUtil.toastShortMessage(errorMsg);
                passwordResult.setValue(new ResultData<>(ResultStatus.Fail));
            }

            @Override
            public void onComplete() {

            }
        }, 1);
    }


    /**
     * 发送短信验证码
     * @param type 2 和 3 都按类型 5 请求验证码
     */
    public void sendSmsCode(int type, String imgCode,HttpInterface callback) {
        // Any type other than 2 or 3 sends nothing, and callback is never invoked.
        if (type == 2) {
            BaseRequestBean resetPay = new BaseRequestBean();
            resetPay.addParams("type", 5);
            HttpClient.smsResetPayPwd(resetPay, callback, 1);
        }
        if (type == 3) {
            BaseRequestBean resetPay = new BaseRequestBean();
            resetPay.addParams("type", 5);
            HttpClient.smsResetPayPwd(resetPay, callback, 1);
        }
    }
    public void queryTransactions(Context context) {
        // The last query time is kept in ApiPreferences rather than in this object, so the
        // 10-second gap also holds across ViewModel instances.
        long queryTransactionsTim = ApiPreferences.getQueryTransactionsTim();
        // A stored time in the future makes elapsed negative, which blocks queries until the
        // clock passes it by 10 seconds.
        long elapsed = System.currentTimeMillis() - queryTransactionsTim;
        // 10 秒内不允许重复查询
        if (elapsed < 10000) {
            ToastUtil.toastShortMessage("操作太快了，歇一会吧！");
            return;
        }
        // The time is saved before the request starts, so a failed query still counts. For
        // example, a query at t = 0 blocks every call until t = 10,000 ms.
        ApiPreferences.saveQueryTransactionsTime(System.currentTimeMillis());
        // context is used only to show this progress dialog.
        DialogMaker.showProgressDialog(context, "");
        HttpClient.queryTransactions(new HttpInterface() {
            @Override
            public void onSuccess(int requestCode, BaseResponseData vo) {
                // On success the toast shows the server's message text, and nothing is posted to a
                // LiveData.
                ToastUtil.toastShortMessage(vo.getMsg());
                DialogMaker.dismissProgressDialog();
            }

            @Override
            public void onFailure(int requestCode, String errorMsg) {
                ToastUtil.toastShortMessage(errorMsg);
                DialogMaker.dismissProgressDialog();
            }

            @Override
            public void onComplete() {
                // The dialog is dismissed in onSuccess or onFailure and again here, so
                // dismissProgressDialog can run twice for one request.
                DialogMaker.dismissProgressDialog();
            }
        }, 1);
    }
}
