/*
 * Receives the context and chat message when a recording starts and when it stops.
 */
package app.media;

import android.content.Context;

import app.im.sdk.api.msg.model.ChatMessage;

public interface RecordListener {
    void onRecordStarted(Context context, ChatMessage message);

    void onRecordStopped(Context context, ChatMessage message);
}
