/*
 * STUB (stand-in, not the real app server): the app API under /api/. Requests are forms whose
 * fields a, b, c, ... each hold the Base64 of a UTF-8 value; answers are the Base64 of
 * {"error":"0","data":{...}} (error not "0": refused), except Index/update, which is plain JSON.
 * Users and sign-ins live in memory (orders in PayServer); the latest version and its APK come from stubs/data.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class AppApi implements HttpHandler {
    private static final long DAY = 24 * 3600;

    private static class User {
        String id, nickname, icon;
        long vipUntil;
        int signs;
        LocalDate lastSign;
    }

    private final String baseUrl;
    private final File dataDir;
    private final PayServer pay;
    private final Properties update = new Properties();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> byAccount = new HashMap<>();
    private int latestCode;

    AppApi(String baseUrl, File dataDir, PayServer pay) throws IOException {
        this.baseUrl = baseUrl;
        this.dataDir = dataDir;
        this.pay = pay;
        try (Reader in = new InputStreamReader(new FileInputStream(new File(dataDir, "update.properties")),
                StandardCharsets.UTF_8)) {
            update.load(in);
        }
        latestCode = Integer.parseInt(update.getProperty("version_code"));
    }

    /** Test hook: the version code of the latest release that Index/update offers. */
    public synchronized void setLatestVersionCode(int code) {
        latestCode = code;
    }

    /** Test hook: makes the user a VIP until the given time (seconds since 1970). */
    public synchronized void setVipUntil(String userId, long seconds) {
        users.get(userId).vipUntil = seconds;
    }

    /** Finds or creates the user of this account (what Member/access does); returns the user id. */
    public synchronized String access(String uid, String platform, String icon, String nickname) {
        User user = byAccount.get(platform + ":" + uid);
        if (user == null) {
            user = new User();
            user.id = String.valueOf(10001 + users.size());
            users.put(user.id, user);
            byAccount.put(platform + ":" + uid, user);
        }
        user.icon = icon;
        user.nickname = nickname;
        return user.id;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/api/apk/" + update.getProperty("apk")) && "GET".equals(exchange.getRequestMethod())) {
            send(exchange, 200, "application/vnd.android.package-archive", apk());
            return;
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "text/plain", new byte[0]);
            return;
        }
        List<String> f;
        try {
            f = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException e) {
            send(exchange, 400, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        String answer;
        synchronized (this) {
            switch (path) {
                case "/api/Member/access": answer = access(f); break;
                case "/api/Member/center": answer = center(f); break;
                case "/api/Member/sign": answer = sign(f); break;
                case "/api/Invite/info": answer = invite(f); break;
                case "/api/payinfo/pay.html": answer = payInfo(f); break;
                case "/api/Index/update":
                    send(exchange, 200, "application/json; charset=utf-8", update(f).getBytes(StandardCharsets.UTF_8));
                    return;
                default:
                    send(exchange, 404, "text/plain", new byte[0]);
                    return;
            }
        }
        send(exchange, 200, "text/plain; charset=utf-8",
                Base64.getEncoder().encode(answer.getBytes(StandardCharsets.UTF_8)));
    }

    private String access(List<String> f) {
        String uid = field(f, 0), platform = field(f, 1);
        if (uid.isEmpty() || !("1".equals(platform) || "2".equals(platform))) {
            return refuse("no account");
        }
        User user = users.get(access(uid, platform, field(f, 2), field(f, 4)));
        return ok("user_id", user.id, "vip_status", vipStatus(user));
    }

    private String center(List<String> f) {
        User user = users.get(field(f, 0));
        if (user == null) {
            return refuse("unknown user");
        }
        return ok("vip_status", vipStatus(user), "vip_time", String.valueOf(user.vipUntil));
    }

    /** One sign a day; every third signed day adds a day of VIP (the rule the sign dialog states). */
    private String sign(List<String> f) {
        User user = users.get(field(f, 0));
        if (user == null) {
            return refuse("unknown user");
        }
        LocalDate today = LocalDate.now();
        if (today.equals(user.lastSign)) {
            return refuse("already signed today");
        }
        user.lastSign = today;
        user.signs++;
        if (user.signs % 3 == 0) {
            user.vipUntil = Math.max(user.vipUntil, now()) + DAY;
        }
        return ok("count", String.valueOf(user.signs));
    }

    private String invite(List<String> f) {
        User user = users.get(field(f, 0));
        if (user == null) {
            return refuse("unknown user");
        }
        return ok("icon", user.icon, "url", baseUrl + "/invite/" + user.id, "title", "邀请好友一起读书",
                "content", user.nickname + " 邀请你一起来读书");
    }

    /** Fields: userid, "", money, name, name, way ("1" Alipay, "2" WeChat). */
    private String payInfo(List<String> f) {
        User user = users.get(field(f, 0));
        String money = field(f, 2), name = field(f, 3), way = field(f, 5);
        if (user == null || name.isEmpty() || !("1".equals(way) || "2".equals(way))) {
            return refuse("bad order");
        }
        try {
            if (new BigDecimal(money).signum() <= 0) {
                return refuse("bad money");
            }
        } catch (NumberFormatException e) {
            return refuse("bad money");
        }
        return ok("param", pay.createOrder(name, money));
    }

    /** Fields: package, version code. Plain JSON. */
    private String update(List<String> f) throws IOException {
        int code;
        try {
            code = Integer.parseInt(field(f, 1));
        } catch (NumberFormatException e) {
            return "{\"error\":\"1\",\"msg\":\"bad version code\"}";
        }
        if (!update.getProperty("package").equals(field(f, 0)) || latestCode <= code) {
            return "{\"error\":\"1\",\"msg\":\"no newer version\"}";
        }
        return "{\"error\":\"0\",\"data\":" + obj("version", update.getProperty("version"),
                "update_info", update.getProperty("update_info"), "force", update.getProperty("force"),
                "md5", md5(apk()), "down_url", baseUrl + "/api/apk/" + update.getProperty("apk")) + "}";
    }

    private byte[] apk() throws IOException {
        return Files.readAllBytes(new File(dataDir, update.getProperty("apk")).toPath());
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String vipStatus(User user) {
        return user.vipUntil > now() ? "1" : "0";
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The values of fields a, b, c, ... in order, each decoded from Base64. */
    private static List<String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String value = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8));
            }
        }
        List<String> values = new ArrayList<>();
        for (char name = 'a'; fields.containsKey(String.valueOf(name)); name++) {
            values.add(fields.get(String.valueOf(name)));
        }
        return values;
    }

    private static String field(List<String> f, int i) {
        return i < f.size() ? f.get(i) : "";
    }

    private static String ok(String... keyValues) {
        return "{\"error\":\"0\",\"data\":" + obj(keyValues) + "}";
    }

    private static String refuse(String message) {
        return "{\"error\":\"1\",\"msg\":" + q(message) + "}";
    }

    /** A JSON object of string values from key, value, key, value, ... */
    static String obj(String... keyValues) {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < keyValues.length; i += 2) {
            sb.append(i == 0 ? "" : ",").append(q(keyValues[i])).append(':').append(q(keyValues[i + 1]));
        }
        return sb.append('}').toString();
    }

    /** A JSON string literal. */
    static String q(String s) {
        if (s == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
