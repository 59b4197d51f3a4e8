/*
 * Shows one product group as list rows, each bound either as a shop header or as a product card.
 * The constructor takes the group's product list, and getView inflates or reuses a row whose
 * looked-up child views sit in a ViewHolder tag. bindItem fills that holder from the item. Tapping
 * a product card either hands its link to the configured link handler or opens a
 * ProductDetailDialog, whose confirmation goes to the listener set through setListener.
 */
package app.product.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.sdk.uikit.ImageLoader;
import app.message2.ConfigManager;
import app.message2.LayoutIds;
import app.message2.ViewIds;
import app.kit.sdk.protocol.product.ProductGroup;
import app.kit.sdk.protocol.product.ProductItem;

import java.util.List;

public class ProductListAdapter extends BaseAdapter {


    /**
     * The group's own product list, assigned without copying; getCount, getItem and addItems all
     * work on this same list.
     */
    public List<ProductItem> items;
    public Context context;
    /**
     * Read only when a detail dialog confirms, so setting it after rows are bound still takes
     * effect for them.
     */
    public ProductDetailDialog.OnProductConfirmListener listener;

    public ProductListAdapter(Context context, ProductGroup group) {
        this.items = group.getProducts();
        this.context = context;
    }

    public void setListener(ProductDetailDialog.OnProductConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ProductItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, not the product itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and given a ViewHolder; a recycled row already carries its
        // holder as the tag, which the next line reads back in both cases.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutIds.ysf_item_bot_product_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();
        // Rows are recycled, so bindItem sets the visibility of each section it uses instead of
        // relying on the inflated defaults.
        bindItem(getItem(position), holder);
        return convertView;
    }

    public final void bindItem(final ProductItem item, ViewHolder holder) {
        // Type "1" is a shop header: the shop section is shown and the product card hidden. For
        // example, an item with a title but an empty image URL shows only the name, plus the
        // description when there is one.
        if ("1".equals(item.getType())) {
            holder.getShopParent().setVisibility(View.VISIBLE);
            holder.getItemParent().setVisibility(View.GONE);
            holder.getShopName().setText(item.getTitle());
            // An empty URL hides the image so a recycled row does not keep the previous item's
            // picture; otherwise the view's current width and height are passed as the load size.
            if (TextUtils.isEmpty(item.getImageUrl())) {
                holder.getShopImage().setVisibility(View.GONE);
            } else {
                ImageLoader.load(item.getImageUrl(), holder.getShopImage(), holder.getShopImage().getWidth(), holder.getShopImage().getHeight());
                holder.getShopImage().setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(item.getDescription())) {
                holder.getSubTitle().setText(item.getDescription());
                holder.getSubTitle().setVisibility(View.VISIBLE);
            } else {
                holder.getSubTitle().setVisibility(View.GONE);
            }
        } else if ("0".equals(item.getType())) {
            // Type "0" is a product card. Title, price, SKU, status and description are written
            // unconditionally, so a null field clears text left by an earlier row.
            holder.getShopParent().setVisibility(View.GONE);
            holder.getItemParent().setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(item.getImageUrl())) {
                ImageLoader.load(item.getImageUrl(), holder.getDetailImage(),
                        holder.getDetailImage().getWidth(), holder.getDetailImage().getHeight());
                holder.getDetailImage().setVisibility(View.VISIBLE);

            } else {
                holder.getDetailImage().setVisibility(View.GONE);
            }

            holder.getDetailTitle().setText(item.getTitle());
            holder.getDetailMoney().setText(item.getPrice());
            holder.getDetailSku().setText(item.getSku());
            holder.getDetailStatus().setText(item.getStatus());
            holder.getDetailInfo().setText(item.getDescription());
            // Each bind replaces the row's old click listener with one that captures this item, so
            // a tap acts on the product currently shown.
            holder.getItemParent().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A "url" link goes to the app-wide link handler only when one is configured;
                    // with no handler, or with any link type other than "url" or "block", the tap
                    // does nothing.
                    if ("url".equals(item.getLinkType()) && ConfigManager.getConfig().linkHandler != null) {
                        ConfigManager.getConfig().linkHandler.handleLink(context, item.getLinkUrl());
                    } else if ("block".equals(item.getLinkType())) {
                        // A "block" link opens a detail dialog for this item. Its confirm callback
                        // forwards the chosen product to the adapter listener, if one is set, and
                        // then closes the dialog.
                        final ProductDetailDialog dialog = new ProductDetailDialog(context);
                        dialog.setProduct(item);
                        dialog.setListener(new ProductDetailDialog.OnProductConfirmListener() {
                            @Override
                            public void onConfirm(ProductItem product) {
                                if (listener != null) {
                                    listener.onConfirm(product);
                                }

                                dialog.dismiss();
                            }
                        });

                        dialog.show();
                    }
                }
            });
        }
    }

    /**
     * Appends to the same list the adapter reads, so the new items appear as rows once the list
     * view next asks for its count and rows.
     */
    public void addItems(List<ProductItem> items) {
        this.items.addAll(items);
    }

    /**
     * Holds the child views of one inflated row, looked up once by id so that rebinding a recycled
     * row needs no further searches.
     */
    public class ViewHolder {

        public ImageView shopImage;
        public ImageView detailImage;
        public TextView detailTitle;
        public TextView shopName;
        public TextView subTitle;
        public TextView detailMoney;
        public TextView detailSku;
        public TextView detailStatus;
        public TextView detailInfo;

        /**
         * The two section containers; bindItem shows exactly one of them for type "1" or "0".
         */
        public RelativeLayout itemParent;
        public LinearLayout shopParent;

        public ViewHolder(View view) {
            shopImage = view.findViewById(ViewIds.ysf_iv_item_bot_product_shop_img);
            shopName = view.findViewById(ViewIds.ysf_tv_item_bot_product_shop_name);
            subTitle = view.findViewById(ViewIds.ysf_tv_item_bot_product_sub_title);
            detailImage = view.findViewById(ViewIds.ysf_iv_bot_product_detail_img);
            detailTitle = view.findViewById(ViewIds.ysf_tv_bot_product_detail_title);
            detailMoney = view.findViewById(ViewIds.ysf_tv_bot_product_detail_money);
            detailSku = view.findViewById(ViewIds.ysf_tv_bot_product_detail_sku);
            detailInfo = view.findViewById(ViewIds.ysf_tv_bot_product_detail_info);
            detailStatus = view.findViewById(ViewIds.ysf_tv_bot_product_detail_status);

            itemParent = view.findViewById(ViewIds.ysf_item_bot_product_info_parent);
            shopParent = view.findViewById(ViewIds.ysf_ll_bot_product_shop_parent);
        }

        LinearLayout getShopParent() {
            return shopParent;
        }

        RelativeLayout getItemParent() {
            return itemParent;
        }

        TextView getDetailInfo() {
            return detailInfo;
        }

        TextView getShopName() {
            return shopName;
        }

        ImageView getShopImage() {
            return shopImage;
        }

        TextView getSubTitle() {
            return subTitle;
        }

        ImageView getDetailImage() {
            return detailImage;
        }

        TextView getDetailTitle() {
            return detailTitle;
        }

        TextView getDetailMoney() {
            return detailMoney;
        }

        TextView getDetailSku() {
            return detailSku;
        }

        TextView getDetailStatus() {
            return detailStatus;
        }

    }
}
