package app;

/**
 * The two probe URLs IpDetector uses to tell which IP versions reach the network: one served only
 * over IPv4, one only over IPv6, each answering HTTP 200. The host sets them; unset, a probe fails.
 */
public class DnsHosts {
    public static String ipv4ProbeUrl;
    public static String ipv6ProbeUrl;

    public static void setProbeUrls(String ipv4Url, String ipv6Url) {
        ipv4ProbeUrl = ipv4Url;
        ipv6ProbeUrl = ipv6Url;
    }

    public static String getIpv4ProbeUrl() {
        return ipv4ProbeUrl;
    }

    public static String getIpv6ProbeUrl() {
        return ipv6ProbeUrl;
    }
}
