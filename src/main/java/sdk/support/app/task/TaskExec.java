package sdk.support.app.task;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread, after the current work.
 */
public class TaskExec {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
