package app;

import android.content.Context;
import android.graphics.Bitmap;

import app.im.sdk.ImClient;
import app.im.sdk.api.LoginStatus;
import app.im.sdk.api.auth.AuthObserverService;
import app.im.sdk.api.msg.constant.SessionType;
import app.message2.ConfigManager;
import app.session.SessionHelper;
import app.message2.SessionPrefs;
import app.message2.model.ServiceSession;
import app.notification.NotificationSender;
import app.session.AccountStore;
import app.util.CrashReporter;
import app.util.ToastUtils;
import f.j.a.config.NotifyStrings;
import f.j.a.config.Options;
import f.j.a.config.ValueConsumer;
import im.sdk.core.config.image.ImageProvider;
import im.sdk.core.config.setup.SdkConfig;

/**
 * The SDK's static state: the application context, the host's config and options, and the IM
 * services (one instance each, the IM client's).
 */
public class AppContext {

    private static Context context;
    private static SdkConfig config;
    private static Options options;
    private static final NotifyStrings notifyStrings = new NotifyStrings();

    /**
     * Tells ConfigManager which account the IM login holds.
     */
    private static final ValueConsumer<LoginStatus> loginObserver = new ValueConsumer<LoginStatus>() {
        @Override
        public void accept(LoginStatus status) {
            ConfigManager.getAccountManager().setLoggedInAccount(
                    status == LoginStatus.LOGINED ? ImClient.getInstance().getAccount() : null);
        }
    };

    /**
     * Avatars and titles of the customer-service staff, from their sessions.
     */
    private static final ImageProvider ysfInfoProvider = new ImageProvider() {
        @Override
        public Bitmap getAvatar(SessionType sessionType, String account) {
            ServiceSession session = AccountStore.getInstance().getServiceSession(account);
            app.kit.session.ImageLoader loader = ConfigManager.getOptions().imageLoader;
            if (session == null || session.staffIcon == null || loader == null) {
                return null;
            }
            return loader.loadThumbnail(session.staffIcon, 0, 0);
        }

        @Override
        public String getDisplayTitle(String contactId, String sessionId, SessionType sessionType) {
            ServiceSession session = AccountStore.getInstance().getServiceSession(sessionId);
            return session == null ? null : session.staffName;
        }
    };

    /**
     * Keeps the application context, the config and the options, and follows the IM login.
     */
    public static void init(Context context, SdkConfig config, Options options) {
        AppContext.context = context.getApplicationContext();
        AppContext.config = config;
        AppContext.options = options;
        getService(AuthObserverService.class).observeLoginStatus(loginObserver, true);
    }

    /**
     * Makes the SDK ready in the main process: toasts, the crash handler, the message notifications
     * (when enabled), the IM login, then the UI kit's init callbacks.
     */
    public static void start() {
        ToastUtils.initContext(context);
        CrashReporter.installCrashHandler(context);
        ImClient.getInstance().setNotificationSender(options.enableNotification ? new NotificationSender() : null);
        SessionHelper.registerMappings();
        AccountStore.getInstance().start();
        ImClient.getInstance().login(SessionPrefs.getVisitorAccount());
        ConfigManager.setReady();
    }

    public static Context getContext() {
        return context;
    }

    public static Options getOptions() {
        return options;
    }

    public static NotifyStrings getNotifyStrings() {
        return notifyStrings;
    }

    public static ImageProvider getYsfInfoProvider() {
        return ysfInfoProvider;
    }

    /**
     * The customer-service account the user chats with.
     */
    public static String getServiceId() {
        return SessionPrefs.getSessionId();
    }

    /**
     * The one instance of this IM service, null for a class that is none.
     */
    public static <T> T getService(Class<T> clazz) {
        return ImClient.getService(clazz);
    }
}
