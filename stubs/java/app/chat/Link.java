/*
 * Holds one chat message as plain fields behind the getters and setters of ChatMessage. Each new
 * object takes the next number of a process-wide atomic counter starting at 1, and a random uuid.
 * The clientMsgId starts as "0#" plus that uuid, the status as sending, the transfer status as def
 * and the time as the creation time.
 */
package app.chat;

import java.io.Serializable;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import app.core.sdk.config.msg.attachment.BaseContent;
import app.core.sdk.config.msg.constant.ItemEntry;
import app.core.sdk.config.msg.constant.MessageDirection;
import app.core.sdk.config.msg.constant.TransferStatus;
import app.im.sdk.api.msg.constant.MessageStatus;
import app.im.sdk.api.msg.constant.SessionType;
import app.im.sdk.api.msg.model.ChatMessage;

/**
 * Stand-in for the IM messaging SDK's message implementation: the one concrete ChatMessage. A new
 * message gets a random uuid, the current time and the status sending.
 */
public class Link implements ChatMessage, Serializable {

    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    private final long uniqueId = NEXT_ID.getAndIncrement();

    private final String uuid = UUID.randomUUID().toString();

    /** The session id, '#', the uuid; a pushed message carries the id of the session that served it. */
    private String clientMsgId = "0#" + uuid;

    private final ItemEntry type;

    private final MessageDirection direction;

    private final String fromAccount;

    private String sessionId;

    private SessionType sessionType;

    private String senderNick;

    private String content;

    private String pushContent;

    private BaseContent attachment;

    private MessageStatus status = MessageStatus.sending;

    private TransferStatus transferStatus = TransferStatus.def;

    private long time = System.currentTimeMillis();

    private long localId;

    private Map<String, Object> localExtension;

    private Map<String, Object> extension;

    private final NotifyOptions notifyOptions = new NotifyOptions();

    public Link(String sessionId, SessionType sessionType, ItemEntry type, MessageDirection direction, String fromAccount) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.type = type;
        this.direction = direction;
        this.fromAccount = fromAccount;
    }

    /** A number unique to this message in the process, for notification ids. */
    public long getUniqueId() {
        return uniqueId;
    }

    /** The text the sender asked a push notification to show; none here sets one. */
    public String getPushContent() {
        return pushContent;
    }

    public NotifyOptions getNotifyOptions() {
        return notifyOptions;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public SessionType getSessionType() {
        return sessionType;
    }

    public void setSessionType(SessionType sessionType) {
        this.sessionType = sessionType;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getClientMsgId() {
        return clientMsgId;
    }

    public void setClientMsgId(String clientMsgId) {
        this.clientMsgId = clientMsgId;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public String getSenderNick() {
        return senderNick;
    }

    @Override
    public void setSenderNick(String nick) {
        this.senderNick = nick;
    }

    @Override
    public ItemEntry getType() {
        return type;
    }

    @Override
    public MessageDirection getDirection() {
        return direction;
    }

    @Override
    public MessageStatus getStatus() {
        return status;
    }

    @Override
    public void setStatus(MessageStatus status) {
        this.status = status;
    }

    @Override
    public TransferStatus getTransferStatus() {
        return transferStatus;
    }

    @Override
    public void setTransferStatus(TransferStatus status) {
        this.transferStatus = status;
    }

    @Override
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public long getLocalId() {
        return localId;
    }

    @Override
    public void setLocalId(long localId) {
        this.localId = localId;
    }

    @Override
    public BaseContent getAttachment() {
        return attachment;
    }

    @Override
    public void setAttachment(BaseContent attachment) {
        this.attachment = attachment;
    }

    @Override
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public Map<String, Object> getLocalExtension() {
        return localExtension;
    }

    @Override
    public void setLocalExtension(Map<String, Object> extension) {
        this.localExtension = extension;
    }

    @Override
    public Map<String, Object> getExtension() {
        return extension;
    }

    /** How a push notification of this message is shown. */
    public static class NotifyOptions implements Serializable {
        public boolean showSenderName = true;
    }
}
