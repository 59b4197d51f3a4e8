package app.im.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.sdk.config.msg.constant.ItemEntry;
import app.core.sdk.config.msg.constant.MessageDirection;
import app.im.sdk.api.msg.constant.MessageStatus;
import app.im.sdk.api.msg.constant.SessionType;
import app.im.sdk.api.msg.model.ChatMessage;
import app.im.sdk.api.msg.model.IncomingMessage;
import app.im.sdk.data.MessageImpl;
import sdk.im.core.config.model.message.OutgoingCommand;

/**
 * Stand-in for the chat server, in-process. It logs one user in, receives the user's messages
 * and commands, answers each command with a code, keeps each session's conversation and pushes
 * to the connected client what a server pushes (a staff message, an event with a JSON content).
 */
public class ChatServer {

    public static final int CODE_OK = 200;

    /** The sender is not the logged-in user. */
    public static final int CODE_UNAUTHORIZED = 401;

    /** The command names no session. */
    public static final int CODE_NOT_FOUND = 404;

    /** The connected client, as the server sees it. */
    public interface Client {

        void onMessage(ChatMessage message);

        void onEvent(IncomingMessage event);
    }

    private static final ChatServer INSTANCE = new ChatServer();

    private final Map<String, List<ChatMessage>> conversations = new HashMap<>();

    private String user;

    private Client client;

    public static ChatServer getInstance() {
        return INSTANCE;
    }

    /** Logs the account in for this client; an empty account is refused. */
    public synchronized boolean login(String account, Client client) {
        if (account == null || account.isEmpty()) {
            return false;
        }
        this.user = account;
        this.client = client;
        return true;
    }

    private boolean isOnline(String account) {
        return user != null && user.equals(account);
    }

    private List<ChatMessage> conversation(String sessionId) {
        String key = user + "/" + sessionId;
        List<ChatMessage> list = conversations.get(key);
        if (list == null) {
            list = new ArrayList<>();
            conversations.put(key, list);
        }
        return list;
    }

    /** Takes a message the user sends; false (refused) when the sender is not logged in. */
    public synchronized boolean receiveMessage(String from, ChatMessage message) {
        if (!isOnline(from)) {
            return false;
        }
        conversation(message.getSessionId()).add(message);
        return true;
    }

    /** Takes a command of the user and answers it with a code. */
    public synchronized int receiveCommand(String from, OutgoingCommand command) {
        if (!isOnline(from)) {
            return CODE_UNAUTHORIZED;
        }
        if (command.getTo() == null || command.getTo().isEmpty()) {
            return CODE_NOT_FOUND;
        }
        return CODE_OK;
    }

    /** The logged-in user's conversation with a session, oldest first. */
    public synchronized List<ChatMessage> getHistory(String sessionId) {
        return new ArrayList<>(conversation(sessionId));
    }

    /**
     * Pushes a text message from a staff account into the user's session sessionId; returns it,
     * or null when no client is connected.
     */
    public ChatMessage pushMessage(String sessionId, String staffId, String text) {
        Client target;
        MessageImpl message = new MessageImpl(sessionId, SessionType.Ysf, ItemEntry.text, MessageDirection.In, staffId);
        message.setContent(text);
        message.setStatus(MessageStatus.success);
        synchronized (this) {
            if (client == null) {
                return null;
            }
            target = client;
            conversation(sessionId).add(message);
        }
        target.onMessage(message);
        return message;
    }

    /** Pushes an event (JSON) to the user's session sessionId; false when no client is connected. */
    public boolean pushEvent(String sessionId, String json) {
        Client target;
        synchronized (this) {
            target = client;
        }
        if (target == null) {
            return false;
        }
        target.onEvent(new IncomingMessage(sessionId, SessionType.Ysf, json));
        return true;
    }
}
