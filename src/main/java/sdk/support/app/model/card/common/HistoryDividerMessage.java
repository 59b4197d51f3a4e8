package sdk.support.app.model.card.common;

import sdk.support.app.model.card.CardMessage;

/**
 * The history divider card: a title and a text.
 */
public class HistoryDividerMessage extends CardMessage {
}
