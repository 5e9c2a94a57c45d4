// Stand-in for the backend's database: the seeded districts, users, data dictionary, hotspots with
// their feedback records, rangers, duty phones, phone alarms and app version (stubs/server/seed.json),
// and the queries and updates the endpoints run on them. Every method is synchronized.
package stubserver;

import cn.hutool.core.util.StrUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Store {
    public static final String SEED = "stubs/server/seed.json";
    static final long MINUTE = 60 * 1000L;
    static final long HOUR = 60 * MINUTE;
    static final long DAY = 24 * HOUR;
    static final String CHECKING = "核查中";
    // 热点类型（字典 "3"）对应的统计字段，"0" 为未反馈；"11" 巡护计入其它
    static final Map<String, String> STAT_FIELDS = new LinkedHashMap<>();

    static {
        STAT_FIELDS.put("0", "notFeedbackNum");
        STAT_FIELDS.put("1", "forestNum");
        STAT_FIELDS.put("2", "prescribedNum");
        STAT_FIELDS.put("3", "prairieNum");
        STAT_FIELDS.put("4", "agriculturalNum");
        STAT_FIELDS.put("5", "refiningNum");
        STAT_FIELDS.put("6", "mineNum");
        STAT_FIELDS.put("7", "shrubfireNum");
        STAT_FIELDS.put("8", "overseasNum");
        STAT_FIELDS.put("9", "otherNum");
        STAT_FIELDS.put("10", "notFoundNum");
        STAT_FIELDS.put("11", "otherNum");
        STAT_FIELDS.put("12", "checkNum");
    }

    /**
     * A business error: answered as the failure envelope with this message.
     */
    public static class Failure extends RuntimeException {
        public Failure(String message) {
            super(message);
        }
    }

    public static class District {
        public String code;
        public String name;
        public String parent;
        public double[][] outline; // [经度, 纬度]
    }

    public static class User {
        public String account;
        public String password;
        public String organId;
        public String organName;
        public String organLevel;
        public String districtCode;
        public List<String> roles;
        public List<String> permissions;
    }

    public static class ImageUrl {
        public String imgUrl;
        public String time;
        public String title;
    }

    /**
     * A hotspot as the app's HotInfoEntity reads it; the transient fields stay on the server.
     */
    public static class Hotspot {
        public String hotspotId;
        public String continueId;
        public String hotspotNo;
        public String title;
        public String feedbackType;
        public String fireState;
        public String fullAddress;
        public int tag5;
        public String provinceName;
        public String cityName;
        public String continueFlag;
        public String smokeFlag;
        public String monitoringTypeName;
        public int fireArea;
        public String imageId;
        public String landType;
        public double latitude;
        public double longitude;
        public String maxReportTime;
        public String minReportTime;
        public String publishTime;
        public String polygonGeometry;
        public String siteCounty;
        public String siteCountyCode;
        public String siteDetail;
        public List<ImageUrl> imgUrls;
        public JsonObject currentFeedback;
        public transient long reportMillis;
        public transient String satellite;
        public transient List<JsonObject> feedbacks = new ArrayList<>();
    }

    public static class Ranger {
        public String rangerId;
        public String rangerName;
        public String phoneNumber;
        public String distance;
        public String onlineTime;
        public String onlineState;
        public double longitude;
        public double latitude;
        public transient String districtCode;
    }

    public static class DutyUser {
        public String account;
        public String name;
        public String grading;
        public String mobile;
        public transient String districtCode;
    }

    public static class PhoneAlarm {
        public String id;
        public String address;
        public double longitude;
        public double latitude;
        public String phoneNumber;
        public String name;
        public String reportTime;
        public String describe;
        public String districtCode;
        public String districtName;
        public String replyContent;
        public int isConfirm;
        public int isClose;
    }

    public static class Advice {
        public String account;
        public String content;
        public String time;
    }

    public static class LeaderReport {
        public String continueId;
        public String fireReport;
        public String userName;
        public String account;
        public String time;
    }

    public static class Version {
        public String versionNo;
        public boolean force;
        public String releaseTime;
        public String updateLog;
        public String apkName;
    }

    private final Gson mGson = new Gson();
    private final String mBaseUrl;
    private final Map<String, District> mDistricts = new LinkedHashMap<>();
    private final Map<String, User> mUsers = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> mDictionary = new LinkedHashMap<>();
    private final List<Hotspot> mHotspots = new ArrayList<>();
    private final List<Ranger> mRangers = new ArrayList<>();
    private final List<DutyUser> mDutyUsers = new ArrayList<>();
    private final List<PhoneAlarm> mPhoneAlarms = new ArrayList<>();
    private final List<Advice> mAdvices = new ArrayList<>();
    private final List<LeaderReport> mLeaderReports = new ArrayList<>();
    private Version mVersion;
    private int mSequence = 1000;

    /**
     * Loads the seed; times in it are offsets from now. baseUrl ("http://127.0.0.1:port") prefixes
     * the relative image urls.
     */
    public Store(String baseUrl) throws IOException {
        mBaseUrl = baseUrl;
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(SEED)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        long now = now();
        for (JsonElement e : seed.getAsJsonArray("districts")) {
            District d = mGson.fromJson(e, District.class);
            mDistricts.put(d.code, d);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = mGson.fromJson(e, User.class);
            mUsers.put(u.account, u);
        }
        for (JsonElement e : seed.getAsJsonArray("dictionary")) {
            JsonObject o = e.getAsJsonObject();
            String typeId = o.get("typeId").getAsString();
            if (!mDictionary.containsKey(typeId)) {
                mDictionary.put(typeId, new LinkedHashMap<>());
            }
            mDictionary.get(typeId).put(o.get("code").getAsString(), o.get("name").getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("hotspots")) {
            mHotspots.add(newHotspot(e.getAsJsonObject()));
        }
        for (JsonElement e : seed.getAsJsonArray("rangers")) {
            Ranger r = mGson.fromJson(e, Ranger.class);
            r.districtCode = e.getAsJsonObject().get("districtCode").getAsString();
            r.onlineTime = format(now - number(e.getAsJsonObject(), "minutesAgo") * MINUTE);
            mRangers.add(r);
        }
        for (JsonElement e : seed.getAsJsonArray("dutyPhones")) {
            DutyUser d = mGson.fromJson(e, DutyUser.class);
            d.districtCode = e.getAsJsonObject().get("districtCode").getAsString();
            mDutyUsers.add(d);
        }
        for (JsonElement e : seed.getAsJsonArray("phoneAlarms")) {
            PhoneAlarm p = mGson.fromJson(e, PhoneAlarm.class);
            p.reportTime = format(now - number(e.getAsJsonObject(), "hoursAgo") * HOUR);
            p.districtName = district(p.districtCode).name;
            mPhoneAlarms.add(p);
        }
        mVersion = mGson.fromJson(seed.get("version"), Version.class);
        mVersion.apkName = apkName(mVersion.versionNo);
    }

    /**
     * Wall-clock time. Robolectric rewrites System.currentTimeMillis() in the classes it loads into
     * the paused looper's clock, so the server reads the clock through java.time instead.
     */
    static long now() {
        return Instant.now().toEpochMilli();
    }

    static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    private static long number(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsLong() : 0;
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String apkName(String versionNo) {
        return "app-" + versionNo + ".apk";
    }

    // ---------------------------------------------------------------- districts

    /**
     * The part of a district code that its sub-districts share: "510000" → "51", "510100" →
     * "5101", "000000" → "" (the whole country).
     */
    static String prefix(String code) {
        String p = code == null ? "" : code;
        while (p.endsWith("00")) {
            p = p.substring(0, p.length() - 2);
        }
        return p;
    }

    private District district(String code) {
        District d = mDistricts.get(code);
        if (d == null) {
            throw new Failure("行政区划不存在：" + code);
        }
        return d;
    }

    private List<District> children(String code) {
        List<District> list = new ArrayList<>();
        for (District d : mDistricts.values()) {
            if (code.equals(d.parent)) {
                list.add(d);
            }
        }
        return list;
    }

    private boolean isCounty(District d) {
        return d != null && children(d.code).isEmpty() && !d.parent.isEmpty();
    }

    /**
     * The county whose outline holds the point, or null.
     */
    private District countyAt(double longitude, double latitude) {
        for (District d : mDistricts.values()) {
            if (isCounty(d) && contains(d.outline, longitude, latitude)) {
                return d;
            }
        }
        return null;
    }

    // Ray casting: count the edges a ray to the east crosses.
    private static boolean contains(double[][] ring, double x, double y) {
        boolean inside = false;
        for (int i = 0, j = ring.length - 1; i < ring.length; j = i++) {
            if ((ring[i][1] > y) != (ring[j][1] > y)
                    && x < (ring[j][0] - ring[i][0]) * (y - ring[i][1]) / (ring[j][1] - ring[i][1]) + ring[i][0]) {
                inside = !inside;
            }
        }
        return inside;
    }

    private static double round(double degree) {
        return Math.round(degree * 1e6) / 1e6;
    }

    private static String wkt(double[][] ring) {
        StringBuilder sb = new StringBuilder("POLYGON((");
        for (double[] p : ring) {
            sb.append(p[0]).append(' ').append(p[1]).append(", ");
        }
        sb.append(ring[0][0]).append(' ').append(ring[0][1]).append("))");
        return sb.toString();
    }

    /**
     * Province, city and county names of a county, in that order.
     */
    private String[] names(District county) {
        District city = mDistricts.get(county.parent);
        District province = city == null ? null : mDistricts.get(city.parent);
        return new String[]{province == null ? "" : province.name, city == null ? "" : city.name, county.name};
    }

    public synchronized String mapRange(String districtCode) {
        return wkt(district(districtCode).outline);
    }

    public synchronized String districtName(String districtCode) {
        return district(districtCode).name;
    }

    /**
     * common/dataDistrict: the children as {"District": "{code: name, …}"}, both levels JSON text.
     */
    public synchronized String dataDistrict(String districtCode) {
        district(districtCode);
        Map<String, String> map = new LinkedHashMap<>();
        for (District d : children(districtCode)) {
            map.put(d.code, d.name);
        }
        JsonObject o = new JsonObject();
        o.addProperty("District", mGson.toJson(map));
        return mGson.toJson(o);
    }

    /**
     * /regeo: the county holding the point, or {} outside every county.
     */
    public synchronized JsonObject regeo(double longitude, double latitude) {
        JsonObject o = new JsonObject();
        District county = countyAt(longitude, latitude);
        if (county != null) {
            String[] names = names(county);
            o.addProperty("province", names[0]);
            o.addProperty("city", names[1]);
            o.addProperty("district", names[2]);
            o.addProperty("adcode", county.code);
            o.addProperty("formatAddress", names[0] + names[1] + names[2]);
        }
        return o;
    }

    // ---------------------------------------------------------------- users

    public synchronized User user(String account) {
        return mUsers.get(account);
    }

    /**
     * The user when the password matches, else null.
     */
    public synchronized User checkPassword(String account, String password) {
        User u = mUsers.get(account);
        return u != null && u.password.equals(password) ? u : null;
    }

    public synchronized void changePassword(String account, String oldPwd, String newPwd) {
        User u = mUsers.get(account);
        if (oldPwd == null || !u.password.equals(oldPwd)) {
            throw new Failure("原密码错误");
        }
        if (newPwd == null || newPwd.trim().isEmpty()) {
            throw new Failure("新密码不能为空");
        }
        u.password = newPwd;
    }

    public synchronized JsonArray permissions(String account) {
        JsonArray array = new JsonArray();
        for (String name : mUsers.get(account).permissions) {
            JsonObject p = new JsonObject();
            p.addProperty("name", name);
            array.add(p);
        }
        return array;
    }

    private static boolean hasPermission(User u, String name, boolean exact) {
        for (String p : u.permissions) {
            if (exact ? p.equals(name) : p.contains(name)) {
                return true;
            }
        }
        return false;
    }

    private static boolean inScope(User u, String siteCountyCode) {
        return siteCountyCode != null && siteCountyCode.startsWith(prefix(u.districtCode));
    }

    // ---------------------------------------------------------------- dictionary

    public synchronized JsonArray dictionary() {
        JsonArray array = new JsonArray();
        for (Map.Entry<String, Map<String, String>> type : mDictionary.entrySet()) {
            for (Map.Entry<String, String> entry : type.getValue().entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("typeId", type.getKey());
                o.addProperty("code", entry.getKey());
                o.addProperty("name", entry.getValue());
                array.add(o);
            }
        }
        return array;
    }

    private String dictName(String typeId, String code) {
        Map<String, String> map = mDictionary.get(typeId);
        return map == null || code == null ? null : map.get(code);
    }

    // ---------------------------------------------------------------- hotspots

    /**
     * Builds a hotspot from a seed entry (see seed.json): ids, number, names, addresses and times
     * are filled here, the feedback records are appended in order.
     */
    private Hotspot newHotspot(JsonObject o) {
        Hotspot h = mGson.fromJson(o, Hotspot.class);
        long now = now();
        District county = mDistricts.get(h.siteCountyCode);
        if (!isCounty(county)) {
            county = countyAt(h.longitude, h.latitude);
        }
        if (!isCounty(county)) {
            throw new Failure("热点位置不在任何区县内");
        }
        long days = number(o, "daysAgo");
        // 往日热点再早一小时，保证不落在“今日”（最近 24 小时）内
        h.reportMillis = now - number(o, "minutesAgo") * MINUTE - number(o, "secondsAgo") * 1000 - days * DAY
                - (days > 0 ? HOUR : 0);
        String no = o.has("no") ? o.get("no").getAsString() : null;
        if (h.hotspotId == null || h.continueId == null || no == null) {
            mSequence++;
        }
        if (h.hotspotId == null) {
            h.hotspotId = "HS" + mSequence;
        }
        if (h.continueId == null) {
            h.continueId = "CT" + mSequence;
        }
        h.hotspotNo = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(h.reportMillis))
                + (no == null ? String.valueOf(mSequence) : no);
        h.minReportTime = format(h.reportMillis);
        h.maxReportTime = format(Math.min(now, h.reportMillis + 5 * MINUTE));
        h.publishTime = h.minReportTime;
        String[] names = names(county);
        h.siteCountyCode = county.code;
        h.provinceName = names[0];
        h.cityName = names[1];
        h.siteCounty = names[2];
        h.siteDetail = h.siteDetail == null ? "" : h.siteDetail;
        h.fullAddress = names[0] + names[1] + names[2] + h.siteDetail;
        h.title = names[2] + h.siteDetail;
        h.feedbackType = "0";
        h.fireState = "";
        h.continueFlag = h.continueFlag == null ? "否" : h.continueFlag;
        h.smokeFlag = h.smokeFlag == null ? "否" : h.smokeFlag;
        h.monitoringTypeName = h.monitoringTypeName == null ? "卫星监测" : h.monitoringTypeName;
        // 火点像元的轮廓：以热点为中心、边长约 1 公里的方块
        double x1 = round(h.longitude - 0.005), x2 = round(h.longitude + 0.005);
        double y1 = round(h.latitude - 0.005), y2 = round(h.latitude + 0.005);
        h.polygonGeometry = wkt(new double[][]{{x1, y1}, {x2, y1}, {x2, y2}, {x1, y2}});
        if (h.imgUrls == null) {
            h.imgUrls = new ArrayList<>();
        }
        for (ImageUrl image : h.imgUrls) {
            if (!image.imgUrl.startsWith("http")) {
                image.imgUrl = mBaseUrl + "/" + image.imgUrl;
            }
            if (image.time == null) {
                image.time = h.minReportTime;
            }
        }
        h.satellite = string(o, "satellite");
        h.feedbacks = new ArrayList<>();
        if (o.has("feedbacks")) {
            for (JsonElement e : o.getAsJsonArray("feedbacks")) {
                JsonObject seed = e.getAsJsonObject().deepCopy();
                long time = Math.min(now, h.reportMillis + number(seed, "minutesAfter") * MINUTE);
                District organ = mDistricts.get(seed.has("organ") ? seed.get("organ").getAsString() : county.code);
                seed.remove("minutesAfter");
                seed.remove("organ");
                JsonObject record = seedRecord(h);
                for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
                    record.add(entry.getKey(), entry.getValue());
                }
                record.addProperty("feedbackOrganId", "org-" + organ.code);
                record.addProperty("feedbackOrganName", organName(organ));
                record.addProperty("feedbackOrganLevel", "32");
                record.addProperty("feedbackTime", format(time));
                apply(h, record);
            }
        }
        return h;
    }

    // The fields every feedback record takes from its hotspot.
    private JsonObject seedRecord(Hotspot h) {
        JsonObject record = new JsonObject();
        record.addProperty("hotspotId", h.continueId);
        record.addProperty("feedbackId", h.continueId);
        record.addProperty("districtCode", h.siteCountyCode);
        record.addProperty("provinceName", h.provinceName);
        record.addProperty("cityName", h.cityName);
        record.addProperty("countyName", h.siteCounty);
        record.addProperty("address", h.fullAddress);
        record.addProperty("fireStartTime", h.minReportTime);
        record.addProperty("feedbackDeviceId", "监测即报_APP客户端");
        record.addProperty("areaSize", 0.0);
        record.addProperty("fireForestArea", 0.0);
        record.addProperty("affectedForestArea", 0.0);
        return record;
    }

    private String organName(District district) {
        for (User u : mUsers.values()) {
            if (u.districtCode.equals(district.code)) {
                return u.organName;
            }
        }
        return district.name + "森林草原防灭火指挥部办公室";
    }

    // Appends a record and makes it the hotspot's current state.
    private static void apply(Hotspot h, JsonObject record) {
        h.feedbacks.add(record);
        h.feedbackType = string(record, "feedbackType");
        h.fireState = string(record, "fireState");
        h.currentFeedback = record;
    }

    private Hotspot find(String continueId) {
        for (Hotspot h : mHotspots) {
            if (h.continueId.equals(continueId)) {
                return h;
            }
        }
        throw new Failure("热点不存在：" + continueId);
    }

    private boolean isToday(Hotspot h) {
        return h.reportMillis >= now() - DAY;
    }

    private static boolean hadFeedback(Hotspot h) {
        return !h.feedbackType.isEmpty() && !h.feedbackType.equals("0");
    }

    private List<Hotspot> sortedNewestFirst(List<Hotspot> list) {
        list.sort((a, b) -> Long.compare(b.reportMillis, a.reportMillis));
        return list;
    }

    /**
     * updateState/getDailyLatest1: today's hotspots (the last 24 hours) in the user's district.
     */
    public synchronized JsonElement dailyLatest(String account) {
        User u = mUsers.get(account);
        List<Hotspot> list = new ArrayList<>();
        for (Hotspot h : mHotspots) {
            if (isToday(h) && inScope(u, h.siteCountyCode)) {
                list.add(h);
            }
        }
        return mGson.toJsonTree(sortedNewestFirst(list));
    }

    /**
     * updateState/getDailyReport: the counts of today's hotspots in the user's district.
     * csfkCount counts those whose first feedback came, or is still missing, after one hour.
     */
    public synchronized JsonObject dailyReport(String account) {
        User u = mUsers.get(account);
        long now = now();
        int total = 0, forest = 0, prairie = 0, noFeedback = 0, checking = 0, late = 0;
        for (Hotspot h : mHotspots) {
            if (!isToday(h) || !inScope(u, h.siteCountyCode)) {
                continue;
            }
            total++;
            String name = dictName("3", h.feedbackType);
            if (h.feedbackType.equals("1") || h.feedbackType.equals("7")) {
                forest++;
            } else if (h.feedbackType.equals("3")) {
                prairie++;
            } else if (CHECKING.equals(name)) {
                checking++;
            } else if (!hadFeedback(h)) {
                noFeedback++;
            }
            long first = h.feedbacks.isEmpty() ? now : parse(string(h.feedbacks.get(0), "feedbackTime"));
            if (first - h.reportMillis > HOUR) {
                late++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("startTime", format(now - DAY));
        o.addProperty("jrRdCount", total);
        o.addProperty("lhCount", forest);
        o.addProperty("cyhCount", prairie);
        o.addProperty("wfkCount", noFeedback);
        o.addProperty("hczCount", checking);
        o.addProperty("csfkCount", late);
        return o;
    }

    private static long parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    private static void checkDate(String date) {
        if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw new Failure("日期格式错误，应为 yyyy-MM-dd：" + date);
        }
    }

    // Hotspots whose minReportTime date lies in [startDate, endDate], in both districts.
    private List<Hotspot> inRange(User u, String startDate, String endDate, String districtCode) {
        checkDate(startDate);
        checkDate(endDate);
        List<Hotspot> list = new ArrayList<>();
        for (Hotspot h : mHotspots) {
            String date = h.minReportTime.substring(0, 10);
            if (date.compareTo(startDate) >= 0 && date.compareTo(endDate) <= 0
                    && inScope(u, h.siteCountyCode) && h.siteCountyCode.startsWith(prefix(districtCode))) {
                list.add(h);
            }
        }
        return sortedNewestFirst(list);
    }

    /**
     * monitoring/getHistoryHotspot1. feedbackTypes "" means all, "0" no feedback, else that code;
     * startIndex counts from 1.
     */
    public synchronized JsonElement historyHotspots(String account, String startDate, String endDate, String feedbackTypes,
                                                   String districtCode, int startIndex, int resultCount) {
        List<Hotspot> list = new ArrayList<>();
        for (Hotspot h : inRange(mUsers.get(account), startDate, endDate, districtCode)) {
            if (feedbackTypes == null || feedbackTypes.isEmpty()
                    || (feedbackTypes.equals("0") ? !hadFeedback(h) : feedbackTypes.equals(h.feedbackType))) {
                list.add(h);
            }
        }
        int from = Math.min(list.size(), Math.max(0, startIndex - 1));
        int to = Math.min(list.size(), from + Math.max(0, resultCount));
        return mGson.toJsonTree(list.subList(from, to));
    }

    /**
     * monitoring/hotspotStatistics: counts by type over the dates and district.
     */
    public synchronized JsonObject statistics(String account, String startDate, String endDate, String districtCode) {
        Map<String, Integer> counts = new HashMap<>();
        List<Hotspot> list = inRange(mUsers.get(account), startDate, endDate, districtCode);
        for (Hotspot h : list) {
            String field = STAT_FIELDS.get(hadFeedback(h) ? h.feedbackType : "0");
            if (field != null) {
                counts.merge(field, 1, Integer::sum);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("hotspotCount", list.size());
        for (String field : new LinkedHashSet<>(STAT_FIELDS.values())) {
            o.addProperty(field, counts.getOrDefault(field, 0));
        }
        o.addProperty("hotNum", list.size() - counts.getOrDefault("notFeedbackNum", 0) - counts.getOrDefault("checkNum", 0));
        return o;
    }

    /**
     * monitoring/getFeedbackList: the records of one hotspot, oldest first.
     */
    public synchronized JsonElement feedbackList(String continueId) {
        for (Hotspot h : mHotspots) {
            if (h.continueId.equals(continueId)) {
                return mGson.toJsonTree(h.feedbacks);
            }
        }
        return new JsonArray();
    }

    public synchronized String satellite(String continueId) {
        for (Hotspot h : mHotspots) {
            if (h.continueId.equals(continueId)) {
                return h.satellite;
            }
        }
        return "";
    }

    /**
     * monitoring/submitFeedback: data is the FeedbackEntity JSON, hotspotId its continueId.
     */
    public synchronized void submitFeedback(String account, String data) {
        User u = mUsers.get(account);
        if (!hasPermission(u, "值班人员", false)) {
            throw new Failure("无核查反馈权限");
        }
        JsonObject record = parseObject(data);
        Hotspot h = find(string(record, "hotspotId"));
        if (!inScope(u, h.siteCountyCode)) {
            throw new Failure("该热点不在本辖区");
        }
        if (dictName("3", string(record, "feedbackType")) == null) {
            throw new Failure("热点类型无效：" + string(record, "feedbackType"));
        }
        if (!string(record, "fireReason").isEmpty() && dictName("4", string(record, "fireReason")) == null) {
            throw new Failure("起火原因无效：" + string(record, "fireReason"));
        }
        record.addProperty("fireState", string(record, "fireState"));
        record.addProperty("feedbackOrganId", u.organId);
        record.addProperty("feedbackOrganName", u.organName);
        record.addProperty("feedbackOrganLevel", u.organLevel);
        record.addProperty("feedbackTime", format(now()));
        apply(h, record);
    }

    private JsonObject parseObject(String data) {
        try {
            return JsonParser.parseString(data).getAsJsonObject();
        } catch (Exception e) {
            throw new Failure("数据格式错误");
        }
    }

    /**
     * monitoring/fireReport: data is the FireUpEntity JSON. Creates a hotspot with the report as
     * its feedback and returns the new hotspotId.
     */
    public synchronized String fireReport(String account, String data) {
        User u = mUsers.get(account);
        if (!hasPermission(u, "值班人员", false)) {
            throw new Failure("无火情上报权限");
        }
        JsonObject report = parseObject(data);
        double longitude = report.has("longitude") ? report.get("longitude").getAsDouble() : 0;
        double latitude = report.has("latitude") ? report.get("latitude").getAsDouble() : 0;
        String type = string(report, "feedbackTypeCode");
        String monitoringName = dictName("6", string(report, "monitoringType"));
        if (longitude == 0 || latitude == 0) {
            throw new Failure("上报位置无效");
        }
        if (dictName("3", type) == null) {
            throw new Failure("热点类型无效：" + type);
        }
        if (monitoringName == null) {
            throw new Failure("监测类型无效：" + string(report, "monitoringType"));
        }
        if (string(report, "fireReport").trim().isEmpty()) {
            throw new Failure("请填写情况简报");
        }
        District county = mDistricts.get(string(report, "districtCode"));
        if (!isCounty(county)) {
            county = countyAt(longitude, latitude);
        }
        if (county == null || !inScope(u, county.code)) {
            throw new Failure("上报位置不在本辖区");
        }
        JsonObject o = new JsonObject();
        o.addProperty("siteCountyCode", county.code);
        o.addProperty("longitude", longitude);
        o.addProperty("latitude", latitude);
        o.addProperty("landType", "");
        Hotspot h = newHotspot(o);
        String address = string(report, "fullAddress");
        if (!address.isEmpty()) {
            h.fullAddress = address;
            h.siteDetail = address;
            h.title = address;
        }
        String sourceName = string(report, "sourceName");
        h.monitoringTypeName = monitoringName.equals("其他") && !sourceName.isEmpty() ? sourceName : monitoringName;
        if (!string(report, "publishTime").isEmpty()) {
            h.publishTime = string(report, "publishTime");
        }
        JsonObject record = seedRecord(h);
        record.addProperty("feedbackType", type);
        record.addProperty("fireReason", string(report, "fireReasonCode"));
        record.addProperty("fireState", "");
        record.addProperty("fireStartTime", h.publishTime);
        record.addProperty("fireReport", string(report, "fireReport"));
        record.addProperty("lossReport", string(report, "otherLostInfo"));
        record.addProperty("areaSize", report.has("burnedArea") ? report.get("burnedArea").getAsDouble() : 0);
        record.addProperty("fireForestArea", report.has("burnedWoodlandArea") ? report.get("burnedWoodlandArea").getAsDouble() : 0);
        record.addProperty("affectedForestArea", report.has("burnedForestArea") ? report.get("burnedForestArea").getAsDouble() : 0);
        record.addProperty("monitoringType", string(report, "monitoringType"));
        record.addProperty("feedbackUserDevice", string(report, "feedbackUserDevice"));
        record.addProperty("feedbackOrganId", u.organId);
        record.addProperty("feedbackOrganName", u.organName);
        record.addProperty("feedbackOrganLevel", u.organLevel);
        record.addProperty("feedbackTime", format(now()));
        apply(h, record);
        mHotspots.add(h);
        return h.hotspotId;
    }

    /**
     * phonealarm/updateTag5: records the report to the leadership and sets tag5.
     */
    public synchronized void updateTag5(String account, String continueId, String fireReport, String userName) {
        User u = mUsers.get(account);
        if (!hasPermission(u, "上报领导", true)) {
            throw new Failure("无上报领导权限");
        }
        if (fireReport == null || fireReport.trim().isEmpty()) {
            throw new Failure("请填写研判内容");
        }
        Hotspot h = find(continueId);
        LeaderReport r = new LeaderReport();
        r.continueId = continueId;
        r.fireReport = fireReport;
        r.userName = userName;
        r.account = account;
        r.time = format(now());
        mLeaderReports.add(r);
        h.tag5 = 1;
    }

    /**
     * Test hook: a new hotspot in today's feed, from a seed-style entry (siteCountyCode and/or
     * longitude/latitude required; minutesAgo, secondsAgo, siteDetail, landType, fireArea, feedbacks …
     * optional).
     */
    public synchronized Hotspot addHotspot(String json) {
        Hotspot h = newHotspot(parseObject(json));
        mHotspots.add(h);
        return h;
    }

    /**
     * A hotspot by hotspotId or continueId, or null.
     */
    public synchronized Hotspot hotspot(String id) {
        for (Hotspot h : mHotspots) {
            if (h.hotspotId.equals(id) || h.continueId.equals(id)) {
                return h;
            }
        }
        return null;
    }

    /**
     * True when a stored hotspot's image list holds this url.
     */
    public synchronized boolean hasImage(String url) {
        for (Hotspot h : mHotspots) {
            for (ImageUrl image : h.imgUrls) {
                if (image.imgUrl.equals(url)) {
                    return true;
                }
            }
        }
        return false;
    }

    public synchronized List<Hotspot> hotspots() {
        return new ArrayList<>(mHotspots);
    }

    public synchronized List<JsonObject> feedbacks(String continueId) {
        List<JsonObject> list = new ArrayList<>();
        Hotspot h = hotspot(continueId);
        if (h != null) {
            for (JsonObject record : h.feedbacks) {
                list.add(record.deepCopy());
            }
        }
        return list;
    }

    public synchronized List<LeaderReport> leaderReports() {
        return new ArrayList<>(mLeaderReports);
    }

    // ---------------------------------------------------------------- rangers, duty phones

    /**
     * common/getNearestRangers: rangers within 50 km, nearest first, at most 10.
     */
    public synchronized JsonArray nearestRangers(double longitude, double latitude) {
        List<Ranger> near = new ArrayList<>();
        Map<Ranger, Double> distances = new HashMap<>();
        for (Ranger r : mRangers) {
            double km = distanceKm(longitude, latitude, r.longitude, r.latitude);
            if (km <= 50) {
                near.add(r);
                distances.put(r, km);
            }
        }
        near.sort((a, b) -> Double.compare(distances.get(a), distances.get(b)));
        JsonArray array = new JsonArray();
        for (Ranger r : near.subList(0, Math.min(10, near.size()))) {
            double km = distances.get(r);
            JsonObject o = mGson.toJsonTree(r).getAsJsonObject();
            o.addProperty("distance", km < 1 ? Math.round(km * 1000) + "m" : String.format(Locale.CHINA, "%.1fkm", km));
            array.add(o);
        }
        return array;
    }

    // Haversine.
    static double distanceKm(double lon1, double lat1, double lon2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0088 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    public synchronized JsonElement dutyPhones(String districtCode) {
        List<DutyUser> list = new ArrayList<>();
        for (DutyUser d : mDutyUsers) {
            if (d.districtCode.equals(districtCode)) {
                list.add(d);
            }
        }
        return mGson.toJsonTree(list);
    }

    // ---------------------------------------------------------------- phone alarms

    /**
     * phonealarm/byTime: requests whose reportTime date lies in [beginDate, endDate], in the
     * district, newest first.
     */
    public synchronized JsonElement phoneAlarms(String account, String beginDate, String endDate, String districtCode) {
        checkDate(beginDate);
        checkDate(endDate);
        User u = mUsers.get(account);
        List<PhoneAlarm> list = new ArrayList<>();
        for (PhoneAlarm p : mPhoneAlarms) {
            String date = p.reportTime.substring(0, 10);
            if (date.compareTo(beginDate) >= 0 && date.compareTo(endDate) <= 0
                    && inScope(u, p.districtCode) && p.districtCode.startsWith(prefix(districtCode))) {
                list.add(p);
            }
        }
        list.sort((a, b) -> b.reportTime.compareTo(a.reportTime));
        return mGson.toJsonTree(list);
    }

    public synchronized PhoneAlarm phoneAlarm(String id) {
        for (PhoneAlarm p : mPhoneAlarms) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    public synchronized void replyPhoneAlarm(String id, String replyContent) {
        PhoneAlarm p = phoneAlarm(id);
        if (p == null) {
            throw new Failure("申请不存在：" + id);
        }
        if (replyContent == null || replyContent.trim().isEmpty()) {
            throw new Failure("请填写批复内容");
        }
        p.replyContent = replyContent;
        p.isConfirm = 1;
    }

    public synchronized void closePhoneAlarm(String id) {
        PhoneAlarm p = phoneAlarm(id);
        if (p == null) {
            throw new Failure("申请不存在：" + id);
        }
        p.isClose = 1;
    }

    // ---------------------------------------------------------------- advice, version

    public synchronized void saveAdvice(String account, String content) {
        if (content == null || content.trim().isEmpty()) {
            throw new Failure("意见内容不能为空");
        }
        Advice a = new Advice();
        a.account = account;
        a.content = content;
        a.time = format(now());
        mAdvices.add(a);
    }

    public synchronized List<Advice> advices() {
        return new ArrayList<>(mAdvices);
    }

    public synchronized Version version() {
        return mVersion;
    }

    public synchronized void setNewestVersion(String versionNo, boolean force) {
        Version v = new Version();
        v.versionNo = versionNo;
        v.force = force;
        v.releaseTime = format(now());
        v.updateLog = "1.新版本 " + versionNo + "\n2.修复已知问题";
        v.apkName = apkName(versionNo);
        mVersion = v;
    }

    /**
     * app/checkApkUpdate: isUpdate when the newest version is greater, compared number by number
     * without a "v" prefix (1.0.10 is newer than 1.0.9).
     */
    public synchronized JsonObject checkApkUpdate(String versionNo, String apkBaseUrl) {
        if (versionNo == null || versionNo.isEmpty()) {
            throw new Failure("版本号不能为空");
        }
        JsonObject o = new JsonObject();
        o.addProperty("isUpdate", StrUtil.compareVersion(StrUtil.removePrefixIgnoreCase(mVersion.versionNo, "v"),
                StrUtil.removePrefixIgnoreCase(versionNo, "v")) > 0);
        o.addProperty("versionNo", mVersion.versionNo);
        o.addProperty("force", mVersion.force);
        o.addProperty("releaseTime", mVersion.releaseTime);
        o.addProperty("updateLog", mVersion.updateLog);
        o.addProperty("apkName", mVersion.apkName);
        o.addProperty("apkUrl", apkBaseUrl + mVersion.apkName);
        return o;
    }
}
