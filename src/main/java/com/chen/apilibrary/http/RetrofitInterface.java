/*
 * Declares each endpoint as a Retrofit method returning an RxJava Observable of BaseResponseData,
 * the type HttpClient.request subscribes to. Paths are relative. The HttpServiceManager
 * interceptor replaces the host and, for methods carrying a "domain:balance" or "domain:wallet"
 * header, inserts /pay or /walletapi before the path. Parameters travel in one of four ways:
 * @FieldMap form fields for most user calls, @QueryMap query strings for the parameterised GETs,
 * @Body maps turned into JSON by Gson for the payment, packet, invite and transaction calls, and a
 * multipart @PartMap for uploadAvatar alone.
 */
package com.chen.apilibrary.http;

import com.chen.apilibrary.bean.BaseResponseData;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;

public interface RetrofitInterface {
    // 登录
    @FormUrlEncoded
    @POST("user/appLogin")
    Observable<BaseResponseData> login(@FieldMap Map<String, Object> options);

    // 邮箱登录
    @FormUrlEncoded
    @POST("user/emailLogin")
    Observable<BaseResponseData> emailLogin(@FieldMap Map<String, Object> options);

    // 验证码登录
    @FormUrlEncoded
    @POST("user/codeLogin")
    Observable<BaseResponseData> loginByCode(@FieldMap Map<String, Object> options);

    // 验证码登录2
    @FormUrlEncoded
    @POST("user/emailCodeLogin")
    Observable<BaseResponseData> emailCodeLogin(@FieldMap Map<String, Object> options);

    // 注册
    @FormUrlEncoded
    @POST("user/sys/registerUser")
    Observable<BaseResponseData> register(@FieldMap Map<String, Object> options);

    // 邮箱注册
    @FormUrlEncoded
    @POST("user/sys/registerUserByEmail")
    Observable<BaseResponseData> registerUserByEmail(@FieldMap Map<String, Object> options);

    // 获取最新的app版本
    @GET("user/app/appversion/getLastVersion")
    Observable<BaseResponseData> getLastVersion();

    // 发送验证码
    @GET("user/getMobileCode")
    Observable<BaseResponseData> sendCode(@QueryMap Map<String, Object> options);

    // 邮箱/邮件
    @GET("user/getEmailCode")
    Observable<BaseResponseData> getEmailCode(@QueryMap Map<String, Object> options);

    // 获取用户信息
    @FormUrlEncoded
    @POST("user/app/user/userInfo")
    Observable<BaseResponseData> getUserInfo(@FieldMap Map<String, Object> options);

    // 获取手机联系人
    @FormUrlEncoded
    @POST("user/app/user/queryUsers")
    Observable<BaseResponseData> queryUsers(@FieldMap Map<String, Object> options);

    // 重置密码
    @FormUrlEncoded
    @POST("user/app/user/resetPassword")
    Observable<BaseResponseData> resetPassword(@FieldMap Map<String, Object> options);

    // 邮箱重置密码
    @FormUrlEncoded
    @POST("user/app/user/resetEmailPassword")
    Observable<BaseResponseData> resetEmailPassword(@FieldMap Map<String, Object> options);

    // 创建群
    @FormUrlEncoded
    @POST("user/app/group/addNewGroup")
    Observable<BaseResponseData> createGroup(@FieldMap Map<String, Object> options);

    // 更换手机号
    @FormUrlEncoded
    @POST("user/app/user/changePhoneNumber")
    Observable<BaseResponseData> changePhoneNumber(@FieldMap Map<String, Object> options);

    // 更换邮箱
    @FormUrlEncoded
    @POST("user/app/user/changeEmail")
    Observable<BaseResponseData> changeEmail(@FieldMap Map<String, Object> options);

    // 绑定手机号
    @FormUrlEncoded
    @POST("user/bindPhoneNumber")
    Observable<BaseResponseData> bindPhoneNumber(@FieldMap Map<String, Object> options);

    // 绑定邮箱
    @FormUrlEncoded
    @POST("user/bindEmail")
    Observable<BaseResponseData> bindEmail(@FieldMap Map<String, Object> options);

    // 验证手机验证码
    @FormUrlEncoded
    @POST("user/app/user/checkPhoneCode")
    Observable<BaseResponseData> checkPhoneCode(@FieldMap Map<String, Object> options);

    // 更换短号
    @FormUrlEncoded
    @POST("user/app/user/changeUserId")
    Observable<BaseResponseData> changeUserId(@FieldMap Map<String, Object> options);

    // 查询短号
    @FormUrlEncoded
    @POST("user/app/user/queryUserId")
    Observable<BaseResponseData> queryUserId(@FieldMap Map<String, Object> options);

    // 邀请用户入群
    @Headers("Content-Type: application/json")
    @POST("user/app/wahuhighgroup/inviteNewUser")
    Observable<BaseResponseData> inviteNewUser(@Body Map<String, Object> bodyOptions);

    // 头像上传
    @Multipart
    @POST("user/common/uploadAvatar")
    Observable<BaseResponseData> uploadAvatar(@PartMap Map<String, RequestBody> params);


    // 查询余额
    @Headers({"Content-Type: application/json",
            "domain:balance"})
    @GET("api/acct/balanceInfo")
    Observable<BaseResponseData> balanceInfo();


    // 支付密码检测
    @Headers({"Content-Type: application/json",
            "domain:wallet"})
    @GET("api/paySet/checkPwd")
    Observable<BaseResponseData> checkPwd();

    // 初始化密码
    @Headers({"Content-Type: application/json",
            "domain:wallet"})
    @POST("api/paySet/initPwd")
    Observable<BaseResponseData> initPwd(@Body Map<String, Object> bodyOptions);

    // 修改支付密码（已存在）
    @Headers({"Content-Type: application/json",
            "domain:wallet"})
    @POST("api/paySet/resetPwd")
    Observable<BaseResponseData> resetPwd(@Body Map<String, Object> bodyOptions);

    // 修改支付密码 - 忘记密码
    @Headers({"Content-Type: application/json",
            "domain:wallet"})
    @POST("api/paySet/forgetPwd")
    Observable<BaseResponseData> forgetPwd(@Body Map<String, Object> bodyOptions);

    // 重置支付密码发送短信
    @Headers({"Content-Type: application/json",
            "domain:wallet"})
    @POST("api/common/sms/reset_paypwd")
    Observable<BaseResponseData> smsResetPayPwd(@Body Map<String, Object> bodyOptions);

    // 忘记支付密码发送短信
    @Headers({"Content-Type: application/json",
            "domain:wallet"})
    @POST("api/common/sms/forget_paypwd")
    Observable<BaseResponseData> smsForgetPayPwd(@Body Map<String, Object> bodyOptions);

    // 打开红包
    @Headers({"Content-Type: application/json",
            "domain:wallet"})
    @POST("api/packet/openRed")
    Observable<BaseResponseData> openRed(@Body Map<String, Object> bodyOptions);

    // 拆红包
    @Headers({"Content-Type: application/json",
            "domain:wallet"})
    @POST("api/packet/grabRed")
    Observable<BaseResponseData> grabRed(@Body Map<String, Object> bodyOptions);

    // 预发红包
    @Headers({"Content-Type: application/json",
            "domain:wallet"})
    @POST("api/packet/prepareSend")
    Observable<BaseResponseData> prepareSend(@Body Map<String, Object> bodyOptions);

    // 确认发红包
    @Headers({"Content-Type: application/json",
            "domain:wallet"})
    @POST("api/packet/confirmSendRed")
    Observable<BaseResponseData> confirmSendRed(@Body Map<String, Object> bodyOptions);

    // 红包详情
    @Headers({"Content-Type: application/json",
            "domain:wallet"})
    @POST("api/packet/redDetail")
    Observable<BaseResponseData> redDetail(@Body Map<String, Object> bodyOptions);

    // 账单记录
    @Headers({"Content-Type: application/json",
            "domain:wallet"})
    @GET("api/bill/baseBillList")
    Observable<BaseResponseData> baseBillList(@QueryMap Map<String, Object> options);

    // 提现
    @Headers({"Content-Type: application/json",
            "domain:balance"})
    @POST("api/acct/withdrawUsdt")
    Observable<BaseResponseData> withdrawUsdt(@Body Map<String, Object> bodyOptions);

    // 解禁加好友
    @FormUrlEncoded
    @POST("user/app/user/updateAdminForbidType")
    Observable<BaseResponseData> unfreezeAddFriend(@FieldMap Map<String, Object> options);

    // 实名认证
    @FormUrlEncoded
    @POST("user/app/user/realName")
    Observable<BaseResponseData> realName(@FieldMap Map<String, Object> options);

    // 提现消息
    @Headers("Content-Type: application/json")
    @POST("user/app/user/getCashInfo")
    Observable<BaseResponseData> getCashInfo();

    // 查询提现记录
    @Headers({"Content-Type: application/json",
            "domain:balance"})
    @POST("api/acct/queryTransactions")
    Observable<BaseResponseData> queryTransactions(@Body Map<String, Object> bodyOptions);



}
