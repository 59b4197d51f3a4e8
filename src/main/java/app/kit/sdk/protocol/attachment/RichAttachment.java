package app.kit.sdk.protocol.attachment;

import org.json.JSONObject;

import app.kit.sdk.protocol.AttachmentParser;
import app.kit.sdk.protocol.attachment.bot.ProductDetailAttachment;
import app.kit.sdk.protocol.attachment.bot.ProductListAttachment;

/**
 * A bot rich message: its "template" names the payload read from "data".
 */
public class RichAttachment extends AttachmentParser {
    public String template;
    public Object payload;

    public RichAttachment(JSONObject object) {
        template = object.optString(KEY_TEMPLATE);
        JSONObject data = object.optJSONObject(KEY_DATA);
        if (TEMPLATE_PRODUCT_LIST.equals(template)) {
            payload = new ProductListAttachment(data);
        } else if (TEMPLATE_PRODUCT_DETAIL.equals(template)) {
            payload = new ProductDetailAttachment(data);
        }
    }

    /**
     * The template's payload, or null for a template this SDK does not know.
     */
    public Object getPayload() {
        return payload;
    }
}
