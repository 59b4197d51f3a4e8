/*
 * Gathers SDK-wide settings as public fields on a shared INSTANCE, plus nested objects for default
 * values, image and message text providers, notification display and server connection;
 * SdkBootstrap.init hands an Options to AppContext.init.
 */
package f.j.a.config;

import im.sdk.core.config.image.ImageProvider;
import im.sdk.core.config.message.MessageTextProvider;

public class Options {
    /**
     * The constructor stays public, so other Options objects can exist besides this shared one.
     */
    public static final Options INSTANCE = new Options();
    public boolean debugMode =false;
    public String appKey;
    public String appName;
    public boolean enableLog = false;
    public String tag = "";
    /**
     * enable notification sound
     */
    public boolean enableSound = true;
    /**
     * enable notification vibrate
     */
    public boolean enableVibrate = true;
    /**
     * enable notification
     */
    public boolean enableNotification = true;
    public boolean hideTitle = false;
    /**
     * fullscreen
     */
    public boolean fullScreen = false;
    public boolean enableLogin = false;
    /**
     * enable auto login
     */
    public boolean enableAuto = false;
    public boolean enableGuide = false;
    public boolean enableCustom = false;
    /**
     * enable search
     */
    public boolean enableSearch = true;
    public boolean forceUpdate = false;
    /**
     * 显示加载框
     */
    public boolean showLoading = false;

    public boolean cacheEnabled = false;

    public boolean enableRetry = true;
    public int timeout = 350;

    public String extraInfo;
    @Deprecated
    public String legacyKey;
    /**
     * This field and the provider and config references below, except the boolean keepAlive, start
     * null until assigned.
     */
    public DefaultValues defaultConfigs;
    public boolean keepAlive;
    public ImageProvider imageProvider;
    public MessageTextProvider messageTextProvider;
    /**
     * Reuses NavigationConfig, whose LED, sound and vibrate fields carry the notification
     * settings.
     */
    public NavigationConfig notificationConfig;
    public ServerConfig serverConfig;
}
