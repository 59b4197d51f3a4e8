/*
 * Checks ListViewUtils.isAtBottom for a ListView that sits 300 px below the top of its parent. The
 * list has six 100 px rows in a height of 520 px, so the last row is cut until the list scrolls.
 */
package app.ui.refresh;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bottom check the chat list scrolls by. */
@RunWith(RobolectricTestRunner.class)
public class ListViewUtilsTest {

    @Test
    public void aListBelowABarIsAtBottomOnlyWhenItsLastRowEnds() {
        final Context context = RuntimeEnvironment.getApplication();
        ListView list = new ListView(context);
        // Resource 0 is never inflated, because getView is overridden to return fixed 100x100 px
        // rows.
        list.setAdapter(new ArrayAdapter<String>(context, 0, new String[]{"a", "b", "c", "d", "e", "f"}) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = new View(context);
                row.setLayoutParams(new AbsListView.LayoutParams(100, 100));
                return row;
            }
        });
        // The list is 520 px tall. That fits five rows and 20 px of the sixth, which is the 80 px
        // cut checked below.
        FrameLayout.LayoutParams below = new FrameLayout.LayoutParams(100, 520);
        // The margin makes the list's own bounds differ from its position in the parent, so the
        // check must use the list's height.
        below.topMargin = 300;
        FrameLayout parent = new FrameLayout(context);
        parent.addView(list, below);
        // setSelection takes effect only on the next layout. Pass 0 therefore checks the first
        // position, and pass 1 checks it after scrolling to the last row.
        for (int pass = 0; pass < 2; pass++) {
            parent.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
            parent.layout(0, 0, 100, 900);
            // the last row is cut by 80 px at first, then scrolled fully into view
            assertEquals(pass == 1, ListViewUtils.isAtBottom(list));
            // Selecting the sixth row scrolls it fully into view on the next layout, so its bottom
            // meets the list's 520 px edge.
            list.setSelection(5);
        }
    }
}
