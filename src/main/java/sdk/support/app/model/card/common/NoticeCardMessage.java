package sdk.support.app.model.card.common;

import sdk.support.app.model.card.CardMessage;

/**
 * The notice card: a title and a text.
 */
public class NoticeCardMessage extends CardMessage {
}
