/*
 * Tests LbsHttpClient and IpDetector against a JDK HttpServer on a loopback port the system picks.
 * Each test gets a fresh server from startServer, and stopServer ends it. detect is checked
 * against four pairings of probe URLs set in DnsHosts. getCurrentType is checked against the
 * Options passed to AppContext.
 */
package app.net.lookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import app.AppContext;
import app.DnsHosts;
import f.j.a.config.Options;
import f.j.a.config.ServerConfig;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The LBS get and the IP detection against a local server: /ok answers 200 with a body, /missing answers 404. */
@RunWith(RobolectricTestRunner.class)
public class LookupHttpTest {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; a backlog of 0 asks for the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            boolean ok = exchange.getRequestURI().getPath().equals("/ok");
            byte[] body = (ok ? "server-list" : "not found").getBytes(StandardCharsets.UTF_8);
            // The body's length must be sent with the headers before the body is written.
            exchange.sendResponseHeaders(ok ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Built from the port actually bound, not the 0 requested.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void lbsGetReturnsBodyOnlyOn200() throws Exception {
        assertEquals("server-list", LbsHttpClient.get(base + "/ok"));
        // A 404 gives null rather than the error body.
        assertNull(LbsHttpClient.get(base + "/missing"));
    }

    @Test
    public void detectAnswersWhichProbeUrlsGive200() throws Exception {
        String ok = base + "/ok";
        String missing = base + "/missing";
        // The results show the first URL probes IPv4 and the second IPv6. A null URL counts as a
        // failed probe, and two failures give null.
        DnsHosts.setProbeUrls(ok, missing);
        assertEquals(IpVersion.IPV4, IpDetector.detect());
        DnsHosts.setProbeUrls(null, ok);
        assertEquals(IpVersion.IPV6, IpDetector.detect());
        DnsHosts.setProbeUrls(ok, ok);
        assertEquals(IpVersion.ANY, IpDetector.detect());
        DnsHosts.setProbeUrls(missing, missing);
        assertNull(IpDetector.detect());
        // Every probe thread named IPVHelper must end within 2 s, so detect leaves no probe
        // running.
        for (Thread probe : Thread.getAllStackTraces().keySet()) {
            if (probe.getName().startsWith("IPVHelper")) {
                probe.join(2000);
                assertFalse(probe.isAlive());
            }
        }
    }

    @Test
    public void currentTypeFollowsTheServerConfig() {
        Options options = new Options();
        AppContext.init(RuntimeEnvironment.getApplication(), null, options);
        // Options with no server config give IPV4.
        assertEquals(IpVersion.IPV4, IpDetector.getCurrentType());
        // The config is set on the same Options without calling init again, so getCurrentType
        // reads it at call time.
        options.serverConfig = new ServerConfig();
        options.serverConfig.ipVersion = IpVersion.IPV6;
        assertEquals(IpVersion.IPV6, IpDetector.getCurrentType());
    }
}
