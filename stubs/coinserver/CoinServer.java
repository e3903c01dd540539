package coinserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the coin server that the app's SignRequest talks to (none can be had). Listens on
 * 127.0.0.1, keeps each user's coins, award records and claims in memory and answers JSON by the
 * rules the app's callers expect: sign-in "sign_small" at most signLimit times a day (then -7) and
 * "sign_big" once a day (then -8); floating coins "float_small" from a daily pool (empty: -11);
 * a record doubled once (-9, unknown -10); a withdrawal tag ending in "_for_all" once ever (-201),
 * any other tag once a day (-202), one withdrawal a day (-203), never more than the balance (-204).
 * 10000 coins make one yuan; each answer that succeeds carries the balance and the coins earned today.
 * Run alone: java -cp target/classes:GSON_JAR coinserver.CoinServer [port]
 */
public class CoinServer {
    public int signLimit = 3;
    public int floatPool = 10;
    final HttpServer server;
    final Map<String, Integer> balances = new HashMap<>();
    final Map<String, Integer> counts = new HashMap<>();
    final Map<String, JsonObject> records = new HashMap<>();
    final Set<String> claims = new HashSet<>();

    public CoinServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized int balance(String user) {
        return balances.getOrDefault(user, 0);
    }

    public static void main(String[] args) throws IOException {
        CoinServer s = new CoinServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("coin server at " + s.url());
    }

    void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try (InputStreamReader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonObject req = JsonParser.parseReader(in).getAsJsonObject();
            answer = answer(exchange.getRequestURI().getPath(), req);
        } catch (RuntimeException e) {
            answer = error(-2, "bad request: " + e);
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    synchronized JsonObject answer(String path, JsonObject req) {
        String user = req.get("user").getAsString();
        String today = LocalDate.now().toString();
        JsonObject a;
        switch (path) {
            case "/coin/award": a = award(user, today, req.get("task").getAsString(), req.get("coin").getAsInt()); break;
            case "/coin/double": a = doubleAward(user, req.get("record_id").getAsString(), req.get("multiple").getAsInt()); break;
            case "/withdraw": a = withdraw(user, today, req.get("tag").getAsString()); break;
            case "/coin/user": a = ok(); a.add("user", userOf(user)); break;
            default: return error(-404, "no such call " + path);
        }
        if (a.get("code").getAsInt() == 0) {
            a.addProperty("balance", balance(user));
            a.addProperty("today_coin", counts.getOrDefault(user + "|" + today + "|earned", 0));
        }
        return a;
    }

    JsonObject award(String user, String today, String task, int coin) {
        if (coin <= 0) return error(-3, "invalid coin");
        String key = user + "|" + today + "|" + task;
        int done = counts.getOrDefault(key, 0);
        if (task.equals("sign_small") && done >= signLimit) return error(-7, "今日签到已达上限");
        if (task.equals("sign_big") && done >= 1) return error(-8, "今日已签到");
        if (task.equals("float_small") && done >= floatPool) return error(-11, "今日气泡金币已领完");
        counts.put(key, done + 1);
        earn(user, today, coin);
        String id = UUID.randomUUID().toString();
        JsonObject record = new JsonObject();
        record.addProperty("id", id);
        record.addProperty("user", user);
        record.addProperty("coin", coin);
        records.put(id, record);
        JsonObject a = ok();
        JsonObject data = new JsonObject();
        data.addProperty("coin", coin);
        a.add("data", data);
        JsonObject info = new JsonObject();
        info.add("record", record);
        a.add("info", info);
        return a;
    }

    JsonObject doubleAward(String user, String recordId, int multiple) {
        JsonObject record = records.get(recordId);
        if (record == null || !record.get("user").getAsString().equals(user)) return error(-10, "记录不存在");
        if (record.has("multiple")) return error(-9, "已翻倍");
        if (multiple < 2) return error(-3, "invalid multiple");
        int coin = record.get("coin").getAsInt();
        record.addProperty("multiple", multiple);
        earn(user, LocalDate.now().toString(), coin * (multiple - 1));
        JsonObject a = ok();
        JsonObject detail = new JsonObject();
        detail.addProperty("coin", coin * multiple);
        a.add("detail", detail);
        return a;
    }

    JsonObject withdraw(String user, String today, String tag) {
        Matcher m = Pattern.compile("^withdraw_(\\d+(?:\\.\\d+)?)").matcher(tag);
        if (!m.find()) return error(-3, "unknown tag");
        int coins = Math.round(Float.parseFloat(m.group(1)) * 10000);
        if (tag.endsWith("_for_all") && claims.contains(user + "|" + tag)) return error(-201, "已领取");
        if (claims.contains(user + "|" + today + "|" + tag)) return error(-202, "今日已领取");
        if (claims.contains(user + "|" + today)) return error(-203, "今日已提现");
        if (balance(user) < coins) return error(-204, "金币余额不足");
        balances.put(user, balance(user) - coins);
        claims.add(user + "|" + tag);
        claims.add(user + "|" + today + "|" + tag);
        claims.add(user + "|" + today);
        return ok();
    }

    void earn(String user, String today, int coin) {
        balances.put(user, balance(user) + coin);
        counts.merge(user + "|" + today + "|earned", coin, Integer::sum);
    }

    JsonObject userOf(String user) {
        JsonObject u = new JsonObject();
        u.addProperty("user_id", user);
        u.addProperty("user_name", "用户" + user.substring(0, Math.min(6, user.length())));
        return u;
    }

    static JsonObject ok() {
        return error(0, "ok");
    }

    static JsonObject error(int code, String msg) {
        JsonObject a = new JsonObject();
        a.addProperty("code", code);
        a.addProperty("msg", msg);
        return a;
    }
}
