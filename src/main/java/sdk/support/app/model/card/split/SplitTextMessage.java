package sdk.support.app.model.card.split;

import sdk.support.app.model.card.CardMessage;

/**
 * The split text card: a title and a text.
 */
public class SplitTextMessage extends CardMessage {
}
