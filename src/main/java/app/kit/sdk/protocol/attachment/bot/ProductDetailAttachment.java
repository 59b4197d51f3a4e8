/*
 * Reads a bot product-detail payload into two lists of product rows. The main rows come from
 * "items" and the additional rows from "extraItems", each parsed by AttachmentParser.readItems.
 */
package app.kit.sdk.protocol.attachment.bot;

import org.json.JSONObject;

import app.kit.sdk.protocol.AttachmentParser;
import app.kit.sdk.protocol.product.ProductItem;

import java.util.List;

/**
 * Products of a bot detail answer: its items, then its extra items.
 */
public class ProductDetailAttachment {
    public List<ProductItem> items;
    public List<ProductItem> extraItems;

    public ProductDetailAttachment(JSONObject data) {
        // If a key is absent, optJSONArray returns null and readItems turns that into an empty
        // list, so neither field is ever null.
        items = AttachmentParser.readItems(data.optJSONArray(AttachmentParser.KEY_ITEMS));
        extraItems = AttachmentParser.readItems(data.optJSONArray(AttachmentParser.KEY_EXTRA_ITEMS));
    }

    public List<ProductItem> getItems() {
        return items;
    }

    public List<ProductItem> getExtraItems() {
        return extraItems;
    }
}
