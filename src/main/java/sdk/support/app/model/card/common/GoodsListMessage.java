package sdk.support.app.model.card.common;

import sdk.support.app.model.card.CardMessage;

/**
 * The goods list card: a title and a text.
 */
public class GoodsListMessage extends CardMessage {
}
