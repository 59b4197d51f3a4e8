/*
 * Reads a titled option list attachment and keeps two flags in it: a disabled flag, which is
 * exposed inverted as enabled, and a shown flag for its popup.
 */
package app.kit.chat.protocol.attachment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.service.core.model.TransferInfo;
import sdk.support.app.model.AttachmentParser;
import sdk.support.app.model.ServiceAttachment;

/**
 * A titled list of choices; it stays enabled until one is picked, and its popup opens once.
 */
public class OptionListMessage extends ServiceAttachment {

    public String getTitle() {
        return getString(AttachmentParser.K_TITLE);
    }

    public boolean isEnabled() {
        // The flag is stored inverted: setEnabled(false) writes disabled as true, and this method
        // negates it back.
        return !getBoolean(AttachmentParser.K_DISABLED);
    }

    public void setEnabled(boolean enabled) {
        put(AttachmentParser.K_DISABLED, !enabled);
    }

    public List<TransferInfo> getOptions() {
        List<TransferInfo> list = new ArrayList<>();
        // Each entry becomes a new TransferInfo with its id, text and source; the array and its
        // entries are used without null checks, so the options key must hold an array of objects.
        JSONArray array = getArray(AttachmentParser.K_OPTIONS);
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            TransferInfo info = new TransferInfo();
            info.id = item.optLong(AttachmentParser.K_ID);
            info.text = item.optString(AttachmentParser.K_TEXT);
            info.source = item.optInt(AttachmentParser.K_SOURCE);
            list.add(info);
        }
        return list;
    }

    /** True once the popup of this list has been shown. */
    public boolean isSelected() {
        // Despite its name, this reads the shown key that setShown writes, not whether a choice
        // was picked.
        return getBoolean(AttachmentParser.K_SHOWN);
    }

    public void setShown(boolean shown) {
        put(AttachmentParser.K_SHOWN, shown);
    }
}
