/*
 * Robolectric tests of the main screen. Each test signs in through open, waits for the first tab
 * to show the day's total, then drives the screen with clicks, map touches, push broadcasts and
 * pulls. It asserts on tab texts, map layer graphics, list rows, toasts and the HotDialog tip. The
 * TextCanvas shadow records every drawn string in a static list so map labels can be read, and the
 * @Before/@After pair routes RxJava's unhandled errors into errors and fails the test if any
 * arrived. Timers run by advancing the main looper with idle, while the time-out and back-press
 * checks also need real time and sleep. Map helpers go through the single MapHelper instance, so
 * they read whichever map was set up last.
 */
package com.zentatix.scxmwxlhphone;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.Layer;
import com.esri.android.map.MapView;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.PictureMarkerSymbol;
import com.zentatix.scxmwxlhphone.application.GlobalVars;
import com.zentatix.scxmwxlhphone.common.AppConstant;
import com.zentatix.scxmwxlhphone.common.ConfigSettings;
import com.zentatix.scxmwxlhphone.common.MapHelper;
import com.zentatix.scxmwxlhphone.common.cache.CacheManager;
import com.zentatix.scxmwxlhphone.common.newCache.NetBase;
import com.zentatix.scxmwxlhphone.entity.UserInfo;
import com.zentatix.scxmwxlhphone.rx.RxBus;
import com.zentatix.scxmwxlhphone.rx.event.UpdateHotTypeEvent;
import com.zentatix.scxmwxlhphone.view.activity.MainActivity;
import com.zentatix.scxmwxlhphone.view.fragment.DailyPaperFragment;
import com.zentatix.scxmwxlhphone.view.fragment.HotListMode.AllHotFragment;
import com.zentatix.scxmwxlhphone.view.fragment.HotListMode.InspectHotFragment;
import com.zentatix.scxmwxlhphone.view.fragment.ListModeFragment;
import com.zentatix.scxmwxlhphone.view.fragment.MapModeFragment;
import com.zentatix.utils.AppUtils;
import com.zentatix.utils.dialog.HotDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.Permission;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import io.reactivex.plugins.RxJavaPlugins;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4-8, 18, 20, 25 and 27: the main screen, and the rules they rest on. */
@Config(shadows = MainScreenTest.TextCanvas.class)
public class MainScreenTest extends AppTest {
    /**
     * A hotspot in the sichuan user's range, five minutes old, with one feedback of type 7 a
     * minute after it. Added before login, it lifts that user's 全部 from 7 to 8 and gives 林火 its
     * second member, since 林火 counts types 1 and 7.
     */
    private static final String FOREST_7 = "{\"siteCountyCode\":\"511129\",\"longitude\":103.7,\"latitude\":29.3,\"minutesAgo\":5,"
            + "\"feedbacks\":[{\"minutesAfter\":1,\"feedbackType\":\"7\",\"fireReason\":\"4\",\"fireState\":\"\"}]}";
    /**
     * Template for a hotspot in the huaxi user's range; %d fills minutesAgo, so
     * String.format(HUAXI, 10) makes one reported ten minutes ago. That user starts at 全部(0), and
     * each one added raises the count by one.
     */
    private static final String HUAXI = "{\"siteCountyCode\":\"520111\",\"longitude\":106.2,\"latitude\":27.2,\"minutesAgo\":%d}";

    /**
     * Reassigned when a test relaunches the screen; tabs must then be looked up again from the new
     * activity, because tab reads only that field.
     */
    private MainActivity main;
    private TabLayout tabs;
    /** What bus handlers and callbacks threw, which RxJava hands to the thread: a crash on a phone. */
    private final List<Throwable> errors = new ArrayList<>();

    /** Records the texts drawn on canvases: the map labels are bitmaps of text. */
    @Implements(Canvas.class)
    public static class TextCanvas extends ShadowLegacyCanvas {
        /**
         * Static because Robolectric makes one shadow per Canvas while the labels are drawn on
         * many canvases. The list keeps drawing order, so its last element is the label drawn most
         * recently.
         */
        static final List<String> TEXTS = new ArrayList<>();

        @Implementation
        protected void drawText(String text, float x, float y, Paint paint) {
            // The shadow only adds recording; the call to super keeps the legacy shadow's own
            // handling of the text.
            TEXTS.add(text);
            super.drawText(text, x, y, paint);
        }
    }

    @Before
    public void clearTexts() {
        // TEXTS outlives each test, so without this a test reading the last label could see one
        // drawn by an earlier test.
        TextCanvas.TEXTS.clear();
        // Installed before anything runs, so errors raised anywhere in the test, including while
        // activities are torn down, land in errors instead of going to RxJava's default handling.
        RxJavaPlugins.setErrorHandler(errors::add);
    }

    @After
    public void noErrors() {
        // The handler is restored before the assertion, so a failing check still leaves RxJava's
        // global handler at its default for whatever runs next.
        RxJavaPlugins.setErrorHandler(null);
        // Comparing the list's text with "[]" makes a failure print every collected throwable in
        // its message.
        assertEquals("[]", errors.toString());
    }

    private void open(String account, String password, String all) {
        // The activity shown after signing in with these credentials. tabs must be found before
        // tab is called.
        main = login(account, password);
        tabs = main.findViewById(R.id.tablayout);
        // The first tab reaching the expected total, such as 全部(8), marks the first load of
        // today's hotspots as finished, so callers can assert on counts straight after.
        waitUntil(() -> all.equals(tab(0)));
    }

    private String tab(int i) {
        // String.valueOf turns a tab without text into "null" rather than throwing, so waitUntil
        // conditions that compare it stay false until the text is set.
        return String.valueOf(tabs.getTabAt(i).getText());
    }

    private static void idle(long millis) {
        // Moves the paused main looper's clock forward and runs every task that falls due. This is
        // how the app's timers, such as the three-minute reload, the one-minute time-out check and
        // animations, fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static PopupWindow popup() {
        // The newest popup window the app opened. The filter, calendar, type grid and district
        // picker are each read through it straight after the click that opens them.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static HotDialog tip() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks newest first and skips dismissed dialogs that the shadow still lists. The result
        // is the tip now on screen, or null once every tip has been closed.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i) instanceof HotDialog && dialogs.get(i).isShowing()) {
                return (HotDialog) dialogs.get(i);
            }
        }
        return null;
    }

    private static String tipText() {
        // Null rather than an exception when no tip shows, so an assertion can compare the
        // expected text against a missing tip.
        return tip() == null ? null : ((TextView) tip().findViewById(R.id.tv_message)).getText().toString();
    }

    private static MapView map() {
        // MapHelper holds one instance, so this is the map of the screen set up most recently,
        // which matters when two screens exist.
        return MapHelper.getInstance().getMapView();
    }

    private static GraphicsLayer layer(String name) {
        return MapHelper.getInstance().getLayerByName(name);
    }

    /** Ids of every graphic of the layer. */
    private static int[] graphics(String name) {
        // A tolerance this large around the screen origin reaches every graphic of the layer. Each
        // hotspot adds two graphics, an icon and a text label, so seven hotspots give 14 ids.
        return layer(name).getGraphicIDs(0, 0, Integer.MAX_VALUE / 2);
    }

    private static void touch(float x, float y, long holdMillis) {
        // Both events share t as their down time, and the up is stamped holdMillis later, matching
        // the clock that idle advanced. Gesture detection therefore sees a 50 ms tap or an 800 ms
        // long press.
        long t = SystemClock.uptimeMillis();
        map().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        idle(holdMillis);
        map().dispatchTouchEvent(MotionEvent.obtain(t, t + holdMillis, MotionEvent.ACTION_UP, x, y, 0));
        // A single tap is confirmed once the double-tap time has passed.
        idle(400);
    }

    private static void tapAt(double longitude, double latitude) {
        // The longitude and latitude go through Point432623857 and then the map's toScreenPoint to
        // find the pixel to touch.
        Point p = map().toScreenPoint(MapHelper.getInstance().Point432623857(new Point(longitude, latitude)));
        touch((float) p.getX(), (float) p.getY(), 50);
    }

    private Fragment mapFragment() {
        // The map tab's fragment. Its visibility shows which mode is on screen, and its child
        // manager holds the daily report.
        return main.getSupportFragmentManager().findFragmentByTag(MapModeFragment.TAG);
    }

    /** The view of the list tab 全部. */
    private View allTab() {
        return tabView(AllHotFragment.class);
    }

    /** The view of a list tab, null while the pager holds none. */
    private View tabView(Class<? extends Fragment> type) {
        // The list mode's child fragment manager holds the pager's tab fragments. A fragment that
        // slid out of the pager's reach is gone from it, so the loop ends with null, as the
        // pull-to-refresh test relies on.
        for (Fragment f : main.getSupportFragmentManager().findFragmentByTag(ListModeFragment.TAG).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                // Also null while the fragment has no view.
                return f.getView();
            }
        }
        return null;
    }

    private RecyclerView allRows() {
        return allTab().findViewById(R.id.rv_hot_list);
    }

    private static View row(RecyclerView rows, int position) {
        // Scrolling and then running the main looper lays the row out. Without it,
        // findViewHolderForAdapterPosition gives null for a position not yet bound, and the next
        // call throws.
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int background(View row) {
        // Rows past one hour use 0xffffe8e8, rows past 30 minutes use 0xfffff6f6, and the rest use
        // 0xffffffff, as the list tests check.
        return ((ColorDrawable) row.findViewById(R.id.ll_content).getBackground()).getColor();
    }

    /** The swipe-down of the list tab 全部, as SwipeRefreshLayout reports it. */
    private void pull() throws Exception {
        pull(allTab());
    }

    private static void pull(View tab) throws Exception {
        SwipeRefreshLayout swipe = tab.findViewById(R.id.swipe_refresh);
        // SwipeRefreshLayout keeps its listener in the private field mListener. Calling onRefresh
        // on it directly gives the app the same callback as a finger drag without simulating the
        // gesture, and leaves the layout's refreshing flag to whatever the app sets.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    private void refresh() throws Exception {
        // Cleared first so that waitForToast cannot match the 刷新完成 of an earlier refresh.
        ShadowToast.reset();
        pull();
        waitForToast("刷新完成");
    }

    private static void push() {
        // The broadcast carries the app's package as its category and 有新热点 as its message extra;
        // the idle below delivers it to the receiver on the main thread.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE")
                .addCategory(RuntimeEnvironment.getApplication().getPackageName()).putExtra("message", "有新热点"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String drawable(Object symbol) {
        // getCreatedFromResId gives the resource id the symbol's drawable was made from. That id
        // is turned into its entry name, such as icon_big_no_feekback, so assertions compare names
        // instead of ids.
        int id = shadowOf(((PictureMarkerSymbol) symbol).getDrawable()).getCreatedFromResId();
        return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
    }

    /** The drawable of the hotspot icon (not label) drawn at that place. */
    private static String icon(double longitude, double latitude) {
        Point at = MapHelper.getInstance().Point432623857(new Point(longitude, latitude));
        // Labels are exactly PictureMarkerSymbol while icons use other classes, so the class check
        // picks the icon. The first graphic within one map unit of the place wins.
        for (int id : graphics("LAYER_HOT")) {
            Graphic graphic = layer("LAYER_HOT").getGraphic(id);
            Point p = (Point) graphic.getGeometry();
            if (graphic.getSymbol().getClass() != PictureMarkerSymbol.class && Math.hypot(p.getX() - at.getX(), p.getY() - at.getY()) < 1) {
                return drawable(graphic.getSymbol());
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void todaysHotspotsOnMapAndInLists() {
        // Added before login, so the first load already counts it.
        server.addHotspot(FOREST_7);
        open("sichuan", "sc123456", "全部(8)");
        // 林火 holds types 1 and 7, 草原 3, 巡护 11, 未反馈 0; 核查中 (12) only 全部.
        assertEquals("林火(2) 草原(1) 未反馈(3) 巡护(1)", tab(1) + " " + tab(2) + " " + tab(3) + " " + tab(4));
        Map<String, Integer> icons = new HashMap<>();
        int labels = 0;
        // Each graphic is either counted as a label or tallied by drawable name as an icon; the
        // TreeMap below orders the names so the expected string is stable. The icons add up to
        // 1+2+1+3+1 = 8, one per hotspot, matching the 8 labels.
        for (int id : graphics("LAYER_HOT")) {
            Object symbol = layer("LAYER_HOT").getGraphic(id).getSymbol();
            if (symbol.getClass() == PictureMarkerSymbol.class) {
                labels++;
            } else {
                icons.merge(drawable(symbol), 1, Integer::sum);
            }
        }
        assertEquals(8, labels);
        assertEquals("{icon_big_extinst_normal=1, icon_big_fire_forest_normal=2, icon_big_fire_inspect_normal=1, "
                + "icon_big_no_feekback=3, icon_big_no_fire_normal=1}", new TreeMap<>(icons).toString());
        // The outline of 四川省 from the user's mapRange.
        assertEquals(1, graphics("LAYER_DISTRICT").length);
        Envelope outline = new Envelope();
        GlobalVars.mDistrictPolygon.queryEnvelope(outline);
        // Each edge is checked within one map unit: the outline's western edge at longitude 102.5
        // and its northern edge at latitude 32.5.
        assertEquals(MapHelper.getInstance().Point432623857(new Point(102.5, 28.5)).getX(), outline.getXMin(), 1);
        assertEquals(MapHelper.getInstance().Point432623857(new Point(105.5, 32.5)).getY(), outline.getYMax(), 1);
        assertEquals(View.GONE, main.findViewById(R.id.noTodayHot).getVisibility());

        // The list: hotspots past one hour first, then past 30 minutes, each row coloured.
        click(main.findViewById(R.id.rb_list_mode));
        RecyclerView rows = allRows();
        assertEquals(8, rows.getAdapter().getItemCount());
        // HS0003 and HS0002 head the list as the ones past one hour and past 30 minutes, and row 2
        // onward is white.
        assertEquals(server.hotspot("HS0003").hotspotNo, text(row(rows, 0), R.id.tv_title));
        assertEquals(0xffffe8e8, background(row(rows, 0)));
        assertEquals(server.hotspot("HS0002").hotspotNo, text(row(rows, 1), R.id.tv_title));
        assertEquals(0xfffff6f6, background(row(rows, 1)));
        assertEquals("待核查", text(row(rows, 1), R.id.tv_fire_type));
        assertEquals(0xffffffff, background(row(rows, 2)));
    }

    @Test
    public void refreshEveryThreeMinutesTipsNewHotspotWithSound() {
        // The huaxi user has no hotspot today, so the no-hotspot view shows.
        open("huaxi", "hx123456", "全部(0)");
        assertEquals(View.VISIBLE, main.findViewById(R.id.noTodayHot).getVisibility());
        Store.Hotspot h = server.addHotspot(String.format(HUAXI, 0));
        // 170 s is short of three minutes, so no reload may have happened yet. 11 s more makes 181
        // s, past the 180 s interval, and the added hotspot must then appear.
        idle(170000);
        assertEquals("全部(0)", tab(0));
        idle(11000);
        waitUntil(() -> "全部(1)".equals(tab(0)));
        assertEquals(View.GONE, main.findViewById(R.id.noTodayHot).getVisibility());
        assertEquals("发现新热点：" + h.hotspotNo, tipText());
        Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
        // The tip plays a looping sound and vibrates until it is tapped.
        assertTrue(AppUtils.mMediaPlayer.isPlaying() && AppUtils.mMediaPlayer.isLooping());
        assertTrue(shadowOf(vibrator).isVibrating());
        // Tapping the tip closes it and silences it.
        click(tip().findViewById(R.id.tv_message));
        assertNull(tip());
        assertFalse(AppUtils.mMediaPlayer.isPlaying());
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void pushMessageRefreshesAtOnceAndBadgesInBackground() {
        open("huaxi", "hx123456", "全部(0)");
        Store.Hotspot h = server.addHotspot(String.format(HUAXI, 0));
        push();
        waitUntil(() -> "全部(1)".equals(tab(0)));
        assertEquals("发现新热点：" + h.hotspotNo, tipText());
        // With the screen in the foreground, a push adds nothing to the unread count.
        assertEquals(0, AppConstant.ON_READ_INFO);

        // In the background (another app on top) each message raises the launcher badge.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // With the launcher reported as the top task, the app counts itself in the background.
        // Each of the two pushes below then adds one unread message, and the last broadcast sets
        // the badge to 2.
        task.topActivity = new ComponentName("com.android.launcher", "com.android.launcher.Launcher");
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        push();
        push();
        assertEquals(2, AppConstant.ON_READ_INFO);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent badge = sent.get(sent.size() - 1);
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
        assertEquals(2, badge.getIntExtra("badge_count", -1));
    }

    @Test
    public void pullToRefreshReloadsTheListWithItsToast() throws Exception {
        open("huaxi", "hx123456", "全部(0)");
        click(main.findViewById(R.id.rb_list_mode));
        assertEquals("当日无热点", text(allTab(), R.id.tv_no_data_tips));
        Store.Hotspot h = server.addHotspot(String.format(HUAXI, 0));
        pull();
        waitForToast("刷新完成");
        assertEquals("全部(1)", tab(0));
        assertEquals(h.hotspotNo, text(row(allRows(), 0), R.id.tv_title));
        // The app itself must end the refreshing state once the reload finishes.
        assertFalse(((SwipeRefreshLayout) allTab().findViewById(R.id.swipe_refresh)).isRefreshing());

        // Tab by tab to 巡护: 全部 and 林火 are then past the pager's reach and lose their views,
        // and a pull from there reaches the tabs on screen only (noErrors checks the others).
        for (int i = 1; i <= 4; i++) {
            tabs.getTabAt(i).select();
        }
        // Lets the pager finish its tab switches and drop the fragments past its reach before
        // allTab is checked.
        idle(1000);
        assertNull(allTab());
        ShadowToast.reset();
        // Pulled from the 巡护 tab, the reload must still end with its toast, although 全部 has no
        // view left to update.
        pull(tabView(InspectHotFragment.class));
        waitForToast("刷新完成");
    }

    @Test
    public void reloadsAskedForDuringAReloadKeepOneThreeMinuteLoop() throws Exception {
        open("huaxi", "hx123456", "全部(0)");
        click(main.findViewById(R.id.rb_list_mode));
        // A push's reload is under way when the pull asks for another.
        push();
        // The pull arrives while the push's reload is still running.
        pull();
        waitForToast("刷新完成");
        // Three calls: the load after login, the push's reload and the pull's reload.
        waitUntil(() -> server.calls("updateState/getDailyLatest1") == 3);
        // Lets the work left from those reloads finish before the clock is moved.
        awaitWork();
        // Three minutes on, one reload follows them, not one for each.
        idle(181000);
        waitUntil(() -> server.calls("updateState/getDailyLatest1") > 3);
        // Half a second of real time lets any extra reload the timers started reach the server
        // before the count is read. Exactly one more call, 4 in all, means the loops merged into
        // one.
        Thread.sleep(500);
        assertEquals(4, server.calls("updateState/getDailyLatest1"));
    }

    @Test
    public void aClosedMainScreenNoLongerFollowsEvents() {
        open("huaxi", "hx123456", "全部(0)");
        // A second main screen built directly; both screens now follow the same events.
        ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).setup();
        TabLayout closedTabs = closed.get().findViewById(R.id.tablayout);
        // Taken after the second screen was set up, so it is that screen's hotspot layer, because
        // MapHelper holds the newest map.
        GraphicsLayer closedHot = layer("LAYER_HOT");
        server.addHotspot(String.format(HUAXI, 0));
        push();
        // Both screens reload for the first push.
        waitUntil(() -> "全部(1)".equals(tab(0)) && "全部(1)".equals(String.valueOf(closedTabs.getTabAt(0).getText())));
        closed.pause().stop().destroy();
        // Counted once the second screen is destroyed, so any reload it still started would raise
        // this by more than one.
        int reloads = server.calls("updateState/getDailyLatest1");
        server.addHotspot(String.format(HUAXI, 0));
        push();
        waitUntil(() -> "全部(2)".equals(tab(0)));
        // Only the open screen reloaded, and the closed one's list and map were left alone.
        assertEquals(reloads + 1, server.calls("updateState/getDailyLatest1"));
        assertEquals("全部(1)", String.valueOf(closedTabs.getTabAt(0).getText()));
        // One hotspot drawn as an icon and a label makes 2 graphics, left untouched by the second
        // push.
        assertEquals(2, closedHot.getGraphicIDs(0, 0, Integer.MAX_VALUE / 2).length);
    }

    @Test
    public void mapFilterLegendAndLayerSwitches() {
        open("sichuan", "sc123456", "全部(7)");
        // Seven hotspots, each drawn as an icon and a label.
        assertEquals(14, graphics("LAYER_HOT").length);
        click(main.findViewById(R.id.tv_filter));
        View filter = popup().getContentView();
        // Without 林火 the map shows the other categories only: HS0001-3, 6 and 7 (核查中 goes too).
        click(filter.findViewById(R.id.ll_forest));
        assertFalse(((CheckBox) filter.findViewById(R.id.cb_all)).isChecked());
        // 10 graphics are the five hotspots left.
        assertEquals(10, graphics("LAYER_HOT").length);
        // Dropping 未反馈 as well removes HS0001-3, leaving two hotspots and four graphics.
        click(filter.findViewById(R.id.ll_no_feedback));
        assertEquals(4, graphics("LAYER_HOT").length);
        // ll_all switches every category on, and a second click switches every one off, leaving
        // nothing.
        click(filter.findViewById(R.id.ll_all));
        assertEquals(14, graphics("LAYER_HOT").length);
        click(filter.findViewById(R.id.ll_all));
        assertEquals(0, graphics("LAYER_HOT").length);
        // 核查中 alone shows its single hotspot, HS0004, with its label.
        click(filter.findViewById(R.id.ll_inspect));
        assertEquals(2, graphics("LAYER_HOT").length);
        popup().dismiss();

        click(main.findViewById(R.id.tv_legand));
        // Waits out the legend's slide-in, after which it rests at translation 0.
        idle(600);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_legand).getVisibility());
        assertEquals(0f, main.findViewById(R.id.ll_legand).getTranslationX(), 0);

        Map<String, Boolean> visible = new HashMap<>();
        // The two layer switches exclude each other. 火险等级图 on leaves 电子科大图 hidden; after it is
        // switched off, 电子科大图 on hides 火险等级图.
        click(main.findViewById(R.id.sw_fxdj));
        for (Layer l : map().getLayers()) {
            visible.put(l.getName(), l.isVisible());
        }
        assertTrue(visible.get("火险等级图") && !visible.get("电子科大图"));
        click(main.findViewById(R.id.sw_fxdj));
        click(main.findViewById(R.id.sw_dzkd));
        for (Layer l : map().getLayers()) {
            visible.put(l.getName(), l.isVisible());
        }
        assertTrue(!visible.get("火险等级图") && visible.get("电子科大图"));
    }

    @Test
    public void measuringHomeAndMyPosition() {
        open("dayi", "dy123456", "全部(2)");
        // Metres per pixel of the map before measuring starts.
        double metresPerPixel = map().getResolution();
        click(main.findViewById(R.id.tv_measure_distance));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_measure_delete).getVisibility());
        // Web Mercator stretches lengths by 1/cos(latitude): the ground length is that much shorter.
        double ground = metresPerPixel * Math.cos(Math.toRadians(MapHelper.getInstance().Point385724326(map().toMapPoint(100, 105)).getY()));
        // Two taps 3 pixels apart, so the label shows 3 times the ground length of one pixel, in
        // metres.
        touch(100, 100, 50);
        touch(100, 103, 50);
        // The label shows the total so far: metres below 1 km, kilometres from there.
        String first = TextCanvas.TEXTS.get(TextCanvas.TEXTS.size() - 1);
        assertTrue(first, first.endsWith(" m"));
        assertEquals(3 * ground, Double.parseDouble(first.replace(" m", "")), 0.5);
        // Now 10 pixels from the start. Past 1 km the label switches to kilometres, so the
        // expected value is 10 * ground / 1000.
        touch(100, 110, 50);
        String total = TextCanvas.TEXTS.get(TextCanvas.TEXTS.size() - 1);
        assertTrue(total, total.endsWith(" km"));
        assertEquals(10 * ground / 1000, Double.parseDouble(total.replace(" km", "")), 0.01);
        // A long press ends the line; the next tap starts another one.
        touch(150, 150, 800);
        touch(200, 200, 50);
        assertEquals("起点", TextCanvas.TEXTS.get(TextCanvas.TEXTS.size() - 1));
        click(main.findViewById(R.id.tv_measure_delete));
        assertEquals(0, graphics("LAYER_MEASURE").length);

        // Zoomed in to 5.5 m a centimetre, the scale shows whole metres.
        double resolution = 550 * 0.0254 / main.getResources().getDisplayMetrics().xdpi;
        Point center = map().getCenter();
        // Half the width and height in map units, so the new extent keeps the current centre at
        // that resolution.
        double w = resolution * map().getWidth() / 2;
        double h = resolution * map().getHeight() / 2;
        map().setExtent(new Envelope(center.getX() - w, center.getY() - h, center.getX() + w, center.getY() + h), 0, false);
        assertEquals("5米", text(main.getWindow().getDecorView(), R.id.tv_scale));

        // Home: the district's extent, after the map was dragged away.
        Point home = map().getCenter();
        long t = SystemClock.uptimeMillis();
        map().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        map().dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 250, 300, 0));
        map().dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 250, 300, 0));
        assertNotEquals(home.getX(), map().getCenter().getX(), 1);
        click(main.findViewById(R.id.ibtn_home));
        Envelope outline = new Envelope();
        GlobalVars.mDistrictPolygon.queryEnvelope(outline);
        // The centre must lie within one map unit of the district outline's centre.
        assertEquals(outline.getCenter().getX(), map().getCenter().getX(), 1);
        assertEquals(outline.getCenter().getY(), map().getCenter().getY(), 1);

        // My position: none yet, then the device's fix.
        click(main.findViewById(R.id.ibtn_loc));
        // No position has come from the device yet.
        assertEquals("没有获取到当前位置信息", toast());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(103.3);
        fix.setLatitude(30.6);
        fix.setTime(System.currentTimeMillis());
        // The shadow hands the location to the screen's registered listener, and the idle runs the
        // drawing that follows.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        // One graphic marks the position.
        assertEquals(1, graphics("LAYER_LOC").length);
        click(main.findViewById(R.id.ibtn_loc));
        Point here = MapHelper.getInstance().Point432623857(new Point(103.3, 30.6));
        assertEquals(here.getX(), map().getCenter().getX(), 1);
        assertEquals(here.getY(), map().getCenter().getY(), 1);
    }

    @Test
    public void tappingHotspotOrListRowOpensDetailPanel() {
        open("dayi", "dy123456", "全部(2)");
        View panel = main.findViewById(R.id.ll_hot_info);
        // HS0001's place, in the dayi user's range.
        tapAt(103.21, 30.62);
        assertEquals(server.hotspot("HS0001").hotspotNo, text(panel, R.id.tv_hot_titile));
        assertEquals("待核查", text(panel, R.id.tv_feekback_type));
        assertEquals("四川省成都市大邑县西岭镇云华村", text(panel, R.id.tv_fulladdress));
        // Decimal degrees become minutes and seconds. 0.21 × 60 = 12.6 gives 12′, and 0.6 × 60 =
        // 36″; 0.62 × 60 = 37.2 gives 37′, and 0.2 × 60 = 12″.
        assertEquals("经度:103°12′36″ 纬度:30°37′12″", text(panel, R.id.tv_jwd));
        assertEquals("林地 2 非连续 卫星监测", text(panel, R.id.tv_dilei) + " " + text(panel, R.id.tv_xiangsu) + " "
                + text(panel, R.id.tv_lianxu) + " " + text(panel, R.id.tv_whereFrom));
        // A county duty user: 核查 and the rangers, no report to the leadership.
        assertEquals("核查", text(panel, R.id.tv_hot_modification));
        assertEquals(View.VISIBLE, panel.findViewById(R.id.ll_hot_modification).getVisibility());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.ll_around_hly).getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.ll_hot_uptoleader).getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.ll_hot_feekback_record).getVisibility());
        // Back on the screen after leaving it, the panel still says 待核查.
        controller.pause().resume();
        assertEquals("待核查", text(panel, R.id.tv_feekback_type));

        click(main.findViewById(R.id.rb_list_mode));
        // Row 1 is HS0007; clicking it switches to map mode with that hotspot's panel open.
        click(row(allRows(), 1).findViewById(R.id.ll_content));
        assertTrue(mapFragment().isVisible());
        assertEquals(server.hotspot("HS0007").hotspotNo, text(panel, R.id.tv_hot_titile));
        assertEquals("巡护", text(panel, R.id.tv_feekback_type));
        // A hotspot with a 巡护 feedback offers no 核查 but shows its feedback record.
        assertEquals(View.GONE, panel.findViewById(R.id.ll_hot_modification).getVisibility());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.ll_hot_feekback_record).getVisibility());
    }

    @Test
    public void typeChangeAfterARefreshRedrawsTheHotspotOnTheMap() {
        open("dayi", "dy123456", "全部(2)");
        // A third hotspot for the dayi user, so the push's reload redraws the map.
        server.addHotspot("{\"siteCountyCode\":\"510129\",\"longitude\":103.4,\"latitude\":30.5}");
        push();
        waitUntil(() -> "全部(3)".equals(tab(0)));
        // 核查 on the redrawn map: the hotspot's icon changes at once, before the reload that follows.
        String[] icon = new String[1];
        // Reads the icon at the moment the type change is posted, before any later reload can
        // redraw the map.
        RxBus.getInstance().toObservable().filter(o -> o instanceof UpdateHotTypeEvent).subscribe(o -> icon[0] = icon(103.21, 30.62));
        tapAt(103.21, 30.62);
        click(main.findViewById(R.id.ll_hot_info).findViewById(R.id.tv_hot_modification));
        // Confirms the 核查 dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> icon[0] != null);
        // The no-fire icon, in its selected form.
        assertEquals("icon_big_no_fire_selected", icon[0]);
    }

    @Test
    public void dailyReportCountsTodaysHotspots() {
        open("sichuan", "sc123456", "全部(7)");
        click(main.findViewById(R.id.tv_daily_paper));
        View daily = main.findViewById(R.id.ll_hot_info);
        // The report loads asynchronously; its total of 7 marks it as done.
        waitUntil(() -> "7".equals(text(daily, R.id.tv_hot_number)));
        // The title states the start as 自MM月dd日 HH:mm起, with any digits.
        assertTrue(text(daily, R.id.tv_title).matches("自\\d\\d月\\d\\d日 \\d\\d:\\d\\d起"));
        // 林火 HS0005, 草原 HS0006, 未反馈 HS0001-3, 核查中 HS0004; late: HS0003 and HS0006.
        assertEquals("1个 1个 3个 1个 2个", text(daily, R.id.tv_forest) + " " + text(daily, R.id.tv_prairie) + " "
                + text(daily, R.id.tv_no_feedback) + " " + text(daily, R.id.tv_inspect) + " " + text(daily, R.id.tv_time_out));
        // A second click on the same button closes the report.
        click(main.findViewById(R.id.tv_daily_paper));
        assertFalse(mapFragment().getChildFragmentManager().findFragmentByTag(DailyPaperFragment.TAG).isVisible());

        // One 林火 and one 核查中 of 107: their bars are too short for the count, shown beside them.
        List<Store.Hotspot> added = new ArrayList<>();
        // 100 more hotspots, each 5 minutes old and without feedback, in the sichuan range: 107 in
        // all.
        for (int i = 0; i < 100; i++) {
            added.add(server.addHotspot("{\"siteCountyCode\":\"510129\",\"longitude\":103.3,\"latitude\":30.6,\"minutesAgo\":5}"));
        }
        click(main.findViewById(R.id.tv_daily_paper));
        waitUntil(() -> "107".equals(text(daily, R.id.tv_hot_number)));
        assertEquals("1个 1个", beside(daily, R.id.tv_forest) + " " + beside(daily, R.id.tv_inspect));
        // Inside the bars the text is empty.
        assertEquals(" ", text(daily, R.id.tv_forest) + " " + text(daily, R.id.tv_inspect));
        click(main.findViewById(R.id.tv_daily_paper));
        // Two of each fit in their bars again.
        server.submitFeedback("sichuan", "{\"hotspotId\":\"" + added.get(0).continueId + "\",\"feedbackType\":\"1\",\"fireReport\":\"林火\"}");
        server.submitFeedback("sichuan", "{\"hotspotId\":\"" + added.get(1).continueId + "\",\"feedbackType\":\"12\",\"fireReport\":\"核查中\"}");
        click(main.findViewById(R.id.tv_daily_paper));
        waitUntil(() -> "2个".equals(text(daily, R.id.tv_forest)));
        // 2个 shows in the 核查中 bar too, and no side labels are left.
        assertEquals("2个 null null", text(daily, R.id.tv_inspect) + " " + beside(daily, R.id.tv_forest) + " " + beside(daily, R.id.tv_inspect));
    }

    /** The count shown beside a daily report bar, or null. */
    private static String beside(View daily, int bar) {
        // The side label is a sibling of the bar within the bar's parent; the result is null when
        // the parent has none.
        TextView label = ((View) daily.findViewById(bar).getParent()).findViewById(R.id.daily_hot_num);
        return label == null ? null : label.getText().toString();
    }

    @Test
    public void historyLookBackByDatesTypeAndDistrict() throws Exception {
        open("sichuan", "sc123456", "全部(7)");
        // Today's date holds a hotspot with feedback, also just after midnight.
        server.addHotspot("{'siteCountyCode':'511129','longitude':103.7,'latitude':29.3,'feedbacks':[{'feedbackType':'7','fireReason':'4'}]}");
        click(main.findViewById(R.id.ll_history));
        assertEquals(View.VISIBLE, main.findViewById(R.id.History_top_view).getVisibility());
        assertEquals("四川省", text(main.getWindow().getDecorView(), R.id.history_location));

        // Today to today in the calendar.
        click(main.findViewById(R.id.history_time));
        View calendar = popup().getContentView();
        // Today's day of the month, such as "9". A day cell's first text line is its number, and
        // the click-listener check skips cells that can't be picked.
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        for (int i = 0; i < 2; i++) {
            for (TextView day : texts(calendar, new ArrayList<>())) {
                if (day.getText().toString().split("\n")[0].equals(today) && day.hasOnClickListeners()) {
                    click(day);
                    // Each pass clicks one cell and stops: the first pass picks the start date,
                    // the second the end date.
                    break;
                }
            }
        }
        click(calendar.findViewById(R.id.bt_sure));
        // The app's history flag turning true marks the query as applied.
        waitUntil(ConfigSettings::getIsHistory);
        // history counts the server's hotspots of today whose county code starts with 51.
        assertEquals("全部(" + history("51", null) + ")", tab(0));
        // Opened again, the calendar's arrows stop at this month: one back from there is the last.
        click(main.findViewById(R.id.history_time));
        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, -1);
        String last = new SimpleDateFormat("MM月", Locale.CHINA).format(month.getTime());
        // At this month the forward arrow can't move on, so monthL then shows last month.
        click(calendar.findViewById(R.id.monthR));
        click(calendar.findViewById(R.id.monthL));
        assertEquals(last, text(calendar, R.id.month));
        // After yearR, the next monthL shows last month again, so yearR left the calendar at this
        // month.
        click(calendar.findViewById(R.id.yearR));
        click(calendar.findViewById(R.id.monthL));
        assertEquals(last, text(calendar, R.id.month));
        click(calendar.findViewById(R.id.iv_cancel));

        // 待核查 asks for the hotspots without feedback, not for all.
        click(main.findViewById(R.id.history_type));
        ((GridView) popup().getContentView().findViewById(R.id.gridview)).performItemClick(null, 1, 1);
        // Item 1 of the type grid is 待核查, which the count matches as feedbackType "0".
        waitUntil(() -> ("全部(" + history("51", "0") + ")").equals(tab(0)));
        // The two counts must differ, or the check above couldn't tell the filters apart.
        assertNotEquals(history("51", null), history("51", "0"));

        // 乐山市 has no hotspot without feedback.
        click(main.findViewById(R.id.history_location));
        View picker = popup().getContentView();
        NumberPicker left = picker.findViewById(R.id.nump_left);
        NumberPicker right = picker.findViewById(R.id.nump_right);
        // The province picker fills its left column asynchronously, with four entries.
        waitUntil(() -> left.getDisplayedValues() != null && left.getDisplayedValues().length == 4);
        // setValueInternal with notify true moves the picker as a scroll would and fires its value
        // listener, which loads 乐山市's counties. The public setValue does not notify.
        Method scroll = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        scroll.setAccessible(true);
        scroll.invoke(left, 3, true);
        waitUntil(() -> right.getDisplayedValues() != null && right.getDisplayedValues().length == 3);
        assertEquals("[全省 , 成都市, 绵阳市, 乐山市] [全市 , 沐川县, 峨边彝族自治县]", Arrays.toString(left.getDisplayedValues())
                + " " + Arrays.toString(right.getDisplayedValues()));
        ShadowToast.reset();
        click(picker.findViewById(R.id.tv_done));
        // No hotspot without feedback is left for 乐山市, so the query ends with this toast.
        waitForToast("该查询条件下无热点");
        assertEquals("乐山市 全部(0)", text(main.getWindow().getDecorView(), R.id.history_location) + " " + tab(0));

        click(main.findViewById(R.id.rb_list_mode));
        pull();
        // A pull during a history search is refused with its own toast, and the list keeps the
        // history's empty text.
        waitForToast("搜索历史热点时无法刷新");
        assertEquals("该查询条件下无热点", text(allTab(), R.id.tv_no_data_tips));

        click(main.findViewById(R.id.history_close));
        // Back to today's hotspots: the seven, plus the one added at the start.
        waitUntil(() -> "全部(8)".equals(tab(0)));
        assertFalse(ConfigSettings.getIsHistory());
    }

    @Test
    public void permissionRefreshReplacesStoredPermissions() {
        open("sichuan", "sc123456", "全部(7)");
        // Finished so the relaunch below starts a fresh main screen.
        main.finish();
        // Stored before the user was given any permission.
        UserInfo stale = CacheManager.getUserCache().getCurrentUser();
        // Empty permissions are stored for the current user.
        stale.getUser().setPermissions(new ArrayList<>());
        CacheManager.getUserCache().setCurrentUser(stale);
        // A null dictionary makes the next launch load it again, as a logout does.
        AppConstant.DATA_DICTIONARY = null;

        main = next(launch(), MainActivity.class);
        tabs = main.findViewById(R.id.tablayout);
        // isDutyUser turning true shows that the permissions were reloaded from the server and
        // replaced the empty stored list.
        waitUntil(() -> "全部(7)".equals(tab(0)) && CacheManager.getUserCache().getCurrentUser().isDutyUser());
        List<String> names = new ArrayList<>();
        for (NetBase.permission p : CacheManager.getUserCache().getCurrentUser().getUser().getPermissions()) {
            names.add(p.getName());
        }
        assertEquals("[值班人员, 上报领导, 周边护林员]", names.toString());

        // They gate the panel: HS0005 (林火) may go to the leadership, and rangers may be shown.
        click(main.findViewById(R.id.rb_list_mode));
        RecyclerView rows = allRows();
        int position = 0;
        // Walks the rows until HS0005's title shows.
        while (!server.hotspot("HS0005").hotspotNo.equals(text(row(rows, position), R.id.tv_title))) {
            position++;
        }
        click(row(rows, position).findViewById(R.id.ll_content));
        View panel = main.findViewById(R.id.ll_hot_info);
        assertEquals("林火", text(panel, R.id.tv_feekback_type));
        assertEquals(View.VISIBLE, panel.findViewById(R.id.ll_hot_uptoleader).getVisibility());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.ll_around_hly).getVisibility());
        // Lets the panel finish showing before the fire-report button is checked.
        idle(600);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_fire_up).getVisibility());
    }

    @Test
    @SuppressWarnings("removal")
    public void backClosesDailyPanelThenExitsOnSecondPress() throws Exception {
        open("huaxi", "hx123456", "全部(0)");
        click(main.findViewById(R.id.tv_daily_paper));
        Fragment daily = mapFragment().getChildFragmentManager().findFragmentByTag(DailyPaperFragment.TAG);
        assertTrue(daily.isVisible());
        // Cleared so that toast() shows only what the back presses raise.
        ShadowToast.reset();
        back();
        assertFalse(daily.isVisible());
        assertNull(toast());
        // The app times the presses by the wall clock.
        back();
        assertEquals("再按一次退出程序", toast());
        // 1.9 s of real time passes. The next press still only toasts, so that gap counts as a
        // fresh first press.
        Thread.sleep(1900);
        ShadowToast.reset();
        back();
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        // Kept so it can be restored in finally.
        SecurityManager system = System.getSecurityManager();
        // The replacement lets every permission check pass, including the one for putting back the
        // old manager, and turns System.exit into a SecurityException carrying the status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // An immediate second press exits with status 0, and the activity is finishing as
            // well.
            back();
            throw new AssertionError("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(system);
        }
        assertTrue(main.isFinishing());
    }

    private void back() {
        // Sends a single ACTION_DOWN of the back key, then runs whatever the main looper has
        // queued.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void closedMainScreenLetsGoOfPanelAndPosition() {
        open("dayi", "dy123456", "全部(2)");
        // Closed, the screen no longer asks for the device's position.
        controller.pause().stop().destroy();
        LocationManager locations = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());

        // Opened again (a logout clears the dictionary), its own panel alone takes a tapped hotspot
        // (noErrors checks the closed one's).
        AppConstant.DATA_DICTIONARY = null;
        // Relaunched after the closed screen was destroyed; MapHelper now holds the new map, so
        // tapAt reaches it.
        main = next(launch(), MainActivity.class);
        tabs = main.findViewById(R.id.tablayout);
        waitUntil(() -> "全部(2)".equals(tab(0)));
        tapAt(103.21, 30.62);
        assertEquals(server.hotspot("HS0001").hotspotNo, text(main.findViewById(R.id.ll_hot_info), R.id.tv_hot_titile));
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void refreshTipsOnlyWhatTheScreenHasNotSeen() throws Exception {
        open("huaxi", "hx123456", "全部(0)");
        click(main.findViewById(R.id.rb_list_mode));
        Store.Hotspot a = server.addHotspot(String.format(HUAXI, 0));
        // Each refresh resets toasts and waits for 刷新完成.
        refresh();
        assertEquals("发现新热点：" + a.hotspotNo, tipText());
        click(tip().findViewById(R.id.tv_message));
        refresh();
        // The tip announces only hotspots the screen hasn't seen, so the same data gives none.
        assertNull("nothing new", tip());

        // A feedback of type 12, 核查中, on a hotspot already seen brings the feedback tip.
        server.submitFeedback("huaxi", "{\"hotspotId\":\"" + a.continueId + "\",\"feedbackType\":\"12\",\"fireReport\":\"核查中\"}");
        refresh();
        assertEquals("发现新反馈：" + a.hotspotNo, tipText());
        click(tip().findViewById(R.id.tv_message));

        // A new hotspot wins over a new feedback in the same refresh.
        Store.Hotspot b = server.addHotspot(String.format(HUAXI, 0));
        server.submitFeedback("huaxi", "{\"hotspotId\":\"" + a.continueId + "\",\"feedbackType\":\"1\",\"fireReport\":\"林火\"}");
        refresh();
        assertEquals("发现新热点：" + b.hotspotNo, tipText());
        click(tip().findViewById(R.id.tv_message));

        // The hotspot this user has just reported is not announced to them.
        Store.Hotspot c = server.addHotspot(String.format(HUAXI, 0));
        // The id stored under sp_just_upload_fire marks the hotspot as the user's own report, and
        // the refresh empties the key.
        SPUtils.getInstance().put("sp_just_upload_fire", c.hotspotId);
        refresh();
        assertEquals("全部(3)", tab(0));
        assertNull(tip());
        assertEquals("", SPUtils.getInstance().getString("sp_just_upload_fire"));
    }

    @Test
    public void eachTipSoundReleasesTheLastOneAndAnUnreadableOneIsNotStarted() {
        open("huaxi", "hx123456", "全部(0)");
        server.addHotspot(String.format(HUAXI, 0));
        push();
        waitUntil(() -> tip() != null);
        // The player of the first tip.
        MediaPlayer first = AppUtils.mMediaPlayer;
        click(tip().findViewById(R.id.tv_message));
        server.addHotspot(String.format(HUAXI, 0));
        push();
        waitUntil(() -> tip() != null);
        assertTrue(AppUtils.mMediaPlayer.isPlaying());
        // Starting the second tip's sound released the first player, leaving it in END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        click(tip().findViewById(R.id.tv_message));

        // The alarm can't be read: the tip still shows and vibrates, its player stays unstarted.
        Uri alarm = Uri.parse("android.resource://" + main.getPackageName() + "/2131492865");
        ShadowMediaPlayer.addException(DataSource.toDataSource(main, alarm), new IOException("unreadable"));
        server.addHotspot(String.format(HUAXI, 0));
        push();
        waitUntil(() -> tip() != null);
        assertTrue(shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        // The player made for this tip is never prepared or started, so it stays IDLE.
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(AppUtils.mMediaPlayer).getState());
    }

    @Test
    public void unansweredHotspotsTimeOutAfterHalfAnHourAndAnHour() throws Exception {
        open("huaxi", "hx123456", "全部(0)");
        click(main.findViewById(R.id.rb_list_mode));
        // Ten seconds short of 30 minutes and of one hour, by the wall clock the app reads: the
        // second one is already in the 30-minute block.
        Store.Hotspot fresh = server.addHotspot(String.format(HUAXI, 10));
        // 1790 s and 3590 s are ten seconds short of 30 minutes and of one hour.
        Store.Hotspot half = server.addHotspot("{\"siteCountyCode\":\"520111\",\"longitude\":106.3,\"latitude\":27.3,\"secondsAgo\":1790}");
        Store.Hotspot hour = server.addHotspot("{\"siteCountyCode\":\"520111\",\"longitude\":106.4,\"latitude\":27.4,\"secondsAgo\":3590}");
        // The wall-clock time when the hotspots were added. The sleep below waits until 12 s after
        // it, so both hotspots cross their limits by the app's clock.
        long added = System.currentTimeMillis();
        refresh();
        RecyclerView rows = allRows();
        Thread.sleep(Math.max(0, added + 12000 - System.currentTimeMillis()));
        // The check runs each minute.
        click(tip().findViewById(R.id.tv_message));
        // 61 s on the looper clock runs the minute check once.
        idle(61000);
        assertEquals("超时未反馈热点:" + hour.hotspotNo + "," + half.hotspotNo, tipText());
        // Past one hour first, then past 30 minutes, then the rest.
        assertEquals(hour.hotspotNo, text(row(rows, 0), R.id.tv_title));
        assertEquals(0xffffe8e8, background(row(rows, 0)));
        assertEquals(half.hotspotNo, text(row(rows, 1), R.id.tv_title));
        assertEquals(0xfffff6f6, background(row(rows, 1)));
        assertEquals(fresh.hotspotNo, text(row(rows, 2), R.id.tv_title));
        assertEquals(0xffffffff, background(row(rows, 2)));
    }

    // ---------------------------------------------------------------- helpers

    private static List<TextView> texts(View view, List<TextView> out) {
        // Visits depth first, parents before children; TextView subclasses such as buttons are
        // collected too.
        if (view instanceof TextView) {
            out.add((TextView) view);
        }
        // The instanceof test in the loop condition ends the loop at once for views that aren't
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** How many stored hotspots of today lie in the district (code prefix), of the type or all. */
    private static int history(String district, String type) {
        // Today's date in yyyy-MM-dd form, matched as a prefix of each hotspot's minReportTime.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis()));
        int n = 0;
        for (Store.Hotspot h : server.hotspots()) {
            // A null type counts every type. For example, history("51", "0") counts today's
            // hotspots whose county code starts with 51 and whose feedbackType is "0".
            if (h.minReportTime.startsWith(day) && h.siteCountyCode.startsWith(district) && (type == null || type.equals(h.feedbackType))) {
                n++;
            }
        }
        return n;
    }
}
