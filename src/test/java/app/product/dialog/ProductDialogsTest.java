/*
 * Tests the product list dialog, its detail popup and its updates from the server. Fixtures are
 * product-list JSON written with single quotes, turned into a chat command by update and parsed by
 * AttachmentParser into ProductGroup lists. setUp replaces the static UiOptions.DEFAULT each time,
 * so that links go into a list and thumbnails arrive at once. The tests then read the dialog's
 * package-visible fields, such as tabs, pager and adapter.holders, after running the main looper.
 */
package app.product.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.im.server.ChatServer;
import app.kit.session.ImageLoadCallback;
import app.kit.session.ImageLoader;
import app.kit.session.UiOptions;
import app.kit.sdk.protocol.AttachmentParser;
import app.kit.sdk.protocol.attachment.RichAttachment;
import app.kit.sdk.protocol.attachment.bot.ProductListAttachment;
import app.kit.sdk.protocol.product.ProductGroup;
import app.kit.sdk.protocol.product.ProductItem;
import app.message2.R;
import app.message2.ViewIds;
import f.j.a.config.Options;
import f.j.a.config.SdkBootstrap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The product list dialog, its rows and the detail popup, and its live updates from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDialogsTest {

    /**
     * Type '1' renders as a shop header row. Type '0' with linkType 'block' opens the detail
     * popup, and SITE's 'url' link goes to the link handler.
     */
    private static final String SHOP = "{'type':'1','title':'Shop','imageUrl':'http://img/shop'}";
    private static final String PHONE = "{'type':'0','title':'Phone','price':'9.90','sku':'black',"
            + "'status':'paid','description':'new','imageUrl':'http://img/phone','linkType':'block'}";
    private static final String SITE = "{'type':'0','title':'Site','linkType':'url','linkUrl':'http://shop/1'}";

    private Activity activity;
    /**
     * URLs the link handler received, in call order.
     */
    private final List<String> links = new ArrayList<>();
    /**
     * Products handed to the dialog's listener when a detail popup is confirmed.
     */
    private final List<ProductItem> confirmed = new ArrayList<>();

    /** A product list update as the chat server sends it, for the group target. */
    private static String update(String target, String groups) {
        // The quotes are swapped after concatenation, so the whole string must be free of real
        // apostrophes. The target is put in data.sessionId, and the last test passes a group id
        // there.
        return ("{'cmd':" + AttachmentParser.CMD_RICH + ",'template':'product_list','data':{'sessionId':'"
                + target + "','groups':" + groups + "}}").replace('\'', '"');
    }

    private static List<ProductGroup> groups(String groups) {
        // The empty target is not checked when the groups are parsed for a dialog.
        RichAttachment rich = (RichAttachment) AttachmentParser.parse(update("", groups));
        return ((ProductListAttachment) rich.getPayload()).getGroups();
    }

    @Before
    public void setUp() {
        SdkBootstrap.init(RuntimeEnvironment.getApplication(), null, new Options());
        // DEFAULT is static, so each test installs a fresh one to avoid state from an earlier
        // test.
        UiOptions.DEFAULT = new UiOptions();
        UiOptions.DEFAULT.linkHandler = (context, url) -> links.add(url);
        UiOptions.DEFAULT.imageLoader = new ImageLoader() {
            @Override
            public void displayImage(String uri, ImageView view, String loadingTip) {
            }

            @Override
            public Bitmap loadThumbnail(String filePath, int width, int height) {
                return null;
            }

            @Override
            public void loadThumbnailAsync(String filePath, int width, int height, ImageLoadCallback callback) {
                // The callback runs synchronously with a 1x1 bitmap, and displayImage does
                // nothing. So the drawables asserted on the rows can only come from this method.
                callback.onLoaded(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
            }
        };
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private ProductListDialog open(String groups) {
        ProductListDialog dialog = new ProductListDialog(activity, groups(groups), "Pick one", "Nothing yet");
        dialog.setListener(confirmed::add);
        dialog.show();
        // Runs pending main-looper work so that the pager's pages and their lists exist before
        // list reads them.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static ListView list(ProductListDialog dialog, int page) {
        // holders is indexed by page, in group order, and each holder's view contains that page's
        // ListView.
        return dialog.adapter.holders.get(page).getView().findViewById(R.id.ysf_lv_bot_product_list);
    }

    private static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    @Test
    public void listShowsTabsPagesAndRows() {
        // Two groups give two visible tabs, and the third tab stays hidden.
        ProductListDialog dialog = open("[{'id':'g1','label':'Products','products':[" + SHOP + "," + PHONE
                + "]},{'id':'g2','label':'Orders','products':[]}]");

        assertEquals("Pick one", dialog.titleView.getText().toString());
        assertEquals("Products", dialog.firstTab.getText().toString());
        assertEquals("Orders", dialog.secondTab.getText().toString());
        assertEquals(View.VISIBLE, dialog.secondTab.getVisibility());
        assertEquals(View.GONE, dialog.thirdTab.getVisibility());
        // The SHOP row shows its shop header and hides the product block, and the PHONE row does
        // the reverse.
        View shop = list(dialog, 0).getChildAt(0);
        assertEquals(View.VISIBLE, shop.findViewById(ViewIds.ysf_ll_bot_product_shop_parent).getVisibility());
        assertEquals(View.GONE, shop.findViewById(ViewIds.ysf_item_bot_product_info_parent).getVisibility());
        assertEquals("Shop", text(shop, ViewIds.ysf_tv_item_bot_product_shop_name).getText().toString());
        assertNotNull(((ImageView) shop.findViewById(ViewIds.ysf_iv_item_bot_product_shop_img)).getDrawable());
        View phone = list(dialog, 0).getChildAt(1);
        assertEquals(View.GONE, phone.findViewById(ViewIds.ysf_ll_bot_product_shop_parent).getVisibility());
        assertEquals("Phone", text(phone, ViewIds.ysf_tv_bot_product_detail_title).getText().toString());
        assertEquals("9.90", text(phone, ViewIds.ysf_tv_bot_product_detail_money).getText().toString());
        assertEquals("black", text(phone, ViewIds.ysf_tv_bot_product_detail_sku).getText().toString());
        assertEquals("paid", text(phone, ViewIds.ysf_tv_bot_product_detail_status).getText().toString());
        assertNotNull(((ImageView) phone.findViewById(ViewIds.ysf_iv_bot_product_detail_img)).getDrawable());

        // Clicking a tab turns the pager to that page and moves the highlight colour from the
        // first tab to it.
        dialog.secondTab.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, dialog.pager.getCurrentItem());
        assertEquals(activity.getColor(R.color.ysf_blue_337EFF), dialog.secondTab.getCurrentTextColor());
        assertEquals(activity.getColor(R.color.ysf_black_333333), dialog.firstTab.getCurrentTextColor());
        // A group with no products shows the empty text passed to the constructor.
        TextView empty = dialog.adapter.holders.get(1).getView().findViewById(R.id.ysf_tv_bot_product_list_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("Nothing yet", empty.getText().toString());
    }

    @Test
    public void noGroupsShowsTitleAndEmptyTextOnly() {
        // The dialog is not shown. With an empty group list, the constructor alone shows the empty
        // view and hides the tabbed content.
        ProductListDialog dialog = new ProductListDialog(activity, Collections.emptyList(), "Pick one", "Nothing yet");

        assertEquals(View.VISIBLE, dialog.emptyView.getVisibility());
        assertEquals("Nothing yet", dialog.emptyView.getText().toString());
        assertEquals(View.GONE, dialog.contentLayout.getVisibility());
    }

    @Test
    public void productTapOpensDetailAndLinkTapOpensLink() {
        ProductListDialog dialog = open("[{'id':'g1','label':'Products','products':[" + PHONE + "," + SITE + "]}]");
        View phone = list(dialog, 0).getChildAt(0).findViewById(ViewIds.ysf_item_bot_product_info_parent);

        // Tapping a 'block' product opens a ProductDetailDialog with its title and description.
        phone.performClick();
        ProductDetailDialog detail = (ProductDetailDialog) ShadowDialog.getLatestDialog();
        assertTrue(detail.isShowing());
        assertEquals("Phone", detail.titleView.getText().toString());
        assertEquals("new", detail.infoView.getText().toString());
        // Cancel closes the popup without calling the listener.
        detail.cancelButton.performClick();
        assertFalse(detail.isShowing());
        assertTrue(confirmed.isEmpty());

        phone.performClick();
        detail = (ProductDetailDialog) ShadowDialog.getLatestDialog();
        detail.doneButton.performClick();
        assertFalse(detail.isShowing());
        // Done passes the listener the same ProductItem instance that is held in the dialog's
        // groups, not a copy.
        assertSame(dialog.products.get(0).getProducts().get(0), confirmed.get(0));

        // A 'url' product opens no popup and hands its linkUrl to the link handler.
        list(dialog, 0).getChildAt(1).findViewById(ViewIds.ysf_item_bot_product_info_parent).performClick();
        assertEquals(Collections.singletonList("http://shop/1"), links);
    }

    @Test
    public void serverUpdateFillsOnlyTheWaitingTabUntilClosed() {
        String tabs = "[{'id':'g1','label':'Products','products':[" + PHONE + "]},{'id':'g2','label':'Orders','products':[]}]";
        // The fill targets g2 and carries products for both groups, but only the empty g2 tab is
        // expected to take them.
        String fill = update("g2", "[{'id':'g1','products':[" + SITE + "]},{'id':'g2','products':[" + SHOP + "," + SITE + "]}]");
        ProductListDialog closed = open(tabs);
        // This dialog is closed before any update arrives, to show that closed dialogs no longer
        // receive updates.
        closed.closeButton.performClick();
        ProductListDialog dialog = open(tabs);

        ChatServer.getInstance().pushEvent("session", fill);
        // The second update targets g1, which already has a product, and is expected to leave it
        // unchanged.
        ChatServer.getInstance().pushEvent("session", update("g1", "[{'id':'g1','products':[" + SITE + "]}]"));

        assertEquals(2, dialog.adapter.holders.get(1).adapter.getCount());
        assertEquals(1, dialog.adapter.holders.get(0).adapter.getCount());
        assertFalse(closed.isShowing());
        // The closed dialog's empty tab stays empty.
        assertEquals(0, closed.adapter.holders.get(1).adapter.getCount());
    }
}
