/*
 * Predicate deciding whether a given chat message matches some criterion.
 */
package f.j.a.config.meta.result;

import app.im.sdk.api.msg.model.ChatMessage;

public interface Filter {
    boolean matches(ChatMessage message);
}
