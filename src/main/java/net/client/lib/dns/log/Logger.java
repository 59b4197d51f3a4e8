/*
 * Writes messages at info level to the Android log under the tag "dns".
 */
package net.client.lib.dns.log;

import android.util.Log;

/**
 * The DNS library's log.
 */
public class Logger {

    public static final String TAG = "dns";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

}
