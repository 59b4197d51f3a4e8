package app.config.msg;

import app.chat.Link;
import im.sdk.core.config.message.MessageTextProvider;

/**
 * A text provider whose extended texts take the place of makeContent and makeSummary.
 */
public interface ExtendedMessageTextProvider extends MessageTextProvider {

    CharSequence makeExtendedContent(String name, Link message);

    CharSequence makeExtendedSummary(String name, Link message);
}
