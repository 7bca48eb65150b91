/*
 * Collects server base addresses and endpoint routes for user, login, group, wallet and version
 * requests. All are fixed strings except URL_BASE2, which is read once when the class is
 * initialised. The full addresses carry a scheme and host, while the routes below hold only the
 * part after a base address.
 */
package com.chen.apilibrary.contact;

public class URLConstant {
    public static final String URL_BASE = "https://app.example"; //正式
    /**
     * Plain http; newer Android versions refuse cleartext unless the network security config
     * allows it. The JVM system property calviro.urlBase2 sets it; the fixed address is the default.
     */
    public static final String URL_BASE2 = System.getProperty("calviro.urlBase2", "http://203.0.113.10:7771");
    /**
     * Full addresses that end with a slash, unlike the base addresses above.
     */
    public static final String URL_WALLET = "https://app.example/walletapi/";
    public static final String URL_BALANCE = "https://app.example/pay/";

    /**
     * Constants from here on with no scheme are routes only and name no host.
     */
    public static final String URL_VERIFY_CODE = "/user/api/common/captcha/forget_paypwd";
    public static final String URL_UNFREEZE_ADD_FRIEND = "user/app/user/updateAdminForbidType";


    /**
     * 图片上传接口
     */
    public static final String UPLOAD_AVATAR = "user/common/uploadAvatar";

    /**
     * A complete address on a separate host, unlike the routes around it.
     */
    public static final String GET_FAST_URL = "https://config.example/api.json";

    /**
     * 注册
     */
    public static final String REGISTER_USER = "user/sys/registerUser";
    /**
     * 登录
     */
    public static final String LOGIN = "user/appLogin";

    public static final String GET_MOBILE_CODE = "user/getMobileCode";

    public static final String LOGIN_BY_CODE = "user/codeLogin";

    /**
     * 查询用户
     */
    public static final String QUERY_USERS = "user/app/user/queryUsers";

    public static final String GET_USER_INFO = "user/app/user/userInfo";

    public static final String CREATE_GROUP = "user/app/group/addNewGroup";

    public static final String GET_CASH_INFO = "user/app/user/getCashInfo";

    public static final String QUERY_USER_ID = "user/app/user/queryUserId";

    public static final String GET_LAST_VERSION = "user/app/appversion/getLastVersion";
    public static final String CHANGE_USER_ID = "user/app/user/changeUserId";
    public static final String CHECK_PHONE_CODE = "user/app/user/checkPhoneCode";
    public static final String CHANGE_PHONE_NUMBER = "user/app/user/changePhoneNumber";

    public static final String GROUP_INVITE_NEW_USER = "user/app/wahuhighgroup/inviteNewUser";

    /**
     * 重置密码
     */
    public static final String RESET_PASSWORD = "user/app/user/resetPassword";

    /**
     * The constants from here down use lowerCamelCase names instead of upper snake case, but their
     * values are still plain routes.
     */
    public static final String GET_EMAIL_CODE = "user/getEmailCode";
    public static final String resetEmailPassword = "user/app/user/resetEmailPassword";
    public static final String emailLogin = "user/emailLogin";
    public static final String emailCodeLogin = "user/emailCodeLogin";
    public static final String registerUserByEmail = "user/sys/registerUserByEmail";

    public static final String bindEmail ="user/bindEmail";
    public static final String bindPhoneNumber ="user/bindPhoneNumber";



}
