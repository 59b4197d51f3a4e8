/*
 * Contract for latency probes: a priority used for ordering, an RTT in milliseconds for an
 * address, and an availability check; the implementations here return -1 on failure.
 */
package probe;

public abstract class SpeedProbe {

    public abstract int getPriority();

    public abstract int measureRtt(String ip);

    public abstract boolean isAvailable();

}
