package sdk.notify;

import app.im.sdk.ImClient;
import sdk.message.RecentSession;

/** Stand-in for the IM messaging SDK's recent-session notifier. */
public class SessionNotifier {

    /** Publishes the changed entry: the store, the only reader of recent sessions here, keeps it. */
    public static void notifyRecentSessionChanged(RecentSession session) {
        ImClient.getInstance().getStore().saveRecent(session);
    }
}
