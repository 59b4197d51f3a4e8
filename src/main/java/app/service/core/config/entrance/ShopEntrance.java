package app.service.core.config.entrance;

import java.io.Serializable;

/**
 * The shop button of the chat's title bar: its logo and name.
 */
public class ShopEntrance implements Serializable {
    public String logoUrl;
    public String name;

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }
}
