package sdk.support.app.extension.message.custom;

import sdk.support.app.model.card.CardMessage;

/**
 * The custom notice card: a title and a text.
 */
public class CustomNoticeMessage extends CardMessage {
}
