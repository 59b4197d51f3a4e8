package sdk.support.app.model.notification;

import app.kit.sdk.protocol.attach.RichTextContent;

/**
 * A tip the server shows in the chat.
 */
public class SystemTipMessage extends RichTextContent {
}
