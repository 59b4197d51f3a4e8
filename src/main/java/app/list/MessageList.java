/*
 * An abstract BaseAdapter whose rows are ViewHolderBase objects. The container names a holder
 * class for each position, getItemViewType turns each class into an index the first time it sees
 * it, and getView creates or reuses a holder, binds the item and then calls onBindItem. The
 * adapter also registers itself as the list's recycler listener, so each holder gets onRecycle
 * when its view is scrapped.
 */
package app.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import sdk.ui.kit.common.adapter.ViewHolderBase;

/**
 * BaseAdapter over a list kept by reference. Each row is a ViewHolderBase created from the class
 * the ListContainer names for its position; each holder class has its own view type.
 */
public abstract class MessageList<T> extends BaseAdapter implements AbsListView.RecyclerListener {
    public Context context;
    public List<T> items;
    public ListContainer container;
    /**
     * Holder classes in the order they first appear; a class's position in this list is its view
     * type.
     */
    public List<Class<?>> viewTypes = new ArrayList<>();

    public MessageList(Context context, List<T> items, ListContainer container) {
        this.context = context;
        this.items = items;
        this.container = container;
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Gives at least 1, as the framework requires. The container must report no fewer types
        // than there are distinct holder classes, because every index from getItemViewType must
        // stay below this count.
        return Math.max(1, container.getViewType());
    }

    @Override
    public int getItemViewType(int position) {
        Class<?> cls = container.getItemClass(position);
        // indexOf compares with equals, so each class is added only once: the classes A, B, A give
        // the types 0, 1, 0.
        int type = viewTypes.indexOf(cls);
        if (type < 0) {
            viewTypes.add(cls);
            type = viewTypes.size() - 1;
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Set on every call so that the parent list reports scrapped views to this adapter.
        if (parent instanceof AbsListView) {
            ((AbsListView) parent).setRecyclerListener(this);
        }
        ViewHolderBase holder;
        // A recycled view is reused only when its tag is a holder of exactly the class this
        // position needs; otherwise a new holder and view are built.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolderBase)
                || convertView.getTag().getClass() != container.getItemClass(position)) {
            try {
                // This needs an accessible no-argument constructor; any failure is rethrown as
                // IllegalStateException.
                holder = container.getItemClass(position).newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            holder.context = context;
            holder.adapter = this;
            holder.itemView = LayoutInflater.from(context).inflate(holder.getResId(), parent, false);
            // The cast assumes the root of the holder's layout is a ViewGroup.
            holder.container = (ViewGroup) holder.itemView;
            holder.inflate();
            // The tag links the view back to its holder, for reuse here and for
            // onMovedToScrapHeap.
            holder.itemView.setTag(holder);
            convertView = holder.itemView;
        } else {
            holder = (ViewHolderBase) convertView.getTag();
        }
        holder.bind(getItem(position));
        onBindItem(position);
        return convertView;
    }

    /** Called after the holder of a position has been bound. */
    public void onBindItem(int position) {
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        if (view.getTag() instanceof ViewHolderBase) {
            ((ViewHolderBase) view.getTag()).onRecycle();
        }
    }
}
