/*
 * Installs a process-wide uncaught exception handler that logs and reports a crash only when its
 * stack trace has a frame from one of the package roots in OWN_PACKAGES. In every case it then
 * passes the exception on to the handler that was installed before it.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import app.log.LogUtil;
import app.message2.report.ClickableListViewHolder;

/**
 * 应用崩溃信息收集类
 */
public class CrashReporter {
    /**
     * Package roots of this project's own code; a stack frame of one of them marks the crash as ours.
     */
    public static final String[] OWN_PACKAGES = {"app.", "f.j.a.", "im.sdk.", "sdk.", "com.im.", "com.kit.",
            "message.", "session.", "sticker.", "net.melnovio.", "net.calnovan.", "net.client.lib.", "probe.", "valnovel.",
            "org.blankapp."};

    public static void installCrashHandler(final Context context) {
        // This is captured before the replacement below, so each crash can still be passed on to
        // the handler that was in place when installCrashHandler ran.
        final Thread.UncaughtExceptionHandler defaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.UncaughtExceptionHandler handler = new Thread.UncaughtExceptionHandler() {

            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                try {
                    boolean isReport = false;
                    // The whole printed trace is searched, including any "Caused by" sections, so
                    // a frame from own code anywhere in the cause chain marks the crash for
                    // reporting.
                    String stackTrace = Log.getStackTraceString(ex);
                    String printString = "************* crash *************\n** Thread: " + context.getPackageName() + "/" + thread.getName() + " **";
                    // 仅收集SDK所在工程的异常: a frame ("\tat " + class) of one of the own package roots
                    for (String root : OWN_PACKAGES) {
                        // For example, "\tat app.util.Foo.bar(Foo.java:10)" matches the root
                        // "app.". A frame such as "\tat android.app.Activity.onCreate" does not
                        // match, because the root must come directly after "\tat ".
                        if (stackTrace.contains("\tat " + root)) {
                            isReport = true;
                        }
                    }
                    if (isReport) {
                        LogUtil.error("APP", printString, ex);
                        ClickableListViewHolder.reportCrash(ex);
                    }
                } catch (Throwable e) {
                }
                // This runs whether or not logging and reporting succeeded, because the catch
                // above swallows any failure from them.
                defaultCrashHandler.uncaughtException(thread, ex);
            }
        };
        // Each call wraps whatever handler is current at that moment.
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }
}
