package sdk.support.app.model.notification;

import app.kit.sdk.protocol.attach.RichTextContent;

/**
 * A tip shown in the chat.
 */
public class TipMessage extends RichTextContent {
}
