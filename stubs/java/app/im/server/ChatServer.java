package app.im.server;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.chat.service.protocol.attachment.EvaluationAttachment;
import app.core.sdk.config.msg.constant.ItemEntry;
import app.core.sdk.config.msg.constant.MessageDirection;
import app.im.sdk.api.msg.constant.MessageStatus;
import app.im.sdk.api.msg.constant.SessionType;
import app.im.sdk.api.msg.model.ChatMessage;
import app.im.sdk.api.msg.model.IncomingMessage;
import app.im.sdk.data.MessageImpl;
import app.kit.chat.model.evaluation.EvaluationItem;
import app.kit.chat.model.event.LeaveMessageItem;
import app.kit.chat.model.event.QueueItem;
import app.kit.chat.protocol.notification.EvaluationRequest;
import app.kit.chat.protocol.notification.SuggestRequest;
import app.service.core.config.template.product.RequestBuilder;
import app.service.core.model.SessionRequest;
import app.service.core.protocol.attach.notify.EvaluateMessage;
import app.service.core.protocol.attach.notify.QueueResult;
import app.service.core.protocol.attach.notify.SessionPanel;
import app.service.core.protocol.attach.notify.SessionResponse;
import app.service.core.protocol.attach.notify.StaffChange;
import app.service.core.protocol.attach.notify.StaffWithdrawal;
import app.service.core.protocol.attach.notify.TransferStatus;
import app.service.core.protocol.attach.request.QuitRequest;
import app.service.core.protocol.attach.request.StaffRequest;
import sdk.client.core.protocol.request.PendingMessage;
import sdk.im.core.config.model.message.OutgoingCommand;
import sdk.support.app.model.AttachmentParser;

/**
 * Stand-in for the chat server, in-process. It logs one user in, receives the user's messages
 * and commands, answers each command with a code, keeps each session's conversation and pushes
 * to the connected client what a server pushes (a staff message, an event with a JSON content).
 * <p>
 * As the customer-service server it keeps its staff (free or busy), the user's session with each
 * service account and the queue, and answers the customer-service commands from that state with
 * events in the JSON AttachmentParser reads; those answers reach the client after the command
 * returns, on the main thread. Its staff-side methods push what staff do.
 */
public class ChatServer {

    public static final int CODE_OK = 200;

    /** The sender is not the logged-in user. */
    public static final int CODE_UNAUTHORIZED = 401;

    /** The command names no session. */
    public static final int CODE_NOT_FOUND = 404;

    /** A command the server does not know. */
    public static final int CODE_BAD_REQUEST = 400;

    /** The connected client, as the server sees it. */
    public interface Client {

        void onMessage(ChatMessage message);

        void onEvent(IncomingMessage event);
    }

    private static final ChatServer INSTANCE = new ChatServer();

    private final Map<String, List<ChatMessage>> conversations = new HashMap<>();

    private String user;

    private Client client;

    /** A staff member; busy ones serve no new session. */
    private static class Staff {
        final long id;
        final String name;
        boolean busy;

        Staff(long id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /** The user's session with a service account; no staff means the robot serves it. */
    private static class ServiceSession {
        final long id;
        Staff staff;
        /** The evaluations and pending messages the user sent for it. */
        final List<JSONObject> kept = new ArrayList<>();

        ServiceSession(long id, Staff staff) {
            this.id = id;
            this.staff = staff;
        }
    }

    private final Map<Long, Staff> staff = new LinkedHashMap<>();

    private final Map<String, ServiceSession> sessions = new HashMap<>();

    /** Each account's last ended session, which the user can still evaluate. */
    private final Map<String, ServiceSession> endedSessions = new HashMap<>();

    /** Queued service accounts, first come first served, with their queue entry ids. */
    private final Map<String, Long> queue = new LinkedHashMap<>();

    private final List<String> leaveMessages = new ArrayList<>();

    private long nextSessionId = 1000;

    private boolean robotEnabled;

    private Handler handler;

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
        int code = -1;
        if (command.getContent() != null) {
            try {
                code = answer(command.getTo(), new JSONObject(command.getContent()));
            } catch (JSONException e) {
                return CODE_BAD_REQUEST;
            }
        }
        return code == -1 ? CODE_BAD_REQUEST : code;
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
            address(message);
            conversation(sessionId).add(message);
        }
        target.onMessage(message);
        return message;
    }

    /**
     * A pushed message carries the id of the session serving its chat (0 for none) in its client
     * id, and a staff member's name as its sender's nick.
     */
    private void address(MessageImpl message) {
        ServiceSession session = sessions.get(message.getSessionId());
        message.setClientMsgId((session == null ? 0 : session.id) + "#" + message.getUuid());
        for (Staff member : staff.values()) {
            if (String.valueOf(member.id).equals(message.getFromAccount())) {
                message.setSenderNick(member.name);
            }
        }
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

    // ---- the customer-service server ----

    /** Adds a free staff member. */
    public synchronized void addStaff(long id, String name) {
        staff.put(id, new Staff(id, name));
    }

    /**
     * Marks a staff member busy or free; a freed one takes the first queued account, which gets a
     * queue result 301 (staff assigned).
     */
    public void setStaffBusy(long id, boolean busy) {
        synchronized (this) {
            staff.get(id).busy = busy;
        }
        assignQueued();
    }

    /**
     * With the robot on, a session request not made by the user gets the robot, and the robot
     * keeps answering while the user waits in the queue for staff.
     */
    public synchronized void setRobotEnabled(boolean enabled) {
        robotEnabled = enabled;
    }

    /** Forgets the staff, sessions, queue and leave messages. */
    public synchronized void resetService() {
        staff.clear();
        sessions.clear();
        endedSessions.clear();
        queue.clear();
        leaveMessages.clear();
        robotEnabled = false;
    }

    /** The leave messages received, each the JSON of its fields. */
    public synchronized List<String> getLeaveMessages() {
        return new ArrayList<>(leaveMessages);
    }

    /** The staff member serving the user's chat with the account, null for none or the robot. */
    public synchronized String getStaffName(String account) {
        ServiceSession session = sessions.get(account);
        return session == null || session.staff == null ? null : session.staff.name;
    }

    private static JSONObject json(Class<?> type) {
        JSONObject object = new JSONObject();
        try {
            object.put(AttachmentParser.K_CMD, AttachmentParser.codeOf(type));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return object;
    }

    private static JSONObject put(JSONObject object, String key, Object value) {
        try {
            return object.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Answers a customer-service command; -1 for a command of another kind. */
    private int answer(String account, JSONObject command) {
        int cmd = command.optInt(AttachmentParser.K_CMD);
        if (cmd == AttachmentParser.codeOf(SessionRequest.class)) {
            answerSessionRequest(account, command);
            return CODE_OK;
        } else if (cmd == AttachmentParser.codeOf(QuitRequest.class)) {
            return quit(account, command.optLong(AttachmentParser.K_SESSION_ID));
        } else if (cmd == AttachmentParser.codeOf(StaffRequest.class)) {
            return staff.containsKey(command.optLong(AttachmentParser.K_STAFF_ID)) ? CODE_OK : CODE_NOT_FOUND;
        } else if (cmd == AttachmentParser.codeOf(RequestBuilder.class)) {
            return sessions.containsKey(account) ? CODE_OK : CODE_NOT_FOUND;
        } else if (cmd == AttachmentParser.codeOf(LeaveMessageItem.class)) {
            leaveMessages.add(command.optString(AttachmentParser.K_CONTENT));
            return CODE_OK;
        } else if (cmd == AttachmentParser.codeOf(EvaluationAttachment.class) || cmd == AttachmentParser.codeOf(EvaluationRequest.class)
                || cmd == AttachmentParser.codeOf(SuggestRequest.class)) {
            return keep(lastSession(account), command);
        } else if (cmd == AttachmentParser.codeOf(PendingMessage.class)) {
            ServiceSession session = lastSession(account);
            return keep(session != null && command.optString(AttachmentParser.K_TAG).equals(String.valueOf(session.id)) ? session : null, command);
        }
        return -1;
    }

    /** The account's open session, else its last ended one; null when it has had none. */
    private ServiceSession lastSession(String account) {
        return sessions.containsKey(account) ? sessions.get(account) : endedSessions.get(account);
    }

    /** Keeps what the user sent for the session: 200, or 404 when there is no such session. */
    private static int keep(ServiceSession session, JSONObject command) {
        if (session == null) {
            return CODE_NOT_FOUND;
        }
        session.kept.add(command);
        return CODE_OK;
    }

    /**
     * An open session is answered again, unless a new one is forced or the user asks the robot for
     * staff; else the robot (when on and not asked for staff by the user), a free staff member (the
     * one asked for first), the queue when all are busy, or a closed answer with close reason 0
     * (leave a message) when no staff works.
     */
    private void answerSessionRequest(String account, JSONObject request) {
        ServiceSession session = sessions.get(account);
        boolean byUser = request.optBoolean(AttachmentParser.K_BY_USER);
        if (session != null && (request.optInt(AttachmentParser.K_FORCE_NEW) == 1 || session.staff == null && byUser)) {
            endSession(account);
            session = null;
        }
        if (session == null && queue.containsKey(account)) {
            deliver(account, queueAnswer(account), null);
            return;
        }
        if (session == null && robotEnabled && !byUser) {
            session = new ServiceSession(nextSessionId++, null);
            sessions.put(account, session);
        }
        if (session == null) {
            Staff free = staff.get(request.optLong(AttachmentParser.K_STAFF_ID));
            if (free == null || free.busy) {
                free = firstFree();
            }
            if (free == null && staff.isEmpty()) {
                JSONObject closed = json(SessionResponse.class);
                put(closed, AttachmentParser.K_CODE, 201);
                put(closed, AttachmentParser.K_CLOSE_REASON, 0);
                put(closed, AttachmentParser.K_MESSAGE, "No staff is working now. Please leave a message.");
                deliver(account, closed, null);
                return;
            }
            if (free == null) {
                queue.put(account, nextSessionId++);
                deliver(account, queueAnswer(account), put(json(QueueItem.class), AttachmentParser.K_CONTENT, queuePosition(account)));
                return;
            }
            free.busy = true;
            session = new ServiceSession(nextSessionId++, free);
            sessions.put(account, session);
        }
        JSONObject answer = sessionAnswer(session);
        put(answer, AttachmentParser.K_CODE, 200);
        deliver(account, answer, answer);
    }

    private JSONObject queueAnswer(String account) {
        JSONObject answer = json(SessionResponse.class);
        put(answer, AttachmentParser.K_CODE, 203);
        put(answer, AttachmentParser.K_SESSION_ID, queue.get(account));
        put(answer, AttachmentParser.K_STAFF_QUEUE, robotEnabled);
        put(answer, AttachmentParser.K_MESSAGE, queuePosition(account));
        return answer;
    }

    private String queuePosition(String account) {
        return "You are number " + (new ArrayList<>(queue.keySet()).indexOf(account) + 1) + " in the queue";
    }

    /** A session response describing the session and its staff (or the robot). */
    private static JSONObject sessionAnswer(ServiceSession session) {
        JSONObject answer = json(SessionResponse.class);
        put(answer, AttachmentParser.K_SESSION_ID, session.id);
        if (session.staff == null) {
            put(answer, AttachmentParser.K_STAFF_TYPE, 0);
            put(answer, AttachmentParser.K_STAFF_NAME, "Robot");
            put(answer, AttachmentParser.K_MESSAGE, "The robot is answering you");
        } else {
            put(answer, AttachmentParser.K_STAFF_TYPE, 1);
            put(answer, AttachmentParser.K_STAFF_ID, session.staff.id);
            put(answer, AttachmentParser.K_REAL_STAFF_ID, session.staff.id);
            put(answer, AttachmentParser.K_STAFF_NAME, session.staff.name);
            put(answer, AttachmentParser.K_MESSAGE, session.staff.name + " is serving you");
            JSONArray scores = new JSONArray()
                    .put(put(put(new JSONObject(), AttachmentParser.K_NAME, "Satisfied"), AttachmentParser.K_VALUE, 10))
                    .put(put(put(new JSONObject(), AttachmentParser.K_NAME, "Unsatisfied"), AttachmentParser.K_VALUE, 1));
            JSONObject evaluation = put(new JSONObject(), AttachmentParser.K_EVALUABLE, true);
            put(evaluation, AttachmentParser.K_TYPE, 2);
            put(answer, AttachmentParser.K_EVALUATION, put(evaluation, AttachmentParser.K_OPTIONS, scores));
        }
        return answer;
    }

    private Staff firstFree() {
        for (Staff member : staff.values()) {
            if (!member.busy) {
                return member;
            }
        }
        return null;
    }

    /**
     * Quits the session or queue entry with this id: 200, or 404 when the account has neither. An
     * ended session is told to the client as a session end (6) after the answer.
     */
    private int quit(String account, long sessionId) {
        Long entry = queue.get(account);
        if (entry != null && entry == sessionId) {
            queue.remove(account);
            return CODE_OK;
        }
        ServiceSession session = sessions.get(account);
        if (session == null || session.id != sessionId) {
            return CODE_NOT_FOUND;
        }
        endSession(account);
        deliver(account, put(json(TransferStatus.class), AttachmentParser.K_STATUS, 0), null);
        assignQueuedLater();
        return CODE_OK;
    }

    private void endSession(String account) {
        ServiceSession session = sessions.remove(account);
        if (session != null) {
            endedSessions.put(account, session);
        }
        if (session != null && session.staff != null) {
            session.staff.busy = false;
        }
    }

    private void assignQueuedLater() {
        post(new Runnable() {
            @Override
            public void run() {
                assignQueued();
            }
        });
    }

    /** Gives free staff to the queued accounts, in order: a queue result 301 each. */
    private void assignQueued() {
        while (true) {
            String account;
            ServiceSession session;
            synchronized (this) {
                Staff free = firstFree();
                if (free == null || queue.isEmpty()) {
                    return;
                }
                account = queue.keySet().iterator().next();
                queue.remove(account);
                free.busy = true;
                session = new ServiceSession(nextSessionId++, free);
                sessions.put(account, session);
            }
            JSONObject result = json(QueueResult.class);
            put(result, AttachmentParser.K_CODE, 301);
            put(result, AttachmentParser.K_SESSION_ID, session.id);
            put(result, AttachmentParser.K_STAFF_ID, session.staff.id);
            put(result, AttachmentParser.K_STAFF_NAME, session.staff.name);
            JSONObject welcome = sessionAnswer(session);
            put(welcome, AttachmentParser.K_CODE, 200);
            pushEvent(account, result.toString());
            pushAttachment(account, String.valueOf(session.staff.id), welcome.toString());
        }
    }

    private synchronized void post(Runnable task) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(task);
    }

    /** Sends the answer event, then the message (when there is one), after the command returns. */
    private void deliver(final String account, final JSONObject event, final JSONObject message) {
        post(new Runnable() {
            @Override
            public void run() {
                pushEvent(account, event.toString());
                if (message != null) {
                    pushAttachment(account, account, message.toString());
                }
            }
        });
    }

    /** Pushes a message whose attachment is this JSON into the user's session sessionId. */
    public ChatMessage pushAttachment(String sessionId, String from, String json) {
        MessageImpl message = new MessageImpl(sessionId, SessionType.Ysf, ItemEntry.custom, MessageDirection.In, from);
        message.setAttachment(AttachmentParser.getInstance().parse(json));
        message.setStatus(MessageStatus.success);
        Client target;
        synchronized (this) {
            target = client;
            if (target == null) {
                return null;
            }
            address(message);
            conversation(sessionId).add(message);
        }
        target.onMessage(message);
        return message;
    }

    // staff-side

    /** The staff withdraws a message of the chat (28). */
    public boolean withdrawMessage(String account, String messageId) {
        return pushEvent(account, put(json(StaffWithdrawal.class), AttachmentParser.K_MESSAGE_ID, messageId).toString());
    }

    /** The staff hands the session on and ends it here (6); status 1 keeps the user's input. */
    public boolean transfer(String account, int status) {
        synchronized (this) {
            endSession(account);
        }
        boolean pushed = pushEvent(account, put(json(TransferStatus.class), AttachmentParser.K_STATUS, status).toString());
        assignQueued();
        return pushed;
    }

    /** Another staff member takes over the session (211). */
    public boolean changeStaff(String account, long staffId) {
        Staff next;
        synchronized (this) {
            ServiceSession session = sessions.get(account);
            next = staff.get(staffId);
            if (session.staff != null) {
                session.staff.busy = false;
            }
            next.busy = true;
            session.staff = next;
        }
        JSONObject change = json(StaffChange.class);
        put(change, AttachmentParser.K_STAFF_ID, next.id);
        put(change, AttachmentParser.K_REAL_STAFF_ID, next.id);
        put(change, AttachmentParser.K_STAFF_NAME, next.name);
        return pushEvent(account, change.toString());
    }

    /** Shows the session's panel with action buttons (34): each {type, label, url}. */
    public boolean pushSessionPanel(String account, JSONArray actions) {
        return pushEvent(account, put(json(SessionPanel.class), AttachmentParser.K_ACTIONS, actions).toString());
    }

    /** The robot asks the user to choose a staff group (90): the option list, then the event. */
    public boolean pushGroupPrompt(String account, String title, Map<Long, String> groups) {
        JSONArray options = new JSONArray();
        for (Map.Entry<Long, String> group : groups.entrySet()) {
            JSONObject option = put(new JSONObject(), AttachmentParser.K_ID, group.getKey());
            options.put(put(option, AttachmentParser.K_TEXT, group.getValue()));
        }
        JSONObject prompt = put(json(EvaluateMessage.class), AttachmentParser.K_TITLE, title);
        put(prompt, AttachmentParser.K_OPTIONS, options);
        pushAttachment(account, account, prompt.toString());
        return pushEvent(account, prompt.toString());
    }

    /** The staff invites the user to rate the session: an invitation message. */
    public ChatMessage inviteEvaluation(String account) {
        String staffId;
        synchronized (this) {
            ServiceSession session = sessions.get(account);
            staffId = session == null || session.staff == null ? account : String.valueOf(session.staff.id);
        }
        return pushAttachment(account, staffId, put(json(EvaluationItem.class), AttachmentParser.K_CONTENT, "Please rate this session").toString());
    }
}
