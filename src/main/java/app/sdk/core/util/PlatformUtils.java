package app.sdk.core.util;

import android.os.Build;

public class PlatformUtils {

    /**
     * Android 10 (API 29) or later, where images are read through content uris.
     */
    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
