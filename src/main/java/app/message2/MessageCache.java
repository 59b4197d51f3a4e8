package app.message2;

/**
 * Counts of the messages stored for a session.
 */
public class MessageCache {

    public int getCountById(String sessionId) {
        return 0;
    }

    public int getMessageCount(String sessionId) {
        return getCountById(sessionId);
    }
}
