package sdk.support.app.model.card;

import android.content.Context;

import com.kit.core.protocol.TextAttachment;
import sdk.support.app.model.AttachmentParser;
import sdk.support.app.model.ServiceAttachment;

/**
 * A card the server sends; its row shows the title and the text.
 */
public class CardMessage extends ServiceAttachment implements TextAttachment {
    public String getTitle() {
        return getString(AttachmentParser.K_TITLE);
    }

    public String getText() {
        return getString(AttachmentParser.K_TEXT);
    }

    @Override
    public String getText(Context context) {
        return getText();
    }
}
