/*
 * Typed view of a robot answer attachment: getOptions turns the stored array into RobotOption
 * rows, the other getters read texts and flags, and the setters write back the user's typed
 * suggestion and the rating status so they stay with the message.
 */
package app.kit.chat.protocol.attachment;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.kit.chat.model.RobotOption;
import app.message2.StringIds;
import sdk.support.app.model.AttachmentParser;
import sdk.support.app.model.ServiceAttachment;

/**
 * A robot answer: text, answer rows, and the useful/useless rating (status 2/3) with an optional
 * suggestion.
 */
public class RobotEvaluation extends ServiceAttachment {

    public List<RobotOption> getOptions() {
        List<RobotOption> list = new ArrayList<>();
        // The array and its entries are used without null checks, so the options key must hold an
        // array of objects; each row gets its id, its tapped text and its answer content.
        JSONArray array = getArray(AttachmentParser.K_OPTIONS);
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            RobotOption option = new RobotOption();
            option.id = item.optLong(AttachmentParser.K_ID);
            option.text = item.optString(AttachmentParser.K_TEXT);
            option.content = item.optString(AttachmentParser.K_CONTENT);
            list.add(option);
        }
        return list;
    }

    public String getText() {
        return getString(AttachmentParser.K_TEXT);
    }

    public String getPlaceholder() {
        return getString(AttachmentParser.K_PLACEHOLDER);
    }

    public boolean isShowOptions() {
        return getBoolean(AttachmentParser.K_SHOW_OPTIONS);
    }

    public boolean isShowInput() {
        return getBoolean(AttachmentParser.K_SHOW_INPUT);
    }

    /**
     * This is the user's draft suggestion; setInputText writes it back into the attachment.
     */
    public String getInputText() {
        return getString(AttachmentParser.K_INPUT_TEXT);
    }

    public void setInputText(String text) {
        put(AttachmentParser.K_INPUT_TEXT, text);
    }

    /** The server's hint for the suggestion, or the default one. */
    public String getHint(Context context) {
        String hint = getString(AttachmentParser.K_HINT);
        // An empty or missing server hint falls back to the string resource, which is the only use
        // of the context.
        return TextUtils.isEmpty(hint) ? context.getString(StringIds.ysf_message_robot_evaluation_hint) : hint;
    }

    public long getRobotId() {
        return getLong(AttachmentParser.K_ROBOT_ID);
    }

    public int getStatus() {
        // A status of 2 means rated useful and 3 useless; setStatus writes a new value into the
        // attachment.
        return getInt(AttachmentParser.K_STATUS);
    }

    public void setStatus(int status) {
        put(AttachmentParser.K_STATUS, status);
    }

    public boolean isSubmitRequired() {
        return getBoolean(AttachmentParser.K_SUBMIT_REQUIRED);
    }
}
