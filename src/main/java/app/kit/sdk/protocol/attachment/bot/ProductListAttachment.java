/*
 * Reads a bot product-list payload: the id under "sessionId" and the product groups under
 * "groups". Each group is parsed by AttachmentParser.readGroup, in the order the array lists them.
 */
package app.kit.sdk.protocol.attachment.bot;

import org.json.JSONArray;
import org.json.JSONObject;

import app.kit.sdk.protocol.AttachmentParser;
import app.kit.sdk.protocol.product.ProductGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Product groups sent by the bot; getSessionId() is the id of the group the update is for.
 */
public class ProductListAttachment {
    public String sessionId;
    public List<ProductGroup> groups = new ArrayList<>();

    public ProductListAttachment(JSONObject data) {
        // optString returns "" when the key is missing, so sessionId is never null.
        sessionId = data.optString(AttachmentParser.KEY_SESSION_ID);
        JSONArray array = data.optJSONArray(AttachmentParser.KEY_GROUPS);
        // When "groups" is absent, array is null and the loop does not run, so groups stays an
        // empty list.
        for (int i = 0; array != null && i < array.length(); i++) {
            groups.add(AttachmentParser.readGroup(array.optJSONObject(i)));
        }
    }

    public String getSessionId() {
        return sessionId;
    }

    public List<ProductGroup> getGroups() {
        return groups;
    }
}
