package app.service.core.protocol.attach.notify;

import app.service.core.protocol.attach.SessionEvent;
import sdk.support.app.model.AttachmentParser;
import sdk.support.app.model.ServiceAttachment;

/**
 * The end of a queue wait (type 15): 200 still waiting, 301 staff assigned (its session and staff
 * come along), 302 closed, 303 robot closed.
 */
public class QueueResult extends ServiceAttachment implements SessionEvent {

    public int getCode() {
        return getInt(AttachmentParser.K_CODE);
    }

    public String getMessage() {
        return getString(AttachmentParser.K_MESSAGE);
    }

    public long getSessionId() {
        return getLong(AttachmentParser.K_SESSION_ID);
    }

    public long getStaffId() {
        return getLong(AttachmentParser.K_STAFF_ID);
    }

    public String getStaffName() {
        return getString(AttachmentParser.K_STAFF_NAME);
    }
}
