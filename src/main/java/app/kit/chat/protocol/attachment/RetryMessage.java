/*
 * Reads the retry text and a retried flag; isDisabled returns that flag, so once setRetried(true)
 * is written the offer counts as disabled.
 */
package app.kit.chat.protocol.attachment;

import sdk.support.app.model.AttachmentParser;
import sdk.support.app.model.ServiceAttachment;

/**
 * Offer to connect to the service again; disabled once retried.
 */
public class RetryMessage extends ServiceAttachment {
    public String getContent() {
        return getString(AttachmentParser.K_CONTENT);
    }

    public boolean isDisabled() {
        return getBoolean(AttachmentParser.K_RETRIED);
    }

    public void setRetried(boolean value) {
        put(AttachmentParser.K_RETRIED, value);
    }
}
