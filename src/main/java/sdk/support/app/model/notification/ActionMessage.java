package sdk.support.app.model.notification;

import sdk.support.app.model.card.CardMessage;

/**
 * The action card: a title and a text.
 */
public class ActionMessage extends CardMessage {
}
