package app.notification;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.AppContext;
import f.j.a.config.NavigationConfig;

/**
 * Intents into the host app.
 */
public final class AppIntentsKt {

    private AppIntentsKt() {
    }

    /**
     * The host Activity a tapped notification opens: the notification config's activityClass,
     * else the app's launcher Activity; null when there is neither.
     */
    public static ComponentName getEntryComponent() {
        Context context = AppContext.getContext();
        NavigationConfig config = AppContext.getOptions().notificationConfig;
        if (config != null && config.activityClass != null) {
            return new ComponentName(context, config.activityClass);
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return launch != null ? launch.getComponent() : null;
    }
}
