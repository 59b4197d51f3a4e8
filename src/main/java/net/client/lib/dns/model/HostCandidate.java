package net.client.lib.dns.model;

/**
 * One address with its measured latency. Two candidates are equal only when they are the same
 * object, so two probes of one address stay apart.
 */
public class HostCandidate {

    private String address;
    private int latency;

    public HostCandidate(String address, int latency) {
        this.address = address;
        this.latency = latency;
    }

    public String getAddress() {
        return address;
    }

    public int getLatency() {
        return latency;
    }

    public void setLatency(int latency) {
        this.latency = latency;
    }

}
