package sdk.ui.kit.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.list.MessageList;
import app.sdk.uikit.common.ui.MsgContainerLayout;

/**
 * Base of a list row. The adapter sets context, adapter, itemView and container, calls inflate()
 * once, then bind(item) on every getView, and onRecycle() when the row is scrapped.
 */
public abstract class ViewHolderBase implements MsgContainerLayout.DetachListener {
    public Context context;
    public MessageList adapter;
    public View itemView;
    /** The row view as a ViewGroup; holders may add views below their content. */
    public ViewGroup container;

    public abstract void bind(Object item);

    public abstract int getResId();

    public abstract void inflate();

    public <T extends View> T findView(int id) {
        return itemView.findViewById(id);
    }

    public void onRecycle() {
    }

    /** Called when the content container leaves the window. */
    public void onDetach() {
    }

    @Override
    public void onDetachedFromWindow() {
        onDetach();
    }
}
