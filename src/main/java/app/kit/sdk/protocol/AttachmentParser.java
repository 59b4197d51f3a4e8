package app.kit.sdk.protocol;

import org.json.JSONArray;
import org.json.JSONObject;

import app.kit.sdk.protocol.attachment.RichAttachment;
import app.kit.sdk.protocol.product.ProductGroup;
import app.kit.sdk.protocol.product.ProductItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the bot attachments that the chat server sends as a custom notification's JSON. The
 * keys are defined here once; the chat-server stand-in writes the same ones.
 */
public class AttachmentParser {
    public static final String KEY_CMD = "cmd";
    public static final String KEY_TEMPLATE = "template";
    public static final String KEY_DATA = "data";
    public static final String KEY_SESSION_ID = "sessionId";
    public static final String KEY_GROUPS = "groups";
    public static final String KEY_ITEMS = "items";
    public static final String KEY_EXTRA_ITEMS = "extraItems";
    public static final String KEY_ID = "id";
    public static final String KEY_LABEL = "label";
    public static final String KEY_PRODUCTS = "products";
    public static final String KEY_TYPE = "type";
    public static final String KEY_TITLE = "title";
    public static final String KEY_IMAGE_URL = "imageUrl";
    public static final String KEY_DESCRIPTION = "description";
    public static final String KEY_PRICE = "price";
    public static final String KEY_SKU = "sku";
    public static final String KEY_STATUS = "status";
    public static final String KEY_LINK_TYPE = "linkType";
    public static final String KEY_LINK_URL = "linkUrl";

    /**
     * "cmd" of a bot rich message, whose "template" names its payload (clear of the
     * customer-service attachment codes 101-153 and the session event types).
     */
    public static final int CMD_RICH = 160;
    public static final String TEMPLATE_PRODUCT_LIST = "product_list";
    public static final String TEMPLATE_PRODUCT_DETAIL = "product_detail";

    /**
     * The attachment the JSON holds, or null when it is not JSON or not a bot attachment.
     */
    public static AttachmentParser parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            if (object.optInt(KEY_CMD) == CMD_RICH) {
                return new RichAttachment(object);
            }
        } catch (Exception e) {
            // Content that is not well-formed JSON is not an attachment.
        }
        return null;
    }

    public static List<ProductItem> readItems(JSONArray array) {
        List<ProductItem> items = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            ProductItem item = new ProductItem();
            item.type = object.optString(KEY_TYPE);
            item.title = object.optString(KEY_TITLE);
            item.imageUrl = object.optString(KEY_IMAGE_URL);
            item.description = object.optString(KEY_DESCRIPTION);
            item.price = object.optString(KEY_PRICE);
            item.sku = object.optString(KEY_SKU);
            item.status = object.optString(KEY_STATUS);
            item.linkType = object.optString(KEY_LINK_TYPE);
            item.linkUrl = object.optString(KEY_LINK_URL);
            items.add(item);
        }
        return items;
    }

    public static ProductGroup readGroup(JSONObject object) {
        ProductGroup group = new ProductGroup();
        group.id = object.optString(KEY_ID);
        group.label = object.optString(KEY_LABEL);
        group.add(readItems(object.optJSONArray(KEY_PRODUCTS)));
        return group;
    }
}
