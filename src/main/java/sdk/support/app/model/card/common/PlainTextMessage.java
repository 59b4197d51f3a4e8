package sdk.support.app.model.card.common;

import sdk.support.app.model.card.CardMessage;

/**
 * The plain text card: a title and a text.
 */
public class PlainTextMessage extends CardMessage {
}
