package app.service.core.config.entrance;

import android.content.Context;

import java.io.Serializable;

/**
 * The chat's button to the host's list of sessions: its image, and the host's handler that opens
 * the list.
 */
public class SessionListEntrance implements Serializable {

    /** The host opens its session list. */
    public interface Handler {
        void onSessionListClick(Context context);
    }

    public String imageUrl;
    public transient Handler handler;

    public String getImageUrl() {
        return imageUrl;
    }
}
