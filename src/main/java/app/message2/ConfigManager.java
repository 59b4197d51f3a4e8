package app.message2;

import android.content.Context;
import android.text.TextUtils;

import app.AppContext;
import app.kit.session.UiOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The UI kit's side of the SDK: the one UiOptions (UiOptions.DEFAULT, set up by the host), the
 * login state, the message counts, and the ready state with its init callbacks.
 */
public class ConfigManager {

    /**
     * Runs once the SDK is ready.
     */
    public interface InitCallback {
        void onInit();
    }

    /**
     * The session prefs under the name some callers qualify with ConfigManager.
     */
    public static class SessionPrefs extends app.message2.SessionPrefs {
    }

    /**
     * Which account the IM login holds.
     */
    public static class AccountManager {
        private String loggedInAccount;

        /**
         * True when logged in as this account, or as any account when account is null.
         */
        public boolean isLoggedIn(String account) {
            return loggedInAccount != null && (account == null || TextUtils.equals(account, loggedInAccount));
        }

        public void setLoggedInAccount(String account) {
            loggedInAccount = account;
        }
    }

    private static final AccountManager accountManager = new AccountManager();
    private static final MessageCache messageCache = new MessageCache();
    private static final List<InitCallback> initCallbacks = new ArrayList<>();
    private static boolean ready;

    public static UiOptions getOptions() {
        return UiOptions.DEFAULT;
    }

    public static UiOptions getUiOptions() {
        return getOptions();
    }

    public static UiOptions getInstance() {
        return getOptions();
    }

    public static UiOptions instance() {
        return getOptions();
    }

    public static UiOptions getKitConfig() {
        return getOptions();
    }

    public static UiOptions getConfig() {
        return getOptions();
    }

    public static Context getContext() {
        return AppContext.getContext();
    }

    public static AccountManager getAccountManager() {
        return accountManager;
    }

    public static MessageCache getMessageStore() {
        return messageCache;
    }

    public static MessageCache messageCache() {
        return messageCache;
    }

    public static synchronized boolean isReady() {
        return ready;
    }

    public static boolean isInitialized() {
        return isReady();
    }

    /**
     * Marks the SDK ready and runs the waiting init callbacks in the order they were registered.
     */
    public static void setReady() {
        List<InitCallback> callbacks;
        synchronized (ConfigManager.class) {
            ready = true;
            callbacks = new ArrayList<>(initCallbacks);
            initCallbacks.clear();
        }
        for (InitCallback callback : callbacks) {
            callback.onInit();
        }
    }

    /**
     * Runs the callback once the SDK is ready: at once if it is already.
     */
    public static void register(InitCallback callback) {
        synchronized (ConfigManager.class) {
            if (!ready) {
                if (!initCallbacks.contains(callback)) {
                    initCallbacks.add(callback);
                }
                return;
            }
        }
        callback.onInit();
    }

    public static void addInitCallback(InitCallback callback) {
        register(callback);
    }

    public static synchronized void unregister(InitCallback callback) {
        initCallbacks.remove(callback);
    }

    public static void removeInitCallback(InitCallback callback) {
        unregister(callback);
    }
}
