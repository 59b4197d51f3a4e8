/*
 * ListView with a pull-to-refresh header and a load-more footer, both inflated from the same
 * layout. Down and move touches go through updatePullState, and handleTouchMove stretches the
 * header. Up or cancel goes to finishPull, which calls onPullRefresh when the list is at its top
 * and the finger ended lower than it started. An idle scroll at the bottom can call onLoadMore.
 * state and currentMode decide which indicator updateViewState shows, and refreshComplete resets
 * state and recomputes whether more loading is allowed.
 */
package app.ui.refresh;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import app.message2.ConfigManager;
import app.message2.LayoutIds;
import app.message2.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class PullRefreshListView extends ListView {
    /**
     * Pixels the finger must move below its ACTION_DOWN position before updatePullState refreshes
     * the indicator. Example: down at y 100 and a move to y 151 give 51, which passes.
     */
    public static final int PULL_DISTANCE_THRESHOLD = 50;
    /**
     * Each listener here receives the scroll events that the single internal listener installed in
     * initView fans out.
     */
    public List<AbsListView.OnScrollListener> scrollListeners = new ArrayList<>();
    /**
     * Sets which directions are allowed: START blocks load-more and END blocks pull-refresh, so
     * BOTH allows both.
     */
    public Mode mode = Mode.START;
    /**
     * Direction of the running or last refresh. It selects header or footer in getRefreshView and
     * picks the branch in refreshComplete and setLoadMoreReady.
     */
    public Mode currentMode = Mode.START;
    public RefreshListener refreshListener;
    public float touchStartY = 0F;
    public boolean touchStarted = false;
    public State state = State.RESET;
    /**
     * Top of the first data row, captured in loadMore and reused by refreshComplete to keep that
     * row in place.
     */
    public int offsetTop = 0;

    /**
     * Recomputed by setLoadMoreReady after each top page. It also decides whether the idle header
     * stays INVISIBLE or GONE.
     */
    public boolean pullEnabled = true;
    /**
     * Set by setLoadMoreReady from the last bottom page, so load-more stops once a page comes back
     * empty.
     */
    public boolean loadMoreReady = true;
    public int lastY = 0;
    /**
     * Set in updatePullState only while pullEnabled is false; pullStartY is the point that header
     * stretching is measured from.
     */
    public boolean pulling = false;
    public int pullStartY = 0;

    public ViewGroup headerView;
    public ViewGroup footerView;

    public ImageView loadingImageView;
    public AnimationDrawable animationDrawable;

    public PullRefreshListView(Context context) {
        super(context);
        initView(context);
    }

    public PullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PullRefreshListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PullRefreshListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private ViewGroup getRefreshView() {
        switch (currentMode) {
            case START:
            default:
                return headerView;
            case END:
                return footerView;
        }

    }

    /**
     * On each idle scroll while state is RESET, the top case calls loadMore(true) and only the
     * bottom case can start a load.
     */
    public final void addLoadMoreListener() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                    if (state == State.RESET) {
                        boolean scrollToTop = (getFirstVisiblePosition() < getHeaderViewsCount() && getCount() > getHeaderViewsCount());
                        if (scrollToTop) {
                            //item已经滚动到顶部
                            loadMore(true);
                        } else {
                            boolean scrollToBottom = getLastVisiblePosition() >= (getCount() - 1);
                            if (scrollToBottom) {
                                //item已经滚动到底部
                                loadMore(false);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }


    /**
     * Callers must invoke this when a load ends so that state returns to RESET. On success in
     * START mode, the row at size plus header count is pinned. Example: 20 new rows and one header
     * select position 21, which is the old first row if the new rows were inserted above it. It is
     * placed at offsetTop when pull is enabled.
     */
    public void refreshComplete(int size, int pageSize, boolean result) {
        state = State.RESET;
        setLoadMoreReady(size, pageSize);
        if (!result) {
            return;
        }
        if (currentMode == Mode.START) {
            int top = pullEnabled ? offsetTop : 0;
            setSelectionFromTop(size + getHeaderViewsCount(), top);
        }
    }

    public final void initHeaderFooter(Context context) {
        // Header and footer are added as non-selectable views. The loading animation exists only
        // when the configured loading image is an AnimationDrawable, and the rest of the class
        // checks animationDrawable for null.
        headerView = (ViewGroup) View.inflate(context, LayoutIds.ysf_listview_refresh, null);
        loadingImageView = (ImageView) headerView.findViewById(ViewIds.ysf_iv_refresh_loading_anim);

        if (null != ConfigManager.getOptions().loadingStyle && 0 != ConfigManager.getOptions().loadingStyle.loadingImageRes) {
            loadingImageView.setImageResource(ConfigManager.getOptions().loadingStyle.loadingImageRes);
            Drawable background = loadingImageView.getDrawable();
            if (background instanceof AnimationDrawable) {
                animationDrawable = (AnimationDrawable) loadingImageView.getDrawable();
            }
        }
        addHeaderView(headerView, null, false);

        footerView = (ViewGroup) View.inflate(context, LayoutIds.ysf_listview_refresh, null);
        addFooterView(footerView, null, false);
    }

    public final void initView(Context context) {
        initHeaderFooter(context);

        // Calls the parent's setter directly because this class overrides setOnScrollListener to
        // throw.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                for (OnScrollListener scrollListener : scrollListeners) {
                    scrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                for (OnScrollListener scrollListener : scrollListeners) {
                    scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
        addLoadMoreListener();
        state = State.RESET;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void addOnScrollListener(AbsListView.OnScrollListener l) {
        this.scrollListeners.add(l);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        throw new UnsupportedOperationException("Use addOnScrollListener instead!");
    }

    public void setOnRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void refreshWithMode(Mode mode) {
        state = State.REFRESHING;
        this.currentMode = mode;
    }

    public final void loadMore(boolean isTop) {
        if (null != refreshListener) {
            // Reads the child whose index equals the header count, not an adapter position.
            View child = getChildAt(getHeaderViewsCount());
            if (null != child) {
                offsetTop = child.getTop();
            }
            // Only a bottom call with loading still possible and mode not START triggers
            // onLoadMore. A top call just records offsetTop and refreshes the indicator.
            if (!isTop && loadMoreReady && mode != Mode.START) {
                refreshListener.onLoadMore();
                currentMode = Mode.END;
                state = State.REFRESHING;
            }
            updateViewState();
        }
    }

    public final void updatePullState(MotionEvent ev) {
        // Whenever the header row is on screen and data rows exist, a touch switches state to
        // REFRESHING before any release.
        boolean scrollToTop = (getFirstVisiblePosition() < getHeaderViewsCount()
                && getCount() > getHeaderViewsCount());
        if (scrollToTop) {
            state = State.REFRESHING;
        }
        int position = getFirstVisiblePosition();
        if (!pullEnabled && position <= getHeaderViewsCount() && !pulling) {
            pulling = true;
            pullStartY = (int) ev.getY();
        }
        // touchStartY keeps the first Y of the gesture until finishPull clears touchStarted.
        if (!touchStarted) {
            touchStartY = (int) ev.getY();
            touchStarted = true;
        }
        if ((int) ev.getY() - lastY > PULL_DISTANCE_THRESHOLD) {
            updateViewState();
        }
    }

    public final void updateViewState() {
        switch (state) {
            // The idle state hides the indicator. START hides the header's first child, keeping
            // its space as INVISIBLE when pull is enabled and no animation exists, and END hides
            // the footer's first child.
            case RESET:
                if (currentMode == Mode.START) {
                    if (animationDrawable != null) {
                        headerView.getChildAt(0).setVisibility(View.GONE);
                        updateLoadingAnimation();
                    } else {
                        View child = headerView.getChildAt(0);
                        child.setVisibility(pullEnabled ? View.INVISIBLE : View.GONE);
                    }
                } else {
                    View child = footerView.getChildAt(0);
                    child.setVisibility(View.GONE);
                }
                break;
            case REFRESHING:
                // The animation is used only at the top. A footer refresh, or a header without
                // animation, shows the refresh view's first child instead.
                if (animationDrawable != null && currentMode != Mode.END) {
                    loadingImageView.setVisibility(View.VISIBLE);
                    animationDrawable.start();
                } else {
                    View child = getRefreshView().getChildAt(0);
                    child.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    public final void updateLoadingAnimation() {
        //不支持加载动画
        if (animationDrawable == null) return;

        // With pull enabled, the image stays invisible while its animation keeps running.
        // Otherwise the image is removed from layout and the animation is stopped.
        if (pullEnabled) {
            loadingImageView.setVisibility(INVISIBLE);
            if (animationDrawable != null) {
                animationDrawable.start();
            }
        } else {
            //隐藏下拉加载动画
            loadingImageView.setVisibility(View.GONE);
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
        }
    }

    public final void finishPull(MotionEvent ev) {
        pulling = false;
        // A refresh needs the header visible with data present, a downward gesture overall, pull
        // enabled and mode not END. onPullRefresh always receives 1 here.
        boolean scrollToTop = (getFirstVisiblePosition() < getHeaderViewsCount() && getCount() > getHeaderViewsCount());
        //只有在滑动到顶部且是下拉的情况下进行刷新
        if (scrollToTop && (int) ev.getY() > touchStartY && pullEnabled && mode != Mode.END) {
            //refresh
            refreshListener.onPullRefresh(1);
            currentMode = Mode.START;
            state = State.REFRESHING;
        } else {
            // Any other release collapses the header stretch and returns the indicator to idle.
            headerView.setPadding(0, 0, 0, 0);
            state = State.RESET;
            updateViewState();
        }
        if (pulling) {
            headerView.setPadding(0, 0, 0, 0);
        }
        touchStarted = false;
        pulling = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        //ListView可能会抛出异常 ArrayIndexOutOfBoundsException
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            try {
                return dispatchTouch(ev);
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return dispatchTouch(ev);
        }
    }

    public final boolean dispatchTouch(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = (int) ev.getY();
                updatePullState(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                handleTouchMove(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finishPull(ev);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    public final void handleTouchMove(MotionEvent ev) {
        updatePullState(ev);
        if (!pulling) {
            return;
        }
        // Header padding is half the downward drag from pullStartY and is never negative. Example:
        // a start of 200 and the finger at 320 give padding 60, and moving above 200 gives 0.
        int diff = (int) (ev.getY() - pullStartY);
        diff = Math.max(diff, 0);
        diff = diff / 2;
        headerView.setPadding(0, diff, 0, 0);
    }

    public final void setLoadMoreReady(int size, int pageSize) {
        if (currentMode == Mode.START) {
            // A count equal to headers plus size plus footers means this page fills the whole
            // list. Pull then stays enabled only for a full page (15 of 20 disables it), unless
            // fullRefreshEnabled is off, which always enables it. Later pages enable pull when
            // they are non-empty.
            if (getCount() == getHeaderViewsCount() + size + getFooterViewsCount()) {
                pullEnabled = size >= pageSize;
                if (!ConfigManager.getOptions().fullRefreshEnabled) {
                    pullEnabled = true;
                }
            } else {
                pullEnabled = size > 0;
            }
        } else {
            loadMoreReady = size > 0;
        }
        updateViewState();
    }

    public RefreshListener getRefreshListener() {
        return refreshListener;
    }

    public enum Mode {
        START, END, BOTH
    }

    public enum State {
        REFRESHING, RESET
    }

    public interface RefreshListener {
        /**
         * Called when the user want to update the data in the list
         */
        void onPullRefresh(int index);

        /**
         * Called when the user want to load more the data
         */
        void onLoadMore();
    }
}
