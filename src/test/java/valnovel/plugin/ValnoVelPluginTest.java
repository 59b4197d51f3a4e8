/*
 * Checks the plugin through the path the engine uses. Before each test, setUp builds a fresh host
 * Activity and messenger and registers the plugin. The call helper sends a MethodCall on the
 * flutter_valnovel channel, and the shared Result writes each answer into the answer map by kind.
 * Tests then read that map and the Intent the host's shadow recorded, and build
 * StandalonePlayerActivity from it to check what it shows.
 */
package valnovel.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.widget.TextView;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import org.blankapp.flutterplugins.flutter_valnovel.standalone_player.StandalonePlayerActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ValnoVelPluginTest {

    private Activity activity;
    private BinaryMessenger messenger;
    /**
     * Holds one entry per kind of answer and is not cleared within a test, so a later answer of
     * the same kind overwrites an older one while other kinds stay; after getBatteryLevel,
     * "success" still holds the version.
     */
    private final Map<String, Object> answer = new HashMap<>();

    private final MethodChannel.Result result = new MethodChannel.Result() {
        @Override
        public void success(Object value) {
            answer.put("success", value);
        }

        @Override
        public void error(String code, String message, Object details) {
            answer.put("error", code);
        }

        @Override
        public void notImplemented() {
            answer.put("notImplemented", true);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        messenger = new BinaryMessenger();
        ValnoVelPlugin.registerWith(new PluginRegistry.Registrar(activity, messenger));
    }

    private void call(String method, Object arguments) {
        // send has to return true, or the test fails before any answer is read.
        assertTrue(messenger.send("flutter_valnovel", new MethodCall(method, arguments), result));
    }

    @Test
    public void answersPlatformVersionAndRejectsUnknownMethods() {
        call("getPlatformVersion", null);
        // The expected text follows the Build.VERSION.RELEASE of the SDK level that Robolectric
        // emulates.
        assertEquals("Android " + Build.VERSION.RELEASE, answer.get("success"));
        call("getBatteryLevel", null);
        assertEquals(true, answer.get("notImplemented"));
    }

    @Test
    public void launchesPlayerWithIdsWhichItShows() {
        Map<String, Object> args = new HashMap<>();
        args.put("appId", "1400");
        args.put("fileId", "5285");
        call("standalonePlayerLaunch", args);
        assertTrue(answer.containsKey("success"));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StandalonePlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1400", started.getStringExtra("appId"));
        assertEquals("5285", started.getStringExtra("fileId"));

        Activity player = Robolectric.buildActivity(StandalonePlayerActivity.class, started).setup().get();
        TextView view = player.findViewById(IdRes.super_player_view);
        assertEquals("appId=1400 fileId=5285", view.getText().toString());
    }

    @Test
    public void launchesWithoutExtrasWhenNoAppIdAndNothingWithoutActivity() {
        Map<String, Object> args = new HashMap<>();
        args.put("fileId", "5285");
        call("standalonePlayerLaunch", args);
        // Without appId the player is still started, but its Intent carries no fileId extra even
        // though one was passed.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertFalse(started.hasExtra("fileId"));

        // A plugin made with null gets the call directly, without the messenger, and must answer
        // with the error code NO_ACTIVITY.
        new ValnoVelPlugin(null).onMethodCall(new MethodCall("standalonePlayerLaunch", args), result);
        assertEquals("NO_ACTIVITY", answer.get("error"));
        // The first Intent was already popped above, so null here shows that the second call
        // started nothing on this host.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
