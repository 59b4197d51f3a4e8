package probe.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class ProbesTest {

    @Test
    public void socketProbeTimesConnectAndFailsWhenRefused() throws Exception {
        try (ServerSocket server = new ServerSocket(80, 5, InetAddress.getByName("127.0.0.1"))) {
            assertTrue(new SocketProbe().measureRtt("127.0.0.1") >= 0);
        }
        assertEquals(-1, new SocketProbe().measureRtt("127.0.0.1"));
    }

    @Test
    public void pingProbeTimesReplyAndFailsOnBadAddress() {
        assertTrue(new PingProbe().measureRtt("127.0.0.1") >= 0);
        assertEquals(-1, new PingProbe().measureRtt("not an address"));
    }
}
