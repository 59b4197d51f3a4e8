/*
 * Runs SdkBootstrap.init once against the Robolectric application and checks its effects together.
 * Callbacks registered through ConfigManager beforehand should fire in registration order. A login
 * observer obtained before init should see LOGINED as its latest status. The account manager
 * should report a login, and a toast should show afterwards.
 */
package f.j.a.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.im.sdk.api.LoginStatus;
import app.im.sdk.api.auth.AuthObserverService;
import app.message2.ConfigManager;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * SdkBootstrap.init makes the SDK ready.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkBootstrapTest {

    @Test
    public void initMakesTheSdkReady() {
        List<String> order = new ArrayList<>();
        ConfigManager.register(() -> order.add("first"));
        ConfigManager.addInitCallback(() -> order.add("second"));
        List<LoginStatus> statuses = new ArrayList<>();
        // Subscribed before init so that the statuses init reports land in the list; only the last
        // one is checked.
        SdkBootstrap.obtain(AuthObserverService.class).observeLoginStatus(statuses::add, true);

        SdkBootstrap.init(RuntimeEnvironment.getApplication(), null, new Options());

        assertTrue(ConfigManager.isReady());
        assertEquals(Arrays.asList("first", "second"), order);
        assertEquals(LoginStatus.LOGINED, statuses.get(statuses.size() - 1));
        assertTrue(ConfigManager.getAccountManager().isLoggedIn(null));
        ToastUtils.showShortToast("hello");
        // Drains queued main-thread work so the toast from ToastUtils is showing before
        // ShadowToast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }
}
