package sdk.support.app.chat.viewholder;

/**
 * Row of a form card.
 */
public class FormViewHolder extends CardViewHolder {
}
