package im.sdk.core.attach;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the "attach" text that comes with a params attachment.
 */
public class AttachHandler {

    /**
     * The attach text as a JSON object, or null when it is none.
     */
    public static JSONObject handle(String attach) {
        try {
            return new JSONObject(attach);
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
}
