package app.session;

import android.content.Context;

import app.chat.service.protocol.attachment.EvaluationAttachment;
import app.chat.service.protocol.evaluation.EvaluationConfig;
import app.im.sdk.api.msg.model.ChatMessage;
import app.im.sdk.api.storage.MessageDao;
import app.message2.model.ServiceSession;
import f.j.a.config.ResultAdapter;
import f.j.a.config.SdkBootstrap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The customer-service sessions, one per service account.
 */
public class AccountStore {

    private static final AccountStore INSTANCE = new AccountStore();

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
        return sessions.get(account);
    }

    public ServiceSession getSession(String account) {
        return getServiceSession(account);
    }

    /** An account's settings; flag "1" shows read receipts. */
    public static class AccountInfo {
        public String flag;

        public String getFlag() {
            return flag;
        }

        public String getStatus() {
            return getFlag();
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
        public void send(Context context, ChatMessage message) {
            INSTANCE.getDispatcher().dispatch(context, message);
        }
    }

    /** Evaluation forms per session, and their submission to the chat server. */
    public static class EvaluationManager {
        public final Map<String, EvaluationConfig> configs = new HashMap<>();

        public EvaluationConfig getEvaluationConfig(String sessionId) {
            return configs.get(sessionId);
        }

        /** Sends the filled form; on code 200 the form is stored as evaluated. */
        public void submitEvaluation(final ChatMessage message, int score, String remark, List<String> tags, final String scoreName,
                int solved, final ResultAdapter<String> callback) {
            final EvaluationAttachment form = (EvaluationAttachment) message.getAttachment();
            form.setScore(score);
            form.setRemark(remark);
            form.setTags(tags);
            form.setResolvedState(solved);
            SessionHelper.sendRequest(form, message.getSessionId()).enqueue(new ResultAdapter<Void>() {
                @Override
                public void onResult(int code, Void result, Throwable cause) {
                    if (code == 200) {
                        form.setEvaluated(true);
                        SdkBootstrap.obtain(MessageDao.class).update(message, true);
                        callback.onSuccess(scoreName);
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
    public final Map<String, Long> evaluatorIds = new HashMap<>();
    public final Map<String, Integer> modes = new HashMap<>();
    public final Map<String, long[]> robotIds = new HashMap<>();
    public final List<Object> events = new ArrayList<>();
    public final EvaluationManager evaluationManager = new EvaluationManager();
    public Dispatcher dispatcher;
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

    /** Hands an event to the chat screen (kept until it is taken). */
    public void post(Object event) {
        events.add(event);
    }

    /** 1 when robot answers are sent as replies. */
    public int getMode(String sessionId) {
        Integer mode = modes.get(sessionId);
        return mode == null ? 0 : mode;
    }

    public long getLastId(String sessionId) {
        long[] ids = robotIds.get(sessionId);
        return ids == null ? 0 : ids[0];
    }

    public long getPrevId(String sessionId) {
        long[] ids = robotIds.get(sessionId);
        return ids == null ? 0 : ids[1];
    }

    /** Per account: the server session's key (tag), its state, and the session request awaiting an answer. */
    public final Map<String, Long> sessionKeys = new HashMap<>();
    public final Map<String, Integer> sessionStates = new HashMap<>();
    public final Map<String, Object> pendingRequests = new HashMap<>();
    public final Set<String> handledRequests = new HashSet<>();

    /** The account's settings; status "1" shows read receipts. */
    public AccountInfo getSessionConfig(String account) {
        return getAccountInfo(account);
    }

    /** The state of the account's session as the server last gave it, 0 if none. */
    public int getSessionState(String account) {
        Integer state = sessionStates.get(account);
        return state == null ? 0 : state;
    }

    public long getSessionKey(String account) {
        Long key = sessionKeys.get(account);
        return key == null ? 0 : key;
    }

    public long getSessionTag(String account) {
        return getSessionKey(account);
    }

    public Object getPendingRequest(String account) {
        return pendingRequests.get(account);
    }

    public boolean isRequestHandled(String account) {
        return handledRequests.contains(account);
    }
}
