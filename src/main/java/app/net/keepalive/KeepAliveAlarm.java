/*
 * Schedules and cancels a wake-up alarm that starts CoreService after a delay, which is how this
 * KeepAliveBase implements start and stop. Both paths build the PendingIntent from request code 0
 * and the same start intent, so cancelAlarm matches the alarm that scheduleAlarm set. With
 * AlarmManager, scheduling again with a matching PendingIntent replaces the earlier alarm rather
 * than adding a second one.
 */
package app.net.keepalive;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import app.im.core.service.CoreService;

import app.AppContext;
import app.log.Logger;

public abstract class KeepAliveAlarm extends KeepAliveBase {
    public static void scheduleAlarm(Context context, long triggerInMillis) {
        Logger.logTagged("service", "start keep alive alarm");
        context = context.getApplicationContext();
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null) {
            return;
        }
        // schedule the alarm
        PendingIntent operation = PendingIntent.getService(context, 0, CoreService.getStartIntent(context), PendingIntent.FLAG_UPDATE_CURRENT);
        if (operation == null) {
            return;
        }
        // From KitKat, set() may be deferred or batched, so setExact keeps the trigger time.
        // ELAPSED_REALTIME_WAKEUP counts time since boot, including sleep, and wakes the device;
        // triggerInMillis 30000 fires about 30 s from now.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            am.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + triggerInMillis, operation);
        } else {
            am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + triggerInMillis, operation);
        }
    }

    // 取消对keep alive alarm的调度
    public static void cancelAlarm(Context context) {
        Logger.logTagged("service", "stop keep alive alarm");
        context = context.getApplicationContext();
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null) {
            return;
        }
        // The intent matches the scheduled one, so am.cancel removes that alarm even though this
        // flag replaces the PendingIntent object.
        PendingIntent operation = PendingIntent.getService(context, 0, CoreService.getStartIntent(context), PendingIntent.FLAG_CANCEL_CURRENT);
        if (operation == null) {
            return;
        }
        am.cancel(operation);
    }

    @Override
    public void stop() {
        cancelAlarm(AppContext.getContext());
    }

    @Override
    public void start(long triggerInMillis) {
        scheduleAlarm(AppContext.getContext(), triggerInMillis);
    }
}
