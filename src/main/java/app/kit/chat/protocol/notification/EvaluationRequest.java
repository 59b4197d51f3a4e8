/*
 * Write-only attachment: its two setters put the user id and the rating status into it.
 */
package app.kit.chat.protocol.notification;

import sdk.support.app.model.AttachmentParser;
import sdk.support.app.model.ServiceAttachment;

/**
 * Rates a robot answer: status 2 useful, 3 useless.
 */
public class EvaluationRequest extends ServiceAttachment {
    public void setUserId(String value) {
        put(AttachmentParser.K_USER_ID, value);
    }

    public void setStatus(int value) {
        put(AttachmentParser.K_STATUS, value);
    }
}
