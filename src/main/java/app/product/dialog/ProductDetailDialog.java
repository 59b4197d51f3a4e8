/*
 * Shows one product in a centered popup with its image, title, price, SKU, info and status, plus
 * cancel and confirm buttons. The constructor inflates the layout and looks up every view, so
 * setProduct can fill them at once; a null product closes the dialog instead. Cancel dismisses the
 * dialog. Confirm passes the current product to the registered listener and does not dismiss here.
 * The back key and outside taps do not close it.
 */
package app.product.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.message2.LayoutIds;
import app.message2.StyleIds;
import app.message2.ViewIds;
import app.kit.sdk.protocol.product.ProductItem;
import app.kit.chat.theme.ThemeManager;
import app.sdk.uikit.ImageLoader;

public class ProductDetailDialog extends Dialog implements View.OnClickListener {
    public ImageView productImage;
    public TextView titleView;
    public TextView moneyView;
    public TextView skuView;
    public TextView infoView;
    public TextView statusView;
    public TextView cancelButton;
    public TextView doneButton;
    /**
     * Last product passed to setProduct; confirm sends this object, which may be null if
     * setProduct was never called.
     */
    public ProductItem product;

    /**
     * Optional; if it is null, the confirm button does nothing.
     */
    public OnProductConfirmListener listener;
    public Context context;
    public View contentView;

    public ProductDetailDialog(Context context) {
        super(context, StyleIds.ysf_popup_dialog_style);
        this.context = context;
        initDialog();
    }

    /**
     * Needs contentView to be inflated first, so it is only called from initDialog. The confirm
     * button takes the theme color, and the cancel button keeps its layout styling.
     */
    public final void initViews() {
        productImage = contentView.findViewById(ViewIds.ysf_iv_bot_product_detail_img);
        titleView = contentView.findViewById(ViewIds.ysf_tv_bot_product_detail_title);
        moneyView = contentView.findViewById(ViewIds.ysf_tv_bot_product_detail_money);
        skuView = contentView.findViewById(ViewIds.ysf_tv_bot_product_detail_sku);
        infoView = contentView.findViewById(ViewIds.ysf_tv_bot_product_detail_info);
        statusView = contentView.findViewById(ViewIds.ysf_tv_bot_product_detail_status);
        cancelButton = contentView.findViewById(ViewIds.ysf_tv_dialog_bot_product_detail_cancel);
        doneButton = contentView.findViewById(ViewIds.ysf_tv_dialog_bot_product_detail_done);

        cancelButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);

        ThemeManager.getInstance().applyThemeColor(doneButton);
    }

    public void setListener(OnProductConfirmListener listener) {
        this.listener = listener;
    }

    public void setProduct(ProductItem product) {
        this.product = product;
        bindProduct();
    }

    /**
     * The layout is inflated with no parent, so the window supplies its size, which onCreate sets.
     * Back presses are disabled, so only the cancel button or code that calls dismiss closes the
     * dialog.
     */
    public final void initDialog() {
        contentView = LayoutInflater.from(context).inflate(LayoutIds.ysf_dialog_bot_product_detail, null);
        setContentView(contentView);
        setCancelable(false);
        initViews();
    }

    /**
     * A null product dismisses the dialog. TextUtils.isEmpty treats a null URL and an empty URL
     * the same, so both hide the image.
     */
    public final void bindProduct() {
        if (product == null) {
            dismiss();
            return;
        }
        if (!TextUtils.isEmpty(product.getImageUrl())) {
            // Passes the view's current pixel size as the requested image size.
            ImageLoader.loadImage(product.getImageUrl(), productImage, productImage.getWidth(), productImage.getHeight());
            productImage.setVisibility(View.VISIBLE);
        } else {
            productImage.setVisibility(View.GONE);
        }
        titleView.setText(product.getTitle());
        moneyView.setText(product.getMoney());
        skuView.setText(product.getSku());
        statusView.setText(product.getStatus());
        infoView.setText(product.getInfo());
    }

    /**
     * Buttons are told apart by view id, since this one listener serves both of them.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.ysf_tv_dialog_bot_product_detail_cancel) {
            dismiss();
        } else if (view.getId() == ViewIds.ysf_tv_dialog_bot_product_detail_done) {
            if (listener != null) {
                listener.onConfirm(product);
            }
        }
    }

    /**
     * Makes the window fill the screen width and wrap its height, centered vertically.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
    }

    public interface OnProductConfirmListener {
        void onConfirm(ProductItem product);
    }

}
