/*
 * Fills an audit notice's data, one key per setter: content, type, flagged words and audit result.
 * Nothing is checked, so the caller must set every field that readers of the notice need.
 */
package app.protocol.attachment;

import sdk.support.app.model.AttachmentParser;
import sdk.support.app.model.ServiceAttachment;

/**
 * Session preview of a message the audit rejected.
 */
public class AuditNoticeAttachment extends ServiceAttachment {
    public void setContent(String value) {
        put(AttachmentParser.K_CONTENT, value);
    }

    public void setType(int value) {
        put(AttachmentParser.K_TYPE, value);
    }

    public void setTrashWords(Object value) {
        put(AttachmentParser.K_TRASH_WORDS, value);
    }

    public void setAuditResult(int value) {
        put(AttachmentParser.K_AUDIT_RESULT, value);
    }
}
