package app.kit.core.common;

import android.Manifest;
import android.os.Build;

/**
 * The runtime permissions each input feature needs.
 */
public class ChatMode {

    public static final String[] RECORD_AUDIO = {Manifest.permission.RECORD_AUDIO};

    public static final String[] CAMERA = {Manifest.permission.CAMERA};

    /**
     * Reading the albums: the image permission from Android 13, the storage permission before.
     */
    public static final String[] PHOTO = {Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE};
}
