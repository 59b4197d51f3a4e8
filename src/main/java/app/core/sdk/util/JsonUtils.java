/*
 * Null-tolerant JSON reads: each helper turns a null container, unparsable text or a missing key
 * into null, or into 0 for ints, instead of throwing.
 */
package app.core.sdk.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON reads that never throw: a missing key or bad text gives null, or 0 for numbers.
 */
public class JsonUtils {

    public static JSONArray parseArray(String json) {
        try {
            // A JSONException or a NullPointerException while parsing gives null, so callers must
            // check the result.
            return new JSONArray(json);
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    public static String getString(JSONObject object, String key) {
        // The has check is needed because optString gives an empty string, not null, for a missing
        // key.
        return object == null || !object.has(key) ? null : object.optString(key);
    }

    public static int getInt(JSONObject object, String key) {
        // A missing or non-numeric value gives 0, the same as a null object.
        return object == null ? 0 : object.optInt(key);
    }

    public static JSONArray getJSONArray(JSONObject object, String key) {
        return object == null ? null : object.optJSONArray(key);
    }

    public static JSONObject getJSONObject(JSONArray array, int index) {
        return array == null ? null : array.optJSONObject(index);
    }
}
