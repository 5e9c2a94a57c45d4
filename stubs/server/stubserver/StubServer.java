// Stand-in for the monitoring backend the app talks to, as the app's HttpApi calls it:
// the gateway login at /app/publicKey and /app/login, the REST app under
// /sc-fire-monitoring-system-web-rest-app/, and /regeo (for the AMap reverse-geocoding stand-in),
// /apk/<name> and /img/<name> (only images a stored hotspot names). Serves 127.0.0.1 at the port
// of "ip" in the app's config.properties, on the data of stubs/server/seed.json (Store) with the
// sessions of Sessions.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.RSA;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StubServer {
    public static final String CONFIG = "src/main/assets/config.properties";
    public static final String APP = "/sc-fire-monitoring-system-web-rest-app/";
    // 1×1 的 PNG，作为所有监测图片
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    private static StubServer sInstance;

    private final HttpServer mServer;
    private final ExecutorService mExecutor;
    private final String mBaseUrl;
    private final Sessions mSessions = new Sessions();
    private final Map<String, Integer> mCalls = new ConcurrentHashMap<>();
    private final Gson mGson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final byte[] mApk;
    private volatile Store mStore;

    /**
     * Starts the server once; later calls return the running one. Also sets the system property
     * "amap.regeo.url" for the AMap stand-in.
     */
    public static synchronized StubServer start() {
        if (sInstance == null) {
            try {
                sInstance = new StubServer(readIp());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return sInstance;
    }

    private static String readIp() throws IOException {
        Properties config = new Properties();
        try (InputStream in = Files.newInputStream(Paths.get(CONFIG))) {
            config.load(in);
        }
        return config.getProperty("ip");
    }

    private StubServer(String ip) throws IOException {
        int port = URI.create(ip).getPort();
        mBaseUrl = "http://127.0.0.1:" + port;
        mStore = new Store(mBaseUrl);
        mApk = makeApk();
        mExecutor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "StubServer");
            t.setDaemon(true);
            return t;
        });
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", this::handle);
        mServer.setExecutor(mExecutor);
        mServer.start();
        System.setProperty("amap.regeo.url", mBaseUrl);
    }

    public void stop() {
        synchronized (StubServer.class) {
            mServer.stop(0);
            mExecutor.shutdownNow();
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }

    /**
     * Reloads the seed and drops every session and everything stored since.
     */
    public void reset() {
        try {
            mStore = new Store(mBaseUrl);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        mSessions.clear();
        mCalls.clear();
    }

    public String baseUrl() {
        return mBaseUrl;
    }

    // ---------------------------------------------------------------- test hooks

    /**
     * A new hotspot in today's feed, as a new satellite pass would bring. json is a seed.json
     * hotspot entry, e.g. {"siteCountyCode":"510129","longitude":103.3,"latitude":30.5}; ids,
     * number, names and times (minutesAgo and secondsAgo, default 0) are filled in.
     */
    public Store.Hotspot addHotspot(String json) {
        return mStore.addHotspot(json);
    }

    /**
     * Forgets every token: the next call gets HTTP 401 (verificationToken: code "401").
     */
    public void dropSessions() {
        mSessions.clear();
    }

    /**
     * Feedback given on a hotspot by another client of the account, as monitoring/submitFeedback
     * takes it (data: FeedbackEntity JSON, hotspotId = continueId).
     */
    public void submitFeedback(String account, String data) {
        mStore.submitFeedback(account, data);
    }

    public void setNewestVersion(String versionNo, boolean force) {
        mStore.setNewestVersion(versionNo, force);
    }

    /**
     * A hotspot by hotspotId or continueId, or null. Read only.
     */
    public Store.Hotspot hotspot(String id) {
        return mStore.hotspot(id);
    }

    public List<Store.Hotspot> hotspots() {
        return mStore.hotspots();
    }

    /**
     * Copies of the feedback records of a hotspot (continueId or hotspotId), oldest first.
     */
    public List<JsonObject> feedbacks(String continueId) {
        return mStore.feedbacks(continueId);
    }

    public List<Store.Advice> advices() {
        return mStore.advices();
    }

    public List<Store.LeaderReport> leaderReports() {
        return mStore.leaderReports();
    }

    public Store.PhoneAlarm phoneAlarm(String id) {
        return mStore.phoneAlarm(id);
    }

    /**
     * How many calls of the REST app's api (e.g. "updateState/getDailyLatest1") have come in.
     */
    public int calls(String api) {
        return mCalls.getOrDefault(api, 0);
    }

    public String password(String account) {
        Store.User u = mStore.user(account);
        return u == null ? null : u.password;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String body = read(ex.getRequestBody());
            Map<String, String> params = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(body, params);
            }
            if (path.startsWith(APP)) {
                app(ex, path.substring(APP.length()), params);
            } else if (path.equals("/app/publicKey")) {
                Sessions.Session s = mSessions.open();
                JsonObject key = new JsonObject();
                key.addProperty("sessionId", s.sid);
                key.addProperty("publicKey", s.rsa.getPublicKeyBase64());
                success(ex, key);
            } else if (path.equals("/app/login")) {
                success(ex, login(ex.getRequestHeaders(), body));
            } else if (path.equals("/regeo")) {
                JsonObject address = mStore.regeo(Double.parseDouble(params.get("longitude")),
                        Double.parseDouble(params.get("latitude")));
                send(ex, 200, "application/json;charset=UTF-8", mGson.toJson(address).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/apk/") && path.substring(5).equals(mStore.version().apkName)) {
                send(ex, 200, "application/vnd.android.package-archive", mApk);
            } else if (path.startsWith("/img/") && mStore.hasImage(mBaseUrl + path)) {
                send(ex, 200, "image/png", PNG);
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (Store.Failure f) {
            envelope(ex, "500", f.getMessage(), JsonNull.INSTANCE);
        } catch (Exception e) {
            e.printStackTrace();
            envelope(ex, "500", "操作失败", JsonNull.INSTANCE);
        } finally {
            ex.close();
        }
    }

    /**
     * app/login: the password is RSA-encrypted with the session's key (header sid, the first
     * value); the token goes back encrypted with the client's key (header pkey).
     */
    private JsonObject login(Headers headers, String body) {
        String sid = headers.getFirst("sid");
        JsonObject form;
        try {
            form = JsonParser.parseString(body).getAsJsonObject();
        } catch (Exception e) {
            throw new Store.Failure("数据格式错误");
        }
        String account = form.has("userName") ? form.get("userName").getAsString() : "";
        String password = mSessions.decryptPassword(sid, form.has("password") ? form.get("password").getAsString() : null);
        if (password == null) {
            throw new Store.Failure("认证信息已失效，请重新登录");
        }
        Store.User user = mStore.checkPassword(account, password);
        if (user == null) {
            throw new Store.Failure("用户名或密码错误");
        }
        RSA client;
        try {
            client = new RSA(null, headers.getFirst("pkey"));
        } catch (Exception e) {
            throw new Store.Failure("客户端公钥无效");
        }
        String token = mSessions.login(sid, account);
        JsonObject userInfo = new JsonObject();
        userInfo.add("roles", mGson.toJsonTree(user.roles));
        userInfo.add("permissions", mStore.permissions(account));
        JsonObject base = new JsonObject();
        base.addProperty("token", client.encryptBase64(token, KeyType.PublicKey));
        base.add("userInfo", userInfo);
        return base;
    }

    private void app(HttpExchange ex, String api, Map<String, String> p) throws IOException {
        mCalls.merge(api, 1, Integer::sum);
        Headers h = ex.getRequestHeaders();
        Sessions.Session s = mSessions.check(h.getFirst("sid"), h.getFirst("token"), h.getFirst("timestamp"),
                h.getFirst("rand"), h.getFirst("sign"));
        if (s == null) {
            if (api.equals("account/verificationToken")) {
                envelope(ex, "401", "登录已失效", JsonNull.INSTANCE);
            } else {
                send(ex, 401, "text/plain", new byte[0]);
            }
            return;
        }
        Store store = mStore;
        String account = s.account;
        JsonElement data;
        switch (api) {
            case "account/login":
                data = loginResult(store, s);
                break;
            case "account/verificationToken":
                data = string("登录有效");
                break;
            case "account/logout":
                mSessions.remove(s.sid);
                data = string("退出成功");
                break;
            case "account/pwd":
                store.changePassword(account, p.get("oldPwd"), p.get("newPwd"));
                data = string("修改成功");
                break;
            case "app/checkApkUpdate":
                data = store.checkApkUpdate(p.get("versionNo"), mBaseUrl + "/apk/");
                break;
            case "app/getModuleByUserIdAndAppId":
                data = store.permissions(account);
                break;
            case "common/saveAdvice":
                store.saveAdvice(account, p.get("content"));
                data = string("提交成功");
                break;
            case "common/clientDataDictionary":
                data = store.dictionary();
                break;
            case "common/dataDistrict":
                data = string(store.dataDistrict(p.get("districtCode")));
                break;
            case "common/getNearestRangers":
                data = store.nearestRangers(Double.parseDouble(p.get("longitude")), Double.parseDouble(p.get("latitude")));
                break;
            case "common/getDutyPhoneByDistrictCode":
                data = store.dutyPhones(p.get("districtCode"));
                break;
            case "updateState/getDailyLatest1":
                data = store.dailyLatest(account);
                break;
            case "updateState/getDailyReport":
                data = store.dailyReport(account);
                break;
            case "monitoring/getHistoryHotspot1":
                data = store.historyHotspots(account, p.get("startDate"), p.get("endDate"), p.get("feedbackTypes"),
                        p.get("districtCode"), integer(p.get("startIndex"), 1), integer(p.get("resultCount"), 100000));
                break;
            case "monitoring/hotspotStatistics":
                data = store.statistics(account, p.get("startDate"), p.get("endDate"), p.get("districtCode"));
                break;
            case "monitoring/getFeedbackList":
                data = store.feedbackList(p.get("continueId"));
                break;
            case "monitoring/getSatelliticByBsId":
                data = string(store.satellite(p.get("bsHotSpotId")));
                break;
            case "monitoring/submitFeedback":
                store.submitFeedback(account, p.get("data"));
                data = string("反馈成功");
                break;
            case "monitoring/fireReport":
                data = string(store.fireReport(account, p.get("data")));
                break;
            case "phonealarm/updateTag5":
                store.updateTag5(account, p.get("id"), p.get("fireReport"), p.get("userName"));
                data = string("上报成功");
                break;
            case "phonealarm/byTime":
                data = store.phoneAlarms(account, p.get("beginDate"), p.get("endDate"), p.get("districtCode"));
                break;
            case "phonealarm/updateState":
                store.replyPhoneAlarm(p.get("id"), p.get("replyContent"));
                data = string("批复成功");
                break;
            case "phonealarm/updateCloseState":
                store.closePhoneAlarm(p.get("id"));
                data = string("关闭成功");
                break;
            default:
                send(ex, 404, "text/plain", new byte[0]);
                return;
        }
        success(ex, data);
    }

    /**
     * account/login (device registration): the LoginResultModel of the session's user.
     */
    private JsonObject loginResult(Store store, Sessions.Session s) {
        Store.User u = store.user(s.account);
        JsonObject o = new JsonObject();
        o.addProperty("token", s.token);
        o.addProperty("organId", u.organId);
        o.addProperty("organName", u.organName);
        o.addProperty("organLevel", u.organLevel);
        o.addProperty("mapRange", store.mapRange(u.districtCode));
        o.addProperty("CliPriKey", "");
        o.addProperty("SerPubKey", s.rsa.getPublicKeyBase64());
        o.addProperty("needReview", "0");
        o.addProperty("districtCode", u.districtCode);
        o.addProperty("districtName", store.districtName(u.districtCode));
        return o;
    }

    private static JsonElement string(String value) {
        return value == null ? JsonNull.INSTANCE : new JsonPrimitive(value);
    }

    private static int integer(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return otherwise;
        }
    }

    private void success(HttpExchange ex, JsonElement data) throws IOException {
        envelope(ex, "200", "操作成功", data);
    }

    private void envelope(HttpExchange ex, String code, String message, JsonElement data) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data);
        send(ex, 200, "application/json;charset=UTF-8", mGson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    // a=1&b=2 into the map, URL-decoded as UTF-8.
    private static void parse(String query, Map<String, String> params) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            String name = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            params.put(name, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    // A small zip to serve as the newest version's apk; installing it is the app's business.
    private static byte[] makeApk() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write("Manifest-Version: 1.0\n".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = start();
        System.out.println("StubServer running at " + server.baseUrl());
        Thread.currentThread().join();
    }
}
