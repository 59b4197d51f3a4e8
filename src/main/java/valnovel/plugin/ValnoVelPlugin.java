/*
 * Bridges a Flutter method channel to Android. registerWith binds a handler holding the
 * registrar's activity, and onMethodCall picks a branch by method name. launchStandalonePlayer
 * starts StandalonePlayerActivity from that activity. Each branch answers the result once, with
 * success, error or notImplemented.
 */
package valnovel.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import org.blankapp.flutterplugins.flutter_valnovel.standalone_player.StandalonePlayerActivity;

/**
 * Handles calls on the "flutter_valnovel" channel; each instance keeps the activity it was
 * registered with and launches from it.
 */
public class ValnoVelPlugin implements MethodChannel.MethodCallHandler {

    /**
     * Public and non-final, so it can be replaced after construction; the launch checks it for
     * null on each call.
     */
    public Activity activity;

    public ValnoVelPlugin(Activity activity) {
        this.activity = activity;
    }

    public static void registerWith(PluginRegistry.Registrar registrar) {
        final MethodChannel channel = new MethodChannel(registrar.messenger(), "flutter_valnovel");
        channel.setMethodCallHandler(new ValnoVelPlugin(registrar.activity()));
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        String methodName = call.method;

        if (methodName.equals("standalonePlayerLaunch")) {
            this.launchStandalonePlayer(call, result);
        } else if (methodName.equals("getPlatformVersion")) {
            // Answers with the OS release string, e.g. a device on release 13 yields "Android 13".
            result.success("Android " + Build.VERSION.RELEASE);
        } else {
            result.notImplemented();
        }
    }

    /**
     * 打开独立视频播放组件
     */
    public void launchStandalonePlayer(MethodCall call, MethodChannel.Result result) {
        // Without an activity nothing is launched, and the caller gets an error.
        if (activity == null) {
            result.error("NO_ACTIVITY", "No activity to launch the player from", null);
            return;
        }

        Intent intent = new Intent(this.activity, StandalonePlayerActivity.class);

        // fileId is read only inside this branch, so a call that passes fileId without appId
        // launches the player with neither extra.
        if (call.hasArgument("appId")) {
            String appId = call.argument("appId");
            String fileId = call.argument("fileId");

            intent.putExtra("appId", appId);
            intent.putExtra("fileId", fileId);
        }

        this.activity.startActivity(intent);
        // Success carries a null value and is sent once startActivity returns, not when the player
        // closes.
        result.success(null);
    }

}
