/*
 * Reads a refund card from the attachment's data: a label, a state object turned into a code and
 * text pair, and the item rows as strings. Each getter parses the data again on every call and
 * returns new objects.
 */
package app.message2.template;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import sdk.support.app.model.AttachmentParser;
import sdk.support.app.model.ServiceAttachment;

/**
 * A refund card: label, the refund's state (code and text) and its item rows.
 */
public class RefundMessage extends ServiceAttachment {
    /**
     * These are the codes getRefundState may report. optInt yields 0 when the code key is absent,
     * and 0 matches none of them.
     */
    public static final int STATE_PENDING = 1;
    public static final int STATE_DONE = 2;
    public static final int STATE_REFUSED = 3;

    /** The refund's state. */
    public static class RefundState {
        public int code;
        public String text;

        public int getCode() {
            return code;
        }

        public String getText() {
            return text;
        }
    }

    public String getLabel() {
        return getString(AttachmentParser.K_LABEL);
    }

    public RefundState getRefundState() {
        JSONObject object = getObject(AttachmentParser.K_STATE);
        RefundState state = new RefundState();
        state.code = object.optInt(AttachmentParser.K_CODE);
        state.text = object.optString(AttachmentParser.K_TEXT);
        return state;
    }

    public List<String> getItems() {
        List<String> items = new ArrayList<>();
        JSONArray array = getArray(AttachmentParser.K_ITEMS);
        for (int i = 0; i < array.length(); i++) {
            // optString gives each element in string form, so a numeric item 12 becomes "12".
            items.add(array.optString(i));
        }
        return items;
    }
}
