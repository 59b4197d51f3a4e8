/*
 * Reads and writes the evaluation fields of a service attachment through its JSON data, keyed by
 * AttachmentParser constants. Setters put values into the same data the getters read, so a change
 * shows on the next read. getConfig wraps the nested config object in a new EvaluationConfig on
 * each call.
 */
package app.chat.service.protocol.attachment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.chat.service.protocol.evaluation.EvaluationConfig;
import sdk.support.app.model.AttachmentParser;
import sdk.support.app.model.ServiceAttachment;

/**
 * The evaluation form in a bubble and what the user chose in it: score (-1 = none), tags, remark,
 * solved state (0 none, 1 solved, 2 not solved).
 */
public class EvaluationAttachment extends ServiceAttachment {

    /** Null when the attachment brings no form of its own. */
    public EvaluationConfig getConfig() {
        JSONObject config = data().optJSONObject(AttachmentParser.K_CONFIG);
        return config == null ? null : new EvaluationConfig(config);
    }

    public boolean isEvaluated() {
        return getBoolean(AttachmentParser.K_EVALUATED);
    }

    public void setEvaluated(boolean evaluated) {
        put(AttachmentParser.K_EVALUATED, evaluated);
    }

    public int getScore() {
        // optInt falls back to -1 when the key is absent or cannot be read as a number, which
        // marks no score.
        return data().optInt(AttachmentParser.K_SCORE, -1);
    }

    public void setScore(int score) {
        put(AttachmentParser.K_SCORE, score);
    }

    public String getRemark() {
        return getString(AttachmentParser.K_REMARK);
    }

    public void setRemark(String remark) {
        put(AttachmentParser.K_REMARK, remark);
    }

    public List<String> getTags() {
        // Absent tags give null rather than an empty list, so a caller can tell no tags from an
        // empty array. Elements are read with optString, so non-string entries come back as text.
        JSONArray array = data().optJSONArray(AttachmentParser.K_TAGS);
        if (array == null) {
            return null;
        }
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            tags.add(array.optString(i));
        }
        return tags;
    }

    public void setTags(List<String> tags) {
        // new JSONArray(tags) copies the strings into a JSON array. A null list is passed on as
        // null.
        put(AttachmentParser.K_TAGS, tags == null ? null : new JSONArray(tags));
    }

    public int getResolvedState() {
        return getInt(AttachmentParser.K_RESOLVED);
    }

    public void setResolvedState(int state) {
        put(AttachmentParser.K_RESOLVED, state);
    }

    public boolean isCanceled() {
        return getBoolean(AttachmentParser.K_CANCELLED);
    }

    public void setCanceled(boolean canceled) {
        put(AttachmentParser.K_CANCELLED, canceled);
    }

    public boolean isCollapsed() {
        return getBoolean(AttachmentParser.K_COLLAPSED);
    }

    public String getSessionId() {
        return getString(AttachmentParser.K_SESSION_ID);
    }
}
