package sdk.support.app.model.card;

import sdk.support.app.model.AttachmentParser;
import sdk.support.app.model.ServiceAttachment;

/**
 * A card the server sends; its row shows the title and the text.
 */
public class CardMessage extends ServiceAttachment {
    public String getTitle() {
        return getString(AttachmentParser.K_TITLE);
    }

    public String getText() {
        return getString(AttachmentParser.K_TEXT);
    }
}
