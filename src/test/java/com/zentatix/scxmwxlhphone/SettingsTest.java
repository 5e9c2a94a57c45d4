/*
 * Exercises the settings screen, account actions, push notices with the launcher badge, and app
 * updates under Robolectric against the stub server. Before each test the app's own package is
 * given a certificate, so the update flow has a signature to compare a downloaded apk against.
 * Tests log in through main, open screens with click and next, and wait for asynchronous results
 * with waitUntil, waitForToast and dialog, which finds the newest showing dialog of a type. Push
 * messages are simulated by broadcasting the receive intent, and foreground state by setting the
 * running-task list, so notice storage and the badge are checked without a real push service.
 */
package com.zentatix.scxmwxlhphone;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Vibrator;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.jpush.android.api.JPushInterface;

import com.zentatix.scxmwxlhphone.application.GlobalVars;
import com.zentatix.scxmwxlhphone.common.AppConstant;
import com.zentatix.scxmwxlhphone.common.cache.CacheManager;
import com.zentatix.scxmwxlhphone.db.DaoManager;
import com.zentatix.scxmwxlhphone.db.NoticeInfo;
import com.zentatix.scxmwxlhphone.db.NoticeInfoDao;
import com.zentatix.scxmwxlhphone.view.activity.AboutActivity;
import com.zentatix.scxmwxlhphone.view.activity.AdviceActivity;
import com.zentatix.scxmwxlhphone.view.activity.ChangePasswordActivity;
import com.zentatix.scxmwxlhphone.view.activity.LaunchActivity;
import com.zentatix.scxmwxlhphone.view.activity.LoginActivity;
import com.zentatix.scxmwxlhphone.view.activity.MainActivity;
import com.zentatix.scxmwxlhphone.view.activity.NoticeActivity;
import com.zentatix.scxmwxlhphone.view.activity.SettingActivity;
import com.zentatix.utils.AppFileUtils;
import com.zentatix.utils.AppUtils;
import com.zentatix.utils.dialog.CancelDialog;
import com.zentatix.utils.dialog.ConfirmDialog;
import com.zentatix.utils.dialog.HotDialog;
import com.zentatix.utils.dialog.UpdateDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 22, 23, 24 and the badge of job 5: notices, settings and account, app update. */
public class SettingsTest extends AppTest {
    /**
     * Package name used for the package info, the running-task checks and the file provider
     * authority.
     */
    private static final String PKG = "com.zentatix.scxmwxlhphone";
    /** A self-signed certificate (DER, hex) for the installed app. */
    private static final String APP_CERT = "308201363081dca003020102020900cd91cc7336b8824e300a06082a8648ce3d040302300e310c300a06035504031303"
            + "6170703020170d3236313231373231303432395a180f32313236313132333231303432395a300e310c300a0603550403"
            + "13036170703059301306072a8648ce3d020106082a8648ce3d030107034200048a517e7b6bc90695e80f327f13881448"
            + "1eebe30e02ff9be99d62476f20986e11c63e7de4c65cf77ce0e2fc7ad743344e5291a8134fd47062908eff93f15df4d3"
            + "a321301f301d0603551d0e0416041400ebfed594b3a46b9fea1462be6e9a3d70dc1213300a06082a8648ce3d04030203"
            + "4900304602210095e9ccf8ca160f98b93fa66d11fc65e9abaa8094550c794a0e2ae92adb0ac96d022100bba204b2be13"
            + "37f10f240a8af27b63471d6659057a2b6217e417c1a073b9427f";

    /**
     * Runs before every test; the package info is edited in place, so later package lookups in the
     * app see this certificate.
     */
    @Before
    public void signApp() {
        // An installed app is signed; Robolectric's own package has no signature until given one.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(PKG).signatures =
                new Signature[]{new Signature(APP_CERT)};
    }

    // ---------------------------------------------------------------- 23. settings

    @Test
    public void settingsShowTheAccountAndActOnEachRow() throws Exception {
        // A 2048-byte file under the cache directory gives the cache row a known size of 2KB
        // before cleaning.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache/a.0");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[2048]);
        SettingActivity settings = openSettings(main());
        View root = settings.getWindow().getDecorView();
        assertEquals("四川省森林草原防灭火指挥部办公室", text(root, R.id.tv_partmentname));
        assertEquals("sichuan", text(root, R.id.tv_uesrname));

        // The hectare row selects unit 1, checks its own box and clears the mu box.
        click(settings.findViewById(R.id.ll_hectare));
        assertEquals("1", GlobalVars.getUnit());
        assertTrue(((CheckBox) settings.findViewById(R.id.cb_hectare)).isChecked());
        assertFalse(((CheckBox) settings.findViewById(R.id.cb_mu)).isChecked());

        // The service-phone row opens the dialer with the number rather than placing a call.
        click(settings.findViewById(R.id.ll_phoneNum));
        Intent dial = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12119", dial.getDataString());

        // No chat client is installed in the test environment, so sharing stops at a toast.
        click(settings.findViewById(R.id.ll_share));
        assertEquals("您还未安装微信客户端", toast());

        click(settings.findViewById(R.id.ll_about));
        View about = next(settings, AboutActivity.class).getWindow().getDecorView();
        assertEquals("卫星热点监测", text(about, R.id.tv_app_name));
        // The about screen shows the installed version, which the update tests compare against.
        assertEquals("v1.0.8", text(about, R.id.tv_app_version));

        assertEquals("2KB", text(root, R.id.tv_cache));
        // Cleaning needs confirmation; afterwards the size reads 0KB and the file itself is gone.
        click(settings.findViewById(R.id.ll_cleanCache));
        click(dialog(ConfirmDialog.class).findViewById(R.id.button_confirm));
        waitUntil(() -> "0KB".equals(text(root, R.id.tv_cache)));
        assertFalse(cached.exists());
    }

    @Test
    public void alarmSwitchDecidesWhetherTheNewHotspotTipSounds() {
        MainActivity main = main();
        TabLayout tabs = main.findViewById(R.id.tablayout);
        // Waiting for the seeded seven hotspots ensures the feed is loaded, so the hotspot added
        // next counts as new.
        waitUntil(() -> "全部(7)".equals(String.valueOf(tabs.getTabAt(0).getText())));
        Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);

        // With the alarm switch on, the tip both vibrates and plays sound.
        HotDialog tip = newHotspotTip();
        assertTrue(shadowOf(vibrator).isVibrating());
        assertTrue(AppUtils.mMediaPlayer.isPlaying());
        // Touching the tip's message stops the vibration.
        click(tip.findViewById(R.id.tv_message));
        assertFalse(shadowOf(vibrator).isVibrating());

        SettingActivity settings = openSettings(main);
        // Unchecking the alarm box stores the switch as off.
        click(settings.findViewById(R.id.cb_alarm));
        assertFalse(GlobalVars.getAlarmOnOff());
        click(settings.findViewById(R.id.ll_back));
        // Clearing the shared player means any non-null value afterwards would have been created
        // by the next tip.
        AppUtils.mMediaPlayer = null;

        // A second tip is shown for the next hotspot, yet it neither vibrates nor creates a
        // player.
        assertTrue(newHotspotTip() != tip);
        assertFalse(shadowOf(vibrator).isVibrating());
        assertNull(AppUtils.mMediaPlayer);
    }

    @Test
    public void changedPasswordIsNeededAtTheNextLogin() {
        ChangePasswordActivity form = openPasswordForm();
        // With the correct old password the change succeeds, the form closes and the server keeps
        // the new password.
        submitPassword(form, "sc123456", "sc654321");
        waitForToast("密码修改成功");
        assertTrue(form.isFinishing());
        assertEquals("sc654321", server.password("sichuan"));

        // Dropping sessions forces the next launch through the login screen instead of resuming.
        server.dropSessions();
        LoginActivity login = next(launch(), LoginActivity.class);
        // The old password now fails with the general login error, and only the new one reaches
        // the main screen.
        submitLogin(login, "sichuan", "sc123456");
        waitForToast("登陆失败，请检查网络或账户密码是否正确。");
        submitLogin(login, "sichuan", "sc654321");
        next(login, MainActivity.class);
    }

    @Test
    public void passwordFormRefusesEmptyFieldsAndAWrongOldPassword() {
        ChangePasswordActivity form = openPasswordForm();
        // An old password made of a single space counts as empty.
        submitPassword(form, " ", "sc654321");
        assertEquals("请输入原密码", toast());
        submitPassword(form, "sc123456", "");
        assertEquals("请输入新密码", toast());
        // A wrong old password is refused by the server; the form stays open and the stored
        // password is unchanged.
        submitPassword(form, "sc000000", "sc654321");
        waitForToast("原密码错误");
        assertFalse(form.isFinishing());
        assertEquals("sc123456", server.password("sichuan"));
    }

    @Test
    public void adviceIsRequiredAndStoredForTheUser() {
        SettingActivity settings = openSettings(main());
        click(settings.findViewById(R.id.ll_saveadvice));
        AdviceActivity advice = next(settings, AdviceActivity.class);
        // Committing without text is refused before anything is sent.
        click(advice.findViewById(R.id.btn_commit));
        assertEquals("请输入意见内容", toast());

        ((EditText) advice.findViewById(R.id.et_advice)).setText("希望增加夜间模式");
        click(advice.findViewById(R.id.btn_commit));
        waitForToast("提交成功");
        assertTrue(advice.isFinishing());
        // The server stores exactly one advice entry, with the logged-in account and the text.
        assertEquals(1, server.advices().size());
        assertEquals("sichuan", server.advices().get(0).account);
        assertEquals("希望增加夜间模式", server.advices().get(0).content);
    }

    @Test
    public void logoutClearsTheAccountsDataAndStopsPush() {
        MainActivity main = main();
        // The dictionary is loaded before logging out so that its clearing can be observed.
        waitUntil(() -> AppConstant.DATA_DICTIONARY != null);
        // While logged in, a push is stored as a notice.
        push("热点通知", "发现新热点");
        assertEquals(1, notices().count());
        SettingActivity settings = openSettings(main);

        click(settings.findViewById(R.id.btn_logoff));
        // Cancelling the confirm dialog keeps the user logged in.
        click(dialog(ConfirmDialog.class).findViewById(R.id.button_cancel));
        assertTrue(CacheManager.getUserCache().getCurrentUser() != null);

        click(settings.findViewById(R.id.btn_logoff));
        click(dialog(ConfirmDialog.class).findViewById(R.id.button_confirm));
        // Confirming leaves through the launch screen to the login screen.
        next(next(settings, LaunchActivity.class), LoginActivity.class);
        assertNull(CacheManager.getUserCache().getCurrentUser());
        assertNull(AppConstant.DATA_DICTIONARY);
        assertEquals(0, notices().count());
        // Push is stopped for the app, and a message received afterwards is not stored.
        assertTrue(JPushInterface.isPushStopped(settings));
        push("热点通知", "退出后的消息");
        assertEquals(0, notices().count());
    }

    // ---------------------------------------------------------------- 22. notices, 5. badge

    @Test
    public void pushedMessagesAreListedAsNotices() {
        // A push before login is not kept: the notice list opens empty.
        push("热点通知", "未登录时的消息");
        MainActivity main = main();
        View empty = openNotices(main).getWindow().getDecorView();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_no_list).getVisibility());

        // Pushed while logged in, the message becomes one row with its title, content and a
        // timestamp to the second.
        push("热点通知", "大邑县发现新热点");
        NoticeActivity notices = openNotices(main);
        ListView list = notices.findViewById(R.id.notice_list);
        assertEquals(View.GONE, notices.findViewById(R.id.ll_no_list).getVisibility());
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("热点通知", text(row, R.id.tv_notice_title));
        assertEquals("大邑县发现新热点", text(row, R.id.tv_notice_content));
        assertTrue(text(row, R.id.tv_notice_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void noticesAreListedNewestFirst() {
        MainActivity main = main();
        // Stored in this order; "2", "4" and the last share one second.
        String[][] stored = {{"1", "2024-12-31 23:59:59"}, {"2", "2025-01-01 09:00:00"}, {"3", "2024-02-03 10:00:00"},
                {"4", "2025-01-01 09:00:00"}, {"晚到的消息", "2025-01-01 09:00:00"}};
        // Rows are inserted straight through the DAO, without any push, so only the list's
        // ordering is under test.
        for (String[] notice : stored) {
            notices().insert(new NoticeInfo(null, notice[0], "", notice[1]));
        }
        ListView list = openNotices(main).findViewById(R.id.notice_list);
        // Order is by time descending, with equal times shown last-inserted first: 晚到的消息, 4 and 2
        // share the newest second, then 1, then 3.
        String[] expected = {"晚到的消息", "4", "2", "1", "3"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], ((NoticeInfo) list.getAdapter().getItem(i)).getTitle());
        }
    }

    @Test
    public void backgroundPushRaisesTheBadgeUntilTheMainScreenOpens() {
        main();
        // With a launcher as the top task the app counts as in the background, so each push raises
        // the badge: two pushes give 2.
        topActivity("com.android.launcher3");
        push("热点通知", "1");
        push("热点通知", "2");
        assertEquals(2, badge());
        // Once the app's own package is on top, a push leaves the badge at 2.
        topActivity(PKG);
        push("热点通知", "3");
        assertEquals(2, badge());

        // Opening the main screen broadcasts a badge of 0 and clears the unread counter.
        next(launch(), MainActivity.class);
        assertEquals(0, badge());
        assertEquals(0, AppConstant.ON_READ_INFO);
    }

    // ---------------------------------------------------------------- 24. app update

    @Test
    public void optionalUpdateIsOfferedAtStartAndItsApkFetched() {
        // V1.0.9 without force is newer than the installed 1.0.8 and is offered as optional at
        // start.
        server.setNewestVersion("V1.0.9", false);
        MainActivity main = main();
        UpdateDialog offer = dialog(UpdateDialog.class);
        View content = offer.getWindow().getDecorView();
        assertEquals("V1.0.9", text(content, R.id.txt_msg));
        // The dialog shows the version, a publish time to the second and release notes opening
        // with the version line.
        assertTrue(text(content, R.id.txt_msg1).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(text(content, R.id.txt_msg2).startsWith("1.新版本 V1.0.9"));

        // Confirming downloads the apk, whose signature does not match the app's certificate, so
        // it is refused.
        click(offer.findViewById(R.id.button_confirm));
        // The stand-in's apk is unsigned, so it fails the check against the app's certificate.
        waitForToast("安装包与当前版本签名不一致");
        // The downloaded file stays on disk under a name built from the version, and neither a
        // notification nor an installer is started.
        File apk = new File(AppFileUtils.getApkPath(), "app-V1.0.9.apk");
        assertTrue(apk.length() > 0);
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(notifications).getNotification(0));
        assertNull(shadowOf(main).getNextStartedActivity());

        View settings = openSettings(main).getWindow().getDecorView();
        // Settings now shows the newer version as available.
        assertEquals("V1.0.9", text(settings, R.id.tv_version));

        // Robolectric cannot read an apk's certificate, so the step after a passed check runs alone.
        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        // With installs permitted, jumpInstallApk opens the apk through the FileProvider as an
        // Android package archive.
        main.jumpInstallApk(apk);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getDataString().startsWith("content://" + PKG + ".fileProvider/"));
    }

    @Test
    public void forcedUpdateKeepsTheOutdatedVersionOut() {
        server.setNewestVersion("1.0.10", true); // newer than 1.0.8 by number, not as text
        // As text "1.0.10" sorts before "1.0.8" because '1' < '8', but as numbers the third part
        // 10 exceeds 8.
        MainActivity main = main();
        // A forced update announces itself and starts the download at once, then meets the same
        // signature refusal.
        waitForToast("此版本涉及重要功能变更\n软件将自动更新");
        waitForToast("安装包与当前版本签名不一致");

        // Back from elsewhere (the installer, or any other app) without the new version.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(main);
        assertEquals("当前版本已过时，需要更新后方可使用", text(dialog(CancelDialog.class).getWindow().getDecorView(), R.id.txt_msg));

        // Started again offline: it stops at once.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity offline = next(launch(), MainActivity.class);
        assertEquals("当前版本App已过时，请下载更新", toast());
        assertTrue(offline.isFinishing());
    }

    @Test
    public void settingsCheckOffersOnlyANewerVersionAgainAfterARefusal() {
        SettingActivity settings = openSettings(main());
        // The version field stays hidden while nothing newer is known.
        assertEquals(View.GONE, settings.findViewById(R.id.tv_version).getVisibility());
        // Equal and older versions both answer that the app is current.
        for (String held : new String[]{"V1.0.8", "V1.0.7"}) {
            server.setNewestVersion(held, false);
            // Resetting toasts each round keeps an earlier message from satisfying the wait.
            ShadowToast.reset();
            click(settings.findViewById(R.id.ll_version_update));
            waitForToast("当前已是最新版本");
        }
        server.setNewestVersion("V1.0.9", false);
        // Two rounds show that after a refused apk the same version is offered and fetched again.
        for (int i = 0; i < 2; i++) {
            // A refused apk may be fetched again.
            ShadowToast.reset();
            click(settings.findViewById(R.id.ll_version_update));
            UpdateDialog offer = dialog(UpdateDialog.class);
            assertEquals("V1.0.9", text(offer.getWindow().getDecorView(), R.id.txt_msg));
            click(offer.findViewById(R.id.button_confirm));
            waitForToast("安装包与当前版本签名不一致");
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Logs in; the main screen's panels read the user 500 ms later, so it is given that time. */
    private static MainActivity main() {
        MainActivity main = login("sichuan", "sc123456");
        // Idling a full second covers that delayed read with margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    private static SettingActivity openSettings(MainActivity main) {
        click(main.findViewById(R.id.tv_setting));
        return next(main, SettingActivity.class);
    }

    private static NoticeActivity openNotices(MainActivity main) {
        click(main.findViewById(R.id.tv_notice));
        return next(main, NoticeActivity.class);
    }

    private static ChangePasswordActivity openPasswordForm() {
        SettingActivity settings = openSettings(main());
        click(settings.findViewById(R.id.ll_changepassword));
        return next(settings, ChangePasswordActivity.class);
    }

    private static void submitPassword(ChangePasswordActivity form, String oldPwd, String newPwd) {
        ((EditText) form.findViewById(R.id.et_old_password)).setText(oldPwd);
        ((EditText) form.findViewById(R.id.et_new_password)).setText(newPwd);
        click(form.findViewById(R.id.btn_commit));
    }

    /** A push message as JPush delivers it. */
    private static void push(String title, String message) {
        // The broadcast carries title and message extras in the shape of a JPush custom message;
        // idling delivers it to the app's receiver.
        Intent push = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE");
        push.putExtra("title", title);
        push.putExtra("message", message);
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new hotspot in the feed, announced by a push; returns the tip shown for it. */
    private static HotDialog newHotspotTip() {
        // The hotspot is added inside 大邑县 before the push, so the refreshed feed holds it and the
        // tip names its number.
        String no = server.addHotspot("{\"siteCountyCode\":\"510129\",\"longitude\":103.3,\"latitude\":30.5}").hotspotNo;
        push("热点通知", "发现新热点");
        HotDialog tip = dialog(HotDialog.class);
        assertEquals("发现新热点：" + no, text(tip.getWindow().getDecorView(), R.id.tv_message));
        return tip;
    }

    private static NoticeInfoDao notices() {
        return DaoManager.getInstance().getDaoSession().getNoticeInfoDao();
    }

    private static void topActivity(String pkg) {
        // Only topActivity is set, on a single task, which is what a foreground check reading the
        // running tasks sees.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(pkg, pkg + ".Main");
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
    }

    /** The count of the latest launcher badge broadcast. */
    private static int badge() {
        // Scans from the newest broadcast backwards so the latest badge count wins; -1 means none
        // was sent.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.get(i).getAction())) {
                return sent.get(i).getIntExtra("badge_count", -1);
            }
        }
        return -1;
    }

    /** Waits for a dialog of the type on screen; the newest one. */
    @SuppressWarnings("unchecked")
    private static <T extends Dialog> T dialog(Class<T> type) {
        // A one-slot array carries the match out of the lambda, since a captured local cannot be
        // reassigned.
        Object[] found = new Object[1];
        waitUntil(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Searches from newest to oldest and stops at the first showing dialog of the type,
            // skipping dismissed ones.
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                if (type.isInstance(shown.get(i)) && shown.get(i).isShowing()) {
                    found[0] = shown.get(i);
                }
            }
            return found[0] != null;
        });
        return (T) found[0];
    }
}
