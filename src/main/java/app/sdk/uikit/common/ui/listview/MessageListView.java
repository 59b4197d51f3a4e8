package app.sdk.uikit.common.ui.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;

import app.ui.refresh.PullRefreshListView;

/**
 * The chat's message list: a PullRefreshListView that tells its owner when the user starts to
 * scroll it, touches it, or when its size changes (the keyboard opens or closes).
 */
public class MessageListView extends PullRefreshListView {

    /**
     * The list's events: scrolling starts, a touch goes down, the size changed.
     */
    public interface ListViewEventListener {
        void onScrollStart();

        void onTouchDown();

        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    public ListViewEventListener listViewEventListener;

    public MessageListView(Context context) {
        super(context);
        init();
    }

    public MessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL && listViewEventListener != null) {
                    listViewEventListener.onScrollStart();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void setListViewEventListener(ListViewEventListener listener) {
        this.listViewEventListener = listener;
    }

    /** Ends a load of size rows (pageSize asked) and keeps the rows on screen where they were. */
    public void restoreScrollPosition(int size, int pageSize, boolean result) {
        refreshComplete(size, pageSize, result);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && listViewEventListener != null) {
            listViewEventListener.onTouchDown();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listViewEventListener != null) {
            listViewEventListener.onSizeChanged(w, h, oldw, oldh);
        }
    }
}
