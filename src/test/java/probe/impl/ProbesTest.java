/*
 * PingProbe.measureRtt should return a non-negative round-trip time for the loopback address and
 * -1 for text that is not an address.
 */
package probe.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbesTest {

    @Test
    public void pingProbeTimesReplyAndFailsOnBadAddress() {
        assertTrue(new PingProbe().measureRtt("127.0.0.1") >= 0);
        assertEquals(-1, new PingProbe().measureRtt("not an address"));
    }
}
