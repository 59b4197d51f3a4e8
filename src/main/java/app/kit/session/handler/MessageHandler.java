package app.kit.session.handler;

import android.content.Context;

import app.im.sdk.api.msg.model.ChatMessage;

/**
 * The host's hook for a custom message being shown.
 */
public interface MessageHandler {
    /** Returns true when the message counts as read now. */
    boolean onShown(Context context, ChatMessage message, boolean alreadyRead);
}
