/*
 * Serializable set of public fields describing a screen navigation and a notification display,
 * each with a default value.
 */
package f.j.a.config;

import android.app.Activity;

import java.io.Serializable;

/**
 * 导航过程配置
 */

public class NavigationConfig implements Serializable {
    /**
     * Activity subclass to open; Class objects are serializable, so the whole config can be
     * serialized with it.
     */
    public Class<? extends Activity> activityClass;
    public String tag;
    public String title;
    public String subtitle;
    public boolean showTitle = true;
    public String url;
    public boolean showBack = true;
    public int flags;
    public int requestCode;

    /**
     * The default of -1 lies outside the range of Android resource ids, so it can be told apart
     * from a real animation or menu.
     */
    public int enterAnim = -1;
    public int exitAnim = -1;
    public int menuId = -1;
    public boolean hideStatusBar = false;

    public boolean landscape = false;

    public boolean showNav = true;

    public boolean singleTop = false;

    /**
     * Defaults to ALL, the contact mode declared with flag 0.
     */
    public ContactListMode mode = ContactListMode.ALL;

    public boolean animated = true;

    /** Notification settings read by app.notification.NotificationSender. */
    public boolean hideContent = false;
    public String appName;
    /** LED colour, -1 = no custom LED; both durations must be positive. */
    public int ledColor = -1;
    public int ledOnMs;
    public int ledOffMs;
    public String soundUri;
    public boolean soundEnabled = true;
    public boolean vibrateEnabled = true;
    public boolean showAppNameAsTitle = false;
    public int badgeIconType;
    /** Small icon, 0 = the application icon. */
    public int iconResId;
}
