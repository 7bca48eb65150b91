/*
 * Part of the stand-in for the app's backend (see BackendServer): accounts, verification codes (the
 * SMS/e-mail gateway's stand-in prints them), sessions, short ids, avatars and groups.
 */
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Refusal;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class Accounts {
    static final String AVATARS = "/user/common/avatar/";

    static class Account {
        String accid, uniqueId, userName, phone = "", email = "", password, payPassword, realName = "", idCard = "";
        String headImg = "", address;
        byte[] avatar;
        BigDecimal balance = BigDecimal.ZERO, frozen = BigDecimal.ZERO;
        final List<Map<String, Object>> bills = new ArrayList<>();
    }

    static class Group {
        String groupId, name, owner;
        final Set<String> members = new LinkedHashSet<>();
    }

    final List<Account> all = new ArrayList<>();
    final Map<String, String> outbox = new HashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    private final Map<String, String> liveCodes = new HashMap<>();
    private final Map<String, Account> sessions = new HashMap<>();

    Account session(String token) {
        return token == null ? null : sessions.get(token);
    }

    /** The account whose phone, e-mail, accid, short id or deposit address is this value, or null. */
    Account find(String value) {
        for (Account account : all) {
            if (!value.isEmpty() && List.of(account.phone, account.email, account.accid, account.uniqueId,
                    account.address).contains(value)) return account;
        }
        return null;
    }

    /** The account whose phone or e-mail address is this value. */
    private Account existing(String value) {
        Account account = find(value);
        if (account == null || !value.equals(account.phone) && !value.equals(account.email)) throw new Refusal("账号不存在");
        return account;
    }

    Account byAccid(String accid) {
        for (Account account : all) {
            if (account.accid.equals(accid)) return account;
        }
        throw new Refusal("用户不存在");
    }

    /** Makes a code, "sends" it (prints it) and keeps it in the outbox; type 1 bind/change, 2 forget, 3 login, 4 register. */
    void sendCode(String to, String type) {
        String code = String.format("%06d", BackendServer.RANDOM.nextInt(1000000));
        liveCodes.put(to + "#" + type, code);
        outbox.put(to + "#" + type, code);
        System.out.println((to.contains("@") ? "[mail] " : "[sms] ") + to + " type " + type + ": code " + code);
    }

    /** Checks a code and consumes it, so it serves once. */
    void useCode(String to, String type, String code) {
        if (code.isEmpty() || !code.equals(liveCodes.get(to + "#" + type))) throw new Refusal("验证码错误");
        liveCodes.remove(to + "#" + type);
    }

    /** The captcha service can't be had here: any validate token that the app hands on passes. */
    private static void captcha(Call call) {
        call.require("validate", "请完成安全验证");
    }

    private Map<String, Object> login(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, account);
        Map<String, Object> bean = profile(account);
        bean.put("token", token);
        bean.put("userSig", UUID.randomUUID().toString().replace("-", ""));
        return bean;
    }

    static Map<String, Object> profile(Account account) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("accid", account.accid);
        bean.put("uniqueId", account.uniqueId);
        bean.put("userName", account.userName);
        bean.put("phonenumber", account.phone);
        bean.put("email", account.email);
        bean.put("headImg", account.headImg);
        bean.put("realName", account.realName);
        return bean;
    }

    private Object register(Call call, String key, boolean email) {
        String to = call.require(key, email ? "请输入邮箱" : "请输入手机号");
        String password = call.require("password", "请输入密码");
        captcha(call);
        if (find(to) != null) throw new Refusal("该账号已注册");
        useCode(to, "4", call.get("code"));
        Account account = new Account();
        account.accid = "u" + (100001 + all.size());
        do {
            account.uniqueId = String.valueOf(10000000 + BackendServer.RANDOM.nextInt(90000000));
        } while (find(account.uniqueId) != null);
        StringBuilder address = new StringBuilder("T");
        while (address.length() < 34) {
            address.append("123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz".charAt(BackendServer.RANDOM.nextInt(58)));
        }
        account.address = address.toString();
        account.userName = call.get("userName").isEmpty() ? to : call.get("userName");
        account.password = password;
        if (email) account.email = to;
        else account.phone = to;
        all.add(account);
        call.msg = "注册成功，请登录";
        return null;
    }

    private Object passwordLogin(Call call, String key) {
        Account account = existing(call.get(key));
        if (!account.password.equals(call.get("password"))) throw new Refusal("密码错误");
        return login(account);
    }

    private Object codeLogin(Call call, String key) {
        Account account = existing(call.get(key));
        captcha(call);
        useCode(call.get(key), "3", call.get("code"));
        return login(account);
    }

    private Object code(Call call, String key) {
        String to = call.require(key, key.equals("email") ? "请输入邮箱" : "请输入手机号");
        String type = call.require("type", "缺少验证码类型");
        if (type.equals("4") && find(to) != null) throw new Refusal("该账号已注册");
        if ((type.equals("2") || type.equals("3")) && find(to) == null) throw new Refusal("该账号未注册");
        sendCode(to, type);
        call.msg = "验证码已发送";
        return null;
    }

    private Object resetPassword(Call call) {
        Account account = existing(call.get("username"));
        String password = call.require("password", "请输入新密码");
        captcha(call);
        useCode(call.get("username"), "2", call.get("captcha"));
        account.password = password;
        call.msg = "密码已重置";
        return null;
    }

    private Object bind(Call call, String key, boolean email) {
        String to = call.require(key, email ? "请输入邮箱" : "请输入手机号");
        captcha(call);
        if (!(email ? call.account.email : call.account.phone).isEmpty()) throw new Refusal(email ? "已绑定邮箱" : "已绑定手机号");
        if (find(to) != null) throw new Refusal("该账号已被使用");
        useCode(to, "1", call.get("code"));
        if (email) call.account.email = to;
        else call.account.phone = to;
        return null;
    }

    /** Changes the bound phone or e-mail after both codes (type 1) check out and ends the account's sessions. */
    private Object change(Call call, String key, boolean email) {
        String to = call.require(key, email ? "请输入新邮箱" : "请输入新手机号");
        captcha(call);
        String old = email ? call.account.email : call.account.phone;
        if (!old.equals(call.get(email ? "oldEmail" : "oldPhone"))) throw new Refusal(email ? "原邮箱不正确" : "原手机号不正确");
        if (find(to) != null) throw new Refusal(email ? "该邮箱已被使用" : "该手机号已被使用");
        if (!call.get("oldCode").equals(liveCodes.get(old + "#1"))) throw new Refusal(email ? "原邮箱验证码错误" : "原手机验证码错误");
        useCode(to, "1", call.get("code"));
        useCode(old, "1", call.get("oldCode"));
        if (email) call.account.email = to;
        else call.account.phone = to;
        sessions.values().removeIf(account -> account == call.account);
        return null;
    }

    private Group group(Call call) {
        Group group = groups.get(call.get("groupId"));
        if (group == null) throw new Refusal("群不存在");
        return group;
    }

    private void addMembers(Group group, String accids) {
        for (String accid : accids.split(",")) {
            if (!accid.isBlank()) group.members.add(byAccid(accid.trim()).accid);
        }
    }

    private static Map<String, Object> groupBean(Group group) {
        return new LinkedHashMap<>(Map.of("groupId", group.groupId, "name", group.name, "owner", group.owner,
                "members", group.members));
    }

    void register(BackendServer server) {
        server.on("POST /user/sys/registerUser", false, call -> register(call, "mobile", false));
        server.on("POST /user/sys/registerUserByEmail", false, call -> register(call, "email", true));
        server.on("POST /user/appLogin", false, call -> passwordLogin(call, "username"));
        server.on("POST /user/emailLogin", false, call -> passwordLogin(call, "email"));
        server.on("POST /user/codeLogin", false, call -> codeLogin(call, "username"));
        server.on("POST /user/emailCodeLogin", false, call -> codeLogin(call, "email"));
        server.on("GET /user/getMobileCode", false, call -> code(call, "mobile"));
        server.on("GET /user/getEmailCode", false, call -> code(call, "email"));
        server.on("POST /user/app/user/resetPassword", false, this::resetPassword);
        server.on("POST /user/app/user/resetEmailPassword", false, this::resetPassword);
        server.on("POST /user/bindPhoneNumber", true, call -> bind(call, "phonenumber", false));
        server.on("POST /user/bindEmail", true, call -> bind(call, "email", true));
        server.on("POST /user/app/user/changePhoneNumber", true, call -> change(call, "phone", false));
        server.on("POST /user/app/user/changeEmail", true, call -> change(call, "email", true));
        server.on("POST /user/app/user/checkPhoneCode", true, call -> {
            useCode(call.require("mobile", "请输入手机号"), call.get("type"), call.get("code"));
            return null;
        });
        server.on("POST /user/app/user/userInfo", true, call ->
                profile(call.get("accid").isEmpty() ? call.account : byAccid(call.get("accid"))));
        server.on("POST /user/app/user/queryUsers", true, call -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (String mobile : call.require("mobiles", "请输入手机号").split(",")) {
                Account account = find(mobile.trim());
                if (account != null && account.phone.equals(mobile.trim())) found.add(profile(account));
            }
            return found;
        });
        server.on("POST /user/app/user/queryUserId", true, call -> {
            Account account = call.get("uniqueId").isEmpty() ? call.account : find(call.get("uniqueId"));
            if (account == null || !call.get("uniqueId").isEmpty() && !account.uniqueId.equals(call.get("uniqueId"))) {
                throw new Refusal("用户不存在");
            }
            return profile(account);
        });
        server.on("POST /user/app/user/changeUserId", true, call -> {
            String uniqueId = call.require("uniqueId", "请输入短号");
            if (find(uniqueId) != null) throw new Refusal("该短号已被使用");
            call.account.uniqueId = uniqueId;
            return profile(call.account);
        });
        server.on("POST /user/app/user/updateAdminForbidType", true, call -> {
            call.account.realName = call.require("name", "请输入真实姓名");
            return null;
        });
        server.on("POST /user/app/user/realName", true, call -> {
            String name = call.require("name", "请输入真实姓名");
            call.account.idCard = call.require("idCard", "请输入身份证号");
            call.account.realName = name;
            return null;
        });
        server.on("POST /user/common/uploadAvatar", true, call -> {
            byte[] file = call.files.get("file");
            if (file == null || file.length == 0) throw new Refusal("请选择头像");
            call.account.avatar = file;
            call.account.headImg = "http://" + call.host + AVATARS + call.account.accid;
            return Map.of("url", call.account.headImg);
        });
        server.on("POST /user/app/group/addNewGroup", true, call -> {
            Group group = new Group();
            group.groupId = "g" + (100001 + groups.size());
            group.name = call.require("name", "请输入群名称");
            group.owner = call.account.accid;
            group.members.add(group.owner);
            addMembers(group, call.get("members"));
            groups.put(group.groupId, group);
            return groupBean(group);
        });
        server.on("POST /user/app/wahuhighgroup/inviteNewUser", true, call -> {
            Group group = group(call);
            if (!group.members.contains(call.account.accid)) throw new Refusal("你不在该群中");
            addMembers(group, call.require("accids", "请选择要邀请的用户"));
            return groupBean(group);
        });
    }
}
