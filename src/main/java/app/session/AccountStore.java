package app.session;

import app.message2.model.ServiceSession;

import java.util.HashMap;
import java.util.Map;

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
}
