/*
 * Picks the latency probe to use: the probes are sorted by priority, highest first, and each
 * available one is tried against the first configured address. The first to return a non-negative
 * RTT becomes bestProbe; if none succeeds, bestProbe stays the highest-priority probe, so it is
 * set whenever this method returns.
 */
package probe;

import probe.impl.PingProbe;
import probe.impl.SocketProbe;

import net.client.lib.dns.core.AddressConfig;
import net.client.lib.dns.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ProbeSelector {

    public List<SpeedProbe> probes = new ArrayList<>();
    public SpeedProbe bestProbe;

    public ProbeSelector() {
        probes.add(new SocketProbe());
        probes.add(new PingProbe());
    }

    public void selectBest() {
        sortByPriority();
        bestProbe = probes.get(0);
        // AddressConfig.addresses needs at least one entry; only its first address is used for the
        // trial.
        String host = AddressConfig.addresses[0];
        for (SpeedProbe probe : probes) {
            if (!probe.isAvailable()) {
                continue;
            }
            String probeName = probe.getClass().getSimpleName();
            Logger.log("测速模块 " + probeName + " 启动, 优先级： " + probe.getPriority()
                    + ", ip 地址 " + host);
            int rtt = probe.measureRtt(host);
            Logger.log("测速模块 " + probeName + " 结束, 测速 RTT = " + rtt);
            // Both probe types return -1 on failure, so a 0 ms result still counts as success.
            if (rtt > -1) {
                bestProbe = probe;
                Logger.log("SpeedTest = " + bestProbe.getClass().getSimpleName());
                break;
            }
        }
    }

    public final void sortByPriority() {
        Collections.sort(probes, new Comparator<SpeedProbe>() {
            @Override
            public int compare(SpeedProbe b1, SpeedProbe b2) {
                if (b1 == null || b2 == null) {
                    return 0;
                }
                // The reversed subtraction sorts in descending order: SocketProbe at 10 comes
                // before PingProbe at 0, so the socket connect is tried first.
                return b2.getPriority() - b1.getPriority();
            }
        });
    }

}
