package sdk.support.app.chat.viewholder;

/**
 * Row of a prompt card.
 */
public class PromptViewHolder extends CardViewHolder {
}
