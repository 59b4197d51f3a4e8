package sdk.support.app.model.card.common;

import sdk.support.app.model.card.CardMessage;

/**
 * The product card: a title and a text.
 */
public class ProductCardMessage extends CardMessage {
}
