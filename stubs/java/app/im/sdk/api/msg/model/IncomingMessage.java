package app.im.sdk.api.msg.model;

import app.im.sdk.api.msg.constant.SessionType;

/**
 * Stand-in for the IM messaging SDK's custom notification: an event the server pushes to a
 * session, with a JSON content. It is not stored as a message.
 */
public class IncomingMessage {

    private final String sessionId;

    private final SessionType sessionType;

    private final String content;

    public IncomingMessage(String sessionId, SessionType sessionType, String content) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.content = content;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionType getSessionType() {
        return sessionType;
    }

    /** The event as JSON. */
    public String getContent() {
        return content;
    }
}
