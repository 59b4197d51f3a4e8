package app.product.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.kit.sdk.protocol.product.ProductGroup;
import app.message2.LayoutIds;
import app.message2.R;

/**
 * One tab of the product list dialog: its group's products in a list, or the empty text while
 * there are none. A page that waits for its products (load) takes the next update the server
 * pushes for its group.
 */
public class ProductPage {
    public final ProductGroup group;
    public final ProductListAdapter adapter;
    public final View view;
    public boolean active;

    public ProductPage(Context context, ProductGroup group,
        ProductDetailDialog.OnProductConfirmListener listener, String emptyMessage) {
        this.group = group;
        view = LayoutInflater.from(context).inflate(LayoutIds.ysf_item_bot_product_list_view, null);
        TextView emptyView = view.findViewById(R.id.ysf_tv_bot_product_list_empty);
        emptyView.setText(emptyMessage);
        ListView listView = view.findViewById(R.id.ysf_lv_bot_product_list);
        listView.setEmptyView(emptyView);
        adapter = new ProductListAdapter(context, group);
        adapter.setListener(listener);
        listView.setAdapter(adapter);
    }

    /**
     * Waits for the group's products, which the server pushes as a product list update.
     */
    public void load() {
        active = true;
    }

    public View getView() {
        return view;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Appends the update's products to the list; the page no longer waits.
     */
    public void applyUpdate(ProductGroup update) {
        adapter.addItems(update.getProducts());
        adapter.notifyDataSetChanged();
        active = false;
    }

    /**
     * The group's id, which product list updates name as their target.
     */
    public String getGroupId() {
        return group.getId();
    }
}
