/*
 * Robolectric tests of starting and logging in. They drive the launch and login screens through
 * AppTest's helpers against its `server`, then check CacheManager's user cache, the toasts shown
 * and which activity starts next. Several tests log in first and then call
 * `server.dropSessions()`, so a stored session or token stops being valid before the step under
 * test. Order inside a test matters: the expired-session and 401 checks need a successful login
 * beforehand.
 */
package com.zentatix.scxmwxlhphone;

import android.support.design.widget.TabLayout;
import android.webkit.WebView;

import com.blankj.utilcode.util.SPUtils;
import com.zentatix.scxmwxlhphone.common.cache.CacheManager;
import com.zentatix.scxmwxlhphone.entity.UserInfo;
import com.zentatix.scxmwxlhphone.network.HttpManager;
import com.zentatix.scxmwxlhphone.view.activity.LaunchActivity;
import com.zentatix.scxmwxlhphone.view.activity.LoginActivity;
import com.zentatix.scxmwxlhphone.view.activity.MainActivity;
import com.zentatix.scxmwxlhphone.view.activity.WebViewCommonActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1, 2, 3 and 26: the session check at launch, logging in, the privacy page, forced re-login. */
public class StartTest extends AppTest {

    @Test
    public void logsInFromLaunchAndShowsTodaysHotspots() {
        MainActivity main = login("sichuan", "sc123456");
        UserInfo user = CacheManager.getUserCache().getCurrentUser();
        // Organ level "8" and district "510000" are the values the `server` holds for the
        // "sichuan" account.
        assertEquals("8", user.getOrganLevel());
        assertEquals("510000", user.getDistrictCode());
        assertEquals("sichuan", CacheManager.getUserCache().getLastAccount().getAccount());
        // The account name is remembered without its password; the expired-session test depends on
        // this when it finds the password field empty.
        assertNull(CacheManager.getUserCache().getLastAccount().getPassword());
        TabLayout tabs = main.findViewById(R.id.tablayout);
        // The first tab's title is filled in asynchronously, so the test polls for it instead of
        // reading it at once.
        waitUntil(() -> "全部(7)".equals(String.valueOf(tabs.getTabAt(0).getText())));
    }

    @Test
    public void storedSessionOpensMainScreen() {
        // Logging in leaves a session in the cache, so a new launch skips the login screen.
        login("sichuan", "sc123456");
        next(launch(), MainActivity.class);
    }

    @Test
    public void wrongPasswordStoresNoUser() {
        LoginActivity login = next(launch(), LoginActivity.class);
        submitLogin(login, "sichuan", "wrong");
        waitForToast("登陆失败，请检查网络或账户密码是否正确。");
        assertNull(CacheManager.getUserCache().getCurrentUser());
        // No started activity means the app stays on the login screen after the failure.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void accountWithoutRolesIsRefused() {
        LoginActivity login = next(launch(), LoginActivity.class);
        submitLogin(login, "pujiang", "pj123456");
        // The credentials pass, but an account without roles is still refused and nothing is
        // cached.
        waitForToast("暂无该权限");
        assertNull(CacheManager.getUserCache().getCurrentUser());
    }

    @Test
    public void emptyUserNameAsksForIt() {
        LoginActivity login = next(launch(), LoginActivity.class);
        submitLogin(login, "", "sc123456");
        // `toast()` is read without waiting, so the empty-name check must show its toast
        // synchronously on the click.
        assertEquals("请输入用户名", toast());
    }

    @Test
    public void expiredSessionAtLaunchGoesBackToLogin() {
        login("sichuan", "sc123456");
        // The cached user is now stale, so the session check at launch has to fail.
        server.dropSessions();
        LoginActivity again = next(launch(), LoginActivity.class);
        assertEquals("登录已失效，请重新登陆", toast());
        assertNull(CacheManager.getUserCache().getCurrentUser());
        // The account is filled in again, the password is not.
        assertEquals("sichuan", text(again.getWindow().getDecorView(), R.id.et_username));
        assertEquals("", text(again.getWindow().getDecorView(), R.id.et_password));
    }

    @Test
    public void unauthorizedCallRestartsAtLaunch() {
        MainActivity main = login("sichuan", "sc123456");
        // Waits until hotspots are loaded and a token is stored under "net", so the call below
        // carries a token that `dropSessions` then invalidates.
        waitUntil(() -> server.hotspots().size() > 0 && !SPUtils.getInstance("net").getString("token").isEmpty());
        server.dropSessions();
        // The caller gets the reply's HTTP 401 as its error.
        TestObserver<?> call = HttpManager.getInstance().getHttpApi().getDailyLatest().subscribeOn(Schedulers.io()).test();
        assertTrue(call.awaitTerminalEvent(10, TimeUnit.SECONDS));
        call.assertError(e -> e instanceof HttpException && ((HttpException) e).code() == 401);
        // The click after the 401 must lead to LaunchActivity with the re-login toast, and it must
        // clear the cached user.
        main.findViewById(R.id.history_close).performClick();
        next(main, LaunchActivity.class);
        assertEquals("请重新登录（登录失败或失效）", toast());
        assertFalse(ShadowToast.showedToast("HTTP 401 Unauthorized")); // the re-login's toast alone
        assertNull(CacheManager.getUserCache().getCurrentUser());
    }

    @Test
    public void privacyLinkOpensPolicyPage() {
        LoginActivity login = next(launch(), LoginActivity.class);
        login.findViewById(R.id.tv_privacy).performClick();
        WebViewCommonActivity page = next(login, WebViewCommonActivity.class);
        WebView webView = page.findViewById(R.id.wv);
        // The policy page is checked through the WebView's last loaded URL, not through what it
        // renders.
        assertEquals("http://www.news-site.example/index.php?c=news&m=detail&column_id=45&news_id=52",
                shadowOf(webView).getLastLoadedUrl());
    }
}
