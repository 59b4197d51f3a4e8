package sdk.support.app.model.card.split;

import sdk.support.app.model.card.CardMessage;

/**
 * The split form card: a title and a text.
 */
public class SplitFormMessage extends CardMessage {
}
