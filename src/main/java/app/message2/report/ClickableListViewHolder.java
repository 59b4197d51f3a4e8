package app.message2.report;

import android.util.Log;

import app.log.Logger;

/**
 * Crash reports of the SDK's own code; a report goes to the SDK log.
 */
public class ClickableListViewHolder {

    public static final String TAG = "CrashReport";

    public static void reportCrash(Throwable ex) {
        Logger.error(TAG, "crash report: " + ex + "\n" + Log.getStackTraceString(ex));
    }
}
