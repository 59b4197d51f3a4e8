package app.kit.sdk.session.custom.render;

import app.im.sdk.api.msg.model.ChatMessage;
import app.kit.session.handler.MessageHandler;

/**
 * The host's renderer of custom messages: gives the hook told when such a message is shown.
 */
public interface MessageRenderer {
    MessageHandler render(ChatMessage message);
}
