package app.service.core.protocol.attach;

import app.core.sdk.config.msg.attachment.BaseContent;
import sdk.support.app.model.AttachmentParser;

/**
 * An event the chat server sends about a customer-service session. Its JSON is read by
 * AttachmentParser, which holds the type codes (2 session response, 6 transfer status, 15 queue
 * result, 25 message event, 28 staff withdrawal, 34 session panel, 59 session refresh, 90 group
 * prompt, 211 staff change) and the keys.
 */
public interface SessionEvent {

    /** The event of this JSON, or null when it is none. */
    static SessionEvent parse(String json) {
        BaseContent attachment = json == null ? null : AttachmentParser.getInstance().parse(json);
        return attachment instanceof SessionEvent ? (SessionEvent) attachment : null;
    }

    default int getType() {
        return AttachmentParser.codeOf(getClass());
    }
}
