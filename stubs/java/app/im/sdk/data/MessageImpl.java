package app.im.sdk.data;

import app.chat.Link;
import app.core.sdk.config.msg.constant.ItemEntry;
import app.core.sdk.config.msg.constant.MessageDirection;
import app.im.sdk.api.msg.constant.SessionType;

/** Stand-in for the IM messaging SDK's stored message: the concrete message the factory builds. */
public class MessageImpl extends Link {

    public MessageImpl(String sessionId, SessionType sessionType, ItemEntry type, MessageDirection direction, String fromAccount) {
        super(sessionId, sessionType, type, direction, fromAccount);
    }
}
