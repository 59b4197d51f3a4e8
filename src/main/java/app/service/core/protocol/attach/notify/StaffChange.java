package app.service.core.protocol.attach.notify;

import app.message2.model.ServiceSession;
import app.service.core.protocol.attach.SessionEvent;
import sdk.support.app.model.AttachmentParser;
import sdk.support.app.model.ServiceAttachment;

/**
 * Another staff member took over the session (type 211).
 */
public class StaffChange extends ServiceAttachment implements SessionEvent {

    /** The new staff member: id, name, icon and group. */
    public ServiceSession getInfo() {
        ServiceSession info = new ServiceSession();
        info.staffId = getLong(AttachmentParser.K_STAFF_ID);
        info.realStaffId = getLong(AttachmentParser.K_REAL_STAFF_ID);
        info.staffName = getString(AttachmentParser.K_STAFF_NAME);
        info.staffIcon = getString(AttachmentParser.K_STAFF_ICON);
        info.groupId = getLong(AttachmentParser.K_GROUP_ID);
        return info;
    }
}
