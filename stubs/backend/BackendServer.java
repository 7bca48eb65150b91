/*
 * Stands in for the app's backend (the server behind com.chen.apilibrary.http.RetrofitInterface),
 * which cannot be had here. A small HTTP server on the JDK's com.sun.net.httpserver with in-memory
 * state; it also stands in for the SMS/e-mail gateway and the chain that brings deposits: codes and
 * deposits are printed on its console and kept for tests to read.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.imageio.ImageIO;

public class BackendServer {
    /** The secret that the app holds as MainConstant.URL_SECRET_KEY; its first 8 bytes are the DES key. */
    private static final String URL_SECRET_KEY = "YOUR_URL_SECRET_KEY";
    private static final String CAPTCHA_PATH = "/user/api/common/captcha/forget_paypwd";
    static final Gson GSON = new Gson();
    static final Random RANDOM = new SecureRandom();
    private static BackendServer running;

    /** A refused request, answered with this code and message instead of "200". */
    static class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }

        Refusal(String message) {
            this("500", message);
        }
    }

    /** One request: its parameters in clear text, its files, and the account of its session. */
    static class Call {
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        Accounts.Account account;
        String host;
        String msg = "操作成功";

        String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        String require(String key, String message) {
            if (get(key).isBlank()) throw new Refusal(message);
            return get(key);
        }
    }

    interface Endpoint {
        Object answer(Call call);
    }

    final Accounts accounts = new Accounts();
    final Wallet wallet = new Wallet(accounts);
    String appVersion = "7.3.0019";
    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new TreeMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, String> captchas = new HashMap<>();

    private BackendServer(int port) throws IOException {
        accounts.register(this);
        wallet.register(this);
        on("GET /user/app/appversion/getLastVersion", false, call -> Map.of("versionName", appVersion));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "backend");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
    }

    /** Starts the server on 127.0.0.1; a second call in the same JVM returns the one running. */
    public static synchronized BackendServer start(int port) throws IOException {
        if (running == null) {
            running = new BackendServer(port);
        }
        return running;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The last code sent to a phone number or e-mail address for this type (what the user received). */
    public synchronized String lastCode(String account, int type) {
        return accounts.outbox.get(account + "#" + type);
    }

    /** The code drawn on the last captcha image made for this phone ("" when none was named). */
    public synchronized String captchaCode(String phone) {
        return captchas.get(phone);
    }

    /** Books a deposit from the chain for an account (phone, e-mail, accid or deposit address). */
    public synchronized void deposit(String account, String amount) {
        wallet.deposit(account, amount);
    }

    /** Adds an endpoint as the client builds its path: "METHOD /path"; session: needs a token. */
    void on(String route, boolean session, Endpoint endpoint) {
        endpoints.put(route, endpoint);
        if (!session) open.add(route);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        String route = exchange.getRequestMethod() + " " + path;
        try {
            Call call = decode(exchange);
            if (route.equals("GET " + CAPTCHA_PATH)) {
                captcha(exchange, call);
                return;
            }
            synchronized (this) {
                Accounts.Account owner = path.startsWith(Accounts.AVATARS)
                        ? accounts.byAccid(path.substring(Accounts.AVATARS.length())) : null;
                if (owner != null && owner.avatar != null) {
                    send(exchange, "image/jpeg", owner.avatar);
                    return;
                }
            }
            Endpoint endpoint = endpoints.get(route);
            if (endpoint == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            String token = exchange.getRequestHeaders().getFirst("Authorization");
            Object data;
            synchronized (this) {
                call.account = accounts.session(token != null ? token : call.params.get("token"));
                if (call.account == null && !open.contains(route)) throw new Refusal("401", "请先登录");
                wallet.refundExpired();
                data = endpoint.answer(call);
            }
            reply(exchange, "200", call.msg, data);
        } catch (Refusal refusal) {
            reply(exchange, refusal.code, refusal.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, "500", "服务器错误: " + e, null);
        } finally {
            exchange.close();
        }
    }

    /** Reads query, form, multipart and JSON parameters; encrypted values are decrypted. */
    private static Call decode(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.host = exchange.getRequestHeaders().getFirst("Host");
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        addPairs(call.params, exchange.getRequestURI().getRawQuery());
        if (type.startsWith("application/x-www-form-urlencoded")) {
            addPairs(call.params, new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/form-data")) {
            addParts(call, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), body);
        } else if (type.contains("json") && body.length > 0) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                json.getAsJsonObject().entrySet().forEach(entry -> {
                    JsonElement value = entry.getValue();
                    if (!value.isJsonNull()) {
                        call.params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                    }
                });
            }
        }
        call.params.replaceAll((key, value) -> decrypt(value));
        return call;
    }

    private static void addPairs(Map<String, String> params, String pairs) {
        if (pairs == null || pairs.isEmpty()) return;
        for (String pair : pairs.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                params.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void addParts(Call call, String boundary, byte[] body) {
        Pattern name = Pattern.compile("name=\"([^\"]*)\"");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher matcher = name.matcher(split < 0 ? "" : part.substring(0, split));
            if (!matcher.find()) continue;
            byte[] content = part.substring(split + 4, Math.max(split + 4, part.length() - 2))
                    .getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, split).contains("filename=")) {
                call.files.put(matcher.group(1), content);
            } else {
                call.params.put(matcher.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    /** Opens a value encrypted as DesECBUtil.EncryptParam does; anything else is returned as it came. */
    static String decrypt(String value) {
        if (value.isEmpty() || value.length() % 16 != 0 || !value.matches("[0-9A-F]+")) return value;
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(URL_SECRET_KEY.getBytes(StandardCharsets.UTF_8))));
            return new String(cipher.doFinal(HexFormat.of().parseHex(value)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            return value;
        }
    }

    private static void reply(HttpExchange exchange, String code, String msg, Object data) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("data", data);
        send(exchange, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A PNG of four digits drawn as seven-segment figures (no fonts needed); the code is kept per phone. */
    private void captcha(HttpExchange exchange, Call call) throws IOException {
        String code = String.format("%04d", RANDOM.nextInt(10000));
        synchronized (this) {
            captchas.put(call.get("phone"), code);
        }
        System.out.println("[captcha] " + call.get("phone") + ": " + code);
        int[] segments = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        BufferedImage image = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(0xEEF2F7));
        graphics.fillRect(0, 0, 100, 40);
        for (int i = 0; i < 4; i++) {
            int x = 12 + i * 22, y = 8, on = segments[code.charAt(i) - '0'];
            graphics.setColor(new Color(RANDOM.nextInt(0x80), RANDOM.nextInt(0x80), RANDOM.nextInt(0x80)));
            int[][] bars = {{x, y, 14, 3}, {x + 11, y, 3, 12}, {x + 11, y + 12, 3, 12}, {x, y + 21, 14, 3},
                    {x, y + 12, 3, 12}, {x, y, 3, 12}, {x, y + 11, 14, 3}};
            for (int bar = 0; bar < 7; bar++) {
                if ((on >> bar & 1) == 1) graphics.fillRect(bars[bar][0], bars[bar][1], bars[bar][2], bars[bar][3]);
            }
        }
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, "image/png", png.toByteArray());
    }

    /**
     * java backend.BackendServer [--port N] [--app-version NAME] [--deposit ACCOUNT=AMOUNT]...
     * then console commands: deposit ACCOUNT AMOUNT, quit.
     */
    public static void main(String[] args) throws IOException {
        System.setProperty("java.awt.headless", "true");
        int port = 7771;
        String version = null;
        Map<String, String> deposits = new LinkedHashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--port": port = Integer.parseInt(args[i + 1]); break;
                case "--app-version": version = args[i + 1]; break;
                case "--deposit": deposits.put(args[i + 1].split("=")[0], args[i + 1].split("=")[1]); break;
                default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        BackendServer server = start(port);
        if (version != null) server.appVersion = version;
        deposits.forEach(server::deposit);
        System.out.println("Backend stand-in on http://127.0.0.1:" + server.port() + " (app version "
                + server.appVersion + "), serving:");
        server.endpoints.keySet().forEach(route -> System.out.println("  " + route));
        System.out.println("  GET " + CAPTCHA_PATH + "\nConsole: deposit <account> <amount> | quit");
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = console.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            try {
                if (words[0].equals("quit")) {
                    server.http.stop(0);
                    return;
                }
                if (words[0].equals("deposit") && words.length == 3) server.deposit(words[1], words[2]);
                else if (!words[0].isEmpty()) System.out.println("commands: deposit <account> <amount> | quit");
            } catch (Refusal refusal) {
                System.out.println(refusal.getMessage());
            }
        }
        // Without a console (input at its end) it goes on serving until the process is stopped.
    }
}
