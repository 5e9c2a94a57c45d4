/*
 * Drives the fire-report form, the statistics screen and the phone-alarm list end to end under
 * Robolectric, against the stub server reached through the inherited server field. Most tests
 * start from mainAt, which simulates a GPS position, logs in and waits until the data dictionary
 * and district polygon are loaded. They then move between screens with click and next, and block
 * with waitUntil or waitForToast until asynchronous work reaches the main looper. Assertions read
 * both the screen and what the server stored, so each test checks the request the app built as
 * well as what it displays. Static state such as GlobalVars and the user cache is shared across
 * screens, so values set mid-test affect the screens opened later.
 */
package com.zentatix.scxmwxlhphone;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.esri.android.map.MapView;
import com.esri.core.geometry.Point;
import com.google.gson.JsonObject;
import com.zentatix.scxmwxlhphone.application.GlobalVars;
import com.zentatix.scxmwxlhphone.common.AppConstant;
import com.zentatix.scxmwxlhphone.common.MapHelper;
import com.zentatix.scxmwxlhphone.common.cache.CacheManager;
import com.zentatix.scxmwxlhphone.view.activity.ApplyWarnActivity;
import com.zentatix.scxmwxlhphone.view.activity.FireUpActivity;
import com.zentatix.scxmwxlhphone.view.activity.MainActivity;
import com.zentatix.scxmwxlhphone.view.activity.MapActivity;
import com.zentatix.scxmwxlhphone.view.activity.StatisticsActivity;
import com.zentatix.scxmwxlhphone.view.adapter.ApplyWarnAdapter;
import com.zentatix.utils.dialog.HotDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 17, 19 and 21: the fire report, statistics and phone alarms. */
public class ReportTest extends AppTest {

    @Test
    public void reportsFireAtCurrentPosition() {
        // At 103.25, 30.5 the geocoder is expected to resolve 大邑县, whose county code 510129 is
        // asserted on the stored hotspot below.
        MainActivity main = mainAt("sichuan", "sc123456", 103.25, 30.5);
        click(main.findViewById(R.id.tv_fire_up));
        FireUpActivity report = next(main, FireUpActivity.class);
        // The district label is filled asynchronously after geocoding, so the form is not touched
        // until it shows the full province/city/county path.
        waitUntil(() -> "四川省/成都市/大邑县".equals(text(report.getWindow().getDecorView(), R.id.tv_feekback_district)));
        pick(report.findViewById(R.id.ll_feeback_firetype), "林火");
        // Choosing 其他 as the monitoring type makes the separate source field required, which the
        // first commit below runs into.
        pick(report.findViewById(R.id.ll_monitoringType), "其他");
        pick(report.findViewById(R.id.ll_fire_reason), "雷击");
        Calendar start = Calendar.getInstance();
        // Three hours back keeps the start time in the past so the form accepts it.
        start.add(Calendar.HOUR_OF_DAY, -3);
        pickDate(report.findViewById(R.id.ll_start_time), start);
        ((EditText) report.findViewById(R.id.et_fire_area)).setText("30");
        ((EditText) report.findViewById(R.id.et_simpleness_report)).setText("山火，正在扑救");
        // This first commit must fail validation before any confirmation dialog appears.
        click(report.findViewById(R.id.tv_commit));
        assertEquals("请输入监测类别来源", toast()); // 其他 needs its source
        ((EditText) report.findViewById(R.id.et_monitoring)).setText("村民电话");
        click(report.findViewById(R.id.tv_commit));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("上报成功");
        // The newest hotspot is the last one in the server's list, so this reads the report just
        // sent.
        Store.Hotspot fire = server.hotspots().get(server.hotspots().size() - 1);
        assertEquals("510129", fire.siteCountyCode);
        assertEquals("四川省成都市大邑县", fire.fullAddress);
        assertEquals("村民电话", fire.monitoringTypeName);
        // The date picker works in whole minutes, so the expected publishTime is built from the
        // same Calendar with the seconds fixed at 00.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:00", Locale.CHINA).format(start.getTime()), fire.publishTime);
        JsonObject sent = server.feedbacks(fire.hotspotId).get(0);
        assertEquals("1", sent.get("feedbackType").getAsString());
        // Expected codes: 林火 is sent as feedbackType 1 and 雷击 as fireReason 4.
        assertEquals("4", sent.get("fireReason").getAsString());
        // With the unit left at its default, the 30 typed in arrives as 2.0 (30 ÷ 15, mu to
        // hectares); in the draft test unit 1 sends 1.25 unchanged.
        assertEquals(2.0, sent.get("areaSize").getAsDouble(), 0);
        // The new hotspot is listed on the main screen, and no new-hotspot tip announces it.
        TabLayout tabs = main.findViewById(R.id.tablayout);
        // The seeded feed lists seven hotspots, so the report raises the first tab's count to
        // eight.
        waitUntil(() -> "全部(8)".equals(String.valueOf(tabs.getTabAt(0).getText())));
        // Every dialog shown during the test is checked, not just the latest, since a tip could
        // have been covered by a later dialog.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof HotDialog && text(dialog.getWindow().getDecorView(), R.id.tv_message).contains("发现新热点"));
        }
    }

    @Test
    public void reportWithoutAnAddressAsksForTheDistrict() throws Exception {
        MainActivity main = mainAt("sichuan", "sc123456", 103.25, 30.5);
        // The previous URL is kept so the finally block can put it back for later tests.
        String regeo = System.getProperty("amap.regeo.url");
        System.setProperty("amap.regeo.url", "http://127.0.0.1:1"); // nothing answers: no network
        try {
            click(main.findViewById(R.id.tv_fire_up));
            FireUpActivity report = next(main, FireUpActivity.class);
            // A fixed wait lets the refused connection fail on its background thread before the
            // looper is drained to deliver the failure.
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
            // Geocoding failed: the form opens without an address, and a county must be picked.
            assertEquals("", text(report.getWindow().getDecorView(), R.id.tv_feekback_district));
            // With every field still empty, the district check is the one that reports.
            click(report.findViewById(R.id.tv_commit));
            assertEquals("反馈区划必须选择到县级", toast());
        } finally {
            // Restoring in finally keeps the unreachable URL from leaking into other tests even
            // when an assertion fails.
            System.setProperty("amap.regeo.url", regeo);
        }
    }

    @Test
    public void pointsOutsideTheDistrictAreRefused() {
        // The chengdu account is bounded by 成都市, so points are judged against that city's polygon.
        MainActivity main = mainAt("chengdu", "cd123456", 103.25, 30.5);
        MapView map = main.findViewById(R.id.mapview);
        // 104.3, 31.9 lies outside 成都市, so the long press only warns and opens nothing.
        longPress(map, 104.3, 31.9);
        assertEquals("当前所在位置或地图选中点不在当前行政区划范围内，请重新选择！", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // 103.7, 30.4 is inside the city and opens the report for that point, geocoded to 蒲江县.
        longPress(map, 103.7, 30.4);
        FireUpActivity report = next(main, FireUpActivity.class);
        View form = report.getWindow().getDecorView();
        waitUntil(() -> "四川省/成都市/蒲江县".equals(text(form, R.id.tv_feekback_district)));
        // 定位: the pin moves only inside the district; 完成 hands the point back.
        click(report.findViewById(R.id.tv_location));
        // The location button starts the pin map for a result; the same intent is reused below to
        // build fresh pin maps.
        Intent asked = shadowOf(report).getNextStartedActivityForResult().intent;
        MapActivity pin = Robolectric.buildActivity(MapActivity.class, asked).setup().get();
        MapView pinMap = pin.findViewById(R.id.mapview);
        longPress(pinMap, 104.3, 31.9);
        assertEquals("请选择行政区划范围内的坐标点！", toast());
        longPress(pinMap, 103.2, 30.6);
        click(pin.findViewById(R.id.tv_done));
        assertTrue(pin.isFinishing());
        // The result is delivered by hand: the pin map's result code and intent are passed to the
        // report through receiveResult.
        shadowOf(report).receiveResult(asked, shadowOf(pin).getResultCode(), shadowOf(pin).getResultIntent());
        // The returned point 103.2, 30.6 is geocoded again and replaces 蒲江县 with 大邑县.
        waitUntil(() -> "四川省/成都市/大邑县".equals(text(form, R.id.tv_feekback_district)));
        // A range in two parts (乐山市, then 成都市): a point in the first part is inside too.
        CacheManager.getUserCache().getCurrentUser().setMapRange("MULTIPOLYGON(((103 28.8,104 28.8,104 29.6,103 29.6,103 28.8)),"
                + "((103 30.2,104 30.2,104 30.8,103 30.8,103 30.2)))");
        // 103.5, 29.2 falls inside the first square (lon 103–104, lat 28.8–29.6), so no toast
        // shows even though the second square alone would reject it.
        assertNull(pinAt(asked, 103.5, 29.2));
        // 104.3, 31.9 lies outside both squares and is still refused.
        assertEquals("请选择行政区划范围内的坐标点！", pinAt(asked, 104.3, 31.9));
        // No range at all: there is no boundary to keep to.
        CacheManager.getUserCache().getCurrentUser().setMapRange("");
        // With an empty range string the same outside point gives no toast.
        assertNull(pinAt(asked, 104.3, 31.9));
    }

    @Test
    public void draftIsSavedAndReused() {
        // Unit 1 is set before login so the area is sent as typed; the later assertion of 1.25
        // depends on it.
        GlobalVars.setUnit("1");
        MainActivity main = mainAt("sichuan", "sc123456", 103.25, 30.5);
        click(main.findViewById(R.id.tv_fire_up));
        FireUpActivity report = next(main, FireUpActivity.class);
        waitUntil(() -> "四川省/成都市/大邑县".equals(text(report.getWindow().getDecorView(), R.id.tv_feekback_district)));
        // 计划烧除 is not a fire type, and that decides below whether a publishTime is sent.
        pick(report.findViewById(R.id.ll_feeback_firetype), "计划烧除");
        pick(report.findViewById(R.id.ll_monitoringType), "视频监控");
        Calendar start = Calendar.getInstance();
        start.add(Calendar.HOUR_OF_DAY, -2);
        pickDate(report.findViewById(R.id.ll_start_time), start);
        ((EditText) report.findViewById(R.id.et_fire_area)).setText("1.25");
        ((EditText) report.findViewById(R.id.et_simpleness_report)).setText("计划烧除，已报备");
        // Leaving by the back control with data entered brings up a choice list rather than
        // closing at once.
        click(report.findViewById(R.id.ll_back));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 保存并退出
        assertTrue(report.isFinishing());

        click(main.findViewById(R.id.tv_fire_up));
        // With a draft stored, opening the report first asks whether to reuse it; item 0 loads the
        // saved fields.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 使用保存的数据
        FireUpActivity again = next(main, FireUpActivity.class);
        View form = again.getWindow().getDecorView();
        assertEquals("计划烧除", text(form, R.id.tv_feekback_type));
        assertEquals("1.25", text(form, R.id.et_fire_area));
        // The start time is shown to the minute, so the expected text leaves out the seconds.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(start.getTime()), text(form, R.id.tv_start_time));
        click(again.findViewById(R.id.tv_commit));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("上报成功");
        // A successful commit clears the stored draft, so the next report starts empty.
        assertNull(CacheManager.getUserCache().getLastFireUpData());
        Store.Hotspot fire = server.hotspots().get(server.hotspots().size() - 1);
        assertEquals("视频监控", fire.monitoringTypeName);
        // Not a fire type: no publishTime is sent, so the server stamps the report's own time.
        assertEquals(fire.minReportTime, fire.publishTime);
        JsonObject sent = server.feedbacks(fire.hotspotId).get(0);
        // 计划烧除 is sent as feedbackType 2, and with unit 1 the area passes through unchanged.
        assertEquals("2", sent.get("feedbackType").getAsString());
        assertEquals(1.25, sent.get("areaSize").getAsDouble(), 0);
    }

    @Test
    public void statisticsCountTheDistrictThisMonth() {
        MainActivity main = mainAt("sichuan", "sc123456", 103.25, 30.5);
        click(main.findViewById(R.id.tv_statistics));
        StatisticsActivity stats = next(main, StatisticsActivity.class);
        View screen = stats.getWindow().getDecorView();
        // The screen's default start is the first day of the current month, in the format the
        // server stores dates.
        String monthStart = new SimpleDateFormat("yyyy-MM-01", Locale.CHINA).format(new Date());
        waitUntil(() -> monthStart.equals(text(screen, R.id.tv_start_time)));
        // The expected total is computed from the server's own data with the province prefix 51,
        // so it follows whatever the seed holds.
        waitUntil(() -> String.valueOf(count(monthStart, "51")).equals(text(screen, R.id.tv_total_count)));
        Spinner districts = stats.findViewById(R.id.sp_dictionary);
        assertEquals(4, districts.getCount()); // 四川省 and its three cities
        for (int i = 0; i < districts.getCount(); i++) {
            // The city is picked by its label, so the test does not depend on where it sits in the
            // list.
            if ("成都市".equals(districts.getItemAtPosition(i))) {
                districts.setSelection(i);
            }
        }
        click(stats.findViewById(R.id.btn_search));
        // After the search the total narrows to hotspots whose county code starts with 5101.
        waitUntil(() -> String.valueOf(count(monthStart, "5101")).equals(text(screen, R.id.tv_total_count)));
    }

    @Test
    public void statisticsSearchWhenTheSubDistrictsDidNotLoad() {
        MainActivity main = mainAt("sichuan", "sc123456", 103.25, 30.5);
        // The live network info is saved so it can be put back once the screen has opened.
        ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network while the statistics screen opens, its sub-district list cannot
        // load.
        shadowOf(network).setActiveNetworkInfo(null);
        click(main.findViewById(R.id.tv_statistics));
        StatisticsActivity stats = next(main, StatisticsActivity.class);
        // The network is back before searching, so only the sub-district load is missed.
        shadowOf(network).setActiveNetworkInfo(online);
        Calendar monthStart = Calendar.getInstance();
        monthStart.set(Calendar.DAY_OF_MONTH, 1);
        // Dates are picked by hand from the first of the month to today, matching the prefix count
        // below.
        pickDate(stats.findViewById(R.id.statistics_start_time), monthStart);
        pickDate(stats.findViewById(R.id.statistics_end_time), Calendar.getInstance());
        click(stats.findViewById(R.id.btn_search));
        String from = new SimpleDateFormat("yyyy-MM-01", Locale.CHINA).format(new Date());
        // The expected total is the whole province's (prefix 51), so a missing sub-district list
        // must not narrow or break the search.
        waitUntil(() -> String.valueOf(count(from, "51")).equals(text(stats.getWindow().getDecorView(), R.id.tv_total_count)));
    }

    @Test
    public void statisticsBarsShowEachCountOnce() throws ParseException {
        // 大邑县 on three days long past: 林火 and 核查中 tiny beside 300 未反馈; 林火 alone; each
        // half of 未反馈.
        String[] tiny = new String[302];
        // Slots 0 and 1 become feedback types 1 and 12; the other 300 stay "0", which addHotspots
        // turns into hotspots without feedback.
        Arrays.fill(tiny, "0");
        tiny[0] = "1";
        tiny[1] = "12";
        // Different day offsets put each set on its own day, so a one-day search sees only that
        // set.
        Calendar tinyDay = addHotspots(500, tiny);
        Calendar forestDay = addHotspots(499, "1");
        Calendar halfDay = addHotspots(498, "1", "12", "0", "0");
        // The dayi account is bounded by 大邑县, where addHotspots places every hotspot.
        MainActivity main = mainAt("dayi", "dy123456", 103.25, 30.5);
        click(main.findViewById(R.id.tv_statistics));
        StatisticsActivity stats = next(main, StatisticsActivity.class);

        // A 1-in-302 bar is too short for its own count, so the count must show on the label
        // beside it.
        search(stats, tinyDay, "302");
        assertEquals("1个", beside(stats, R.id.tv_forestnum));
        assertEquals("1个", beside(stats, R.id.tv_checkNum));
        search(stats, forestDay, "1"); // 林火 is the largest, 核查中 none
        // When a bar is long enough the beside label stays hidden, so beside returns null.
        assertNull(beside(stats, R.id.tv_forestnum));
        assertNull(beside(stats, R.id.tv_checkNum));
        search(stats, halfDay, "4");
        // At one of four hotspots the 林火 bar is wide enough to hold its count in its own text.
        assertEquals("1个", text(stats.getWindow().getDecorView(), R.id.tv_forestnum));
        // Searching the tiny day again checks that labels hidden by the previous searches come
        // back when a bar shrinks.
        search(stats, tinyDay, "302");
        assertEquals("1个", beside(stats, R.id.tv_forestnum));
        assertEquals("1个", beside(stats, R.id.tv_checkNum));
    }

    @Test
    public void statisticsDateChecks() {
        MainActivity main = mainAt("dayi", "dy123456", 103.25, 30.5);
        click(main.findViewById(R.id.tv_statistics));
        StatisticsActivity stats = next(main, StatisticsActivity.class);
        View screen = stats.getWindow().getDecorView();
        assertEquals(1, ((Spinner) stats.findViewById(R.id.sp_dictionary)).getCount()); // a county has no sub-districts
        // Today's end date is kept to prove that a refused pick leaves the field unchanged.
        String today = text(screen, R.id.tv_end_time);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // A date after today is refused first as the end date and then as the start date, each
        // with its own toast.
        pickDate(stats.findViewById(R.id.statistics_end_time), tomorrow);
        assertEquals("结束日期不能晚于当前日期", toast());
        pickDate(stats.findViewById(R.id.statistics_start_time), tomorrow);
        assertEquals("开始日期不能晚于当前日期", toast());
        Calendar earlier = Calendar.getInstance();
        earlier.add(Calendar.DAY_OF_MONTH, -40);
        // The start is set to today first so that an end 40 days earlier falls before it.
        pickDate(stats.findViewById(R.id.statistics_start_time), Calendar.getInstance());
        pickDate(stats.findViewById(R.id.statistics_end_time), earlier);
        assertEquals("结束日期不能早于开始日期", toast());
        assertEquals(today, text(screen, R.id.tv_end_time));
        // Moving the start 40 days back is accepted because today's end still follows it.
        pickDate(stats.findViewById(R.id.statistics_start_time), earlier);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(earlier.getTime()), text(screen, R.id.tv_start_time));
    }

    @Test
    public void repliesToAndClosesPhoneAlarms() {
        MainActivity main = mainAt("dayi", "dy123456", 103.25, 30.5);
        click(main.findViewById(R.id.tv_apply_warning));
        ApplyWarnActivity alarms = next(main, ApplyWarnActivity.class);
        RecyclerView list = alarms.findViewById(R.id.rv_apply_warn);
        ApplyWarnAdapter adapter = (ApplyWarnAdapter) list.getAdapter();
        waitUntil(() -> adapter.getItemCount() == 2); // 大邑县's two of the last 7 days
        // Row 0 is the unanswered alarm that the server holds as PA0001; row 1 already carries a
        // reply.
        assertEquals("大邑县西岭镇云华村三组", text(row(list, 0), R.id.tv_address));
        assertEquals("已安排护林员现场看守", text(row(list, 1), R.id.tv_reply));

        // ll2 opens the reply dialog; an empty reply is refused and the dialog stays open for
        // input.
        click(row(list, 0).findViewById(R.id.ll2));
        AlertDialog reply = (AlertDialog) ShadowDialog.getLatestDialog();
        reply.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("请输入回复内容", toast());
        assertTrue(reply.isShowing());
        // The reply box is found by its type, not looked up by an id.
        find(reply.getWindow().getDecorView(), EditText.class).setText("已派护林员前往");
        reply.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("回复成功");
        waitUntil(() -> row(list, 0).findViewById(R.id.ll_reply).getVisibility() == View.VISIBLE);
        assertEquals("已派护林员前往", text(row(list, 0), R.id.tv_reply));
        // Replying also marks the alarm confirmed on the server.
        assertEquals(1, server.phoneAlarm("PA0001").isConfirm);

        // ll3 asks for confirmation before it closes the alarm.
        click(row(list, 0).findViewById(R.id.ll3));
        ShadowDialog.getLatestDialog().findViewById(R.id.button_confirm).performClick();
        waitForToast("关闭成功");
        assertEquals(1, server.phoneAlarm("PA0001").isClose);
        // The list's own model must report isClose 1 before the reply control is tried again.
        waitUntil(() -> adapter.getData().get(0).getIsClose().intValue() == 1);
        click(row(list, 0).findViewById(R.id.ll2));
        // A closed alarm can no longer be replied to.
        assertEquals("该申请已关闭", toast());
    }

    // ---------------------------------------------------------------- helpers

    /** Hotspots the server holds in the district (code prefix) from the date to today. */
    private static int count(String from, String prefix) {
        // Compares minReportTime as text: with the year first, string order equals date order, so
        // yyyy-MM-01 comes before every time on or after that day; only this lower bound is
        // checked.
        int n = 0;
        for (Store.Hotspot h : server.hotspots()) {
            if (h.minReportTime.compareTo(from) >= 0 && h.siteCountyCode.startsWith(prefix)) {
                n++;
            }
        }
        return n;
    }

    /** Hotspots in 大邑县 that many days back, one per feedback type ("0": none); returns their day. */
    private static Calendar addHotspots(int daysAgo, String... types) throws ParseException {
        // Each type adds one hotspot with the same day offset; the last one added supplies the
        // returned day.
        Store.Hotspot hotspot = null;
        for (String type : types) {
            // Type "0" leaves out the feedbacks array; any other type adds one feedback ten
            // minutes after the report.
            hotspot = server.addHotspot("{'siteCountyCode':'510129','daysAgo':" + daysAgo
                    + (type.equals("0") ? "" : ",'feedbacks':[{'minutesAfter':10,'feedbackType':'" + type + "'}]") + "}");
        }
        Calendar day = Calendar.getInstance();
        // parse(String) reads only the leading yyyy-MM-dd of minReportTime and ignores the time
        // after it, so the Calendar holds midnight of that day.
        day.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(hotspot.minReportTime));
        return day;
    }

    /** Statistics of that one day; waits for the total. */
    private static void search(StatisticsActivity stats, Calendar day, String total) {
        // The start is picked before the end on the same day, so the range covers exactly that
        // day.
        pickDate(stats.findViewById(R.id.statistics_start_time), day);
        pickDate(stats.findViewById(R.id.statistics_end_time), day);
        click(stats.findViewById(R.id.btn_search));
        // Waiting on the total ensures the bars read afterwards belong to this search and not the
        // previous one.
        waitUntil(() -> total.equals(text(stats.getWindow().getDecorView(), R.id.tv_total_count)));
    }

    /** The count shown beside a bar too short to hold it, or null. */
    private static String beside(StatisticsActivity stats, int bar) {
        // The label is looked up in the bar's parent, so it is the one laid out next to that bar;
        // a layout without one gives null.
        View label = ((View) stats.findViewById(bar).getParent()).findViewById(R.id.daily_hot_num);
        return label != null && label.getVisibility() == View.VISIBLE ? ((TextView) label).getText().toString() : null;
    }

    /** Long-presses (lon, lat) on a new pin map; returns the toast it shows, or null. */
    private static String pinAt(Intent asked, double lon, double lat) {
        // A fresh pin map on each call reads the current user's range again, and resetting toasts
        // first makes an accepted point return null rather than an older message.
        MapActivity pin = Robolectric.buildActivity(MapActivity.class, asked).setup().get();
        ShadowToast.reset();
        longPress(pin.findViewById(R.id.mapview), lon, lat);
        return toast();
    }

    private static View row(RecyclerView list, int position) {
        // Draining the looper lets the RecyclerView bind and lay out its rows; a row not laid out
        // would have no view holder.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Presses the map at (lon, lat) and holds until the long press fires. */
    private static void longPress(MapView map, double lon, double lat) {
        // The lon/lat point is passed through MapHelper's Point432623857 before toScreenPoint
        // turns it into pixels on the view.
        Point screen = map.toScreenPoint(MapHelper.getInstance().Point432623857(new Point(lon, lat)));
        long down = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, (float) screen.getX(), (float) screen.getY(), 0));
        // Holding for 800 ms exceeds Android's default 500 ms long-press timeout, so the long
        // press fires before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        map.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, (float) screen.getX(), (float) screen.getY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in with the GPS at (lon, lat) and waits for the map's district and dictionary. */
    private static MainActivity mainAt(String account, String password, double lon, double lat) {
        // The position is pushed to the location manager before login so it is there when the main
        // screen asks for it.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(lon);
        fix.setLatitude(lat);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(fix);
        // Clearing the polygon lets the wait below see this login's district rather than one left
        // by an earlier test.
        GlobalVars.mDistrictPolygon = null;
        MainActivity main = login(account, password);
        waitUntil(() -> AppConstant.DATA_DICTIONARY != null && !AppConstant.DATA_DICTIONARY.isEmpty()
                && GlobalVars.mDistrictPolygon != null);
        // A further 600 ms lets delayed work that follows loading run before the caller starts
        // clicking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return main;
    }
}
