package app.kit.core.session.message;

import app.im.sdk.api.msg.model.ChatMessage;
import app.session.SessionHelper;
import sdk.client.ui.session.module.MessageHost;

/**
 * Sends a message built by an input action through the chat screen that is open, so it is sent
 * and shown in the list. Without an open chat screen nothing is sent.
 */
public class MediaSender {

    public static void send(ChatMessage message) {
        MessageHost host = SessionHelper.getListener();
        if (host != null) {
            host.sendMessage(message, false);
        }
    }
}
