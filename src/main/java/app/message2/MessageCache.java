package app.message2;

import app.im.sdk.ImClient;
import app.im.sdk.api.msg.MessageFactory;
import app.im.sdk.api.msg.constant.SessionType;
import com.im.sdk.api.msg.model.QueryDirection;

/**
 * Counts of the messages stored for a customer-service session.
 */
public class MessageCache {

    public int getCountById(String sessionId) {
        // An anchor of time 0 queries the whole session.
        return ImClient.getInstance().getStore()
                .query(MessageFactory.createPlaceholder(sessionId, SessionType.Ysf, 0), QueryDirection.QUERY_OLD, Integer.MAX_VALUE)
                .size();
    }

    public int getMessageCount(String sessionId) {
        return getCountById(sessionId);
    }
}
