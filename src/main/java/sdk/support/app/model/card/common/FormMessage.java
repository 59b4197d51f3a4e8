package sdk.support.app.model.card.common;

import sdk.support.app.model.card.CardMessage;

/**
 * The form card: a title and a text.
 */
public class FormMessage extends CardMessage {
}
