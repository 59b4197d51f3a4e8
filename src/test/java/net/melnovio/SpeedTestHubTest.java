/*
 * Checks that SpeedTestHub.init, given a configured address that accepts on port 80, ends with a
 * SocketProbe as its selector's best probe.
 */
package net.melnovio;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertTrue;

import net.client.lib.dns.core.AddressConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import probe.impl.SocketProbe;

@RunWith(RobolectricTestRunner.class)
public class SpeedTestHubTest {

    @Test
    public void initPicksSocketProbeWhenTheConfiguredAddressAnswers() throws Exception {
        // Static configuration that init reads, so it must be set first for the probe to target
        // the listener.
        AddressConfig.addresses = new String[]{"127.0.0.1"};
        try (Port80Listener listener = new Port80Listener("127.0.0.1")) {
            SpeedTestHub.getInstance().init(RuntimeEnvironment.getApplication());
            // Confirms init actually connected before the listener closes; the selector is checked
            // only after the close.
            assertTrue(listener.accepted.tryAcquire(2, SECONDS));
        }
        assertTrue(SpeedTestHub.getInstance().selector.bestProbe instanceof SocketProbe);
    }

}
