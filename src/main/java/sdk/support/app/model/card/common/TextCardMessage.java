package sdk.support.app.model.card.common;

import sdk.support.app.model.card.CardMessage;

/**
 * The text card: a title and a text.
 */
public class TextCardMessage extends CardMessage {
}
