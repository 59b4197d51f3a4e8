package sdk.support.app.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.sdk.config.msg.attachment.BaseContent;

/**
 * Base of every customer-service attachment and command. Its fields live in one JSON object (kept
 * as text, so the attachment stays Serializable); the keys and the type code under
 * AttachmentParser.K_CMD are listed in AttachmentParser.
 */
public abstract class ServiceAttachment extends BaseContent {
    public String json = "{}";

    /** A copy of the fields; write through put. */
    public JSONObject data() {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public void put(String key, Object value) {
        JSONObject data = data();
        try {
            data.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            return;
        }
        json = data.toString();
    }

    public String getString(String key) {
        JSONObject data = data();
        return data.isNull(key) ? null : data.optString(key);
    }

    public int getInt(String key) {
        return data().optInt(key);
    }

    public long getLong(String key) {
        return data().optLong(key);
    }

    public boolean getBoolean(String key) {
        return data().optBoolean(key);
    }

    public JSONArray getArray(String key) {
        JSONArray array = data().optJSONArray(key);
        return array == null ? new JSONArray() : array;
    }

    public JSONObject getObject(String key) {
        JSONObject object = data().optJSONObject(key);
        return object == null ? new JSONObject() : object;
    }

    /** Takes the fields of a parsed attachment. */
    public void fromJson(JSONObject object) {
        json = object.toString();
    }

    @Override
    public String toJson(boolean send) {
        JSONObject data = data();
        try {
            data.put(AttachmentParser.K_CMD, AttachmentParser.codeOf(getClass()));
        } catch (JSONException e) {
            return json;
        }
        return data.toString();
    }
}
