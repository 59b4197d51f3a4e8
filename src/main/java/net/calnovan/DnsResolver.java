/*
 * Resolves a host name through the platform resolver and returns every address it finds as a
 * string, in the order the resolver gave them.
 */
package net.calnovan;

import android.text.TextUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class DnsResolver {

    public static List<String> resolveAll(String hostname) {
        // Null, empty or whitespace-only names return null before any lookup is tried.
        if (hostname == null || TextUtils.isEmpty(hostname.trim())) {
            return null;
        }
        InetAddress[] addresses = null;
        try {
            addresses = InetAddress.getAllByName(hostname);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // A failed lookup is caught above and leaves addresses null, so an unknown host also ends
        // here and returns null, never an empty list.
        if (addresses == null || addresses.length == 0) {
            return null;
        }

        int size = addresses.length;
        List<String> result = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            result.add(addresses[i].getHostAddress());
        }

        return result;
    }

}
