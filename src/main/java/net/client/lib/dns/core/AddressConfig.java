package net.client.lib.dns.core;

/**
 * The DNS server addresses, set by the library's caller; the first one is measured at start.
 */
public class AddressConfig {

    public static String[] addresses;

}
