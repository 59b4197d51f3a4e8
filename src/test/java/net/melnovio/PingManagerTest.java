/*
 * Drives PingManager.dispatchProbes against real sockets on loopback addresses. Port80Listener
 * makes two addresses accept on port 80 while a third refuses. A ResolveRequest carries in the
 * key, the host and address lists, the protocol and the offset, and carries out finished, results
 * and count. Probes run on PingManager's executor, so the tests poll finished. They check the
 * ranked results, the CacheManager entry under the key, and what reset does to a probe that is
 * blocked on PingManager.lock.
 */
package net.melnovio;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import net.client.lib.dns.core.CacheManager;
import net.client.lib.dns.model.ResolveRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 127.0.0.1 and 127.0.0.2 answer on port 80; nothing listens on 127.0.0.3, which refuses at once.
 */
@RunWith(RobolectricTestRunner.class)
public class PingManagerTest {

    /**
     * Created fresh for each test and closed after it, so the port-80 sockets are free before the
     * next test binds them again.
     */
    private Port80Listener listener;

    @Before
    public void setUp() throws IOException {
        listener = new Port80Listener("127.0.0.1", "127.0.0.2");
    }

    @After
    public void tearDown() throws IOException {
        listener.close();
    }

    private static ResolveRequest request(String key, List<String> hosts, List<String> addresses) {
        ResolveRequest request = new ResolveRequest();
        request.key = key;
        request.hosts = hosts;
        request.addresses = addresses;
        return request;
    }

    private static void awaitFinished(ResolveRequest request) throws InterruptedException {
        // Polls at most 100 times at 50 ms, about five seconds in all, and then fails through the
        // assertion instead of hanging.
        for (int i = 0; i < 100 && !request.finished; i++) {
            Thread.sleep(50);
        }
        assertTrue(request.finished);
    }

    @Test
    public void dispatchProbesRanksAnsweringAddressesFastestFirst() throws Exception {
        // on an IPv6 network the IPv4 hosts carry 500 ms extra, so 127.0.0.2 comes first
        ResolveRequest request = request("ranked", Arrays.asList("127.0.0.1", "127.0.0.3"),
                Collections.singletonList("127.0.0.2"));
        request.protocol = "ipv6";
        request.offset = 500;
        PingManager.getInstance().dispatchProbes(request);
        awaitFinished(request);
        assertEquals(Arrays.asList("127.0.0.2", "127.0.0.1"), request.results);
        // The same instance, not a copy, is stored under its key once finished.
        assertSame(request, CacheManager.cache.get("ranked"));
    }

    @Test
    public void requestWithNothingToProbeFinishesWithNoResults() throws Exception {
        // An empty host list with null addresses; the second request has one blank host. Both
        // should finish with results left null rather than set to an empty list.
        ResolveRequest empty = request("empty", Collections.<String>emptyList(), null);
        PingManager.getInstance().dispatchProbes(empty);
        awaitFinished(empty);
        assertNull(empty.results);

        ResolveRequest blank = request("blank", Collections.singletonList(""), null);
        PingManager.getInstance().dispatchProbes(blank);
        awaitFinished(blank);
        assertNull(blank.results);
    }

    @Test
    public void resetLeavesTheRequestOfARunningProbeUntouched() throws Exception {
        // A separate instance, so shutting down its executor below does not stop the one behind
        // getInstance.
        PingManager manager = new PingManager();
        ResolveRequest request = request("reset", Collections.singletonList("127.0.0.1"), null);
        // Seeded so that reset has a cache entry to remove.
        CacheManager.put("reset", request);
        // holding the lock keeps the probe from recording until reset has run
        synchronized (PingManager.lock) {
            manager.dispatchProbes(request);
            // An accepted connection shows the probe has connected and is now waiting for the lock
            // before recording.
            assertTrue(listener.accepted.tryAcquire(2, SECONDS));
            manager.reset("reset");
        }
        // Shutdown lets the waiting probe run on once the lock is released, and awaitTermination
        // makes sure it has ended before the checks.
        manager.executor.shutdown();
        assertTrue(manager.executor.awaitTermination(5, SECONDS));
        assertFalse(request.finished);
        assertNull(request.results);
        // count reached 1, so the probe did run, but after reset it neither marked the request
        // finished nor set results.
        assertEquals(1, request.count);
        assertNull(CacheManager.cache.get("reset"));
    }

}
