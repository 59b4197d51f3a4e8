package app.kit.session;

import java.io.Serializable;

/**
 * The host's look of the chat screen. A colour or resource of 0, or a size of 0 or less, is unset
 * and leaves the default look.
 */
public class UiConfig implements Serializable {
    /* colours */
    public int quickEntryItemTextColor;
    public int msgTextColor;
    public int msgLinkColor;
    public int leftTextColor;
    public int rightTextColor;
    public int leftLinkColor;
    public int rightLinkColor;
    public int notificationTextColor;
    public int timeTextColor;
    public int tipsBackgroundColor;
    public int tipsTextColor;
    public int backgroundColor;

    /* resources */
    public int quickEntryItemBackground;
    public int leftBubbleBackground;
    public int rightBubbleBackground;
    public int msgLeftBackground;
    public int msgRightBackground;
    public int leftBubbleRes;
    public int rightBubbleRes;
    public int leftAnimRes;
    public int leftBackRes;
    public int rightAnimRes;
    public int rightBackRes;

    /* text sizes (sp) */
    public float msgTextSize;
    public float bodyTextSize;
    public float textSize;
    public float notificationTextSize;
    public float timeTextSize;
    public float tipsTextSize;

    public int dividerHeight;
    /**
     * Shape of the message portraits, handed to HeadImageView.setShape.
     */
    public int portraitShape;
    public boolean hideLeftPortrait;
    public boolean hideRightPortrait;
    public String backgroundUri;
}
