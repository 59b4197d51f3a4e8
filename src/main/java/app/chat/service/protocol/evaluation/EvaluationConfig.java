package app.chat.service.protocol.evaluation;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.chat.service.settings.evaluation.entry.EvaluationOption;
import sdk.support.app.model.AttachmentParser;

/**
 * The evaluation form: type (2 thumbs, 3/4/5 stars), its scores, the solved question (enabled /
 * required as 1) and how many minutes the form stays open.
 */
public class EvaluationConfig {
    public JSONObject data;

    public EvaluationConfig(JSONObject data) {
        this.data = data;
    }

    public int getType() {
        return data.optInt(AttachmentParser.K_TYPE);
    }

    /** Null when the form lists no scores. */
    public List<EvaluationOption> getOptions() {
        JSONArray array = data.optJSONArray(AttachmentParser.K_OPTIONS);
        if (array == null) {
            return null;
        }
        List<EvaluationOption> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(new EvaluationOption(array.optJSONObject(i)));
        }
        return list;
    }

    public int getResolvedEnabled() {
        return data.optInt(AttachmentParser.K_RESOLVED_ENABLED);
    }

    public int getResolvedRequired() {
        return data.optInt(AttachmentParser.K_RESOLVED_REQUIRED);
    }

    public long getTimeoutMinutes() {
        return data.optLong(AttachmentParser.K_TIME_LIMIT);
    }
}
