package app.service.core.config.entrance;

import android.content.Context;

/**
 * The host opens its shop when the user taps the shop button.
 */
public interface ShopEntranceHandler {
    void onShopEntranceClick(Context context, String shopId);
}
