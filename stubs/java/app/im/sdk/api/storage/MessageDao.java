package app.im.sdk.api.storage;

import app.im.sdk.api.msg.model.ChatMessage;

/**
 * Stand-in for the IM messaging SDK's message store and sender. In the store methods the flag
 * says whether observers are told: a saved message reaches the new-message observers, an updated
 * one the message observers.
 */
public interface MessageDao {

    /** Stores the message as sending, hands it to the server, then marks it success or fail. */
    void send(ChatMessage message, boolean skipUI);

    /** Sends the message again. */
    void resend(ChatMessage message, boolean notify);

    /** Sends the message now when logged in, else once the login succeeds. */
    void enqueue(ChatMessage message, boolean skipUI);

    /** Stores a message in time order without sending it. */
    void saveMessage(ChatMessage message, boolean notify);

    /** Stores the changed state of a message. */
    void update(ChatMessage message, boolean notify);

    /** Marks a message read. */
    void markRead(ChatMessage message, boolean notify);
}
