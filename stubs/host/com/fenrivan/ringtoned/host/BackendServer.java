/*
 * Stand-in for the app's own backend server (net/ApiService.java, ApiManager's price URL, DownloadUtil's files),
 * which cannot be had. An HTTP server on the loopback address answering from its own state: the function switches,
 * usage limits and prices of stubs/host/backend.json, members made by sign-in (never VIP), orders that stay unpaid,
 * link-parse keys it hands out and checks, and files from a folder the caller gives.
 * Replies use the app's envelope {errorCode, errorMsg, data}: errorCode 0 is success.
 */
package com.fenrivan.ringtoned.host;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {
    static final int BAD_REQUEST = 400, UNKNOWN_MEMBER = 1001, UNPAID = 1002, UNKNOWN_ORDER = 1003,
            UNKNOWN_PRICE = 1004, LOGIN_REFUSED = 1005, BAD_SIGNATURE = 1006, NO_LINK = 1007, UNKNOWN_APP = 1008;
    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    private static final long SIGNATURE_WINDOW_S = 300;
    private static final String JSON = "application/json; charset=utf-8";
    private static final Pattern LINK = Pattern.compile("https?://[\\x21-\\x7e]+");

    private final JsonObject data;
    private final File filesDir;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonObject> members = new HashMap<>();      // memberId -> member
    private final Map<String, String> memberByCode = new HashMap<>();     // WeChat code -> memberId
    private final Map<String, JsonObject> orders = new HashMap<>();       // orderNo -> order
    private final Map<String, String> secrets = new HashMap<>();          // accessKey -> secretKey
    private HttpServer server;

    /** State from stubs/host/backend.json (under the working directory); files served from filesDir. */
    public BackendServer(File filesDir) throws IOException {
        this(new File(System.getProperty("user.dir"), "stubs/host/backend.json"), filesDir);
    }

    public BackendServer(File dataFile, File filesDir) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            this.data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        this.filesDir = filesDir;
    }

    /** Starts on a free loopback port; returns the base URL, e.g. "http://127.0.0.1:PORT/". */
    public synchronized String start() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** Test code only: the order is paid, as the payment provider would report; its member's VIP time grows. */
    public synchronized void markPaid(String orderNo) {
        JsonObject order = orders.get(orderNo);
        if (order == null) throw new IllegalArgumentException("unknown order " + orderNo);
        if (order.get("paid").getAsBoolean()) return;
        order.addProperty("paid", true);
        JsonObject member = members.get(order.get("memberId").getAsString());
        long from = Math.max(System.currentTimeMillis(), member.get("v_t").getAsLong());
        member.addProperty("v_t", from + price(order.get("priceId").getAsString()).get("days").getAsLong() * DAY_MS);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath().replaceAll("/+", "/");
            if (path.startsWith("/files/") && "GET".equals(exchange.getRequestMethod())) {
                serveFile(exchange, URLDecoder.decode(path.substring("/files/".length()), "UTF-8"));
                return;
            }
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            params.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            JsonObject body;
            synchronized (this) {
                body = answer(path, params, exchange.getRequestHeaders().getFirst("Authorization"));
            }
            if (body == null) send(exchange, 404, JSON, reply(404, "no such endpoint", null));
            else send(exchange, 200, JSON, body);
        } catch (RuntimeException e) {
            send(exchange, 500, JSON, reply(500, String.valueOf(e), null));
        } finally {
            exchange.close();
        }
    }

    private JsonObject answer(String path, Map<String, String> p, String authorizationHeader) {
        switch (path) {
            case "/service/api/functionSwitch": return functionSwitch(p);
            case "/service/api/iosFunctionSwitch": return times(p);
            case "/ringtoned2/initV3": return ok(prices());
            case "/ringtoned2/initV2": return config(p);
            case "/ringtoned2/wx_login": return login(p);
            case "/ringtoned2/wechat_pay": return newOrder(p, true);
            case "/ringtoned2/ali_pay": return newOrder(p, false);
            case "/ringtoned2/queryOrder": return queryOrder(p);
            case "/ringtoned2/getVipMember": return vipMember(p);
            case "/videoextract/getAuthorization": return authorization(p);
            case "/video-crack/v2/parse": return parseLink(p, authorizationHeader);
            default: return null;
        }
    }

    private JsonObject functionSwitch(Map<String, String> p) {
        if (!knownPackage(p)) return error(UNKNOWN_APP, "未知应用");
        JsonObject info = data.getAsJsonObject("functionSwitch").deepCopy();
        info.addProperty("appId", data.get("appId").getAsInt());
        info.addProperty("packageName", p.get("packageName"));
        info.addProperty("functionName", p.get("functionName"));
        info.addProperty("versionNumber", p.get("versionNumber"));
        return ok(info);
    }

    private JsonObject times(Map<String, String> p) {
        if (!knownPackage(p)) return error(UNKNOWN_APP, "未知应用");
        JsonObject times = new JsonObject();
        times.addProperty("times", data.get("times").getAsInt());
        times.addProperty("videoTimes", data.get("videoTimes").getAsInt());
        times.addProperty("responseTimestamp", System.currentTimeMillis());
        return ok(times);
    }

    private JsonArray prices() {
        JsonArray prices = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("prices")) {
            JsonObject price = e.getAsJsonObject().deepCopy();
            price.remove("days");
            prices.add(price);
        }
        return prices;
    }

    private JsonObject config(Map<String, String> p) {
        JsonObject member = members.get(p.get("memberId"));
        if (member == null) return error(UNKNOWN_MEMBER, "用户不存在");
        JsonObject config = new JsonObject();
        config.addProperty("f_t", data.get("times").getAsInt());
        config.add("price", prices());
        config.addProperty("price_switch", true);
        config.addProperty("u_t", 0);
        JsonObject msg = new JsonObject();
        msg.add("config", config);
        msg.add("user", loginBean(member));
        return ok(msg);
    }

    /** Sign-in stand-in: a WeChat code gives a member (the same one for the same code), never VIP. */
    private JsonObject login(Map<String, String> p) {
        String code = p.get("code");
        if (code == null || code.trim().isEmpty()) return error(BAD_REQUEST, "缺少code");
        for (JsonElement refused : data.getAsJsonArray("refusedCodes")) {
            if (refused.getAsString().equals(code)) return error(LOGIN_REFUSED, "授权码无效");
        }
        String memberId = memberByCode.get(code);
        if (memberId == null) {
            memberId = String.valueOf(100000 + members.size() + 1);
            JsonObject member = new JsonObject();
            member.addProperty("memberId", memberId);
            member.addProperty("v_t", 0L);
            member.addProperty("nickname", data.get("nickname").getAsString() + (members.size() + 1));
            members.put(memberId, member);
            memberByCode.put(code, memberId);
        }
        return ok(loginBean(members.get(memberId)));
    }

    private JsonObject loginBean(JsonObject member) {
        JsonObject bean = vipBean(member);
        bean.addProperty("memberId", member.get("memberId").getAsString());
        JsonObject wx = new JsonObject();
        wx.addProperty("nickname", member.get("nickname").getAsString());
        wx.addProperty("headimgurl", "");
        bean.add("wx", wx);
        return bean;
    }

    private JsonObject vipBean(JsonObject member) {
        long until = member.get("v_t").getAsLong();
        JsonObject bean = new JsonObject();
        bean.addProperty("isVIP", until > System.currentTimeMillis());
        bean.addProperty("v_t", until);
        return bean;
    }

    /** Billing stand-in: a new order for the member and price, unpaid until test code calls markPaid. */
    private JsonObject newOrder(Map<String, String> p, boolean wechat) {
        if (!members.containsKey(p.get("memberId"))) return error(UNKNOWN_MEMBER, "用户不存在");
        JsonObject price = price(p.get("priceId"));
        if (price == null) return error(UNKNOWN_PRICE, "价格不存在");
        String orderNo = "RT" + System.currentTimeMillis() + (orders.size() + 1);
        JsonObject order = new JsonObject();
        order.addProperty("memberId", p.get("memberId"));
        order.addProperty("priceId", p.get("priceId"));
        order.addProperty("paid", false);
        orders.put(orderNo, order);
        JsonObject bean = new JsonObject();
        bean.addProperty("order_no", orderNo);
        if (wechat) {
            bean.add("order_info", wechatOrder(orderNo));
        } else {
            // Unlike the order string a real Alipay payment needs, this one carries no app_id,
            // biz_content or sign field, so the Alipay SDK could not start a payment with it.
            bean.addProperty("order_info", "out_trade_no=" + orderNo + "&subject=" + price.get("name").getAsString()
                    + "&total_amount=" + String.format(Locale.ROOT, "%.2f", price.get("amount").getAsInt() / 100.0));
        }
        return ok(bean);
    }

    private JsonObject wechatOrder(String orderNo) {
        JsonObject merchant = data.getAsJsonObject("wechatPay");
        Map<String, String> fields = new LinkedHashMap<>();   // in key order, as the signature needs
        fields.put("appid", merchant.get("appid").getAsString());
        fields.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        fields.put("package", "Sign=WXPay");
        fields.put("partnerid", merchant.get("partnerid").getAsString());
        // The prepay id is built from the order number here, whereas a real WeChat prepay id is
        // issued by WeChat Pay's unified order call.
        fields.put("prepayid", "wx" + orderNo);
        fields.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> f : fields.entrySet()) text.append(f.getKey()).append('=').append(f.getValue()).append('&');
        text.append("key=").append(merchant.get("key").getAsString());
        JsonObject info = new JsonObject();
        for (Map.Entry<String, String> f : fields.entrySet()) {
            if (!f.getKey().equals("package")) info.addProperty(f.getKey(), f.getValue());
        }
        info.addProperty("sign", md5Upper(text.toString()));
        return info;
    }

    private JsonObject queryOrder(Map<String, String> p) {
        JsonObject order = orders.get(p.get("orderNo"));
        if (order == null || !order.get("memberId").getAsString().equals(p.get("memberId"))) {
            return error(UNKNOWN_ORDER, "订单不存在");
        }
        if (!order.get("paid").getAsBoolean()) return error(UNPAID, "订单未支付");
        JsonObject bean = new JsonObject();
        bean.addProperty("order_no", p.get("orderNo"));
        bean.addProperty("v_t", members.get(p.get("memberId")).get("v_t").getAsLong());
        return ok(bean);
    }

    private JsonObject vipMember(Map<String, String> p) {
        JsonObject member = members.get(p.get("memberId"));
        if (member == null) return error(UNKNOWN_MEMBER, "用户不存在");
        return ok(vipBean(member));
    }

    /** A new access key and secret for the app id; remembered to check the parse request's signature. */
    private JsonObject authorization(Map<String, String> p) {
        if (!String.valueOf(data.get("appId").getAsInt()).equals(p.get("appId"))) return error(UNKNOWN_APP, "未知应用");
        String accessKey = randomKey(12);
        String secretKey = randomKey(24);
        secrets.put(accessKey, secretKey);
        JsonObject bean = new JsonObject();
        bean.addProperty("appId", data.get("appId").getAsInt());
        bean.addProperty("accessKey", accessKey);
        bean.addProperty("secretKey", secretKey);
        return ok(bean);
    }

    /**
     * Authorization is "accessKey:" + URL-safe Base64 (no padding) of HMAC-SHA1("CurTime=" + CurTime, secretKey),
     * CurTime in unix seconds (the signing of net/Base64Utils.java); sent as a form field or a header.
     */
    private JsonObject parseLink(Map<String, String> p, String authorizationHeader) {
        String authorization = p.containsKey("Authorization") ? p.get("Authorization") : authorizationHeader;
        String curTime = p.get("CurTime");
        if (authorization == null || curTime == null || !signatureValid(authorization, curTime)) {
            return error(BAD_SIGNATURE, "认证失败");
        }
        Matcher link = LINK.matcher(p.getOrDefault("content", ""));
        if (!link.find()) return error(NO_LINK, "未找到链接");
        JsonObject bean = new JsonObject();
        bean.addProperty("url", link.group());
        return ok(bean);
    }

    private boolean signatureValid(String authorization, String curTime) {
        int colon = authorization.indexOf(':');
        if (colon < 0) return false;
        String secret = secrets.get(authorization.substring(0, colon));
        long time;
        try {
            time = Long.parseLong(curTime);
        } catch (NumberFormatException e) {
            return false;
        }
        if (secret == null || Math.abs(System.currentTimeMillis() / 1000 - time) > SIGNATURE_WINDOW_S) return false;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] sign = mac.doFinal(("CurTime=" + curTime).getBytes(StandardCharsets.UTF_8));
            String expected = Base64.getUrlEncoder().withoutPadding().encodeToString(sign);
            return MessageDigest.isEqual(expected.getBytes(StandardCharsets.UTF_8),
                    authorization.substring(colon + 1).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return false;
        }
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        File file = filesDir == null ? null : new File(filesDir, name);
        if (file == null || name.contains("..") || !file.isFile()) {
            send(exchange, 404, JSON, reply(404, "no such file", null));
            return;
        }
        String type = Files.probeContentType(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(200, file.length());
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file.toPath(), out);
        }
    }

    private boolean knownPackage(Map<String, String> p) {
        return data.get("packageName").getAsString().equals(p.get("packageName"));
    }

    private JsonObject price(String priceId) {
        for (JsonElement e : data.getAsJsonArray("prices")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(priceId)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject ok(JsonElement payload) {
        return reply(0, "success", payload);
    }

    private JsonObject error(int code, String msg) {
        return reply(code, msg, null);
    }

    private static JsonObject reply(int code, String msg, JsonElement payload) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errorCode", code);
        reply.addProperty("errorMsg", msg);
        reply.add("data", payload);
        return reply;
    }

    private void send(HttpExchange exchange, int status, String type, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) return params;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private String randomKey(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private static String md5Upper(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
