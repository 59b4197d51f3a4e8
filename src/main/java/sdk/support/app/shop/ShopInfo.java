/*
 * Fills the three public shop fields, either from a map or from a JSON string.
 */
package sdk.support.app.shop;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The shop a message belongs to: its id, name and logo.
 */
public class ShopInfo {
    public String id;
    public String name;
    public String logo;

    public void fromMap(HashMap map) {
        // String.valueOf turns a numeric id into text; name and logo are cast, so a non-string
        // value there throws.
        id = map.get("id") == null ? null : String.valueOf(map.get("id"));
        name = (String) map.get("name");
        logo = (String) map.get("logo");
    }

    public void fromJson(String json) {
        // Invalid JSON leaves all three fields as they were.
        try {
            JSONObject object = new JSONObject(json);
            id = object.optString("id", null);
            name = object.optString("name", null);
            logo = object.optString("logo", null);
        } catch (JSONException e) {
            // not a shop
        }
    }
}
