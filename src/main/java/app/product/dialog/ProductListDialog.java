/*
 * Shows product groups in a full-screen, bottom-anchored dialog: one pager page per group, with up
 * to four tabs above and an indicator line under the selected tab. The constructor stores the list
 * and its size as pageCount. initDialog then inflates the layout, initViews wires the views and a
 * page listener, and populate fills the title, tabs and pager adapter. Swipes and tab clicks both
 * update currentIndex, which moveIndicator uses as the base position of the line. An empty list
 * shows the empty message and creates no adapter.
 */
package app.product.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.service.core.widget.ViewPagerFixed;

import app.message2.ColorRes;
import app.message2.LayoutIds;
import app.message2.StyleIds;
import app.message2.ViewIds;
import app.sdk.core.bot.BotTemplates.ProductList.Entry;
import app.kit.sdk.protocol.product.ProductGroup;
import app.log.LogUtil;
import app.kit.chat.theme.ThemeManager;
import app.util.DensityUtils;

import java.util.List;

public class ProductListDialog extends Dialog implements View.OnClickListener {

    public LinearLayout contentLayout;
    public TextView titleView;
    public ImageView closeButton;
    public TextView firstTab;
    public TextView secondTab;
    public TextView thirdTab;
    public TextView fourthTab;
    public LinearLayout tabLayout;
    public ImageView indicator;
    public ViewPagerFixed pager;
    public TextView emptyView;

    /**
     * Screen width in pixels, read once in initViews; one tab slot is screenWidth / pageCount
     * wide.
     */
    public int screenWidth;
    /**
     * Number of groups, which equals the number of pages. The constructor calls products.size(),
     * so the list must be non-null there.
     */
    public int pageCount = 0;
    public List<ProductGroup> products;
    public ProductPagerAdapter adapter;
    /**
     * Page the indicator is measured from; set by onPageSelected and by tab clicks.
     */
    public int currentIndex = 0;
    public String title;
    public String emptyMessage;
    public Context context;
    public View contentView;

    public ProductListDialog(Context context, List<ProductGroup> products, String title,
        String emptyMessage) {
        super(context, StyleIds.ysf_popup_dialog_style);
        this.products = products;
        this.pageCount = products.size();
        this.title = title;
        this.emptyMessage = emptyMessage;
        this.context = context;
        new Entry();
        initDialog();
    }

    public final void initViews() {
        contentLayout = (LinearLayout) contentView.findViewById(ViewIds.ysf_ll_dialog_product_list_content);
        titleView = (TextView) contentView.findViewById(ViewIds.ysf_tv_dialog_product_list_title);
        closeButton = (ImageView) contentView.findViewById(ViewIds.ysf_iv_dialog_product_list_close);
        firstTab = (TextView) contentView.findViewById(ViewIds.ysf_tv_dialog_product_list_tab1);
        secondTab = (TextView) contentView.findViewById(ViewIds.ysf_tv_dialog_product_list_tab2);
        thirdTab = (TextView) contentView.findViewById(ViewIds.ysf_tv_dialog_product_list_tab3);
        fourthTab = (TextView) contentView.findViewById(ViewIds.ysf_tv_dialog_product_list_tab4);
        indicator = (ImageView) contentView.findViewById(ViewIds.ysf_im_dialog_product_list_line);
        // The indicator is one slot wide: a 1080 px screen with 3 groups gives 360 px. With no
        // groups it keeps its layout width.
        screenWidth = DensityUtils.getScreenWidth();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicator.getLayoutParams();
        if (pageCount != 0) {
            params.width = screenWidth / pageCount;
        }
        indicator.setLayoutParams(params);
        pager = (ViewPagerFixed) contentView.findViewById(ViewIds.ysf_vp_dialog_product_list);
        emptyView = (TextView) contentView.findViewById(ViewIds.ysf_tv_dialog_product_list_empty);
        tabLayout = (LinearLayout) contentView.findViewById(ViewIds.ysf_ll_dialog_product_list_tab_parent);

        closeButton.setOnClickListener(this);
        firstTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);
        thirdTab.setOnClickListener(this);
        fourthTab.setOnClickListener(this);

        // Scrolling moves the line continuously. Selecting a page resets all tab colors,
        // highlights the matching tab and records currentIndex. Positions above 3 have no tab and
        // only reset the colors.
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtil.debug("position:" + position +
                    "currentIndex:" + currentIndex +
                    "offset" + positionOffset);
                moveIndicator(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                resetTabColors();
                switch (position) {
                    case 0:
                        firstTab.setTextColor(getThemeColor());
                        break;
                    case 1:
                        secondTab.setTextColor(getThemeColor());
                        break;
                    case 2:
                        thirdTab.setTextColor(getThemeColor());
                        break;
                    case 3:
                        fourthTab.setTextColor(getThemeColor());
                        break;
                    default:
                        break;
                }
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };

        pager.addOnPageChangeListener(listener);
    }

    // 移动指示线
    public final void moveIndicator(int position, float positionOffset) {
        // Works out leftMargin in slot widths relative to currentIndex. Dragging forward reports
        // position == currentIndex with an offset rising from 0, so the line moves right. Dragging
        // back reports position == currentIndex - 1 with the offset falling from 1, so -(1 -
        // offset) moves it left. Any other pair reapplies the params unchanged.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) indicator
            .getLayoutParams();
        double margin;
        if (currentIndex == 0 && position == 0) {
            margin = 0 + positionOffset;
        } else if (currentIndex == 1 && position == 0) {
            margin = -(1 - positionOffset);
        } else if (currentIndex == 1 && position == 1) {
            margin = positionOffset;
        } else if (currentIndex == 2 && position == 1) {
            margin = -(1 - positionOffset);
        } else if (currentIndex == 2 && position == 2) {
            margin = positionOffset;
        } else if (currentIndex == 3 && position == 2) {
            margin = -(1 - positionOffset);
        } else {
            indicator.setLayoutParams(layoutParams);
            return;
        }
        // Example: width 1080, pageCount 3, currentIndex 1, position 0, offset 0.25 gives margin
        // -0.75, so leftMargin = -0.75 * 360 + 1 * 360 = 90.
        layoutParams.leftMargin = (int) (margin * (screenWidth * 1.0 / pageCount) + currentIndex
            * (screenWidth / pageCount));
        indicator.setLayoutParams(layoutParams);
    }

    /**
     * Only takes effect once populate has created the adapter. With an empty list there is no
     * adapter, and the listener is dropped.
     */
    public void setListener(ProductDetailDialog.OnProductConfirmListener listener) {
        if (adapter != null) {
            adapter.setListener(listener);
        }
    }

    /**
     * Returns the custom theme color when one is enabled, parsed from its string form, and the
     * fixed blue resource otherwise. It is used for the indicator and the selected tab.
     */
    public final int getThemeColor() {
        if (ThemeManager.getInstance().isCustomColorEnabled()) {
            return Color.parseColor(ThemeManager.getInstance().getCustomColor());
        } else {
            return context.getResources().getColor(ColorRes.ysf_blue_337EFF);
        }
    }

    /**
     * Order matters: initViews needs contentView, and populate needs the views and the indicator
     * width that initViews sets up.
     */
    public final void initDialog() {
        contentView = LayoutInflater.from(getContext()).inflate(LayoutIds.ysf_dialog_product_and_order_list, null);
        setContentView(contentView);
        setCancelable(false);
        initViews();
        populate();
    }

    /**
     * Also reached from the close button. It stops the adapter observing before the dialog goes
     * away. There is no adapter when the list was empty.
     */
    @Override
    public void cancel() {
        if (adapter != null) {
            adapter.setObserving(false);
        }
        dismiss();
    }

    public final void populate() {
        titleView.setText(title);
        // With no groups, the empty message replaces the whole content area and the indicator.
        if (products == null || products.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(emptyMessage);
            indicator.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            return;
        }
        updateTabs();
        // A single page needs no indicator, so the line is hidden.
        if (pageCount <= 1) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
            indicator.setBackgroundColor(getThemeColor());
        }
        adapter = new ProductPagerAdapter(context, products, emptyMessage);
        pager.setAdapter(adapter);
        // The first tab is colored directly, matching the pager starting at item 0, rather than
        // waiting for a page-selected callback.
        resetTabColors();
        firstTab.setTextColor(getThemeColor());
        pager.setCurrentItem(0);
    }

    public final void updateTabs() {
        // The tab row shows only when the first group has a non-empty label. Tabs 2 to 4 are made
        // visible when enough groups exist and are never hidden here, so their visibility
        // otherwise comes from the layout.
        boolean hasTabs = products.size() > 0 && !TextUtils.isEmpty(products.get(0).getLabel());
        if (hasTabs) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
        if (products.size() >= 1) {
            firstTab.setVisibility(View.VISIBLE);
            firstTab.setText(products.get(0).getLabel());
        } else {
            firstTab.setVisibility(View.GONE);
        }
        if (products.size() >= 2) {
            secondTab.setVisibility(View.VISIBLE);
            secondTab.setText(products.get(1).getLabel());
        }
        if (products.size() >= 3) {
            thirdTab.setVisibility(View.VISIBLE);
            thirdTab.setText(products.get(2).getLabel());
        }
        if (products.size() >= 4) {
            fourthTab.setVisibility(View.VISIBLE);
            fourthTab.setText(products.get(3).getLabel());
        }
    }

    // 顶部tab文本颜色恢复为黑色
    public final void resetTabColors() {
        // Called before one tab is recolored, so at most one tab carries the theme color.
        firstTab.setTextColor(context.getResources().getColor(ColorRes.ysf_black_333333));
        secondTab.setTextColor(context.getResources().getColor(ColorRes.ysf_black_333333));
        thirdTab.setTextColor(context.getResources().getColor(ColorRes.ysf_black_333333));
        fourthTab.setTextColor(context.getResources().getColor(ColorRes.ysf_black_333333));
    }

    @Override
    public void onClick(View v) {
        // Each tab click jumps the pager, sets the indicator directly to index * slot width and
        // sets currentIndex. The line lands in place even if the scroll callbacks fall outside
        // moveIndicator's cases.
        if (v.getId() == ViewIds.ysf_iv_dialog_product_list_close) {
            cancel();
        } else if (v.getId() == ViewIds.ysf_tv_dialog_product_list_tab1) {
            pager.setCurrentItem(0);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) indicator
                .getLayoutParams();
            layoutParams.leftMargin = 0;
            indicator.setLayoutParams(layoutParams);
            currentIndex = 0;
        } else if (v.getId() == ViewIds.ysf_tv_dialog_product_list_tab2) {
            pager.setCurrentItem(1);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) indicator
                .getLayoutParams();
            layoutParams.leftMargin = screenWidth / pageCount;
            indicator.setLayoutParams(layoutParams);
            currentIndex = 1;
        } else if (v.getId() == ViewIds.ysf_tv_dialog_product_list_tab3) {
            pager.setCurrentItem(2);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) indicator
                .getLayoutParams();
            // Example: width 1080, pageCount 4 gives a slot of 270, so tab 3 sits at 540.
            layoutParams.leftMargin = screenWidth / pageCount * 2;
            indicator.setLayoutParams(layoutParams);
            currentIndex = 2;
        } else if (v.getId() == ViewIds.ysf_tv_dialog_product_list_tab4) {
            pager.setCurrentItem(3);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) indicator
                .getLayoutParams();
            layoutParams.leftMargin = screenWidth / pageCount * 3;
            indicator.setLayoutParams(layoutParams);
            currentIndex = 3;
        }
    }

    /**
     * The window covers the whole screen, is anchored to the bottom and uses the product dialog's
     * enter and exit animation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(StyleIds.ysf_product_dialogWindowAnim);
    }

}
