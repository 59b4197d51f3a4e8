/*
 * Measures connect latency to a request's candidate addresses in parallel on a ten-thread pool and
 * records them on the request, fastest first. dispatchProbes picks the address lists from the
 * configured strategy and sets the request's count to the number of probes before probeAddresses
 * queues one task per host. Each task, under a shared lock, adds its candidate to the shared
 * result list if it finished within the timeout, counts the request down, marks it finished at
 * zero and stores it in CacheManager. reset empties the pending set, so tasks not yet reported
 * discard their outcome.
 */
package net.melnovio;

import android.text.TextUtils;

import net.client.lib.dns.config.IpStrategyConfig;
import net.client.lib.dns.core.CacheManager;
import net.client.lib.dns.model.HostCandidate;
import net.client.lib.dns.model.ResolveRequest;
import probe.impl.SocketProbe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public class PingManager {

    /**
     * Guards the shared results list, the request's count and the pending-set checks across pool
     * threads; reset takes it too.
     */
    public static final byte[] lock = new byte[1];
    public static volatile PingManager instance;

    public SocketProbe socketProbe;
    /**
     * Holds candidates whose probes have not reported yet; a task whose candidate is no longer
     * here exits without touching the request.
     */
    public volatile Queue<HostCandidate> pendingTasks;
    public ExecutorService executor;

    public PingManager() {
        socketProbe = new SocketProbe();
        pendingTasks = new LinkedBlockingQueue<>();
        executor = Executors.newFixedThreadPool(10);
    }

    /**
     * Lazily creates one shared instance with double-checked locking; the volatile field makes the
     * finished instance visible to other threads.
     */
    public static PingManager getInstance() {
        if (instance == null) {
            synchronized (PingManager.class) {
                if (instance == null) {
                    instance = new PingManager();
                }
            }
        }
        return instance;
    }

    /**
     * Strategy 1 probes only the hosts list, 2 only the addresses list, 3 both, and any other
     * value probes nothing and leaves the request unchanged.
     */
    public void dispatchProbes(ResolveRequest request) {
        if (request == null) {
            return;
        }

        List<String> ipv4Hosts = request.getHosts();
        List<String> reservedHosts = request.getAddresses();
        int ipv4Size = ipv4Hosts == null ? 0 : ipv4Hosts.size();
        int reservedSize = reservedHosts == null ? 0 : reservedHosts.size();
        List<HostCandidate> results = new ArrayList<>();

        switch (IpStrategyConfig.getInstance().getStrategy()) {
            case 1:
                // The count is set before any task starts, because each finished probe counts down
                // from this total.
                request.setCount(ipv4Size);
                break;
            case 2:
                request.setCount(reservedSize);
                probeAddresses(request, reservedHosts, results, 0);
                return;
            case 3:
                String currNetworkType = request.getProtocol();
                int ipv4ExtraCost = request.getOffset();

                // For example, three hosts and two addresses give a count of 5, and the request is
                // finished by the fifth report.
                request.setCount(ipv4Size + reservedSize);
                probeAddresses(request, reservedHosts, results, 0);

                // on an IPv6 network the IPv4 hosts are probed with an extra cost added
                if (TextUtils.equals(currNetworkType, "ipv6")) {
                    probeAddresses(request, ipv4Hosts, results, ipv4ExtraCost);
                    return;
                }

                // Off an IPv6 network, the hosts list is probed after the switch with no extra
                // cost.
                break;
            default:
                return;
        }

        probeAddresses(request, ipv4Hosts, results, 0);
    }

    /**
     * Both calls from one dispatch share one results list, so the final order merges both address
     * lists by latency.
     */
    public final void probeAddresses(final ResolveRequest request, List<String> hosts, final List<HostCandidate> results, final int offset) {
        // A request with nothing to probe finishes at once, with no results.
        if (request.getCount() <= 0) {
            request.setFinished(true);
            CacheManager.put(request.getKey(), request);
        }
        if (!(hosts == null || hosts.isEmpty() || results == null)) {
            for (final String host : hosts) {
                final HostCandidate candidate = new HostCandidate(host, -1);
                try {
                    pendingTasks.add(candidate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                executor.execute(new Runnable() {

                    @Override
                    public void run() {
                        // This first check skips the probe if the candidate is already gone; it is
                        // repeated under the lock because reset can clear the set while the probe
                        // runs.
                        if (pendingTasks.contains(candidate)) {
                            // an empty host is not measured but still counts down as failed
                            int measured = TextUtils.isEmpty(host) ? -1 : socketProbe.measureRtt(host);
                            // Example: a 40 ms measurement with offset 100 gives 140 and is kept;
                            // with offset 1990 it gives 2030, over the 2000 ms timeout, so it is
                            // dropped but still counted down.
                            int rtt = measured + offset;
                            synchronized (lock) {
                                if (!pendingTasks.contains(candidate)) {
                                    return;
                                }
                                // a failed probe stays failed whatever extra cost is added
                                if (measured != -1 && rtt <= socketProbe.getTimeoutMs()) {
                                    candidate.setLatency(rtt);
                                    results.add(candidate);
                                    sortByLatency(results);
                                    // The whole list is re-sorted and the request's addresses
                                    // replaced on each success, so the request holds them in
                                    // latency order after every kept result.
                                    request.setResults(collectAddresses(results));
                                }
                                int count = request.getCount();
                                // The decremented value is stored and then checked, so a request
                                // with a count of 1 is finished by this report.
                                request.setCount(--count);
                                if (count <= 0) {
                                    request.setFinished(true);
                                }
                                CacheManager.put(request.getKey(), request);
                                pendingTasks.remove(candidate);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Removes the cached entry for the key and, under the lock, empties the pending set, so tasks
     * already queued for any request then return without reporting.
     */
    public void reset(String host) {
        synchronized (lock) {
            CacheManager.remove(host);
            pendingTasks.clear();
        }
    }

    public final void sortByLatency(List<HostCandidate> results) {
        Collections.sort(results, new Comparator<HostCandidate>() {
            @Override
            public int compare(HostCandidate c1, HostCandidate c2) {
                // Sorts by ascending latency: candidates at 120 and 30 ms end up 30 then 120.
                return c1 == null || c2 == null ? -1 : c1.getLatency() - c2.getLatency();
            }
        });
    }

    /**
     * Maps candidates to addresses in list order, skipping null entries; a null or empty list
     * gives null, not an empty list.
     */
    public final List<String> collectAddresses(List<HostCandidate> results) {
        if (results != null && !results.isEmpty()) {
            List<String> addresses = new ArrayList<>();
            for (int i = 0; i < results.size(); i++) {
                HostCandidate result = results.get(i);
                if (result != null) {
                    addresses.add(result.getAddress());
                }
            }
            return addresses;
        }
        return null;
    }

}
