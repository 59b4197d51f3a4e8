package app.kit.sdk.protocol.product;

/**
 * One row of a bot product list: a shop header (type "1") or a product (type "0"). All values are
 * the strings the server sends.
 */
public class ProductItem {
    public String type;
    public String title;
    public String imageUrl;
    public String description;
    public String price;
    public String sku;
    public String status;
    public String linkType;
    public String linkUrl;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getInfo() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getMoney() {
        return price;
    }

    public String getSku() {
        return sku;
    }

    public String getStatus() {
        return status;
    }

    /**
     * "url" opens getLinkUrl() through the host's link handler, "block" opens the detail popup.
     */
    public String getLinkType() {
        return linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
