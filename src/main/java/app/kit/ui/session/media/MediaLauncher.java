package app.kit.ui.session.media;

import java.io.File;

/**
 * Hands picked or captured media on to the chat.
 */
public class MediaLauncher {

    /** Receives a picked or captured file. */
    public interface MediaCallback {
        void onMediaSelected(File file, String name, boolean isOriginal);
    }
}
