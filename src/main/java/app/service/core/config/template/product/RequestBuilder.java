package app.service.core.config.template.product;

import app.service.core.config.ProductDetail;
import sdk.support.app.model.AttachmentParser;
import sdk.support.app.model.robot.ProductDetailMessage;

/**
 * A product card as it is sent: to the server as a command, or in the chat as a card.
 */
public class RequestBuilder extends ProductDetailMessage {

    /** Takes the card of the product; byUser marks it as sent by the user. */
    public void setProduct(ProductDetail product, boolean byUser) {
        put(AttachmentParser.K_TITLE, product.title);
        put(AttachmentParser.K_TEXT, product.desc);
        put(AttachmentParser.K_PICTURE, product.picture);
        put(AttachmentParser.K_URL, product.url);
        put(AttachmentParser.K_NOTE, product.note);
        put(AttachmentParser.K_SEND_TYPE, product.sendType);
        put(AttachmentParser.K_LOCAL_ONLY, product.localOnly);
        put(AttachmentParser.K_BY_USER, byUser);
    }

    public int getSendType() {
        return getInt(AttachmentParser.K_SEND_TYPE);
    }

    public int getLocalOnly() {
        return getInt(AttachmentParser.K_LOCAL_ONLY);
    }
}
