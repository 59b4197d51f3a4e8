package im.sdk.core.config.message.attachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An attachment carried as a JSON object; each kind reads its own fields in {@link #parse}.
 */
public abstract class JsonAttachment {

    /**
     * Parses the JSON text into this attachment; text that is no JSON object reads as an empty one.
     */
    public void fromJson(String json) {
        JSONObject data;
        try {
            data = new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            data = new JSONObject();
        }
        parse(data);
    }

    public abstract void parse(JSONObject data);
}
