package app.util;

import android.content.Context;
import android.util.Log;

import app.log.LogUtil;
import app.message2.report.ClickableListViewHolder;

/**
 * 应用崩溃信息收集类
 */
public class CrashReporter {
    public static void installCrashHandler(final Context context) {
        // Captured before the new handler is installed, so each crash can be passed on to whatever
        // handler was set earlier.
        final Thread.UncaughtExceptionHandler defaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.UncaughtExceptionHandler handler = new Thread.UncaughtExceptionHandler() {

            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                // Catches any Throwable so a failure while logging or reporting never stops the
                // crash from reaching the earlier handler.
                try {
                    boolean isReport = false;
                    String eString = Log.getStackTraceString(ex);
                    String printString = "************* crash *************\n** Thread: " + context.getPackageName() + "/" + thread.getName() + " **";
                    // 仅收集SDK所在工程的异常
                    if (eString.contains("com.qiyukf")) {
                        isReport = true;
                    }
                    if (isReport) {
                        LogUtil.error("APP", printString, ex);
                        ClickableListViewHolder.reportCrash(ex);
                    }
                } catch (Throwable e) {
                }
                defaultCrashHandler.uncaughtException(thread, ex);
            }
        };
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }
}
