/*
 * Drives the hotspot panel on the map and the rows of the list mode in logged-in sessions, and
 * checks both the screens and what the test server has stored. Each test logs in, reaches a
 * hotspot through row() or panel(), and taps with click() so that posted work runs. It then waits
 * with waitUntil or waitForShown before asserting, because the app's calls run on other threads.
 * Some tests first add a hotspot from a JSON string, and they then use the ids of the returned
 * Store.Hotspot instead of fixed ones.
 */
package com.zentatix.scxmwxlhphone;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.MapView;
import com.esri.core.geometry.Point;
import com.google.gson.JsonObject;
import com.zentatix.scxmwxlhphone.application.GlobalVars;
import com.zentatix.scxmwxlhphone.common.MapHelper;
import com.zentatix.scxmwxlhphone.view.activity.FeedbackActivity;
import com.zentatix.scxmwxlhphone.view.activity.FeedbackHistoryActivity;
import com.zentatix.scxmwxlhphone.view.activity.MainActivity;
import com.zentatix.scxmwxlhphone.view.activity.MonitorImageActivity;
import com.zentatix.scxmwxlhphone.view.activity.SettingActivity;
import com.zentatix.scxmwxlhphone.view.adapter.HotListModeAdapter;
import com.zentatix.scxmwxlhphone.view.fragment.HotInfoFragment;
import com.zentatix.scxmwxlhphone.view.fragment.HotListMode.AllHotFragment;
import com.zentatix.scxmwxlhphone.view.fragment.ListModeFragment;
import com.zentatix.scxmwxlhphone.view.fragment.MapModeFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 9 to 16: what starts from the hotspot panel and from the rows of the list. */
public class HotspotFollowUpTest extends AppTest {

    @Test
    public void dutyPhoneIsShownAndDialled() {
        MainActivity main = login("sichuan", "sc123456");
        View panel = panel(main, "HS0001");
        // The phone row appears only after the panel's data arrives, so the test waits for it
        // before reading the number.
        waitUntil(() -> panel.findViewById(R.id.ll_phone).isShown());
        assertEquals("028-88201119", text(panel, R.id.tv_phone));
        click(panel, R.id.ll_phone);
        // click() has already idled the main looper, so the started intent can be read at once
        // without waiting.
        Intent dial = shadowOf(main).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in; the uri is the panel's
        // number with a tel: prefix.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:028-88201119", dial.getData().toString());
    }

    @Test
    public void nearbyRangersAreDrawnTappedAndHidden() {
        MainActivity main = login("sichuan", "sc123456");
        View panel = panel(main, "HS0001");
        // The ranger graphics go to the layer named LAYER_HLY, looked up once before the tap so
        // that the same layer object is watched throughout.
        GraphicsLayer layer = MapHelper.getInstance().getLayerByName("LAYER_HLY");
        MapView map = MapHelper.getInstance().getMapView();
        click(panel, R.id.ll_around_hly);
        // Two rangers within reach: an icon and a name label each, all in view.
        waitUntil(() -> layer.getGraphicIDs(0, 0, 100000).length == 4);
        // While rangers are drawn, the toggle's label switches to the hide wording.
        assertEquals("隐藏周边护林员", text(panel, R.id.tv_around_hly));
        // The ranger's longitude and latitude go through MapHelper's Point432623857 to get the
        // point handed to toScreenPoint, and the next line checks it lies inside the view so that
        // the tap can hit it.
        Point ranger = MapHelper.getInstance().Point432623857(new Point(103.23, 30.6));
        Point onScreen = map.toScreenPoint(ranger);
        assertTrue(onScreen.getX() > 0 && onScreen.getX() < map.getWidth() && onScreen.getY() > 0 && onScreen.getY() < map.getHeight());

        // A real touch on the map, not a performClick, is what opens the callout with name, online
        // state and distance.
        tap(map, (float) onScreen.getX(), (float) onScreen.getY());
        waitUntil(() -> map.findViewById(R.id.tv_name) != null);
        assertEquals("王建国", text(map, R.id.tv_name));
        assertEquals("在线", text(map, R.id.tv_online));
        assertEquals("距离：2.9km", text(map, R.id.tv_distance));

        // A second tap on the same toggle removes all four graphics and also closes the callout.
        click(panel, R.id.ll_around_hly);
        waitUntil(() -> layer.getGraphicIDs(0, 0, 100000).length == 0);
        assertEquals("显示周边护林员", text(panel, R.id.tv_around_hly));
        assertEquals(null, map.findViewById(R.id.tv_name));
    }

    @Test
    public void verificationMarksHotspotChecking() {
        MainActivity main = login("sichuan", "sc123456");
        View panel = panel(main, "HS0001");
        assertEquals("核查", text(panel, R.id.tv_hot_modification));
        // Tapping 核查 asks for confirmation first; confirm() presses the dialog's positive button.
        click(panel, R.id.tv_hot_modification);
        confirm();
        waitForShown("已修改状态为核查中，请开始核查");
        // The server now stores feedback type 12 for the hotspot, the type the timeline test shows
        // as 核查中.
        assertEquals("12", server.hotspot("HS0001").feedbackType);
        JsonObject record = last(server.feedbacks("CT0001"));
        assertEquals("核查中", record.get("fireReport").getAsString());
        // The new record takes the hotspot's minReportTime as its fire start time, and fire reason
        // 6.
        assertEquals(server.hotspot("HS0001").minReportTime, record.get("fireStartTime").getAsString());
        assertEquals("6", record.get("fireReason").getAsString());
        // Panel and list row update through the app's own refresh, so the test waits for both
        // instead of reading them at once.
        waitUntil(() -> "核查中".equals(text(panel, R.id.tv_feekback_type)));
        assertEquals("反馈核查结果", text(panel, R.id.tv_hot_modification));
        waitUntil(() -> "核查中".equals(text(row(main, "HS0001"), R.id.tv_fire_type)));
        // The row's own button does the same.
        click(row(main, "HS0002"), R.id.tv_hot_modification);
        confirm();
        waitUntil(() -> "核查中".equals(text(row(main, "HS0002"), R.id.tv_fire_type)));
        assertEquals("12", server.hotspot("HS0002").feedbackType);
    }

    @Test
    public void feedbackIsSentAndShown() {
        MainActivity main = login("sichuan", "sc123456");
        View panel = panel(main, "HS0004");
        click(panel, R.id.tv_hot_modification);
        // The form is read through the activity's content view so that findViewById searches only
        // inside it.
        View form = next(main, FeedbackActivity.class).findViewById(android.R.id.content);
        // Without a unit setting the areas are entered in mu (亩); the server values asserted below
        // are the typed values divided by 15.
        assertEquals("过火面积(亩)", text(form, R.id.tv_fire_area));

        click(form, R.id.ll_feeback_district);
        View districts = popup();
        NumberPicker cities = districts.findViewById(R.id.nump_left);
        NumberPicker counties = districts.findViewById(R.id.nump_right);
        // Counties load after the picker opens, so the test waits for their values before
        // searching them.
        waitUntil(() -> counties.getDisplayedValues() != null);
        int city = Arrays.asList(cities.getDisplayedValues()).indexOf("绵阳市");
        cities.setValue(city);
        // setValue does not notify the change listener, so the test calls it by hand to make the
        // county column reload for the chosen city.
        shadowOf(cities).getOnValueChangeListener().onValueChange(cities, 0, city);
        waitUntil(() -> Arrays.asList(counties.getDisplayedValues()).contains("平武县"));
        counties.setValue(Arrays.asList(counties.getDisplayedValues()).indexOf("平武县"));
        click(districts, R.id.tv_done);
        // Confirming the picker writes province, city and county joined by slashes.
        assertEquals("四川省/绵阳市/平武县", text(form, R.id.tv_feekback_district));

        pick(form.findViewById(R.id.ll_feeback_firetype), "林火");
        pick(form.findViewById(R.id.ll_fire_reason), "雷击");
        // Times are whole minutes in the past, 150 minutes ago for the start and 30 for the end,
        // so the start lies before the end and both lie before now.
        Calendar start = minutesAgo(150);
        pickDate(form.findViewById(R.id.ll_start_time), start);
        click(form, R.id.ll_is_end);
        // Choosing rb_sure in the is-ended popup makes an end time part of the report.
        click(popup(), R.id.rb_sure);
        Calendar end = minutesAgo(30);
        pickDate(form.findViewById(R.id.ll_end_time), end);
        ((EditText) form.findViewById(R.id.et_fire_area)).setText("30");
        ((EditText) form.findViewById(R.id.et_fire_forest_area)).setText("15");
        ((EditText) form.findViewById(R.id.et_affect_forest_area)).setText("7.5");
        ((EditText) form.findViewById(R.id.et_simpleness_report)).setText("雷击引发林火，已扑灭");
        ((EditText) form.findViewById(R.id.et_loss_report)).setText("无人员伤亡");
        click(form, R.id.tv_commit);
        // Submitting asks for confirmation before the request goes out.
        confirm();
        waitForShown("反馈成功");
        // After a successful submit the form activity finishes itself.
        assertTrue(((FeedbackActivity) form.getContext()).isFinishing());

        Store.Hotspot hotspot = server.hotspot("HS0004");
        // Picking 林火 is stored as feedback type 1, and the ended fire as fire state Y.
        assertEquals("1", hotspot.feedbackType);
        assertEquals("Y", hotspot.fireState);
        JsonObject record = last(server.feedbacks("CT0004"));
        // 雷击 is sent as fire reason 4.
        assertEquals("4", record.get("fireReason").getAsString());
        assertEquals(format(start), record.get("fireStartTime").getAsString());
        assertEquals(format(end), record.get("fireEndTime").getAsString());
        // Areas are converted from mu to hectares: 30 / 15 = 2.0, 15 / 15 = 1.0 and 7.5 / 15 =
        // 0.5.
        assertEquals(2.0, record.get("areaSize").getAsDouble(), 0);
        assertEquals(1.0, record.get("fireForestArea").getAsDouble(), 0);
        assertEquals(0.5, record.get("affectedForestArea").getAsDouble(), 0);
        // The district is sent as the county's code and name, not as the slash-joined path the
        // form shows.
        assertEquals("510727", record.get("districtCode").getAsString());
        assertEquals("平武县", record.get("countyName").getAsString());
        assertEquals("雷击引发林火，已扑灭", record.get("fireReport").getAsString());
        waitUntil(() -> "林火".equals(text(panel, R.id.tv_feekback_type)));
        View row = row(main, "HS0004");
        // The row has to show both the new type and its fire-status mark.
        waitUntil(() -> "林火".equals(text(row, R.id.tv_fire_type)) && row.findViewById(R.id.tv_fire_status).isShown());
    }

    @Test
    public void feedbackHistoryShowsStoredRecordsNewestFirst() {
        MainActivity main = login("sichuan", "sc123456");
        click(panel(main, "HS0005"), R.id.tv_hot_feekback_record);
        View history = next(main, FeedbackHistoryActivity.class).findViewById(android.R.id.content);
        ListView list = history.findViewById(R.id.feedback_list);
        // Three items means the header row plus two stored records; the phone and satellite lines
        // in the header load separately, so the test waits for them too.
        waitUntil(() -> list.getAdapter().getCount() == 3
                && history.findViewById(R.id.ll_phone).isShown() && history.findViewById(R.id.ll_satellite).isShown());
        // The header's number is compared with the server's hotspot instead of a fixed string.
        assertEquals(server.hotspot("HS0005").hotspotNo, text(history, R.id.tv_no));
        assertEquals("林火", text(history, R.id.tv_firetype));
        assertEquals("风云四号A星 AGRI 监测：亮温 325K，像元 6 个", text(history, R.id.tv_satellite));
        assertEquals("0833-4601119", text(history, R.id.tv_phone));
        // The header is row 0, then the records, newest first.
        View newest = list.getAdapter().getView(1, null, list);
        View oldest = list.getAdapter().getView(2, null, list);
        assertEquals("林火", text(newest, R.id.tv_feeback_firetype));
        assertEquals("经核查为林火，过火面积约2公顷，扑救力量已到场", text(newest, R.id.tv_simple_report));
        assertEquals("30亩", text(newest, R.id.tv_fire_area));
        assertEquals("核查中", text(oldest, R.id.tv_feeback_firetype));
    }

    @Test
    public void monitoringImagesAreListed() {
        MainActivity main = login("sichuan", "sc123456");
        // The monitoring-image button is taken from the list row, not from the panel.
        click(row(main, "HS0003"), R.id.tv_hot_image);
        MonitorImageActivity images = next(main, MonitorImageActivity.class);
        RecyclerView list = images.findViewById(R.id.tv_monitor_image);
        // The count is read with no wait, right after next() has built the activity.
        assertEquals(2, list.getAdapter().getItemCount());
        // Glide loads the first image from the server's url into the first page.
        waitUntil(() -> list.getChildCount() > 0 && ((ImageView) list.getChildAt(0)).getDrawable() != null);
    }

    @Test
    public void reportToLeadershipSetsTag5() {
        MainActivity main = login("sichuan", "sc123456");
        View panel = panel(main, "HS0005");
        // HS0005 is a hotspot whose leader-report button is visible from the start.
        assertTrue(panel.findViewById(R.id.ll_hot_uptoleader).isShown());
        click(panel, R.id.tv_hot_uptoleader);
        View form = popup();
        // The form opens with the reporting unit already filled in.
        assertEquals("四川省森林草原防灭火指挥部办公室", text(form, R.id.et_people));
        click(form, R.id.button_confirm);
        // An empty assessment is refused with a toast, and no report reaches the server.
        assertEquals("请填写火情态势研判！", toast());
        assertTrue(server.leaderReports().isEmpty());
        ((EditText) form.findViewById(R.id.et_content)).setText("火势蔓延，需增派力量");
        click(form, R.id.button_confirm);
        waitForShown("上报成功");
        Store.LeaderReport report = server.leaderReports().get(0);
        // The report is stored against the hotspot's continue id together with the typed text and
        // the prefilled unit.
        assertEquals("CT0005", report.continueId);
        assertEquals("火势蔓延，需增派力量", report.fireReport);
        assertEquals("四川省森林草原防灭火指挥部办公室", report.userName);
        assertEquals(1, server.hotspot("HS0005").tag5);
        // Once tag5 is 1, the panel hides the report button.
        waitUntil(() -> !panel.findViewById(R.id.ll_hot_uptoleader).isShown());
    }

    @Test
    public void shareAndNavigateNeedWeChat() {
        MainActivity main = login("sichuan", "sc123456");
        // Share and navigation need a messaging client that the test device does not have, so all
        // three entry points end in the same toast.
        click(panel(main, "HS0001"), R.id.tv_hot_share);
        assertEquals("您还未安装微信客户端", toast());
        click(row(main, "HS0002"), R.id.tv_daohang);
        assertEquals("您还未安装微信客户端", toast());
        // A plain performClick is enough here, because next() waits for the started activity.
        main.findViewById(R.id.tv_setting).performClick();
        click(next(main, SettingActivity.class).findViewById(android.R.id.content), R.id.ll_share);
        assertEquals("您还未安装微信客户端", toast());
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void actionButtonsFollowStateAndPermission() {
        // The added hotspot has a single record, 10 minutes after a 30-minute-old report, with
        // type 99; its generated ids are what the rows are looked up by.
        Store.Hotspot unnamed = server.addHotspot("{'siteCountyCode':'510129','longitude':103.3,'latitude':30.6,'minutesAgo':30,"
                + "'feedbacks':[{'minutesAfter':10,'feedbackType':'99','fireReason':'6'}]}");
        MainActivity main = login("sichuan", "sc123456");
        // assertActions takes the modification label, or null when that button is hidden, then
        // whether the leader-report and record buttons show: HS0001 has only 核查, HS0004 has 反馈核查结果
        // plus record, HS0005 has leader plus record, and HS0007 has only record.
        assertActions(row(main, "HS0001"), "核查", false, false);
        assertActions(row(main, "HS0004"), "反馈核查结果", false, true);
        assertActions(row(main, "HS0005"), null, true, true);
        assertActions(row(main, "HS0007"), null, false, true);
        // A type the dictionary does not name shows as 待核查, with its record only.
        assertEquals("待核查", text(row(main, unnamed.hotspotId), R.id.tv_fire_type));
        assertActions(row(main, unnamed.hotspotId), null, false, true);
        // The panel applies the same rules as the row.
        View panel = panel(main, unnamed.hotspotId);
        assertEquals("待核查", text(panel, R.id.tv_feekback_type));
        assertActions(panel, null, false, true);
    }

    @Test
    public void countryUserOnlyViews() {
        // The guojia account sees no modification or leader button on the panel and no
        // nearby-ranger entry, yet still gets the record button on HS0005.
        MainActivity main = login("guojia", "gj123456");
        View panel = panel(main, "HS0001");
        assertActions(panel, null, false, false);
        assertEquals(View.GONE, panel.findViewById(R.id.ll_around_hly).getVisibility());
        assertActions(row(main, "HS0005"), null, false, true);
    }

    @Test
    public void areasFollowTheUnitSetting() {
        // The 核查中 record carries areas 1.5, 1.0 and 0.25, which the form must show as given in
        // this unit.
        Store.Hotspot hotspot = server.addHotspot("{'siteCountyCode':'510129','longitude':103.3,'latitude':30.6,'minutesAgo':30,"
                + "'feedbacks':[{'minutesAfter':10,'feedbackType':'12','fireReason':'6','fireReport':'核查中',"
                + "'areaSize':1.5,'fireForestArea':1.0,'affectedForestArea':0.25}]}");
        // Unit 1 is set before login, and the form then labels and sends areas in hectares (公顷).
        GlobalVars.setUnit("1");
        MainActivity main = login("dayi", "dy123456");
        click(row(main, hotspot.hotspotId), R.id.tv_hot_modification);
        View form = next(main, FeedbackActivity.class).findViewById(android.R.id.content);
        assertEquals("过火面积(公顷)", text(form, R.id.tv_fire_area));
        assertEquals("1.5", text(form, R.id.et_fire_area));
        // The stored 1.0 appears in the field as 1.
        assertEquals("1", text(form, R.id.et_fire_forest_area));
        assertEquals("0.25", text(form, R.id.et_affect_forest_area));
        pick(form.findViewById(R.id.ll_feeback_firetype), "林火");
        pick(form.findViewById(R.id.ll_fire_reason), "雷击");
        ((EditText) form.findViewById(R.id.et_simpleness_report)).setText("林火");
        ((EditText) form.findViewById(R.id.et_fire_area)).setText("2.5");
        click(form, R.id.tv_commit);
        confirm();
        waitForShown("反馈成功");
        JsonObject record = last(server.feedbacks(hotspot.continueId));
        // In this unit no factor is applied: 2.5 typed is 2.5 sent, and the untouched fields keep
        // 1.0 and 0.25.
        assertEquals(2.5, record.get("areaSize").getAsDouble(), 0);
        assertEquals(1.0, record.get("fireForestArea").getAsDouble(), 0);
        assertEquals(0.25, record.get("affectedForestArea").getAsDouble(), 0);
    }

    @Test
    public void countyWithZerosInsideItsCodeOpensNoDistrictPicker() {
        // The hotspot sits in county 500101, a code with zeros inside it, and is opened with the
        // wanzhou account.
        Store.Hotspot hotspot = server.addHotspot("{'siteCountyCode':'500101','longitude':108.4,'latitude':30.8,'minutesAgo':30,"
                + "'feedbacks':[{'minutesAfter':10,'feedbackType':'12','fireReason':'6','fireReport':'核查中'}]}");
        MainActivity main = login("wanzhou", "wz123456");
        click(row(main, hotspot.hotspotId), R.id.tv_hot_modification);
        View form = next(main, FeedbackActivity.class).findViewById(android.R.id.content);
        // The latest popup is taken before the tap, so assertSame shows the tap opened no new one.
        Object shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(form, R.id.ll_feeback_district);
        assertSame(shown, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void feedbackFormChecksItsFields() {
        MainActivity main = login("sichuan", "sc123456");
        click(row(main, "HS0004"), R.id.tv_hot_modification);
        View form = next(main, FeedbackActivity.class).findViewById(android.R.id.content);
        // Each commit stops at the first unmet rule, so fields are filled one at a time in the
        // order the form checks them: type, the explanation that 其它 needs, reason, report, then
        // the area relations.
        click(form, R.id.tv_commit);
        assertEquals("请选择热点类型", toast());
        pick(form.findViewById(R.id.ll_feeback_firetype), "其它");
        click(form, R.id.tv_commit);
        // 其它 needs an explanation that 林火 does not, so switching to 林火 moves on to the reason
        // check.
        assertEquals("请填写反馈其它说明", toast());
        pick(form.findViewById(R.id.ll_feeback_firetype), "林火");
        click(form, R.id.tv_commit);
        assertEquals("请填写起火原因说明", toast());
        pick(form.findViewById(R.id.ll_fire_reason), "雷击");
        // The report starts as the 核查中 record's.
        ((EditText) form.findViewById(R.id.et_simpleness_report)).setText("");
        click(form, R.id.tv_commit);
        assertEquals("请填写情况简报", toast());
        ((EditText) form.findViewById(R.id.et_simpleness_report)).setText("林火");
        ((EditText) form.findViewById(R.id.et_fire_area)).setText("5");
        ((EditText) form.findViewById(R.id.et_fire_forest_area)).setText("6");
        click(form, R.id.tv_commit);
        // Burned area 5 below forest area 6 is refused; after 8 passes that check, forest area 6
        // below affected area 7 is refused next.
        assertEquals("过火面积不能小于过火林地面积", toast());
        ((EditText) form.findViewById(R.id.et_fire_area)).setText("8");
        ((EditText) form.findViewById(R.id.et_affect_forest_area)).setText("7");
        click(form, R.id.tv_commit);
        assertEquals("过火林地面积不能小于受害森林面积!", toast());
        ((EditText) form.findViewById(R.id.et_affect_forest_area)).setText("2");

        // The shown start time is kept so the test can prove that a refused pick leaves it
        // unchanged.
        String shown = text(form, R.id.tv_start_time);
        pickDate(form.findViewById(R.id.ll_start_time), minutesAgo(60));
        // A start 60 minutes ago lies after HS0004's monitoring time, so the pick is refused with
        // that time in the toast, while 180 minutes ago is accepted.
        assertEquals("起火时间必须早于监测时间\n" + server.hotspot("HS0004").minReportTime, toast());
        assertEquals(shown, text(form, R.id.tv_start_time));
        pickDate(form.findViewById(R.id.ll_start_time), minutesAgo(180));
        click(form, R.id.ll_is_end);
        click(popup(), R.id.rb_sure);
        // With ended chosen, the confirmation comes first, and the missing end time is reported
        // only after it is pressed.
        click(form, R.id.tv_commit);
        confirm();
        assertEquals("请输入灭火时间", toast());
        // An end 190 minutes ago lies before the 180-minute start and is refused.
        pickDate(form.findViewById(R.id.ll_end_time), minutesAgo(190));
        click(form, R.id.tv_commit);
        confirm();
        assertEquals("灭火时间必须晚于起火时间", toast());
        // Only the record the hotspot started with remains, so no refused commit reached the
        // server.
        assertEquals(1, server.feedbacks("CT0004").size());
    }

    @Test
    public void timelineIsNewestFirstWithThreeOpen() {
        // The four records are given with minutesAfter 10, 40, 20 and 30, out of order, so the
        // list must sort them by time and not keep the order they were added in.
        Store.Hotspot hotspot = server.addHotspot("{'siteCountyCode':'510129','longitude':103.3,'latitude':30.6,'minutesAgo':60,'feedbacks':["
                + "{'minutesAfter':10,'feedbackType':'12','fireReason':'6','fireReport':'核查中'},"
                + "{'minutesAfter':40,'feedbackType':'1','fireReason':'3','areaSize':1.0},"
                + "{'minutesAfter':20,'feedbackType':'7','fireReason':'3'},"
                + "{'minutesAfter':30,'feedbackType':'3','fireReason':'3'}]}");
        MainActivity main = login("sichuan", "sc123456");
        click(row(main, hotspot.hotspotId), R.id.tv_hot_feekback_record);
        ListView list = next(main, FeedbackHistoryActivity.class).findViewById(R.id.feedback_list);
        // Five items: the header and four records.
        waitUntil(() -> list.getAdapter().getCount() == 5);
        String[] types = {"林火", "草原火", "灌丛火", "核查中"};
        for (int i = 0; i < types.length; i++) {
            // Row i + 1 skips the header; newest first, the rows are minutesAfter 40 (type 1, 林火),
            // 30 (type 3, 草原火), 20 (type 7, 灌丛火) and 10 (type 12, 核查中).
            View row = list.getAdapter().getView(i + 1, null, list);
            assertEquals(types[i], text(row, R.id.tv_feeback_firetype));
            // Only the three newest open with their content shown, and the fourth starts folded.
            assertEquals(i < 3, row.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        }
        View newest = list.getAdapter().getView(1, null, list);
        // The stored 1.0 shows as 15亩 (1.0 × 15), and a forest area that was never given shows as
        // 未填报.
        assertEquals("15亩", text(newest, R.id.tv_fire_area));
        assertEquals("未填报", text(newest, R.id.tv_fire_forest_area));
        // Tapping the folded row opens it, so a fresh getView of that position then shows its
        // content.
        list.getAdapter().getView(4, null, list).performClick();
        assertEquals(View.VISIBLE, list.getAdapter().getView(4, null, list).findViewById(R.id.ll_content).getVisibility());
        // The row view of the 核查中 record, used again for the newest, shows that one's areas.
        View reused = list.getAdapter().getView(1, list.getAdapter().getView(4, null, list), list);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.ll_line1).getVisibility());
    }

    // ---------------------------------------------------------------- helpers

    private static void assertActions(View v, String modification, boolean leader, boolean record) {
        // The modification button counts as shown only when its container is VISIBLE, and when a
        // label is given its text must match too.
        assertEquals(modification != null, v.findViewById(R.id.ll_hot_modification).getVisibility() == View.VISIBLE);
        if (modification != null) {
            assertEquals(modification, text(v, R.id.tv_hot_modification));
        }
        assertEquals(leader, v.findViewById(R.id.ll_hot_uptoleader).getVisibility() == View.VISIBLE);
        assertEquals(record, v.findViewById(R.id.ll_hot_feekback_record).getVisibility() == View.VISIBLE);
    }

    /** The row of the hotspot in the 全部 tab of the list mode, which this switches to. */
    private static View row(MainActivity main, String hotspotId) {
        // Each call taps the list-mode switch first, so a caller coming from the map panel gets
        // back to the list.
        main.findViewById(R.id.rb_list_mode).performClick();
        Fragment listMode = main.getSupportFragmentManager().findFragmentByTag(ListModeFragment.TAG);
        // One-element arrays carry the list and the position out of the lambda, which can capture
        // only effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        int[] position = {-1};
        waitUntil(() -> {
            for (Fragment tab : listMode.getChildFragmentManager().getFragments()) {
                // Only the 全部 tab's fragment with a created view is searched, and the wait ends
                // once its adapter holds the hotspot.
                if (tab instanceof AllHotFragment && tab.getView() != null) {
                    list[0] = tab.getView().findViewById(R.id.rv_hot_list);
                    HotListModeAdapter adapter = (HotListModeAdapter) list[0].getAdapter();
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        if (adapter.getItem(i).getHotspotId().equals(hotspotId)) {
                            position[0] = i;
                            return true;
                        }
                    }
                }
            }
            return false;
        });
        // A RecyclerView binds only rows near its visible window, so the test scrolls to the
        // position and waits for that row's holder to exist.
        list[0].scrollToPosition(position[0]);
        waitUntil(() -> list[0].findViewHolderForAdapterPosition(position[0]) != null);
        return list[0].findViewHolderForAdapterPosition(position[0]).itemView;
    }

    /** Taps the hotspot's row, which opens its panel on the map. */
    private static View panel(MainActivity main, String hotspotId) {
        // Tapping the row's ll_content area opens the panel.
        click(row(main, hotspotId), R.id.ll_content);
        MapModeFragment map = (MapModeFragment) main.getSupportFragmentManager().findFragmentByTag(MapModeFragment.TAG);
        HotInfoFragment panel = (HotInfoFragment) map.getChildFragmentManager().findFragmentByTag(HotInfoFragment.TAG);
        // The wait checks the hotspot id as well as visibility, so the panel is returned only once
        // it holds this hotspot's data.
        waitUntil(() -> panel.isVisible() && panel.getmHotPointInfo() != null
                && panel.getmHotPointInfo().getHotspotId().equals(hotspotId));
        return panel.getView();
    }

    /** Taps a view and lets the main looper run, as the time between two taps would. */
    private static void click(View root, int id) {
        click(root.findViewById(id));
    }

    /** Waits for a toast with that text, also when later toasts have come since. */
    private static void waitForShown(String text) {
        waitUntil(() -> {
            // Every toast shown so far is searched, and in each one the first TextView of its own
            // view is compared.
            for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
                TextView message = find(toast.getView(), TextView.class);
                if (text.equals(message.getText().toString())) {
                    return true;
                }
            }
            return false;
        });
    }

    private static View popup() {
        // Returns the content of the popup window shown last, which the caller must have just
        // opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void confirm() {
        // Presses the positive button of the newest alert dialog, then runs what that press posted
        // to the main looper.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart in event time, make a tap rather than a
        // drag or a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static Calendar minutesAgo(int minutes) {
        Calendar time = Calendar.getInstance();
        time.add(Calendar.MINUTE, -minutes);
        // Seconds and milliseconds are zeroed because the pickers set only hour and minute, so the
        // time the app sends can equal format() of this value.
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        return time;
    }

    private static String format(Calendar time) {
        // This is the pattern the assertions compare with stored times; minutesAgo(150) taken at
        // 10:40 formats to a value ending in 08:10:00.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(time.getTime());
    }

    private static JsonObject last(List<JsonObject> records) {
        // The last record in the list is the newest one; an empty list throws instead of giving
        // null.
        return records.get(records.size() - 1);
    }
}
