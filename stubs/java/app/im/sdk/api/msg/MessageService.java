package app.im.sdk.api.msg;

import app.im.sdk.api.msg.model.ChatMessage;

/** Stand-in for the IM messaging SDK's message service. */
public interface MessageService {

    /** Removes the message from the store. */
    void deleteMessage(ChatMessage message);
}
