/*
 * Sets up an actions view. It builds an ActionPagerAdapter for the list, sets it on the view's
 * ViewPager, and draws one indicator dot per page. A page-change listener redraws the dots so the
 * current page's dot uses the selected drawable.
 */
package app.chat.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.kit.session.action.BaseAction;
import app.message2.Drawable;
import app.message2.ViewIds;
import app.util.DensityUtils;

import java.util.List;

public class PageIndicatorHelper {

    public static void setupActionPager(View parent, List<BaseAction> items) {
        ViewPager pager = parent.findViewById(ViewIds.viewPager);
        ViewGroup indicatorGroup = parent.findViewById(ViewIds.actions_page_indicator);
        ActionPagerAdapter adapter = new ActionPagerAdapter(pager, items);
        pager.setAdapter(adapter);
        // The page count is fixed here; the listener keeps using it until setup runs again.
        bindIndicator(indicatorGroup, adapter.getCount(), pager);
        // Because the adapter answers POSITION_NONE, this rebuilds any pages already created.
        adapter.notifyDataSetChanged();
    }

    public static void bindIndicator(final ViewGroup indicatorGroup, final int pageSize, ViewPager pager) {
        // setOnPageChangeListener replaces the previous listener, so repeated setup on the same
        // pager does not stack listeners.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                refreshIndicators(indicatorGroup, pageSize, position);
            }
        });
        // The first draw marks page 0 as current.
        drawDots(indicatorGroup, pageSize, 0);
    }

    public static void drawDots(ViewGroup indicatorGroup, int pageSize, int position) {
        // All old dots are removed first, so a single page or no pages ends with no dots.
        indicatorGroup.removeAllViews();
        if (pageSize > 1) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // 2 dp on each side separates neighbouring dots.
            params.setMargins(DensityUtils.dpToPx(2.0f), 0, DensityUtils.dpToPx(2.0f), 0);

            for (int i = 0; i < pageSize; i++) {
                ImageView view = new ImageView(indicatorGroup.getContext());
                // Each dot's id is its page index.
                view.setId(i);
                if (i == position) {
                    view.setBackgroundResource(Drawable.ysf_moon_page_selected);
                } else {
                    view.setBackgroundResource(Drawable.ysf_moon_page_unselected);
                }
                indicatorGroup.addView(view, params);
            }
        }
    }

    public static void refreshIndicators(ViewGroup indicatorGroup, int pageSize, int position) {
        // Redraws every dot rather than updating two of them.
        drawDots(indicatorGroup, pageSize, position);
    }

}
