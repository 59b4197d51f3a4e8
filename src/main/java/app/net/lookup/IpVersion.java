/*
 * Names the IP families a connection can use, each with a fixed integer code for storage.
 */
package app.net.lookup;

/**
 * 类说明: IP类型
 */
public enum IpVersion {
    IPV4(0), // ipv4
    IPV6(1), // ipv6
    ANY(2); // ipv4、ipv6都支持

    public int code;

    IpVersion(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static IpVersion fromCode(int code) {
        for (IpVersion version : IpVersion.values()) {
            if (version.code == code) {
                return version;
            }
        }
        // Any unknown code falls back to IPV4.
        return IPV4;
    }
}
