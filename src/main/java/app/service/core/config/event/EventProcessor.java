package app.service.core.config.event;

import android.content.Context;

import app.service.core.config.event.model.SessionStatusEvent;
import f.j.a.config.ValueConsumer;

/**
 * The host's handler of chat events, such as a session status change.
 */
public interface EventProcessor {
    /** callback may be null when the chat needs no answer. */
    void onEvent(SessionStatusEvent event, Context context, ValueConsumer<Object> callback);
}
