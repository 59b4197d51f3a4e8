/*
 * Checks three small lookup helpers: how HostPort splits "host:port" strings, how IpVersion maps
 * numeric codes, and how ServerData steps through its links and then falls back to defaults. Each
 * test builds its object directly and asserts on fields or accessors, with no shared state.
 */
package app.net.lookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LookupTest {

    @Test
    public void parsesHostPortForms() {
        HostPort v4 = new HostPort("lbs.example:8080");
        assertEquals("lbs.example", v4.host);
        assertEquals(8080, v4.port);
        // In the bracketed IPv6 form, the brackets stay part of the host and only the text after
        // the last colon is taken as the port.
        HostPort v6 = new HostPort("[::1]:80");
        assertEquals("[::1]", v6.host);
        assertEquals(80, v6.port);
        assertEquals("lbs.example", new HostPort("lbs.example").toString());
        // A port that is not a number is dropped, so toString gives back the bare host.
        assertEquals("lbs.example", new HostPort("lbs.example:http").toString());
        assertFalse(new HostPort("").isValid());
        assertEquals("INVALID", new HostPort(null).toString());
    }

    @Test
    public void mapsIpVersionCodesWithIpv4Default() {
        assertEquals(IpVersion.ANY, IpVersion.fromCode(2));
        // Code 2 maps to ANY, and an unmapped code such as 7 falls back to IPV4.
        assertEquals(IpVersion.IPV4, IpVersion.fromCode(7));
    }

    @Test
    public void rotatesLinksThenFallsBackToDefaults() {
        // With 2 as the last argument, the trace is: current "a", two advances reach "b", one more
        // succeeds, and the next returns false. Afterwards the link list is empty and the current
        // link is the default "d".
        ServerData data = new ServerData("lbs", new String[] {"a", "b"}, new String[] {"d"}, 2);
        assertEquals("a", data.getCurrentLink());
        assertTrue(data.advance());
        assertTrue(data.advance());
        assertEquals("b", data.getCurrentLink());
        assertTrue(data.advance());
        assertFalse(data.advance());
        assertEquals(0, data.getLinkCount());
        assertEquals("d", data.getCurrentLink());
        // Clearing the defaults after the fallback still leaves "d" current, and new links take
        // precedence again.
        data.setDefLinks(null);
        assertEquals("d", data.getCurrentLink());
        data.setLinks(new String[] {"c"});
        assertEquals("c", data.getCurrentLink());
        // With neither links nor defaults, there is no current link, and null is returned instead
        // of an exception.
        assertNull(new ServerData("x", null, null, 1).getCurrentLink());
    }
}
