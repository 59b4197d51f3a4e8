package sdk.client.ui.session.module;

import app.im.sdk.api.msg.model.ChatMessage;

/**
 * The chat screen as its parts see it: sends messages, resets its input and says whether sending
 * is allowed.
 */
public interface MessageHost {
    boolean sendMessage(ChatMessage message, boolean skipUI);

    default boolean send(ChatMessage message, boolean skipUI) {
        return sendMessage(message, skipUI);
    }

    default boolean onMessage(ChatMessage message, boolean skipUI) {
        return sendMessage(message, skipUI);
    }

    void onPageHidden();

    default void reset() {
        onPageHidden();
    }

    boolean shouldHandleBack();

    default boolean isInputActive() {
        return shouldHandleBack();
    }

    void dispatchMessage(ChatMessage message, boolean skipUI, boolean remote);

    boolean isReady(boolean isUser);

    default boolean accept(boolean isUser) {
        return isReady(isUser);
    }

    default boolean allowSend(boolean isUser) {
        return isReady(isUser);
    }
}
