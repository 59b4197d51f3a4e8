package net.client.lib.dns.config;

/**
 * Which addresses of a request are probed: 1 its IPv4 hosts, 2 its other addresses, 3 both.
 */
public class IpStrategyConfig {

    public static final IpStrategyConfig instance = new IpStrategyConfig();

    public int strategy = 3;

    public static IpStrategyConfig getInstance() {
        return instance;
    }

    public int getStrategy() {
        return strategy;
    }

}
