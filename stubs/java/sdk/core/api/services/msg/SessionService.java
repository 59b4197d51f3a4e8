package sdk.core.api.services.msg;

import java.util.List;

import app.im.sdk.api.msg.constant.SessionType;
import app.im.sdk.api.msg.model.ChatMessage;
import com.im.sdk.api.msg.model.QueryDirection;
import sdk.im.core.config.PendingResult;

/** Stand-in for the IM messaging SDK's session service: the session on screen and its history. */
public interface SessionService {

    /** The account bound when no session is on screen. */
    String EMPTY_ACCOUNT = "";

    /** Names the session on screen; its received messages are stored as read. */
    void bindSession(String account, SessionType type);

    /**
     * Up to limit stored messages of the anchor's session, older or newer than the anchor (an
     * anchor at time 0 that is not stored stands for now), oldest first when asc.
     */
    PendingResult<List<ChatMessage>> query(ChatMessage anchor, QueryDirection direction, int limit, boolean asc);

    /** Up to limit messages older than the anchor from the server's history, newest first; kept in the store when persist. */
    PendingResult<List<ChatMessage>> pullHistory(ChatMessage anchor, int limit, boolean persist);

    void resend(ChatMessage message, boolean notify);

    void remove(ChatMessage message);

    void markRead(ChatMessage message, boolean notify);
}
