/*
 * Fallback row for messages getItemClass cannot match; it supplies a layout id and binds nothing.
 */
package app.chat.item;

import app.message2.LayoutIds;

public class UnknownMessageItem extends MessageViewHolderBase {

    @Override
    public int getContentLayoutId() {
        return LayoutIds.ysf_message_item_unknown;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void bindContent() {

    }
}
