package app.service.core.config.ui.style;

import java.io.Serializable;

/**
 * The host's colours of the chat's texts (0 keeps the default) and whether avatars show.
 */
public class MessageStyle implements Serializable {

    /** The avatar shown for the user. */
    public static class AvatarConfig implements Serializable {
        public int resId;
    }

    public int rightTextColor;
    public int tipsTextColor;
    public int leftTextColor;
    public int hyperlinkColor;
    public boolean showAvatar = true;
    public AvatarConfig avatarConfig;
}
