/*
 * Runs the plugin the way the Flutter engine would, under Robolectric, and prints what comes back
 * instead of asserting it. A set-up host Activity and a messenger go into a Registrar for
 * ValnoVelPlugin.registerWith, and each MethodCall then goes through messenger.send on the
 * flutter_valnovel channel with one printing Result. After the launch call, the Intent recorded on
 * the host's shadow is read and used to build the player Activity, whose view text is printed.
 */
package valnovel.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import org.blankapp.flutterplugins.flutter_valnovel.standalone_player.StandalonePlayerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * Start of the Flutter plug-in: does the engine's part (registers the plug-in, calls both methods)
 * and prints the answers and the started player. Run with {@code mvn -q test -Dtest=PluginStart}.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginStart {

    @Test
    public void start() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BinaryMessenger messenger = new BinaryMessenger();
        ValnoVelPlugin.registerWith(new PluginRegistry.Registrar(host, messenger));
        // Every kind of answer is printed and none of them fails the run; error prints the code
        // and message but drops the details.
        MethodChannel.Result printer = new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                System.out.println("answer: " + result);
            }

            @Override
            public void error(String code, String message, Object details) {
                System.out.println("error: " + code + " " + message);
            }

            @Override
            public void notImplemented() {
                System.out.println("answer: not implemented");
            }
        };

        System.out.println("call getPlatformVersion");
        messenger.send("flutter_valnovel", new MethodCall("getPlatformVersion", null), printer);

        Map<String, Object> args = new HashMap<>();
        args.put("appId", "1400329073");
        args.put("fileId", "5285890799710670616");
        System.out.println("call standalonePlayerLaunch " + args);
        messenger.send("flutter_valnovel", new MethodCall("standalonePlayerLaunch", args), printer);

        // This pops the Intent that the launch recorded on the host; if nothing was started it is
        // null and the next line throws.
        Intent started = shadowOf(host).getNextStartedActivity();
        System.out.println("started: " + started.getComponent().getClassName() + " appId="
                + started.getStringExtra("appId") + " fileId=" + started.getStringExtra("fileId"));
        // Building the player from that Intent hands it the extras, as a real start would.
        Activity player = Robolectric.buildActivity(StandalonePlayerActivity.class, started).setup().get();
        TextView view = player.findViewById(IdRes.super_player_view);
        System.out.println("player view shows: " + view.getText());
    }
}
