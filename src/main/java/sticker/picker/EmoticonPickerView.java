/*
 * Builds an emoji and sticker panel on the first show(). The pager gets one grid of the EMOJI
 * strings, then one grid per run of up to 8 stickers for each sticker group from StickerCatalog.
 * The tab strip below gets one tab for the emoji page and one per group. Taps on a grid call the
 * current listener with the tapped emoji string or sticker item. Pages are kept in a list and
 * handed to a PagerAdapter that adds and removes those same views, so nothing is rebuilt while
 * paging.
 */
package sticker.picker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.DensityUtils;
import sdk.client.core.sticker.StickerCatalog;
import sdk.client.core.sticker.StickerCatalog.StickerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji and sticker panel: a pager whose first page holds the emoji and whose further pages
 * hold each sticker group, 8 stickers a page, with a tab per group under it.
 */
public class EmoticonPickerView extends LinearLayout {

    /**
     * The emoji grid shows these in order, its position is the array index, and the first entry is
     * also the emoji tab's title.
     */
    static final String[] EMOJI = {"😀", "😁", "😂", "😊", "😍", "😘", "😎", "😢", "😭", "😡", "😮",
            "😴", "🤔", "👍", "👎", "👏", "🙏", "💪", "❤", "🎉", "🌹"};

    private final ViewPager pager;
    private final LinearLayout tabs;
    private EmoticonSelectedListener listener;
    /**
     * The click lambdas read listener at tap time, so a later show() redirects taps without
     * rebuilding the pages.
     */
    private boolean built;

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pager = new ViewPager(context);
        // Weight 1 with zero height lets the pager take all the height left above the 40 dp tab
        // strip.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(40)));
    }

    /**
     * Shows the panel; taps go to listener. The pages are built on the first call.
     */
    public void show(EmoticonSelectedListener listener) {
        this.listener = listener;
        if (!built) {
            built = true;
            build();
        }
    }

    private void build() {
        final List<View> pages = new ArrayList<>();
        GridView emoji = grid(7);
        emoji.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, EMOJI));
        emoji.setOnItemClickListener((parent, view, position, id) -> listener.onEmojiSelected(EMOJI[position]));
        pages.add(emoji);
        addTab(EMOJI[0], 0);
        for (StickerGroup group : StickerCatalog.getGroups(getContext(), 1)) {
            addTab(group.getTitle(), group.getOffset());
            // Example: a group of 19 stickers yields pages starting at offsets 0, 8 and 16, and
            // each adapter gets the group and its start offset.
            for (int offset = 0; offset < group.getStickers().size(); offset += 8) {
                final StickerPickerAdapter adapter = new StickerPickerAdapter(getContext(), group, offset);
                GridView page = grid(4);
                page.setAdapter(adapter);
                // The lambda captures this page's adapter, so position is looked up in that page
                // only, not in the whole group.
                page.setOnItemClickListener((parent, view, position, id) ->
                        listener.onStickerSelected((StickerItem) adapter.getItem(position)));
                pages.add(page);
            }
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Pages are views built once and reused by position: instantiate adds the stored
                // view and destroy only detaches it, so its grid and adapter survive paging.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    private GridView grid(int columns) {
        GridView grid = new GridView(getContext());
        grid.setNumColumns(columns);
        grid.setGravity(Gravity.CENTER);
        return grid;
    }

    private void addTab(String title, final int page) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setTextColor(Color.DKGRAY);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(DensityUtils.dpToPx(12), 0, DensityUtils.dpToPx(12), 0);
        // The tab moves the pager to the index passed as page: 0 for the emoji page, or the
        // group's getOffset() value.
        tab.setOnClickListener(v -> pager.setCurrentItem(page));
        tabs.addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }
}
