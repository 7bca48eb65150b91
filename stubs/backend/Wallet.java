/*
 * Part of the stand-in for the app's backend (see BackendServer): the USDT wallet with balances,
 * deposits (from the console, standing in for the chain), withdrawals, pay passwords, red packets
 * and bills.
 */
package backend;

import backend.Accounts.Account;
import backend.BackendServer.Call;
import backend.BackendServer.Refusal;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps balances, bills and red packets in memory and adds its routes to the server in register,
 * all as session routes, so each handler runs under the server's lock with call.account set.
 * Deposits wait in a list for each account key until queryTransactions books those found under the
 * caller's accid, phone, e-mail or address as RECHARGE bills. Every balance change goes through
 * book, which puts a bill with a fresh order number at the front of the account's bills. A red
 * packet starts as PREPARED in prepareSend and becomes SENDING once confirmSendRed checks the pay
 * password and debits the sender. It becomes FINISHED when grabRed hands out the last share, or
 * REFUNDED when refundExpired finds it still SENDING after 24 hours.
 */
class Wallet {
    static final BigDecimal MIN_CHARGE = new BigDecimal("1"), MIN_CASH = new BigDecimal("10"), CASH_FEE = new BigDecimal("1");
    static final String CHAIN = "TRC20", CONFIRMATIONS = "19", PAY_CODE_TYPE = "5";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static class Packet {
        String orderNo, type, msg, targetAccid, groupTid, state = "PREPARED";
        Account sender;
        BigDecimal amount, left;
        int count;
        LocalDateTime sendTime;
        final List<Map<String, Object>> receivers = new ArrayList<>();
    }

    private final Accounts accounts;
    private final Map<String, List<BigDecimal>> deposits = new LinkedHashMap<>();
    private final Map<String, Packet> packets = new LinkedHashMap<>();
    private long orders = 100000;

    Wallet(Accounts accounts) {
        this.accounts = accounts;
    }

    void deposit(String account, String amount) {
        BigDecimal value = money(amount);
        deposits.computeIfAbsent(account, key -> new ArrayList<>()).add(value);
        System.out.println("[chain] deposit of " + value + " USDT waiting for " + account);
    }

    private static BigDecimal money(String text) {
        try {
            BigDecimal value = new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP);
            if (value.signum() > 0) return value;
        } catch (NumberFormatException ignored) {
        }
        throw new Refusal("金额不正确");
    }

    private String orderNo() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (++orders);
    }

    private void book(Account account, String trxType, boolean add, BigDecimal amount) {
        account.balance = add ? account.balance.add(amount) : account.balance.subtract(amount);
        Map<String, Object> bill = new LinkedHashMap<>();
        bill.put("orderNo", orderNo());
        bill.put("trxType", trxType);
        bill.put("fundDirection", add ? "ADD" : "SUB");
        bill.put("amount", amount);
        bill.put("gmtCreate", LocalDateTime.now().format(TIME));
        account.bills.add(0, bill);
    }

    /** Sends back what is left of packets sent more than 24 hours ago. */
    void refundExpired() {
        for (Packet packet : packets.values()) {
            if (packet.state.equals("SENDING") && packet.sendTime.plusHours(24).isBefore(LocalDateTime.now())) {
                packet.state = "REFUNDED";
                book(packet.sender, "PACKET_REFUND", true, packet.left);
                packet.left = BigDecimal.ZERO;
            }
        }
    }

    private void checkPayPassword(String password) {
        if (password.length() != 6 || !password.chars().allMatch(Character::isDigit)) throw new Refusal("支付密码须为6位数字");
    }

    private void newPayPassword(Call call, String key, String confirmKey) {
        checkPayPassword(call.get(key));
        if (!call.get(key).equals(call.get(confirmKey))) throw new Refusal("两次输入的密码不一致");
    }

    /** Pay-password codes go to the bound phone, or else to the e-mail address. */
    private String payCodeTarget(Account account) {
        if (account.phone.isEmpty() && account.email.isEmpty()) throw new Refusal("请先绑定手机号或邮箱");
        return account.phone.isEmpty() ? account.email : account.phone;
    }

    private Packet packet(Call call) {
        Packet packet = packets.get(call.get("packetOrderNo"));
        if (packet == null || packet.state.equals("PREPARED") && packet.sender != call.account) throw new Refusal("红包不存在");
        return packet;
    }

    private Object prepareSend(Call call) {
        Packet packet = new Packet();
        packet.type = call.get("packetType");
        packet.amount = money(call.get("packetAmount"));
        try {
            packet.count = Integer.parseInt(call.get("packetCount"));
        } catch (NumberFormatException e) {
            throw new Refusal("红包个数不正确");
        }
        if (packet.type.equals("ONE_TO_ONE")) {
            if (packet.count != 1) throw new Refusal("红包个数不正确");
            packet.targetAccid = accounts.byAccid(call.get("targetAccid")).accid;
        } else if (packet.type.equals("GROUP_LUCK")) {
            packet.groupTid = call.require("groupTid", "请选择群");
        } else {
            throw new Refusal("红包类型不正确");
        }
        if (packet.count < 1 || packet.amount.compareTo(new BigDecimal("0.01").multiply(BigDecimal.valueOf(packet.count))) < 0) {
            throw new Refusal("每个红包至少0.01");
        }
        packet.msg = call.get("msg");
        packet.sender = call.account;
        packet.left = packet.amount;
        packet.orderNo = orderNo();
        packets.put(packet.orderNo, packet);
        return Map.of("packetOrderNo", packet.orderNo);
    }

    private Object confirmSendRed(Call call) {
        Packet packet = packet(call);
        if (packet.sender != call.account || !packet.state.equals("PREPARED")) throw new Refusal("红包已发出");
        if (call.account.payPassword == null) throw new Refusal("请先设置支付密码");
        if (!call.account.payPassword.equals(call.get("payPassword"))) throw new Refusal("支付密码错误");
        if (call.account.balance.compareTo(packet.amount) < 0) throw new Refusal("余额不足");
        book(call.account, "PACKET", false, packet.amount);
        packet.state = "SENDING";
        packet.sendTime = LocalDateTime.now();
        return Map.of("packetOrderNo", packet.orderNo);
    }

    /** One share per user: the last one takes what is left, the others a random amount up to twice the mean. */
    private Object grabRed(Call call) {
        Packet packet = packet(call);
        if (packet.state.equals("PREPARED")) throw new Refusal("红包不存在");
        if (packet.targetAccid != null && !packet.targetAccid.equals(call.account.accid)) throw new Refusal("该红包不是发给你的");
        if (receiver(packet, call.account) != null) throw new Refusal("你已领取过该红包");
        if (packet.state.equals("REFUNDED")) throw new Refusal("红包已过期");
        int remaining = packet.count - packet.receivers.size();
        if (remaining == 0) throw new Refusal("-9998", "红包已领完");
        long cents = packet.left.movePointRight(2).longValueExact();
        long share = remaining == 1 ? cents
                : 1 + BackendServer.RANDOM.nextInt((int) Math.max(1, Math.min(2 * cents / remaining, cents - remaining + 1)));
        BigDecimal amount = BigDecimal.valueOf(share, 2);
        packet.left = packet.left.subtract(amount);
        book(call.account, "PACKET", true, amount);
        Map<String, Object> receiver = new LinkedHashMap<>();
        receiver.put("recvUserAccid", call.account.accid);
        receiver.put("recvUserName", call.account.userName);
        receiver.put("recvUserHeadImg", call.account.headImg);
        receiver.put("recvPacketOrderNo", packet.orderNo);
        receiver.put("recvTime", LocalDateTime.now().format(TIME));
        receiver.put("recvAmount", amount);
        packet.receivers.add(receiver);
        if (remaining == 1) packet.state = "FINISHED";
        return Map.of("recvAmount", amount);
    }

    private static Map<String, Object> receiver(Packet packet, Account account) {
        for (Map<String, Object> receiver : packet.receivers) {
            if (receiver.get("recvUserAccid").equals(account.accid)) return receiver;
        }
        return null;
    }

    private Object redDetail(Call call) {
        Packet packet = packet(call);
        Map<String, Object> best = null;
        List<Map<String, Object>> receivers = new ArrayList<>();
        for (Map<String, Object> receiver : packet.receivers) {
            Map<String, Object> copy = new LinkedHashMap<>(receiver);
            copy.put("isLucky", 0);
            if (best == null || ((BigDecimal) copy.get("recvAmount")).compareTo((BigDecimal) best.get("recvAmount")) > 0) best = copy;
            receivers.add(copy);
        }
        // The best luck is known once every share is taken, and only among several.
        if (best != null && packet.count > 1 && packet.state.equals("FINISHED")) best.put("isLucky", 1);
        Accounts.Group group = packet.groupTid == null ? null : accounts.groups.get(packet.groupTid);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("packetOrderNo", packet.orderNo);
        bean.put("packetType", packet.type);
        bean.put("packetAmount", packet.amount);
        bean.put("packetCount", packet.count);
        bean.put("packetState", packet.state);
        bean.put("msg", packet.msg);
        bean.put("sendTime", packet.sendTime == null ? "" : packet.sendTime.format(TIME));
        bean.put("groupName", group == null ? "" : group.name);
        bean.put("sendUserAccid", packet.sender.accid);
        bean.put("sendUserName", packet.sender.userName);
        bean.put("sendUserHeadImg", packet.sender.headImg);
        bean.put("receivers", receivers);
        return bean;
    }

    private Object openRed(Call call) {
        Packet packet = packet(call);
        Map<String, Object> mine = receiver(packet, call.account);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("packetOrderNo", packet.orderNo);
        bean.put("packetType", packet.type);
        bean.put("packetState", packet.state);
        bean.put("packetAmount", packet.amount);
        bean.put("packetCount", packet.count);
        bean.put("remainCount", packet.state.equals("REFUNDED") ? 0 : packet.count - packet.receivers.size());
        bean.put("remainAmount", packet.left);
        bean.put("received", mine != null);
        bean.put("recvAmount", mine == null ? BigDecimal.ZERO : mine.get("recvAmount"));
        return bean;
    }

    private Object billList(Call call) {
        int pageNo = Math.max(1, (int) Double.parseDouble(call.get("pageNo").isEmpty() ? "1" : call.get("pageNo")));
        int pageSize = Math.max(1, (int) Double.parseDouble(call.get("pageSize").isEmpty() ? "20" : call.get("pageSize")));
        String type = call.get("trxType"), start = call.get("startDate"), end = call.get("endDate");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> bill : call.account.bills) {
            String day = ((String) bill.get("gmtCreate")).substring(0, 10);
            boolean add = bill.get("fundDirection").equals("ADD");
            if ((start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0)
                    && (type.isEmpty() || type.equals("IN") && add || type.equals("OUT") && !add
                    || type.equals(bill.get("trxType")))) {
                found.add(bill);
            }
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", found.size());
        page.put("list", found.subList(Math.min(found.size(), (pageNo - 1) * pageSize), Math.min(found.size(), pageNo * pageSize)));
        return page;
    }

    private Object withdraw(Call call) {
        String address = call.require("address", "请输入提现地址");
        BigDecimal amount = money(call.get("amount"));
        if (amount.compareTo(MIN_CASH) < 0) throw new Refusal("最小提现数 " + MIN_CASH + "USDT");
        if (amount.compareTo(CASH_FEE) <= 0) throw new Refusal("提现数须大于手续费 " + CASH_FEE + "USDT");
        if (amount.compareTo(call.account.balance) > 0) throw new Refusal("余额不足");
        book(call.account, "WITHDRAW", false, amount);
        // Frozen until the chain pays out (amount less fee) to the address.
        call.account.frozen = call.account.frozen.add(amount);
        System.out.println("[chain] withdrawal of " + amount.subtract(CASH_FEE) + " USDT to " + address + " for " + call.account.accid);
        return null;
    }

    private Object queryTransactions(Call call) {
        Account account = call.account;
        BigDecimal total = BigDecimal.ZERO;
        int count = 0;
        for (String key : new String[]{account.accid, account.phone, account.email, account.address}) {
            List<BigDecimal> waiting = key.isEmpty() ? null : deposits.remove(key);
            for (BigDecimal amount : waiting == null ? List.<BigDecimal>of() : waiting) {
                book(account, "RECHARGE", true, amount);
                total = total.add(amount);
                count++;
            }
        }
        call.msg = count == 0 ? "暂无新的到账" : "到账" + count + "笔，共" + total + "USDT";
        return Map.of("count", count, "amount", total);
    }

    private Object cashInfo(Call call) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("balance", call.account.balance);
        bean.put("frozenBalance", call.account.frozen);
        bean.put("minCharge", MIN_CHARGE.toPlainString());
        bean.put("minCash", MIN_CASH.toPlainString());
        bean.put("cashFee", CASH_FEE.toPlainString());
        bean.put("mainnet", Map.of("address", call.account.address, "name", CHAIN, "blockCount", CONFIRMATIONS));
        return bean;
    }

    void register(BackendServer server) {
        server.on("POST /user/app/user/getCashInfo", true, this::cashInfo);
        server.on("GET /pay/api/acct/balanceInfo", true, call -> Map.of("balance", call.account.balance,
                "frozenBalance", call.account.frozen, "address", call.account.address));
        server.on("POST /pay/api/acct/withdrawUsdt", true, this::withdraw);
        server.on("POST /pay/api/acct/queryTransactions", true, this::queryTransactions);
        server.on("GET /walletapi/api/paySet/checkPwd", true, call -> {
            if (call.account.payPassword == null) throw new Refusal("请先设置支付密码");
            return null;
        });
        server.on("POST /walletapi/api/paySet/initPwd", true, call -> {
            if (call.account.payPassword != null) throw new Refusal("支付密码已设置");
            newPayPassword(call, "password", "confirmPassword");
            call.account.payPassword = call.get("password");
            return null;
        });
        server.on("POST /walletapi/api/paySet/resetPwd", true, call -> {
            if (call.account.payPassword == null) throw new Refusal("请先设置支付密码");
            if (!call.account.payPassword.equals(call.get("oldPassword"))) throw new Refusal("原支付密码错误");
            newPayPassword(call, "newPassword", "confirmNewPassword");
            accounts.useCode(payCodeTarget(call.account), PAY_CODE_TYPE, call.get("smsCode"));
            call.account.payPassword = call.get("newPassword");
            return null;
        });
        server.on("POST /walletapi/api/paySet/forgetPwd", true, call -> {
            newPayPassword(call, "newPassword", "confirmNewPassword");
            accounts.useCode(payCodeTarget(call.account), PAY_CODE_TYPE, call.get("smsCode"));
            call.account.payPassword = call.get("newPassword");
            return null;
        });
        for (String path : new String[]{"reset_paypwd", "forget_paypwd"}) {
            server.on("POST /walletapi/api/common/sms/" + path, true, call -> {
                accounts.sendCode(payCodeTarget(call.account), call.get("type").isEmpty() ? PAY_CODE_TYPE : call.get("type"));
                call.msg = "验证码已发送";
                return null;
            });
        }
        server.on("POST /walletapi/api/packet/prepareSend", true, this::prepareSend);
        server.on("POST /walletapi/api/packet/confirmSendRed", true, this::confirmSendRed);
        server.on("POST /walletapi/api/packet/grabRed", true, this::grabRed);
        server.on("POST /walletapi/api/packet/openRed", true, this::openRed);
        server.on("POST /walletapi/api/packet/redDetail", true, this::redDetail);
        server.on("GET /walletapi/api/bill/baseBillList", true, this::billList);
    }
}
