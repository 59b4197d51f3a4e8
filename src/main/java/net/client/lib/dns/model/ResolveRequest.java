package net.client.lib.dns.model;

import java.util.List;

/**
 * A host's candidate addresses, set by the caller, and their ranking: the addresses that answered,
 * fastest first, and whether every probe has reported.
 */
public class ResolveRequest {

    public String key;
    /** IPv4 addresses. */
    public List<String> hosts;
    /** Other addresses, such as IPv6 ones. */
    public List<String> addresses;
    /** The current network, "ipv6" or else. */
    public String protocol;
    /** Extra milliseconds added to an IPv4 address on an IPv6 network. */
    public int offset;
    public volatile int count;
    public volatile List<String> results;
    public volatile boolean finished;

    public String getKey() {
        return key;
    }

    public List<String> getHosts() {
        return hosts;
    }

    public List<String> getAddresses() {
        return addresses;
    }

    public String getProtocol() {
        return protocol;
    }

    public int getOffset() {
        return offset;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setResults(List<String> results) {
        this.results = results;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

}
