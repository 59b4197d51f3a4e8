package app.im.sdk.data;

import app.im.sdk.ImClient;
import app.im.sdk.api.msg.model.ChatMessage;

/** Stand-in for the IM messaging SDK's message database lookup. */
public class MessageDbHelper {

    /** The stored message with that id (uuid), or null. */
    public static ChatMessage queryMessage(String id) {
        return ImClient.getInstance().getStore().find(id);
    }
}
