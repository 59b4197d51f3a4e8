package app.im.sdk.api.msg.model;

import java.util.Map;

import app.core.sdk.config.msg.attachment.BaseContent;
import app.core.sdk.config.msg.constant.ItemEntry;
import app.core.sdk.config.msg.constant.MessageDirection;
import app.core.sdk.config.msg.constant.TransferStatus;
import app.im.sdk.api.msg.constant.MessageStatus;
import app.im.sdk.api.msg.constant.SessionType;

/**
 * Stand-in for the IM messaging SDK's message: one chat message of a session. The default methods
 * are the other spellings the callers use for the same member.
 */
public interface ChatMessage {

    String getSessionId();

    SessionType getSessionType();

    String getUuid();

    default String getMessageId() {
        return getUuid();
    }

    /** "<number>#<uuid>"; the number names the server session the message belongs to, 0 if none. */
    String getClientMsgId();

    String getFromAccount();

    String getSenderNick();

    void setSenderNick(String nick);

    ItemEntry getType();

    default ItemEntry getMsgType() {
        return getType();
    }

    default ItemEntry getItemType() {
        return getType();
    }

    MessageDirection getDirection();

    MessageStatus getStatus();

    void setStatus(MessageStatus status);

    TransferStatus getTransferStatus();

    void setTransferStatus(TransferStatus status);

    long getTime();

    long getLocalId();

    void setLocalId(long localId);

    BaseContent getAttachment();

    void setAttachment(BaseContent attachment);

    /** The text of the message; an attachment is read with getAttachment(). */
    String getContent();

    Map<String, Object> getLocalExtension();

    void setLocalExtension(Map<String, Object> extension);

    /** The extension the sender attached to the message. */
    Map<String, Object> getExtension();

    /** True when both are the same message (same uuid). */
    default boolean isTheSame(ChatMessage other) {
        return other != null && getUuid().equals(other.getUuid());
    }
}
