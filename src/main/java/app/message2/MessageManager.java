package app.message2;

import app.im.sdk.api.msg.model.ChatMessage;

/**
 * Holds the host's own handler of evaluation messages, if the host sets one.
 */
public class MessageManager {
    public static final MessageManager instance = new MessageManager();
    public Listener listener;

    /** Opens the host's screen for the message. */
    public interface Listener {
        void onResult(ChatMessage message);
    }

    public static MessageManager getInstance() {
        return instance;
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
