package app.im.core.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the IM messaging SDK's background service, which the keep-alive alarm wakes. The
 * in-process client needs no connection kept, so the service only stays started.
 */
public class CoreService extends Service {

    /** The Intent that starts this service. */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, CoreService.class);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
