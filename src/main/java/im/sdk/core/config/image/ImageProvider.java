package im.sdk.core.config.image;

import android.graphics.Bitmap;

import app.im.sdk.api.msg.constant.SessionType;

/**
 * Host-supplied avatars and titles for the notifications of a session.
 */
public interface ImageProvider {

    /**
     * The avatar of this account (or team) in a session of this type, null for the default.
     */
    Bitmap getAvatar(SessionType sessionType, String account);

    /**
     * The notification title for a message of contactId in sessionId, null or empty for the default.
     */
    String getDisplayTitle(String contactId, String sessionId, SessionType sessionType);
}
