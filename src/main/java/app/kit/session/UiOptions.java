package app.kit.session;

import f.j.a.config.NavigationConfig;
import f.j.a.config.ServerConfig;
import app.kit.core.session.helper.FileUploader;
import app.kit.core.session.image.ImageCache;
import app.kit.core.session.message.media.MediaLoader;
import app.kit.core.session.module.audio.AudioRecorder;
import app.kit.core.session.module.data.ChatDataCache;
import app.kit.core.session.module.video.VideoRecorder;
import app.kit.core.session.track.Tracker;
import app.kit.session.action.BaseAction;
import app.service.core.config.entrance.ShopEntranceHandler;
import app.service.core.config.event.EventConfig;
import app.service.core.config.ui.BannerConfig;
import app.service.core.config.ui.style.MessageStyle;

import java.io.Serializable;
import java.util.List;

public class UiOptions implements Serializable {

    /**
     * Shared, non-final and mutable: changing a field on DEFAULT affects everyone holding this
     * reference.
     */
    public static UiOptions DEFAULT = new UiOptions();

    /* essential */
    public boolean enabled;
    public boolean debug;

    /* sub components */
    public transient ActionHandler actionHandler;
    /**
     * Transient components are dropped on serialization and come back null. Only the flags,
     * retryCount and loader survive a round trip.
     */
    public transient LinkHandler linkHandler;
    public transient LinkInterceptor interceptor;
    public transient ChatDataCache mediaCache;
    public transient ImageCache imageCache;
    public transient VideoRecorder downloader;
    public transient FileUploader uploader;
    public transient AudioRecorder recorder;
    public transient MediaLoader fileManager;
    public transient ServerConfig permissionChecker;
    public transient Tracker tracker;
    public transient UiConfig uiConfig;
    public transient ImageLoader imageLoader;
    public NavigationConfig loader;
    /** The chat list's loading image; none shows the plain indicator. */
    public LoadingStyle loadingStyle;
    /** A first history page shorter than a full page turns pull-to-refresh off. */
    public boolean fullRefreshEnabled;
    /** No stored history is shown when a chat opens. */
    public boolean historyDisabled;

    public boolean cacheEnabled;
    public int retryCount;

    public boolean cancelable;
    public boolean verbose;

    /* the customer-service chat screen: its look, banner, events and shop button */
    public MessageStyle messageStyle;
    public BannerConfig bannerConfig;
    public EventConfig eventConfig;
    public transient ShopEntranceHandler shopEntranceHandler;
    /** The host's own input actions, shown in the actions grid after the photo and camera ones. */
    public List<BaseAction> inputActions;

    /**
     * retryCount is left at 0, and the remaining flags get explicit defaults here.
     */
    public UiOptions() {
        this.enabled = true;
        this.debug = false;
        this.cacheEnabled = true;
        this.cancelable = true;
        this.verbose = false;
    }
}
