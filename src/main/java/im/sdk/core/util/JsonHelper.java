package im.sdk.core.util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * JSON reads for the params parsers that never throw: a missing value gives null, or 0 for numbers.
 */
public class JsonHelper {

    public static JSONArray getArray(JSONObject object, String key) {
        return object.optJSONArray(key);
    }

    public static String getString(JSONArray array, int index) {
        return array.isNull(index) ? null : array.optString(index);
    }

    public static String getString(JSONObject object, String key) {
        return object.isNull(key) ? null : object.optString(key);
    }

    public static int getInt(JSONObject object, String key) {
        return object.optInt(key);
    }

    public static JSONObject getObject(JSONObject object, String key) {
        return object.optJSONObject(key);
    }
}
