package app.kit.sdk.protocol.attach;

import sdk.support.app.model.AttachmentParser;
import sdk.support.app.model.ServiceAttachment;

/**
 * An attachment whose text is shown as a tip line.
 */
public class RichTextContent extends ServiceAttachment {
    public CharSequence getText() {
        String text = getString(AttachmentParser.K_TEXT);
        return text == null ? "" : text;
    }

    public void setText(String value) {
        put(AttachmentParser.K_TEXT, value);
    }
}
