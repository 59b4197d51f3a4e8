package sdk.support.app.chat.viewholder;

/**
 * Row of a bulletin card.
 */
public class BulletinViewHolder extends CardViewHolder {
}
