package app.kit.sdk.protocol.product;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the bot product list: its id, its label and its products.
 */
public class ProductGroup {
    public String id;
    public String label;
    public List<ProductItem> products = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    /**
     * The group's own list, not a copy.
     */
    public List<ProductItem> getProducts() {
        return products;
    }

    public void add(List<ProductItem> items) {
        products.addAll(items);
    }
}
