package sdk.im.core.dispatch;

import app.core.sdk.config.msg.attachment.BaseContent;
import app.core.sdk.config.msg.constant.ItemEntry;
import app.core.sdk.config.msg.constant.MessageDirection;
import app.im.sdk.api.msg.MessageFactory;
import app.im.sdk.api.msg.constant.SessionType;
import app.im.sdk.api.msg.model.ChatMessage;
import app.im.sdk.api.msg.model.IncomingMessage;
import app.im.sdk.data.MessageImpl;
import sdk.im.core.config.model.message.OutgoingCommand;

/**
 * Stand-in for the IM messaging SDK's builder of commands, events and messages, outgoing and
 * received.
 */
public class MessageBuilder {

    /** A command carrying the attachment to the session to. */
    public static OutgoingCommand createCommand(BaseContent attachment, String to) {
        return new OutgoingCommand(to, attachment);
    }

    /** A message received in the session sessionId from the account source, sent at time. */
    public static ChatMessage createSessionMessage(String sessionId, SessionType type, String source, BaseContent attachment, long time) {
        MessageImpl message = new MessageImpl(sessionId, type, ItemEntry.custom, MessageDirection.In, source);
        message.setAttachment(attachment);
        message.setTime(time);
        return message;
    }

    /** An event of the session sessionId whose content is the attachment's JSON. */
    public static IncomingMessage createEvent(String sessionId, BaseContent attachment, long time) {
        return new IncomingMessage(sessionId, SessionType.Ysf, attachment.toJson(false));
    }

    public static ChatMessage createMessage(String sessionId, SessionType type, BaseContent attachment) {
        return MessageFactory.create(sessionId, type, attachment);
    }

    public static ChatMessage createTextMessage(String sessionId, SessionType type, String text) {
        return MessageFactory.createTextMessage(sessionId, type, text);
    }
}
