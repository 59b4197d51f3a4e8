package im.sdk.core.config.message;

import app.chat.Link;

/**
 * Host-supplied notification texts of a message; null or empty keeps the default text.
 */
public interface MessageTextProvider {

    CharSequence makeContent(String name, Link message);

    CharSequence makeSummary(String name, Link message);
}
