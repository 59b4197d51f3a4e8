package app.service.core.protocol.attach.notify;

import app.service.core.protocol.attach.SessionEvent;
import sdk.support.app.model.ServiceAttachment;

/**
 * An event about the chat's messages (type 25), for the input area.
 */
public class MessageEvent extends ServiceAttachment implements SessionEvent {
}
