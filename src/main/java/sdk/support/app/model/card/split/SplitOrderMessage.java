package sdk.support.app.model.card.split;

import sdk.support.app.model.card.CardMessage;

/**
 * The split order card: a title and a text.
 */
public class SplitOrderMessage extends CardMessage {
}
