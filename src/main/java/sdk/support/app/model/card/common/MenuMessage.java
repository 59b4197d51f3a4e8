package sdk.support.app.model.card.common;

import sdk.support.app.model.card.CardMessage;

/**
 * The menu card: a title and a text.
 */
public class MenuMessage extends CardMessage {
}
