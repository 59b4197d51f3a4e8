package sdk.support.app.model.card.common;

import sdk.support.app.model.card.CardMessage;

/**
 * The action card: a title and a text.
 */
public class ActionCardMessage extends CardMessage {
}
