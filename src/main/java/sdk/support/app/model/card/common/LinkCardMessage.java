package sdk.support.app.model.card.common;

import sdk.support.app.model.card.CardMessage;

/**
 * The link card: a title and a text.
 */
public class LinkCardMessage extends CardMessage {
}
