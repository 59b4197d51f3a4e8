package app.chat.service.widget.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Flowing tags from a TagAdapter; a tap on a tag goes to the tag click listener.
 */
public class TagFlowLayout extends TagGroupView {
    public OnTagClickListener tagClickListener;

    /** Told of a tap on a tag; returns whether it was handled. */
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, TagGroupView parent);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.group = this;
        reload();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        tagClickListener = listener;
    }

    @Override
    public void reload() {
        super.reload();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tagClickListener != null) {
                        tagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }
}
