/*
 * Reads the queue notice text and keeps a cancelled flag in the attachment itself; setCancelled
 * writes it, so the cancel state is kept with the message.
 */
package app.kit.chat.model.event;

import sdk.support.app.model.AttachmentParser;
import sdk.support.app.model.ServiceAttachment;

/**
 * The queue position notice with its cancel button.
 */
public class QueueItem extends ServiceAttachment {
    public String getContent() {
        return getString(AttachmentParser.K_CONTENT);
    }

    public boolean isCancelled() {
        return getBoolean(AttachmentParser.K_CANCELLED);
    }

    public void setCancelled(boolean value) {
        put(AttachmentParser.K_CANCELLED, value);
    }
}
