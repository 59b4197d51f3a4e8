/*
 * Runs the two keep-alive timers without real waiting. KeepAliveHandler is advanced through the
 * shadow of its own looper, and KeepAliveAlarm through the shadow AlarmManager. Each subclass
 * overrides onTimer. The counting one records how often it fired, so the test can check the exact
 * delay and that stop drops a pending run.
 */
package app.net.keepalive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;

import app.AppContext;
import app.im.core.service.CoreService;
import f.j.a.config.Options;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

/** The keep-alive timers, with the paused loopers advanced by hand. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

    static class CountingHandler extends KeepAliveHandler {
        /**
         * Atomic because onTimer runs on the handler's looper thread, not the test thread.
         */
        final AtomicInteger fired = new AtomicInteger();

        @Override
        public void onTimer() {
            fired.incrementAndGet();
        }
    }

    @Test
    public void handlerFiresOnPooledThreadAndNotAfterStop() {
        CountingHandler timer = new CountingHandler();
        timer.start(1000);
        Looper looper = timer.handler.getLooper();
        // The timer runs on its own named thread, whose paused looper the test drives.
        assertEquals("Keep-Alive-Room", looper.getThread().getName());
        ShadowLooper shadow = shadowOf(looper);

        // After 999 ms nothing has fired; the 1000th ms fires exactly once.
        shadow.idleFor(Duration.ofMillis(999));
        assertEquals(0, timer.fired.get());
        shadow.idleFor(Duration.ofMillis(1));
        assertEquals(1, timer.fired.get());

        // The second run is stopped before it is due, so even 2000 ms later the count stays at 1.
        timer.start(1000);
        timer.stop();
        shadow.idleFor(Duration.ofMillis(2000));
        assertEquals(1, timer.fired.get());
    }

    static class WakeUpAlarm extends KeepAliveAlarm {
        @Override
        public void onTimer() {
        }
    }

    @Test
    public void alarmSchedulesExactWakeUpThatStartsTheImServiceAndStopCancelsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The alarm test starts from an initialized AppContext with default Options.
        AppContext.init(app, null, new Options());
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        WakeUpAlarm alarm = new WakeUpAlarm();

        alarm.start(240000);
        ShadowAlarmManager.ScheduledAlarm scheduled = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, scheduled.getType());
        // The trigger is 240000 ms after the current elapsed time with a zero window, that is, an
        // exact alarm that wakes the device.
        assertEquals(SystemClock.elapsedRealtime() + 240000, scheduled.getTriggerAtMs());
        assertEquals(0, scheduled.getWindowLengthMs());
        // Sending the PendingIntent, as the alarm would, must start CoreService.
        scheduled.operation.send();
        assertEquals(CoreService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        alarm.stop();
        // stop cancels the alarm, leaving nothing scheduled.
        assertNull(alarms.getNextScheduledAlarm());
    }
}
