package app.service.core.protocol.attach.request;

import sdk.support.app.model.AttachmentParser;
import sdk.support.app.model.ServiceAttachment;

/**
 * Asks again for a staff member whose earlier request went unanswered.
 */
public class StaffRequest extends ServiceAttachment {

    public StaffRequest(String staffId, int type) {
        put(AttachmentParser.K_STAFF_ID, staffId);
        put(AttachmentParser.K_TYPE, type);
    }
}
