package sdk.client.core.protocol.attachment.template;

import app.message2.TemplateMessage;
import sdk.support.app.model.AttachmentParser;

/**
 * A robot template that offers quick entries; it remembers whether they were shown.
 */
public class QuickEntryExtra extends TemplateMessage {

    public void setShown(boolean shown) {
        put(AttachmentParser.K_SHOWN, shown);
    }

    /** The template whose values the client keeps. */
    public Object getTemplate() {
        return this;
    }
}
