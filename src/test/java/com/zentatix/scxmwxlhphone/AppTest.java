package com.zentatix.scxmwxlhphone;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.zentatix.scxmwxlhphone.common.AppConstant;
import com.zentatix.scxmwxlhphone.common.ConfigSettings;
import com.zentatix.scxmwxlhphone.common.cache.CacheManager;
import com.zentatix.scxmwxlhphone.common.cache.UserCache;
import com.zentatix.scxmwxlhphone.db.DaoManager;
import com.zentatix.scxmwxlhphone.gps.LocationManagerImpl;
import com.zentatix.scxmwxlhphone.gps.MyOrientationListener;
import com.zentatix.scxmwxlhphone.rx.RxBus;
import com.zentatix.scxmwxlhphone.view.activity.LaunchActivity;
import com.zentatix.scxmwxlhphone.view.activity.LoginActivity;
import com.zentatix.scxmwxlhphone.view.activity.MainActivity;
import com.zentatix.utils.AppUtils;
import com.zentatix.utils.ProgressTools;
import com.bumptech.glide.Glide;
import com.esri.android.map.GraphicsLayer;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stand-in server runs, each test starts from a fresh app with the
 * permissions LaunchActivity asks for granted, and statics left by an earlier test are reset.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = LegacyToastShadow.class)
public abstract class AppTest {
    protected static StubServer server;
    /** The controller of the activity next() built last, to pause, resume or destroy it. */
    protected static ActivityController<? extends Activity> controller;
    /** Rx's io work (all the app's calls) runs on these threads, counted so that a test can wait for it. */
    private static final AtomicInteger ioTasks = new AtomicInteger();
    private static final ExecutorService ioThreads = Executors.newCachedThreadPool();
    private static final Scheduler io = Schedulers.from(task -> {
        ioTasks.incrementAndGet();
        ioThreads.execute(() -> {
            try {
                task.run();
            } finally {
                ioTasks.decrementAndGet();
            }
        });
    });

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
    }

    @Before
    public void resetApp() throws Exception {
        server.reset();
        setStatic(CacheManager.class, "sUserCache", new UserCache());
        // ButterKnife turns clicks off until the looper runs its re-enable: a test that ended
        // before that would leave them off.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        setStatic(RxBus.class, "mInstance", null);
        setStatic(DaoManager.class, "mInstance", null);
        setStatic(LocationManagerImpl.class, "mLocationManagerImpl", null);
        setStatic(MyOrientationListener.class, "mInstance", null);
        setStatic(ProgressTools.class, "mProgressDialog", null);
        setStatic(ProgressTools.class, "mCanClosed", true);
        setStatic(GraphicsLayer.class, "sNextId", 1);
        ((Map<?, ?>) getStatic(SPUtils.class, "SP_UTILS_MAP")).clear();
        AppConstant.DATA_DICTIONARY = null;
        AppConstant.LEVEL_CURRENT = null;
        AppConstant.ON_READ_INFO = 0;
        ConfigSettings.setIsHistory(false);
        AppConstant.NEWEST_APPVERSION = null;
        AppUtils.mMediaPlayer = null;
        // The new-hotspot tip loops its alarm: Robolectric's player must know the sound, a long one.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(86400000, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void endWork() {
        // Work still under way would post to the main looper after Robolectric has reset it, and
        // run in the next test's set-up; a call would reach the next test's server with this
        // test's token (401).
        try {
            awaitWork();
        } finally {
            // Ends Glide's loads and threads; the next test's Glide starts on its own app.
            Glide.tearDown();
        }
    }

    /** Waits until no work runs and the main looper has run what it posted, and what that started. */
    protected static void awaitWork() {
        waitUntil(() -> ioTasks.get() == 0 && !busyThreads() && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Geocoding's thread, or an OkHttp thread while it runs a call of its own (the apk download). */
    private static boolean busyThreads() {
        return Thread.getAllStackTraces().keySet().stream().map(Thread::getName)
                .anyMatch(name -> name.equals("GeocodeSearch") || name.startsWith("OkHttp http"));
    }

    /** Runs the main looper, letting 50 ms pass each round, until the condition holds (10 s at most). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for the activity to start another one, and builds that one as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(started[0].getComponent());
        assertTrue(started[0].getComponent().getClassName(), started[0].getComponent().getClassName().equals(expected.getName()));
        ActivityController<T> built = Robolectric.buildActivity(expected, started[0]).setup();
        controller = built;
        return built.get();
    }

    protected static LaunchActivity launch() {
        return Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }

    /** Launch, then log in on the login screen; returns the main screen. */
    protected static MainActivity login(String account, String password) {
        LoginActivity login = next(launch(), LoginActivity.class);
        submitLogin(login, account, password);
        return next(login, MainActivity.class);
    }

    protected static void submitLogin(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.et_username)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_privacy)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
    }

    /** The text of the latest toast, also of one shown with a view of its own (blankj's). */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return firstText(toast.getView());
    }

    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = firstText(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(toast()));
    }

    /** A tap, and what it posts to the main looper (ButterKnife re-enables clicks there). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the first view under root that shows this text. */
    protected static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Opens a picker popup with the trigger and taps the named entry. */
    protected static void pick(View trigger, String name) {
        click(trigger);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = popup.getContentView().findViewById(R.id.gridview);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(grid.getAdapter().getItem(i))) {
                grid.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    /** Opens the date dialog with the trigger, sets the date (and time) and taps 确定. */
    protected static void pickDate(View trigger, Calendar date) {
        click(trigger);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        find(root, DatePicker.class).updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        TimePicker time = find(root, TimePicker.class);
        time.setCurrentHour(date.get(Calendar.HOUR_OF_DAY));
        time.setCurrentMinute(date.get(Calendar.MINUTE));
        clickText(root, "确定");
    }

    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        field(type, name).set(null, value);
    }

    protected static Object getStatic(Class<?> type, String name) throws Exception {
        return field(type, name).get(null);
    }
}
