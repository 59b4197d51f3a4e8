package sdk.support.app.model.robot;

import sdk.support.app.model.card.CardMessage;

/**
 * The product detail card: a title and a text.
 */
public class ProductDetailMessage extends CardMessage {
}
