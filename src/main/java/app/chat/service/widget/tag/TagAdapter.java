package app.chat.service.widget.tag;

import android.view.View;

import java.util.List;

/**
 * Makes the tag views of a TagGroupView from a list, kept by reference.
 */
public abstract class TagAdapter<T> {
    public List<T> items;
    public TagGroupView group;

    public TagAdapter(List<T> items) {
        this.items = items;
    }

    public abstract View getView(TagGroupView parent, int position, T item);

    /** Rebuilds the tag views after the list changed. */
    public void notifyDataChanged() {
        if (group != null) {
            group.reload();
        }
    }
}
