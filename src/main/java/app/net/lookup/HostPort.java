/*
 * Splits an address string into host and port, treating a leading '[' as a bracketed IPv6 host
 * that ends at the closing ']'.
 */
package app.net.lookup;

import android.text.TextUtils;

/**
 * 类说明: Address = [IPV6addr] + ":" + port (ipv6)
 *        Address = host + ":" + port
 */
public class HostPort {
    public String host;
    public int port;

    public HostPort(String address) {
        if (!TextUtils.isEmpty(address)) {
            // For "[::1]:80" the index lands just past ']' (5), so the host keeps its brackets.
            // Without '[', the first ':' splits, and -1 means no colon. A '[' with no ']' gives 0,
            // which leaves the host empty and therefore invalid.
            int separatorIndex = (address.charAt(0) == '[') ? address.indexOf(']') + 1 : address.indexOf(':');
            if (separatorIndex >= 0 && separatorIndex < address.length()) {
                this.host = address.substring(0, separatorIndex);
                try {
                    // A non-numeric port is only printed, so port stays 0.
                    this.port = Integer.parseInt(address.substring(separatorIndex + 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                this.host = address; // 未带 port
            }
        }
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(this.host);
    }

    @Override
    public String toString() {
        // A port of 0 is left out, so "example.com:0" and "example.com" print the same.
        return this.isValid() ? this.host + ((this.port > 0) ? (":" + this.port) : "") : "INVALID";
    }
}
