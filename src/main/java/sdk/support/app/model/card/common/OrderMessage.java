package sdk.support.app.model.card.common;

import sdk.support.app.model.card.CardMessage;

/**
 * The order card: a title and a text.
 */
public class OrderMessage extends CardMessage {
}
