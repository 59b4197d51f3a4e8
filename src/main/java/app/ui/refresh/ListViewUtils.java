/*
 * Static helpers for ListView positioning: reading a visible row's tag, posted or smooth jumps to
 * a position with a top offset, and a bottom check that allows a small overhang.
 */
package app.ui.refresh;

import android.os.Build;
import android.view.View;
import android.widget.ListView;

import app.util.DensityUtils;

public class ListViewUtils {

    // get the tag of the item view at position
    public static Object getItemTag(ListView listView, int position) {
        // Both bounds are adapter positions with header rows subtracted. Example: first visible 5,
        // last 12 and one header give 4..11, and position 6 maps to child 2.
        int start = listView.getFirstVisiblePosition() - listView.getHeaderViewsCount();
        int end = listView.getLastVisiblePosition() - listView.getHeaderViewsCount();
        if (position < start || position > end) {
            return null;
        }
        return listView.getChildAt(position - start).getTag();
    }

    public static void scrollToPosition(final ListView view, final int position, final int yOffset) {
        scrollToPositionThen(view, position, yOffset, null);
    }

    public static void scrollToPositionThen(
        final ListView view, final int position, final int yOffset, final ScrollCallback callback) {

        // Posting runs the jump later on the view's message queue instead of inside the caller,
        // and the callback fires right after the selection is set.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    view.setSelectionFromTop(position, yOffset);
                } else {
                    // Before Honeycomb the yOffset is ignored.
                    view.setSelection(position);
                }
                if (null != callback) {
                    callback.onScrolled();
                }
            }
        });
    }

    public static boolean isAtBottom(ListView view) {
        if (null == view || null == view.getAdapter()) {
            return false;
        }

        // Example: an adapter count of 20 with one footer needs a last visible position of 18 or
        // more.
        boolean isAtBottom = view.getLastVisiblePosition() >= view.getAdapter().getCount() - 1 - view.getFooterViewsCount();
        if (!isAtBottom) {
            return false;
        }
        // The last child may stick out below the view by less than 30 dp and still count as at the
        // bottom.
        View lastItemVisibleView = view.getChildAt(view.getChildCount() - 1);
        return null != lastItemVisibleView && lastItemVisibleView.getBottom() - view.getHeight()
            < DensityUtils.dipToPx(30.0f);
    }

    public static void scrollToBottom(ListView view) {
        scrollToPosition(view, view.getAdapter().getCount() - 1, 0);
    }

    public static void smoothScrollToPosition(ListView listView, int position, int yOffset) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // The smooth scroll takes 100 ms, while older platforms jump without the offset.
            listView.smoothScrollToPositionFromTop(position, yOffset, 100);
        } else {
            listView.setSelection(position);
        }
    }

    public interface ScrollCallback {
        void onScrolled();
    }
}
