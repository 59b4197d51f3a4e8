/*
 * Checks the uncaught-exception handler that CrashReporter.installCrashHandler sets as the thread
 * default. Each test first sets a recording handler as the default and then installs the reporter
 * over it. It then passes a built throwable straight to the new default. A throwable whose top
 * frame is in a session.ui class should be logged under ClickableListViewHolder.TAG, and one from
 * another package should not. In both cases the earlier handler should receive it exactly once.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.message2.report.ClickableListViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * A crash with a frame of the project's own code is reported; every crash is handed on.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

    /**
     * Captured when the test instance is built, before any test replaces the default handler, so
     * restore can put back whatever the runner had.
     */
    private final Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restore() {
        // Without this, the reporter installed by one test stays the process-wide default and
        // wraps the next test's recording handler.
        Thread.setDefaultUncaughtExceptionHandler(saved);
    }

    private static Throwable crashAt(String className) {
        Throwable ex = new IllegalStateException("boom");
        // The top frame takes the class the test chooses. The Thread.run frame below it is the
        // same in both tests, so only the top frame tells them apart.
        ex.setStackTrace(new StackTraceElement[]{new StackTraceElement(className, "run", "X.java", 1),
                new StackTraceElement("java.lang.Thread", "run", "Thread.java", 2)});
        return ex;
    }

    private static boolean reported() {
        // Any log entry under this tag counts as a report, whatever its level or text.
        return !ShadowLog.getLogsForTag(ClickableListViewHolder.TAG).isEmpty();
    }

    @Test
    public void ownCrashIsReportedAndHandedOn() {
        List<Throwable> handedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        CrashReporter.installCrashHandler(RuntimeEnvironment.getApplication());
        Throwable ex = crashAt("session.ui.SessionFragment");

        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), ex);

        assertTrue(reported());
        assertEquals(1, handedOn.size());
        // Throwable does not override equals, so this checks identity: the reporter must hand on
        // the original throwable, not a wrapper.
        assertEquals(ex, handedOn.get(0));
    }

    @Test
    public void foreignCrashIsOnlyHandedOn() {
        List<Throwable> handedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        CrashReporter.installCrashHandler(RuntimeEnvironment.getApplication());

        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crashAt("com.host.app.Main"));

        assertFalse(reported());
        assertEquals(1, handedOn.size());
    }
}
