/*
 * Builds API calls on the shared Retrofit service from HttpServiceManager and runs each one
 * through request, which does the network work on an IO thread and delivers the outcome on the
 * Android main thread. Most wrappers hand the bean's body map straight to the matching
 * RetrofitInterface method. uploadAvatar assembles its own multipart map, and a few calls take no
 * parameters. request sorts each response by its string code and reports to one HttpInterface
 * listener, tagged with the caller's requestCode so the listener can tell calls apart. Every
 * callback path also dismisses the DialogMaker progress dialog.
 */
package com.chen.apilibrary.http;

import com.chen.apilibrary.bean.BaseRequestBean;
import com.chen.apilibrary.bean.BaseResponseData;
import com.chen.apilibrary.config.preference.ApiPreferences;
import com.chen.apilibrary.dialog.DialogMaker;
import com.chen.apilibrary.util.DesECBUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Static-only facade with no instance state; every call creates a fresh Observable and
 * subscription.
 */
public class HttpClient {
    /**
     * Public JSON media type with an explicit UTF-8 charset.
     */
    public final static MediaType MediaType_JSON = MediaType.parse("application/json; charset=utf-8");


    /**
     * Wraps a string as a text/plain multipart part, as used for the token part in uploadAvatar.
     */
    private static RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    // 上传头像
    public static void uploadAvatar(File file, HttpInterface httpInterface, int requestCode) {
        // Under @PartMap, each key becomes a part name and each value becomes that part's content.
        Map<String, RequestBody> body = new HashMap<>();
        // The file is labelled image/jpg whatever its real format.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        // Retrofit writes the part header as name="<key>", so the embedded quote-semicolon closes
        // the name and adds a filename attribute. For example, with millis 12345 the header reads
        // name="file"; filename="12345.jpg".
        body.put("file" + "\"; filename=\""+(System.currentTimeMillis())+".jpg", requestFile);
        // The token travels here encrypted by DesECBUtil.EncryptParam, while the interceptor
        // separately sends the raw stored token as the Authorization header.
        body.put("token", toRequestBody(DesECBUtil.EncryptParam(ApiPreferences.getHttpToken())));
        request(HttpServiceManager.getRetrofit().uploadAvatar(body), httpInterface,requestCode);
    }

    // 登录
    public static void login(BaseRequestBean bean, HttpInterface httpInterface, int requestCode) {
        // Like most wrappers below, this passes the bean's body map unchanged. The
        // RetrofitInterface annotations decide whether it leaves as form fields, a query string or
        // a JSON body.
        request(HttpServiceManager.getRetrofit().login(bean.getBody()) , httpInterface,requestCode);

    }

    // 邮箱登录
    public static void emailLogin(BaseRequestBean bean, HttpInterface httpInterface, int requestCode){
        request(HttpServiceManager.getRetrofit().emailLogin(bean.getBody()) , httpInterface,requestCode);
    }

    // 验证码登录
    public static void loginByCode(BaseRequestBean bean, HttpInterface httpInterface, int requestCode) {
        request(HttpServiceManager.getRetrofit().loginByCode(bean.getBody()) , httpInterface,requestCode);

    }

    // 验证码登录2
    public static void emailCodeLogin(BaseRequestBean bean, HttpInterface httpInterface, int requestCode) {
        request(HttpServiceManager.getRetrofit().emailCodeLogin(bean.getBody()) , httpInterface,requestCode);
    }

    // 注册
    public static void register(BaseRequestBean bean, HttpInterface httpInterface, int requestCode) {
        request(HttpServiceManager.getRetrofit().register(bean.getBody()) , httpInterface,requestCode);
    }

    // 邮箱注册
    public static void registerUserByEmail(BaseRequestBean bean, HttpInterface httpInterface, int requestCode) {
        request(HttpServiceManager.getRetrofit().registerUserByEmail(bean.getBody()) , httpInterface,requestCode);
    }

    // 获取最新的app版本
    public static void getLastVersion(HttpInterface httpInterface, int requestCode) {
        // No parameters: a plain GET under the main path prefix.
        request(HttpServiceManager.getRetrofit().getLastVersion() , httpInterface,requestCode);
    }

    // 发送验证码
    public static void sendCode(BaseRequestBean bean, HttpInterface httpInterface, int requestCode) {
        // The map becomes the query string of a GET, which the host-rewriting interceptor copies
        // onto the rebuilt URL.
        request(HttpServiceManager.getRetrofit().sendCode(bean.getBody()) , httpInterface,requestCode);
    }

    // 邮箱/邮件
    public static void getEmailCode(BaseRequestBean bean, HttpInterface httpInterface, int requestCode) {
        request(HttpServiceManager.getRetrofit().getEmailCode(bean.getBody()) , httpInterface,requestCode);
    }

    // 获取用户信息
    public static void getUserInfo(BaseRequestBean bean, HttpInterface httpInterface, int requestCode) {
        request(HttpServiceManager.getRetrofit().getUserInfo(bean.getBody()) , httpInterface,requestCode);
    }

    // 获取手机联系人
    public static void queryUsers(BaseRequestBean bean, HttpInterface httpInterface, int requestCode) {
        request(HttpServiceManager.getRetrofit().queryUsers(bean.getBody()) , httpInterface,requestCode);
    }

    // 重置密码
    public static void resetPassword(BaseRequestBean bean, HttpInterface httpInterface, int requestCode) {
        request(HttpServiceManager.getRetrofit().resetPassword(bean.getBody()) , httpInterface,requestCode);
    }

    // 邮箱重置密码
    public static void resetEmailPassword(BaseRequestBean bean, HttpInterface httpInterface, int requestCode) {
        request(HttpServiceManager.getRetrofit().resetEmailPassword(bean.getBody()) , httpInterface,requestCode);
    }

    // 创建群
    public static void createGroup(BaseRequestBean bean, HttpInterface httpInterface, int requestCode) {
        request(HttpServiceManager.getRetrofit().createGroup(bean.getBody()) , httpInterface,requestCode);
    }

    // 更换手机号
    public static void changePhoneNumber(BaseRequestBean bean, HttpInterface httpInterface, int requestCode) {
        request(HttpServiceManager.getRetrofit().changePhoneNumber(bean.getBody()) , httpInterface,requestCode);
    }

    // 更换邮箱
    public static void changeEmail(BaseRequestBean bean, HttpInterface httpInterface, int requestCode) {
        request(HttpServiceManager.getRetrofit().changeEmail(bean.getBody()) , httpInterface,requestCode);
    }

    // 绑定手机号
    public static void bindPhoneNumber(BaseRequestBean bean, HttpInterface httpInterface, int requestCode) {
        request(HttpServiceManager.getRetrofit().bindPhoneNumber(bean.getBody()) , httpInterface,requestCode);
    }

    // 绑定邮箱
    public static void bindEmail(BaseRequestBean bean, HttpInterface httpInterface, int requestCode) {
        request(HttpServiceManager.getRetrofit().bindEmail(bean.getBody()) , httpInterface,requestCode);
    }

    // 验证手机验证码
    public static void checkPhoneCode(BaseRequestBean bean, HttpInterface httpInterface, int requestCode) {
        request(HttpServiceManager.getRetrofit().checkPhoneCode(bean.getBody()) , httpInterface,requestCode);
    }

    // 更换短号
    public static void changeUserId(BaseRequestBean bean, HttpInterface httpInterface, int requestCode) {
        request(HttpServiceManager.getRetrofit().changeUserId(bean.getBody()) , httpInterface,requestCode);
    }

    // 查询短号
    public static void queryUserId(BaseRequestBean bean, HttpInterface httpInterface, int requestCode) {
        request(HttpServiceManager.getRetrofit().queryUserId(bean.getBody()) , httpInterface,requestCode);
    }

    // 邀请用户入群
    public static void inviteNewUser(BaseRequestBean bean, HttpInterface httpInterface, int requestCode) {
        // This one goes out as a JSON body instead of form fields, yet stays under the main
        // prefix.
        request(HttpServiceManager.getRetrofit().inviteNewUser(bean.getBody()) , httpInterface,requestCode);
    }

    // 查询余额
    public static void balanceInfo(HttpInterface httpInterface, int requestCode) {
        // The endpoint's domain:balance header routes this under the /pay prefix. It sends no
        // body.
        request(HttpServiceManager.getRetrofit().balanceInfo() , httpInterface,requestCode);
    }

    // 支付密码检测
    public static void checkPwd(HttpInterface httpInterface, int requestCode) {
        // Routed under /walletapi, with no parameters.
        request(HttpServiceManager.getRetrofit().checkPwd() , httpInterface,requestCode);
    }

    // 初始化密码
    public static void initPwd(BaseRequestBean bean, HttpInterface httpInterface, int requestCode) {
        // The payment-password calls from initPwd through smsForgetPayPwd all post the bean's map
        // as JSON under /walletapi.
        request(HttpServiceManager.getRetrofit().initPwd(bean.getBody()) , httpInterface,requestCode);
    }

    // 重置密码
    public static void resetPwd(BaseRequestBean bean, HttpInterface httpInterface, int requestCode) {
        request(HttpServiceManager.getRetrofit().resetPwd(bean.getBody()) , httpInterface,requestCode);
    }

    // 修改支付密码 - 忘记密码
    public static void forgetPwd(BaseRequestBean bean, HttpInterface httpInterface, int requestCode) {
        request(HttpServiceManager.getRetrofit().forgetPwd(bean.getBody()) , httpInterface,requestCode);
    }


    // 重置支付密码发送短信
    public static void smsResetPayPwd(BaseRequestBean bean, HttpInterface httpInterface, int requestCode) {
        request(HttpServiceManager.getRetrofit().smsResetPayPwd(bean.getBody()) , httpInterface,requestCode);
    }

    // 忘记支付密码发送短信
    public static void smsForgetPayPwd(BaseRequestBean bean, HttpInterface httpInterface, int requestCode) {
        request(HttpServiceManager.getRetrofit().smsForgetPayPwd(bean.getBody()) , httpInterface,requestCode);
    }

    // 打开红包
    public static void openRed(BaseRequestBean bean, HttpInterface httpInterface, int requestCode) {
        // The packet calls from openRed through redDetail each send the bean's map as a JSON body
        // under /walletapi.
        request(HttpServiceManager.getRetrofit().openRed(bean.getBody()) , httpInterface,requestCode);
    }

    // 拆红包
    public static void grabRed(BaseRequestBean bean, HttpInterface httpInterface, int requestCode) {
        request(HttpServiceManager.getRetrofit().grabRed(bean.getBody()) , httpInterface,requestCode);
    }

    // 预发红包
    public static void prepareSend(BaseRequestBean bean, HttpInterface httpInterface, int requestCode) {
        request(HttpServiceManager.getRetrofit().prepareSend(bean.getBody()) , httpInterface,requestCode);
    }

    // 确认发红包
    public static void confirmSendRed(BaseRequestBean bean, HttpInterface httpInterface, int requestCode) {
        request(HttpServiceManager.getRetrofit().confirmSendRed(bean.getBody()) , httpInterface,requestCode);
    }

    // 红包详情
    public static void redDetail(BaseRequestBean bean, HttpInterface httpInterface, int requestCode) {
        request(HttpServiceManager.getRetrofit().redDetail(bean.getBody()) , httpInterface,requestCode);
    }

    // 账单记录
    public static void baseBillList(BaseRequestBean bean, HttpInterface httpInterface, int requestCode) {
        // A GET whose map becomes the query string, under /walletapi.
        request(HttpServiceManager.getRetrofit().baseBillList(bean.getBody()) , httpInterface,requestCode);
    }

    // 提现
    public static void withdrawUsdt(BaseRequestBean bean, HttpInterface httpInterface, int requestCode) {
        // A JSON POST under /pay, the same prefix as balanceInfo.
        request(HttpServiceManager.getRetrofit().withdrawUsdt(bean.getBody()) , httpInterface,requestCode);
    }

    // 解禁加好友
    public static void unfreezeAddFriend(BaseRequestBean bean, HttpInterface httpInterface, int requestCode) {
        // Form fields under the main prefix, like the user-account calls above.
        request(HttpServiceManager.getRetrofit().unfreezeAddFriend(bean.getBody()) , httpInterface,requestCode);
    }

    // 实名认证
    public static void realName(BaseRequestBean bean, HttpInterface httpInterface, int requestCode) {
        request(HttpServiceManager.getRetrofit().realName(bean.getBody()) , httpInterface,requestCode);
    }

    // 提现消息
    public static void getCashInfo(HttpInterface httpInterface, int requestCode) {
        // A POST with no parameter map, under the main prefix.
        request(HttpServiceManager.getRetrofit().getCashInfo() , httpInterface,requestCode);
    }

    // 查询提现记录
    public static void queryTransactions(HttpInterface httpInterface, int requestCode) {
        // The map stays empty, so Gson sends an empty JSON object as the body and no filter values
        // reach the server from this method.
        Map<String,Object> params = new HashMap<>();
        // Routed under /pay by the endpoint's domain:balance header.
        request(HttpServiceManager.getRetrofit().queryTransactions(params) , httpInterface, requestCode);
    }

    /**
     *
     * @param observable 请求事件
     * @param httpInterface 业务返回数据处理
     * @param requestCode 请求标识码  自定义
     */
    public static void request(Observable<BaseResponseData> observable, HttpInterface httpInterface, int requestCode) {
        // Subscribing on the IO scheduler keeps the blocking HTTP call off the main thread.
        // Observing on the main thread lets listeners update views directly. Nothing keeps the
        // returned subscription.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                new DisposableObserver<BaseResponseData>() {
                    // Runs once per call with the decoded body. Transport and parse errors skip
                    // this and go to onError.
                    @Override
                    public void onNext(BaseResponseData response) {
                        // Dismissing before dispatch closes the dialog on both success and
                        // failure, so listeners need not do it.
                        DialogMaker.dismissProgressDialog();
                        // Codes are compared as strings. The "401" check runs first, so it wins
                        // over the general non-200 rule. It broadcasts the plain string "401" to
                        // EventBus subscribers of String events, then also reports a failure with
                        // the server message.
                        if (response.getCode()!=null&&response.getCode().equals("401")){
                            EventBus.getDefault().post("401");
                            httpInterface.onFailure(requestCode, response.getMsg());
                        }else if (response.getCode()!=null&&!response.getCode().equals("200")&&!(response.getCode().equals("-9998")&&requestCode==12138)){
                            // Any other non-null code except "200" fails. The one exception is
                            // "-9998" when requestCode is 12138. For example, "500" fails, "-9998"
                            // with code 7 fails, and "-9998" with code 12138 falls through to
                            // success.
                            httpInterface.onFailure(requestCode, response.getMsg());
                        }else {
                            // Reached for "200", for a null code, and for the -9998/12138
                            // exemption. The whole response is handed over, so the listener
                            // unpacks the data itself.
                            httpInterface.onSuccess(requestCode, response);
                        }
                    }

                    // Receives network failures, timeouts and Gson conversion errors. It ends the
                    // stream, so onComplete does not follow.
                    @Override
                    public void onError(Throwable e) {
                        DialogMaker.dismissProgressDialog();
                        // Throwable.getMessage() may be null, so listeners can receive a null
                        // message here.
                        httpInterface.onFailure(requestCode, e.getMessage());
                    }

                    // Called after onNext once the single response has been delivered, and never
                    // after onError. Cleanup placed only in a listener's onComplete is therefore
                    // skipped when the transport fails.
                    @Override
                    public void onComplete() {
                        DialogMaker.dismissProgressDialog();
                        // No request code is passed, so a listener shared by several calls cannot
                        // tell which one completed.
                        httpInterface.onComplete();
                    }
                });
    }
}
