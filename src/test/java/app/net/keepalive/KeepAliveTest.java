package app.net.keepalive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** T2: the keep-alive timers, with the paused loopers advanced by hand. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

    static class CountingHandler extends KeepAliveHandler {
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
        assertEquals("Keep-Alive-Room", looper.getThread().getName());
        ShadowLooper shadow = shadowOf(looper);

        shadow.idleFor(Duration.ofMillis(999));
        assertEquals(0, timer.fired.get());
        shadow.idleFor(Duration.ofMillis(1));
        assertEquals(1, timer.fired.get());

        timer.start(1000);
        timer.stop();
        shadow.idleFor(Duration.ofMillis(2000));
        assertEquals(1, timer.fired.get());
    }
}
