/*
 * Holds a session's fixed id and type plus settable preview fields, of which only the latest
 * message id is readable.
 */
package sdk.message;

import java.io.Serializable;

import app.im.sdk.api.msg.constant.MessageStatus;
import app.im.sdk.api.msg.constant.SessionType;

/** Stand-in for the IM messaging SDK's recent-session entry: the preview of a session's latest message. */
public class RecentSession implements Serializable {

    private final String sessionId;

    private final SessionType sessionType;

    private String recentMessageId;

    private int msgType;

    private String content;

    private MessageStatus msgStatus;

    public RecentSession(String sessionId, SessionType sessionType) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionType getSessionType() {
        return sessionType;
    }

    public String getRecentMessageId() {
        return recentMessageId;
    }

    public void setRecentMessageId(String recentMessageId) {
        this.recentMessageId = recentMessageId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMsgStatus(MessageStatus msgStatus) {
        this.msgStatus = msgStatus;
    }
}
