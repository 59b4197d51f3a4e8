package sdk.support.app.model.notification;

import sdk.support.app.model.card.CardMessage;

/**
 * The status card: a title and a text.
 */
public class StatusMessage extends CardMessage {
}
