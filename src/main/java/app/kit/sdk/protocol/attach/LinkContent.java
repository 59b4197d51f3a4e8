package app.kit.sdk.protocol.attach;

import sdk.support.app.model.AttachmentParser;
import sdk.support.app.model.ServiceAttachment;

/**
 * A tip line with links in its text.
 */
public class LinkContent extends ServiceAttachment {
    public String getUrlText() {
        return getString(AttachmentParser.K_TEXT);
    }
}
