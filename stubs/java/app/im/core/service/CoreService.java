package app.im.core.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the IM SDK's background service, which holds the chat-server link. Here it is a
 * plain service that KeepAliveAlarm's wake-up alarm starts; it keeps no link.
 */
public class CoreService extends Service {
    /** The Intent that starts this service. */
    public static Intent a(Context context) {
        return new Intent(context, CoreService.class);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
