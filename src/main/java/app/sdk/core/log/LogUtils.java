package app.sdk.core.log;

import app.log.Logger;

/**
 * The SDK log under the name the picker and input files use; see {@link Logger}.
 */
public class LogUtils extends Logger {

    public static void logInfo(String tag, String msg) {
        info(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable tr) {
        error(tag, msg, tr);
    }
}
