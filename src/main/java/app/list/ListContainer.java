package app.list;

import sdk.ui.kit.common.adapter.ViewHolderBase;

/**
 * Tells a MessageList how many view types it has and which holder class shows a position.
 */
public interface ListContainer {
    int getViewType();

    boolean canHandleItem(int position);

    Class<? extends ViewHolderBase> getItemClass(int position);
}
