package app.util;

import android.os.Handler;
import android.os.Looper;

/**
 * The handler of the main (UI) thread.
 */
public class HandlerUtils {

    private static Handler uiHandler;

    public static synchronized Handler getUiHandler() {
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper());
        }
        return uiHandler;
    }
}
