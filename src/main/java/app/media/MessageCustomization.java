package app.media;

import java.io.Serializable;

/**
 * The look of the chat screen set by the host: background, text colours, avatar and menu mode.
 * Handed to the fragment in its arguments.
 */
public class MessageCustomization implements Serializable {
    public String backgroundUri;
    public int backgroundColor;
    public int rightTextColor;
    public int tipsTextColor;
    public int leftTextColor;
    public int hyperlinkColor;
    public boolean showAvatar;
    public int avatarResId;
    public int menuMode;
}
