package sdk.message;

import app.chat.Link;
import app.im.sdk.ImClient;
import app.im.sdk.api.msg.constant.SessionType;
import app.im.sdk.api.msg.model.ChatMessage;

/** Stand-in for the IM messaging SDK's static access to the message store. */
public class MessageHelper {

    /** Stores the message's current state; no observer is told. */
    public static void save(Link message) {
        ImClient.getInstance().getStore().save(message);
    }

    public static ChatMessage queryMessageByUuid(String uuid) {
        return ImClient.getInstance().getStore().find(uuid);
    }

    public static RecentSession queryRecentSession(String sessionId, SessionType type) {
        return ImClient.getInstance().getStore().getRecent(sessionId, type);
    }

    public static void saveRecentSession(RecentSession session) {
        ImClient.getInstance().getStore().saveRecent(session);
    }
}
