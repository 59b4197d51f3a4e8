/*
 * Pages through product groups, one list page per group, and keeps the pages current from incoming
 * messages. The constructor registers a message observer, and instantiateItem builds every page
 * the first time any page is requested. The observer sends product-list updates to the active
 * pages of the matching group and product-detail updates to the first page.
 */
package app.product.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import f.j.a.config.SdkBootstrap;
import f.j.a.config.ValueConsumer;
import sdk.core.api.services.msg.MessageHistoryService;
import app.im.sdk.api.msg.constant.SessionType;
import app.im.sdk.api.msg.model.IncomingMessage;
import app.kit.sdk.protocol.AttachmentParser;
import app.kit.sdk.protocol.attachment.RichAttachment;
import app.kit.sdk.protocol.attachment.bot.ProductDetailAttachment;
import app.kit.sdk.protocol.attachment.bot.ProductListAttachment;
import app.kit.sdk.protocol.product.ProductGroup;

import java.util.ArrayList;
import java.util.List;

public class ProductPagerAdapter extends PagerAdapter {

    public final Context context;
    public final String emptyMessage;
    public final List<ProductGroup> products;
    public ProductDetailDialog.OnProductConfirmListener listener;
    public List<ProductPage> holders = new ArrayList<>(5);
    /**
     * Drops messages outside the Ysf session type and messages whose content does not parse to a
     * rich attachment carrying a product list or product detail payload.
     */
    public ValueConsumer<IncomingMessage> observer = new ValueConsumer<IncomingMessage>() {
        @Override
        public void accept(IncomingMessage message) {
            if (message.getSessionType() != SessionType.Ysf) {
                return;
            }

            AttachmentParser parser = AttachmentParser.parse(message.getContent());
            if (parser == null) {
                return;
            }
            if (!(parser instanceof RichAttachment)) {
                return;
            }

            RichAttachment richAttachment = (RichAttachment) parser;
            if (!(richAttachment.getPayload() instanceof ProductListAttachment) && !(richAttachment.getPayload() instanceof ProductDetailAttachment)) {
                return;
            }
            if (richAttachment.getPayload() instanceof ProductListAttachment) {

                ProductListAttachment productAttachment = (ProductListAttachment) richAttachment.getPayload();
                applyUpdate(productAttachment);
            } else if (richAttachment.getPayload() instanceof ProductDetailAttachment) {
                ProductDetailAttachment productDetail = (ProductDetailAttachment) richAttachment.getPayload();
                // A detail payload is wrapped in a new group holding its items and then its extra
                // items. It goes only to the first page, and only while that page is active.
                ProductGroup group = new ProductGroup();
                group.add(productDetail.getItems());
                group.add(productDetail.getExtraItems());
                if (holders.size() > 0 && holders.get(0).isActive()) {
                    holders.get(0).applyUpdate(group);
                }
            }
        }
    };

    public ProductPagerAdapter(Context context, List<ProductGroup> products, String emptyMessage) {
        this.context = context;
        this.products = products;
        this.emptyMessage = emptyMessage;

        // Observing starts at construction; setObserving(false) passes the same observer back to
        // the service with the flag off.
        this.setObserving(true);
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager remove and re-add its pages on each
        // data-set change, so rebuilt page views are picked up.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The first request builds pages for all groups at once. With three groups, a call for
        // position 0 finds zero holders and creates three pages, and later calls for positions 1
        // and 2 reuse them. Groups that arrive with no products start loading right away. Each
        // page takes the listener at creation, so setListener must come before the first page is
        // shown.
        if (holders.size() < (position + 1)) {
            for (int i = 0; i < products.size(); ++i) {

                ProductPage page = new ProductPage(context, products.get(i), listener, emptyMessage);
                holders.add(i, page);

                if (products.get(i).getProducts().size() == 0) {
                    page.load();
                }
            }
        }

        container.addView(holders.get(position).getView());
        return holders.get(position).getView();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is detached; the page object stays in holders and is added again on the
        // next instantiateItem for this position.
        container.removeView(holders.get(position).getView());
    }

    public void setListener(ProductDetailDialog.OnProductConfirmListener listener) {
        this.listener = listener;
    }

    public final void applyUpdate(ProductListAttachment attachment) {
        // When several groups match the id, the last one wins.
        String groupId = attachment.getSessionId();

        // The attachment's session id serves as the group id, both for picking the group and for
        // choosing which pages to update.
        ProductGroup group = null;
        for (ProductGroup g : attachment.getGroups()) {
            if (g.getId().equals(groupId)) {
                group = g;
            }
        }
        if (group == null) {
            return;
        }

        // Each active page of that group receives the update; inactive pages are skipped.
        for (ProductPage page : holders) {
            if (page.getGroupId().equals(groupId) && page.isActive()) {
                page.applyUpdate(group);
            }
        }
    }

    public void setObserving(boolean observing) {
        SdkBootstrap.obtain(MessageHistoryService.class)
                .observeCustom(observer, observing);
    }

}
