package app.im.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.im.sdk.api.msg.constant.SessionType;
import app.im.sdk.api.msg.model.ChatMessage;
import com.im.sdk.api.msg.model.QueryDirection;
import sdk.message.RecentSession;

/**
 * Stand-in for the IM messaging SDK's local database: the messages of each session (session id
 * and type) in time order, found by uuid, each session's recent entry and each sender's nick.
 */
public class MessageStore {

    private final Map<String, List<ChatMessage>> sessions = new HashMap<>();

    private final Map<String, ChatMessage> byUuid = new HashMap<>();

    private final Map<String, RecentSession> recents = new HashMap<>();

    private final Map<String, String> nicks = new HashMap<>();

    private static String key(String sessionId, SessionType type) {
        return type + "/" + sessionId;
    }

    private List<ChatMessage> list(ChatMessage message) {
        String key = key(message.getSessionId(), message.getSessionType());
        List<ChatMessage> list = sessions.get(key);
        if (list == null) {
            list = new ArrayList<>();
            sessions.put(key, list);
        }
        return list;
    }

    /**
     * Keeps the message: a new one goes after every message not later than it, a known uuid
     * takes the stored one's place. The session's recent entry follows its latest message.
     */
    public synchronized void save(ChatMessage message) {
        ChatMessage old = byUuid.put(message.getUuid(), message);
        if (message.getSenderNick() != null) {
            nicks.put(message.getFromAccount(), message.getSenderNick());
        }
        if (old != null) {
            list(old).remove(old);
        }
        List<ChatMessage> list = list(message);
        int i = list.size();
        while (i > 0 && list.get(i - 1).getTime() > message.getTime()) {
            i--;
        }
        list.add(i, message);
        if (i == list.size() - 1) {
            RecentSession recent = getRecent(message.getSessionId(), message.getSessionType());
            if (recent == null) {
                recent = new RecentSession(message.getSessionId(), message.getSessionType());
                recents.put(key(message.getSessionId(), message.getSessionType()), recent);
            }
            recent.setRecentMessageId(message.getUuid());
            recent.setMsgType(message.getType().getValue());
            recent.setContent(message.getContent());
            recent.setMsgStatus(message.getStatus());
        }
    }

    public synchronized ChatMessage find(String uuid) {
        return byUuid.get(uuid);
    }

    public synchronized void remove(ChatMessage message) {
        ChatMessage old = byUuid.remove(message.getUuid());
        if (old != null) {
            list(old).remove(old);
        }
    }

    /** See SessionService.query; the page is oldest first. */
    public synchronized List<ChatMessage> query(ChatMessage anchor, QueryDirection direction, int limit) {
        List<ChatMessage> list = list(anchor);
        int at = list.indexOf(byUuid.get(anchor.getUuid()));
        int from;
        int to;
        if (direction == QueryDirection.QUERY_NEW) {
            from = at >= 0 ? at + 1 : countUpTo(list, anchor.getTime(), true);
            to = Math.min(list.size(), from + limit);
        } else {
            to = at >= 0 ? at : anchor.getTime() == 0 ? list.size() : countUpTo(list, anchor.getTime(), false);
            from = Math.max(0, to - limit);
        }
        return new ArrayList<>(list.subList(from, to));
    }

    /** How many messages are earlier than time (or not later, when inclusive). */
    private static int countUpTo(List<ChatMessage> list, long time, boolean inclusive) {
        int n = 0;
        while (n < list.size() && (list.get(n).getTime() < time || inclusive && list.get(n).getTime() == time)) {
            n++;
        }
        return n;
    }

    /** The nick the account's latest saved message carried (kept when it is deleted), else the account. */
    public synchronized String findNick(String account) {
        String nick = nicks.get(account);
        return nick == null ? account : nick;
    }

    public synchronized RecentSession getRecent(String sessionId, SessionType type) {
        return recents.get(key(sessionId, type));
    }

    public synchronized void saveRecent(RecentSession recent) {
        recents.put(key(recent.getSessionId(), recent.getSessionType()), recent);
    }
}
