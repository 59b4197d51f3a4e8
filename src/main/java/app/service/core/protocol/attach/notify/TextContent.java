package app.service.core.protocol.attach.notify;

import sdk.support.app.model.notification.TipMessage;

/**
 * A tip the chat screen stores in the chat itself (no staff, closed session...).
 */
public class TextContent extends TipMessage {
}
