/*
 * Holds the customer-service state of every account in one process-wide instance: the open
 * sessions, plus an Account record per account that account() creates on demand. start() registers
 * the two observers; server events flow through onEvent into sessions and queue entries, and
 * messages through onMessage into group prompts, invitations, robot ids and unread counts.
 * requestStaff sends session requests and keeps at most one pending per account, and post turns a
 * submitted option pick into such a request. The chat screen sets listener and, through
 * EvaluationInviter, the dispatcher that evaluation messages are routed to.
 */
package app.session;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.chat.service.protocol.attachment.EvaluationAttachment;
import app.chat.service.protocol.evaluation.EvaluationConfig;
import app.core.sdk.config.msg.attachment.BaseContent;
import app.core.sdk.config.msg.constant.MessageDirection;
import app.im.sdk.api.msg.MessageObserverService;
import app.im.sdk.api.msg.model.ChatMessage;
import app.im.sdk.api.msg.model.IncomingMessage;
import app.im.sdk.api.storage.MessageDao;
import app.kit.chat.model.OptionEvent;
import app.kit.chat.model.evaluation.EvaluationItem;
import app.kit.chat.protocol.attachment.RobotEvaluation;
import app.kit.session.SessionInfo;
import app.message2.model.ServiceSession;
import app.protocol.attachment.AuditResultMessage;
import app.service.core.EvaluationState;
import app.service.core.config.ProductDetail;
import app.service.core.model.QueueInfo;
import app.service.core.model.SessionRequest;
import app.service.core.model.TransferInfo;
import app.service.core.protocol.attach.SessionEvent;
import app.service.core.protocol.attach.notify.EvaluateMessage;
import app.service.core.protocol.attach.notify.QueueResult;
import app.service.core.protocol.attach.notify.SessionPanel;
import app.service.core.protocol.attach.notify.SessionResponse;
import app.service.core.protocol.attach.notify.StaffChange;
import app.service.core.protocol.attach.notify.TransferStatus;
import app.util.MessageAuditor;
import f.j.a.config.ResultAdapter;
import f.j.a.config.SdkBootstrap;
import f.j.a.config.ValueConsumer;
import sdk.core.api.services.msg.MessageHistoryService;
import sdk.support.app.model.AttachmentParser;
import sdk.support.app.model.notification.PartialMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The customer-service sessions, one per service account.
 */
public class AccountStore {

    /**
     * Created eagerly; getInstance and instance return this same object.
     */
    private static final AccountStore INSTANCE = new AccountStore();

    /**
     * This map is guarded by this object's lock: reads go through getServiceSession, writes
     * through openSession or the synchronized removal in saveSessionResponse. The other maps have
     * no such lock.
     */
    private final Map<String, ServiceSession> sessions = new HashMap<>();

    public static AccountStore getInstance() {
        return INSTANCE;
    }

    public static AccountStore instance() {
        return INSTANCE;
    }

    /**
     * The session of this service account, null when it has none.
     */
    public synchronized ServiceSession getServiceSession(String account) {
        // This is null until a session opens, and null again once a response ends it.
        return sessions.get(account);
    }

    public ServiceSession getSession(String account) {
        return getServiceSession(account);
    }

    /** An account's settings; flag "1" shows read receipts. */
    public static class AccountInfo {
        /**
         * getFlag and getStatus both return this same value.
         */
        public String flag;

        public String getFlag() {
            return flag;
        }

        public String getStatus() {
            return flag;
        }
    }

    /** Opens the built-in evaluation of a message; the chat screen sets it. */
    public interface Dispatcher {
        void dispatch(Context context, ChatMessage message);
    }

    /** Gives the sender of evaluation messages. */
    public static class SessionManager {
        public MessageSender getMessageSender() {
            return new MessageSender();
        }
    }

    /** Sends an evaluation message to the built-in evaluation. */
    public static class MessageSender {
        /**
         * The dispatcher is resolved at send time, so a message goes to whichever dispatcher is
         * installed then, or to post when none is.
         */
        public void send(Context context, ChatMessage message) {
            INSTANCE.getDispatcher().dispatch(context, message);
        }
    }

    /** Evaluation forms per session, and their submission to the chat server. */
    public static class EvaluationManager {
        /**
         * saveSessionResponse fills this map under the account name, and only when a response
         * carries a config.
         */
        public final Map<String, EvaluationConfig> configs = new HashMap<>();

        public EvaluationConfig getEvaluationConfig(String sessionId) {
            return configs.get(sessionId);
        }

        /** Sends the filled form; on code 200 the form is stored as evaluated. */
        public void submitEvaluation(final ChatMessage message, int score, String remark, List<String> tags, final String scoreName,
                int solved, final ResultAdapter<String> callback) {
            // The attachment must be an EvaluationAttachment. The form is filled in place on the
            // message's own attachment, so the values stay on it even when the request fails.
            final EvaluationAttachment form = (EvaluationAttachment) message.getAttachment();
            form.setScore(score);
            form.setRemark(remark);
            form.setTags(tags);
            form.setResolvedState(solved);
            SessionHelper.sendRequest(form, message.getSessionId()).setCallback(new ResultAdapter<Void>() {
                @Override
                public void onResult(int code, Void result, Throwable cause) {
                    // Only code 200 marks the form evaluated, persists the message, reports
                    // scoreName and tells the listener. On any other code the callback gets the
                    // exception when there is one, otherwise the bare code.
                    if (code == 200) {
                        form.setEvaluated(true);
                        SdkBootstrap.obtain(MessageDao.class).update(message, true);
                        callback.onSuccess(scoreName);
                        if (INSTANCE.listener != null) {
                            INSTANCE.listener.onEvaluationChanged(message.getSessionId());
                        }
                    } else if (cause != null) {
                        callback.onException(cause);
                    } else {
                        callback.onCode(code);
                    }
                }
            });
        }
    }

    public final Map<String, AccountInfo> accountInfos = new HashMap<>();
    /**
     * Keyed by session id; getEvaluatorId reads an absent entry as 0.
     */
    public final Map<String, Long> evaluatorIds = new HashMap<>();
    public final Map<String, Integer> modes = new HashMap<>();
    /**
     * Each value holds two ids: [0] is the last robot and [1] the one before it.
     */
    public final Map<String, long[]> robotIds = new HashMap<>();
    public final List<Object> events = new ArrayList<>();
    public final EvaluationManager evaluationManager = new EvaluationManager();
    public Dispatcher dispatcher;
    /**
     * 10 * 60 * 1000 = 600000 ms, which is ten minutes.
     */
    public long timeout = 10 * 60 * 1000L;

    public AccountInfo getAccountInfo(String account) {
        return accountInfos.get(account);
    }

    /** Non-null once a staff member was set to evaluate this session. */
    public Object getEvaluatorInfo(String sessionId) {
        return evaluatorIds.get(sessionId);
    }

    public long getEvaluatorId(String sessionId) {
        Long id = evaluatorIds.get(sessionId);
        return id == null ? 0 : id;
    }

    public static SessionManager getSessionManager() {
        return new SessionManager();
    }

    public Dispatcher getDispatcher() {
        // With no dispatcher set, each call builds a fresh one that posts the message as an event.
        return dispatcher != null ? dispatcher : new Dispatcher() {
            @Override
            public void dispatch(Context context, ChatMessage message) {
                post(message);
            }
        };
    }

    public EvaluationManager getEvaluationManager() {
        return evaluationManager;
    }

    public ServiceSession getSessionInfo(String account) {
        return getServiceSession(account);
    }

    public long getCurrentSessionId(String account) {
        ServiceSession session = getServiceSession(account);
        return session == null ? 0 : session.sessionId;
    }

    /** How long (ms) an option list stays usable. */
    public long getTimeout() {
        return timeout;
    }

    /**
     * Hands an event to the chat screen (kept until it is taken). A submitted pick of an option
     * list answers the account's group prompt: the session goes to the picked group.
     */
    public void post(Object event) {
        events.add(event);
        // Only a submitted pick that carries an option goes further. The listener hears of the
        // transfer first, then a request built for pick.sessionId with the option and its source
        // goes to requestStaff, whose false answer (a request already pending) is ignored.
        if (event instanceof OptionEvent && ((OptionEvent) event).submit && ((OptionEvent) event).option != null) {
            OptionEvent pick = (OptionEvent) event;
            if (listener != null) {
                listener.onTransfer(pick.sessionId, pick.option);
            }
            SessionRequest request = new SessionRequest(pick.sessionId);
            request.setTransfer(pick.option);
            request.setSource(pick.option.source);
            requestStaff(request);
        }
    }

    /** 1 when robot answers are sent as replies. */
    public int getMode(String sessionId) {
        Integer mode = modes.get(sessionId);
        // An unset mode reads as 0.
        return mode == null ? 0 : mode;
    }

    public long getLastId(String sessionId) {
        long[] ids = robotIds.get(sessionId);
        // With no robot answer yet, both getLastId and getPrevId give 0.
        return ids == null ? 0 : ids[0];
    }

    public long getPrevId(String sessionId) {
        long[] ids = robotIds.get(sessionId);
        return ids == null ? 0 : ids[1];
    }

    // ---- the customer-service session of each account, kept from the chat server's events ----

    /** Told of changes of an account's session; the chat screen on show sets it. */
    public interface SessionListener {
        void onEvaluationChanged(String sessionId);

        void onTransfer(String sessionId, TransferInfo transfer);

        void onOrderInfoChanged(String sessionId);

        void onToolbarChanged(String sessionId);

        void onInputChanged(String sessionId);
    }

    /**
     * Opens the evaluation the staff invites to, in the chat screen registered for the account;
     * an invitation that comes while the screen is paused or away opens when it registers again.
     * While registered, tapping an invitation opens the evaluation too.
     */
    public class EvaluationInviter {
        public Fragment fragment;
        public String account;
        public boolean paused;
        /**
         * Invitations held back while paused or not registered, keyed by session id, with a later
         * one for the same session replacing the earlier.
         */
        public final Map<String, ChatMessage> invitations = new HashMap<>();

        /**
         * Registering clears paused and installs a dispatcher that starts the evaluation of the
         * message's session. If an invitation for this account was held back, it is consumed once
         * and its evaluation starts now.
         */
        public void register(Fragment fragment, final String account) {
            this.fragment = fragment;
            this.account = account;
            paused = false;
            dispatcher = new Dispatcher() {
                @Override
                public void dispatch(Context context, ChatMessage message) {
                    EvaluationState.getInstance().start(message.getSessionId());
                }
            };
            if (invitations.remove(account) != null) {
                EvaluationState.getInstance().start(account);
            }
        }

        public void pause() {
            // Registration is kept, but invite now stores invitations instead of opening them.
            paused = true;
        }

        public void unregister() {
            fragment = null;
            account = null;
            // With dispatcher null, getDispatcher falls back to post. paused is left as it is, and
            // with account null every invite is stored.
            dispatcher = null;
        }

        /** An invitation of the staff arrived in the account's chat: the form follows it. */
        public void invite(ChatMessage invitation) {
            final String sessionId = invitation.getSessionId();
            // The evaluation opens at once only when the chat is not paused and the invitation's
            // session equals the registered account; the start is posted to the main thread.
            if (!paused && sessionId.equals(account)) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        EvaluationState.getInstance().start(sessionId);
                    }
                });
            } else {
                invitations.put(sessionId, invitation);
            }
        }
    }

    /** What the store knows of one account's session. */
    public static class Account {
        /** 1 the robot serves, 0 staff. */
        public int serviceType;
        public QueueInfo queue;
        public SessionRequest pendingRequest;
        public ChatMessage groupMessage;
        /**
         * This starts true, turns false when a group prompt arrives, and turns true again when
         * requestStaff sends.
         */
        public boolean groupResolved = true;
        public SessionPanel panel;
        public boolean evaluable;
        public boolean orderInfoShown;
        public ProductDetail lastProduct;
        /**
         * onMessage counts incoming messages here while foreground is false; setForeground(true)
         * resets it.
         */
        public int unreadCount;
        public boolean foreground;
    }

    /**
     * Records are created by account() and never removed.
     */
    public final Map<String, Account> accounts = new HashMap<>();
    public final EvaluationInviter evaluationInviter = new EvaluationInviter();
    public SessionListener listener;
    public SessionInfo currentSource;
    public FragmentActivity activity;
    /** The account whose chat is on show, null when none. */
    public String observedAccount;

    /**
     * Events and messages of the chat server. A part of a split message goes to the assembler and
     * an audit result to the auditor.
     */
    public final ValueConsumer<IncomingMessage> eventObserver = new ValueConsumer<IncomingMessage>() {
        @Override
        public void accept(IncomingMessage message) {
            // Every incoming content is parsed. Segments and audit results are handed on and then
            // still reach onEvent, with null unless the content is a SessionEvent; a null event
            // only ensures the account's record exists.
            BaseContent attachment = AttachmentParser.getInstance().parse(message.getContent());
            if (attachment instanceof PartialMessage) {
                SegmentAssembler.getInstance().addSegment(System.currentTimeMillis(), message.getSessionId(), (PartialMessage) attachment);
            } else if (attachment instanceof AuditResultMessage) {
                MessageAuditor.handleAuditResult((AuditResultMessage) attachment);
            }
            onEvent(message.getSessionId(), attachment instanceof SessionEvent ? (SessionEvent) attachment : null);
        }
    };

    public final ValueConsumer<List<ChatMessage>> messageObserver = new ValueConsumer<List<ChatMessage>>() {
        @Override
        public void accept(List<ChatMessage> messages) {
            for (ChatMessage message : messages) {
                onMessage(message);
            }
        }
    };

    /** Starts following the chat server; the SDK calls it before it logs in. */
    public void start() {
        // Both observers are registered with the flag true.
        SdkBootstrap.obtain(MessageObserverService.class).observeIncomingMessage(eventObserver, true);
        SdkBootstrap.obtain(MessageHistoryService.class).observeNewMessages(messageObserver, true);
    }

    public synchronized Account account(String account) {
        // Created on first lookup, so even plain getters such as getUnreadCount add a record for
        // any account they are asked about. This runs under the same lock as sessions.
        Account state = accounts.get(account);
        if (state == null) {
            state = new Account();
            accounts.put(account, state);
        }
        return state;
    }

    /** Keeps what an event says of the account's session (a conflict waits for the user). */
    public void onEvent(String account, SessionEvent event) {
        Account state = account(account);
        // Only a SessionResponse whose conflict type is 1 is skipped; other event types are
        // checked below.
        if (event instanceof SessionResponse && ((SessionResponse) event).getConflictType() != 1) {
            saveSessionResponse(account, (SessionResponse) event);
        } else if (event instanceof QueueResult) {
            QueueResult result = (QueueResult) event;
            // Code 301 opens a session from the result's session id, staff id and staff name,
            // which also drops the queue entry. Code 200 leaves the queue as it is, and any other
            // code clears it.
            if (result.getCode() == 301) {
                ServiceSession session = new ServiceSession();
                session.sessionId = result.getSessionId();
                session.staffId = result.getStaffId();
                session.staffName = result.getStaffName();
                openSession(account, session);
            } else if (result.getCode() != 200) {
                clearQueue(account);
            }
        } else if (event instanceof StaffChange) {
            updateStaffInfo(account, ((StaffChange) event).getInfo());
        } else if (event instanceof SessionPanel) {
            // The latest panel replaces the earlier one; the title bar's drop-down reads it.
            state.panel = (SessionPanel) event;
        } else if (event instanceof TransferStatus) {
            ServiceSession session = getServiceSession(account);
            if (session != null) {
                // The session is kept but marked inactive, so canSwitchHuman turns false.
                session.active = false;
            }
        }
    }

    /**
     * A message reached the chat: a group prompt, an evaluation invitation, a robot answer (its
     * robot becomes the last, the former last the previous), or one to count unread.
     */
    public void onMessage(ChatMessage message) {
        // The account key is the message's session id.
        Account state = account(message.getSessionId());
        if (message.getAttachment() instanceof EvaluateMessage) {
            // A group prompt is stored and stays unresolved until requestStaff sends a request.
            state.groupMessage = message;
            state.groupResolved = false;
        } else if (message.getAttachment() instanceof EvaluationItem) {
            evaluationInviter.invite(message);
        } else if (message.getAttachment() instanceof RobotEvaluation) {
            long robotId = ((RobotEvaluation) message.getAttachment()).getRobotId();
            // For example, robot answers from robot 5 and then robot 7 store [5, 0] and then [7,
            // 5].
            robotIds.put(message.getSessionId(), new long[]{robotId, getLastId(message.getSessionId())});
        }
        // Any incoming message counts, whatever its attachment, while the chat is not in the
        // foreground.
        if (message.getDirection() == MessageDirection.In && !state.foreground) {
            state.unreadCount++;
        }
    }

    /**
     * Replaces any earlier session of the account, marks the new one valid and active, and drops
     * the queue entry.
     */
    private synchronized void openSession(String account, ServiceSession session) {
        session.valid = true;
        session.active = true;
        sessions.put(account, session);
        account(account).queue = null;
    }

    /** Keeps the session, queue entry or end the server answered a session request with. */
    public void saveSessionResponse(String account, SessionResponse response) {
        Account state = account(account);
        // The pending request is cleared for every code. The three values are snapshotted so that
        // only real changes reach the listener below.
        state.pendingRequest = null;
        boolean evaluable = state.evaluable;
        boolean orderInfoShown = state.orderInfoShown;
        int serviceType = state.serviceType;
        if (response.getCode() == 200) {
            ServiceSession session = new ServiceSession();
            session.sessionId = response.getSessionId();
            session.staffId = response.getStaffId();
            session.realStaffId = response.getRealStaffId();
            session.staffName = response.getStaffName();
            session.staffIcon = response.getStaffIcon();
            session.groupId = response.getGroupId();
            openSession(account, session);
            // Staff type 1 gives service type 0 (staff); any other staff type gives 1 (robot).
            state.serviceType = response.getStaffType() == 1 ? 0 : 1;
            // Evaluable only when the response has a config that says so. The stored config is
            // replaced only when one is present.
            state.evaluable = response.getEvaluationConfig() != null && response.getEvaluationConfig().isEvaluable();
            if (response.getEvaluationConfig() != null) {
                evaluationManager.configs.put(account, response.getEvaluationConfig());
            }
        } else if (response.getCode() == 203) {
            // Code 203 means queued: only the queue entry changes, and any open session stays.
            QueueInfo queue = new QueueInfo();
            queue.sessionId = response.getSessionId();
            queue.staffQueue = response.isStaffQueue();
            state.queue = queue;
        } else {
            synchronized (this) {
                // Any other code ends the session and clears the queue, while evaluable and
                // serviceType keep their earlier values.
                sessions.remove(account);
            }
            state.queue = null;
        }
        // This is recomputed for every code and is true only for show type 1.
        state.orderInfoShown = response.getOrderConfig() != null && response.getOrderConfig().getShowType() == 1;
        // Each listener call fires only on a flip, after all state is written, and none fires when
        // no listener is set.
        if (listener != null) {
            if (evaluable != state.evaluable) {
                listener.onInputChanged(account);
            }
            if (orderInfoShown != state.orderInfoShown) {
                listener.onOrderInfoChanged(account);
            }
            if (serviceType != state.serviceType) {
                listener.onToolbarChanged(account);
            }
        }
    }

    /**
     * Sends a session request with the staff or group the chat was opened for; false when one is
     * already on its way.
     */
    public boolean requestStaff(SessionRequest request) {
        final Account state = account(request.account);
        // Only one request per account may be pending at a time; a second returns false and sends
        // nothing.
        if (state.pendingRequest != null) {
            return false;
        }
        // The staff and group ids of currentSource are added only when they are positive.
        if (currentSource != null && currentSource.staffId > 0) {
            request.put(AttachmentParser.K_STAFF_ID, currentSource.staffId);
        }
        if (currentSource != null && currentSource.groupId > 0) {
            request.put(AttachmentParser.K_GROUP_ID, currentSource.groupId);
        }
        state.pendingRequest = request;
        state.groupResolved = true;
        SessionHelper.sendRequest(request, request.account).setCallback(new ResultAdapter<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                // On failure, pending is cleared only if it is still this request, so a newer one
                // is not wiped. On 200 it stays until saveSessionResponse clears it.
                if (code != 200 && state.pendingRequest == request) {
                    state.pendingRequest = null;
                }
            }
        });
        return true;
    }

    public long getSessionId(String account) {
        ServiceSession session = getServiceSession(account);
        return session == null ? 0 : session.sessionId;
    }

    /** The key of the account's current session, 0 when none. */
    public long getSessionKey(String account) {
        // getSessionKey and getSessionTag both give the same value as getSessionId.
        return getSessionId(account);
    }

    public long getSessionTag(String account) {
        return getSessionKey(account);
    }

    public int getUnreadCount(String account) {
        return account(account).unreadCount;
    }

    public int getSessionState(String account) {
        return getUnreadCount(account);
    }

    public AccountInfo getSessionConfig(String account) {
        return getAccountInfo(account);
    }

    public int getServiceType(String account) {
        return account(account).serviceType;
    }

    public long getQueueingSessionId(String account) {
        // This is 0 when the account is not queued.
        QueueInfo queue = account(account).queue;
        return queue == null ? 0 : queue.sessionId;
    }

    public QueueInfo getQueueInfo(String account) {
        return account(account).queue;
    }

    public void clearQueue(String account) {
        account(account).queue = null;
    }

    public boolean isRequestingStaff(String account) {
        return account(account).pendingRequest != null;
    }

    public Object getPendingRequest(String account) {
        return account(account).pendingRequest;
    }

    public boolean isRequestHandled(String account) {
        return !isRequestingStaff(account);
    }

    public ChatMessage getGroupMessage(String account) {
        return account(account).groupMessage;
    }

    public boolean isGroupResolved(String account) {
        return account(account).groupResolved;
    }

    public SessionPanel getSessionPanel(String account) {
        return account(account).panel;
    }

    /** The robot serves an open session. */
    public boolean canSwitchHuman(String account) {
        ServiceSession session = getServiceSession(account);
        // Needs an open session that is still active (no transfer status seen) and service type 1.
        return session != null && session.active && getServiceType(account) == 1;
    }

    /** The robot's quick entries; the chat server sends none. */
    public List getQuickEntries(String account) {
        return null;
    }

    public boolean isEvaluable(String account) {
        return account(account).evaluable;
    }

    public boolean isOrderInfoShown(String account) {
        return account(account).orderInfoShown;
    }

    public ProductDetail getLastProduct(String account) {
        return account(account).lastProduct;
    }

    public void setLastProduct(String account, ProductDetail product) {
        account(account).lastProduct = product;
    }

    /** Takes the new staff member of the account's session. */
    public void updateStaffInfo(String account, ServiceSession info) {
        ServiceSession session = getServiceSession(account);
        // Without an open session, the new staff information is dropped.
        if (session != null) {
            session.staffId = info.staffId;
            session.realStaffId = info.realStaffId;
            session.staffName = info.staffName;
            session.staffIcon = info.staffIcon;
            session.groupId = info.groupId;
        }
    }

    /** A chat on show has nothing unread. */
    public void setForeground(String account, boolean foreground) {
        Account state = account(account);
        state.foreground = foreground;
        // Leaving the foreground keeps the count, which is then 0 until a new incoming message
        // arrives.
        if (foreground) {
            state.unreadCount = 0;
        }
    }

    /** The chat opened with this config (its staff and group go with requests). */
    public void setCurrentSource(SessionInfo source) {
        // requestStaff reads this at send time, so a new source affects only later requests.
        currentSource = source;
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setSessionObserved(String account, boolean observed) {
        // Passing false clears the observed account whichever account is given, for example even
        // when a different chat is the one on show.
        observedAccount = observed ? account : null;
    }

    public void setSessionListener(SessionListener listener) {
        this.listener = listener;
    }

    public EvaluationInviter getEvaluationInviter() {
        return evaluationInviter;
    }
}
