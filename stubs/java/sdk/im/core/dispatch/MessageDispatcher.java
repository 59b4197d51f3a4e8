package sdk.im.core.dispatch;

import app.im.sdk.ImClient;
import app.im.sdk.api.msg.model.ChatMessage;

/** Stand-in for the IM messaging SDK's dispatcher of received messages. */
public class MessageDispatcher {

    /** Delivers the message as received: it is stored and reaches the new-message observers. */
    public static void dispatch(ChatMessage message) {
        ImClient.getInstance().onMessage(message);
    }
}
