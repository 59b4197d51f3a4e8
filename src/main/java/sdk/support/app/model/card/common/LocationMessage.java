package sdk.support.app.model.card.common;

import sdk.support.app.model.card.CardMessage;

/**
 * The location card: a title and a text.
 */
public class LocationMessage extends CardMessage {
}
