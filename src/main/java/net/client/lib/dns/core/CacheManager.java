package net.client.lib.dns.core;

import net.client.lib.dns.model.ResolveRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Resolve requests by their key, which is the host they resolve.
 */
public class CacheManager {

    public static final Map<String, ResolveRequest> cache = new ConcurrentHashMap<>();

    public static void put(String key, ResolveRequest request) {
        cache.put(key, request);
    }

    public static void remove(String host) {
        cache.remove(host);
    }

}
