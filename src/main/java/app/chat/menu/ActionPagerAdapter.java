/*
 * Splits a list of actions into pages of eight for a ViewPager. Each page is a four-column
 * GridView backed by ActionItemAdapter. A click on a grid cell is mapped back to its index in the
 * full list and that action's onSelected runs. Building a page also posts a resize of the pager,
 * taller when there are more than four actions in all.
 */
package app.chat.menu;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.kit.session.action.BaseAction;
import app.message2.DimenRes;

import java.util.ArrayList;
import java.util.List;

public class ActionPagerAdapter extends PagerAdapter {
    public final ViewPager pager;
    public final Context context;
    public final List<BaseAction> items;
    /**
     * Rounds up. Nine actions give (9 + 7) / 8 = 2 pages, eight give 1, and none gives 0.
     */
    public final int pageCount;

    // actions shown on one page
    private static final int numActions = 8;
    private static final int numColumns = 4;

    public ActionPagerAdapter(ViewPager pager, List<BaseAction> data) {
        this.context = pager.getContext();
        // Copied, so changes to the caller's list after construction do not shift the pages.
        this.items = new ArrayList<>(data);
        this.pager = pager;
        this.pageCount = (data.size() + numActions - 1) / numActions;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // For page 1 of ten actions, end is 16 and is trimmed to 10, so the page holds indices 8
        // and 9.
        int end = ((position + 1) * numActions);
        int trimEnd = end > items.size() ? items.size() : end;
        List<BaseAction> pageItems = items.subList(position * numActions, trimEnd);
        GridView gridView = new GridView(context);
        ActionItemAdapter adapter = new ActionItemAdapter(context, pageItems);
        gridView.setAdapter(adapter);

        // The height choice uses the total action count, not this page's count, so every page
        // posts the same height.
        int num = items.size();
        gridView.setNumColumns(numColumns);

        // more than one row of actions gets the taller pager
        container.post(num > numColumns ? new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams p = pager.getLayoutParams();
                p.height = context.getResources().getDimensionPixelOffset(DimenRes.ysf_message_action_list_height_modify);
                pager.setLayoutParams(p);
            }
        } : new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams p = pager.getLayoutParams();
                p.height = context.getResources().getDimensionPixelOffset(DimenRes.ysf_message_action_list_height) / 2;
                pager.setLayoutParams(p);
            }
        });

        gridView.setSelector(android.R.color.transparent);
        gridView.setHorizontalSpacing(0);
        gridView.setVerticalSpacing(0);
        gridView.setGravity(Gravity.CENTER);
        // The page index is stored on the grid so the click handler can rebuild the full-list
        // index.
        gridView.setTag(position);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This position is the cell within the page. For example, page 1 and cell 2 give 1
                // * 8 + 2 = 10.
                int pagePos = (int) parent.getTag();
                int actionPos = pagePos * numActions + position;
                items.get(actionPos).onSelected();
            }
        });
        container.addView(gridView);
        return gridView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged.
        return POSITION_NONE;
    }
}
