/*
 * Wraps one JSON object from a form's options list and reads each field from it on demand.
 */
package app.chat.service.settings.evaluation.entry;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import sdk.support.app.model.AttachmentParser;

/**
 * One score of the evaluation form: its name, value, tags and whether a tag or a remark is
 * required (1).
 */
public class EvaluationOption {
    public JSONObject data;

    public EvaluationOption(JSONObject data) {
        this.data = data;
    }

    public String getName() {
        return data.optString(AttachmentParser.K_NAME);
    }

    public int getValue() {
        return data.optInt(AttachmentParser.K_VALUE);
    }

    public List<String> getTags() {
        // Unlike the attachment's tags, a missing array yields an empty list, never null: the loop
        // condition stops at once when the array is null.
        List<String> tags = new ArrayList<>();
        JSONArray array = data.optJSONArray(AttachmentParser.K_TAGS);
        for (int i = 0; array != null && i < array.length(); i++) {
            tags.add(array.optString(i));
        }
        return tags;
    }

    public int getTagRequired() {
        // optInt gives 0 for a missing key, so the requirement is off unless the form sets it.
        return data.optInt(AttachmentParser.K_TAG_REQUIRED);
    }

    public int getRemarkRequired() {
        return data.optInt(AttachmentParser.K_REMARK_REQUIRED);
    }
}
