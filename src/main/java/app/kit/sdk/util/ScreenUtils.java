package app.kit.sdk.util;

import app.util.DensityUtils;

/**
 * Screen sizes for the message items; the same numbers as {@link DensityUtils}.
 */
public class ScreenUtils {

    public static int dpToPx(float dp) {
        return DensityUtils.dpToPx(dp);
    }

    public static int getScreenWidth() {
        return DensityUtils.getScreenWidth();
    }
}
