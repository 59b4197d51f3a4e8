package sdk.support.app.model.notification;

import sdk.support.app.model.card.CardMessage;

/**
 * The unsupported message card: a title and a text.
 */
public class UnsupportedMessage extends CardMessage {
}
