package app.message2;

/**
 * View ids, read from the generated R (aapt assigns the numbers).
 */
public final class ViewIds {
    public static final int ysf_im_dialog_product_list_line = R.id.ysf_im_dialog_product_list_line;
    public static final int ysf_item_bot_product_info_parent = R.id.ysf_item_bot_product_info_parent;
    public static final int ysf_iv_bot_product_detail_img = R.id.ysf_iv_bot_product_detail_img;
    public static final int ysf_iv_dialog_product_list_close = R.id.ysf_iv_dialog_product_list_close;
    public static final int ysf_iv_item_bot_product_shop_img = R.id.ysf_iv_item_bot_product_shop_img;
    public static final int ysf_ll_bot_product_shop_parent = R.id.ysf_ll_bot_product_shop_parent;
    public static final int ysf_ll_dialog_product_list_content = R.id.ysf_ll_dialog_product_list_content;
    public static final int ysf_ll_dialog_product_list_tab_parent = R.id.ysf_ll_dialog_product_list_tab_parent;
    public static final int ysf_tv_bot_product_detail_info = R.id.ysf_tv_bot_product_detail_info;
    public static final int ysf_tv_bot_product_detail_money = R.id.ysf_tv_bot_product_detail_money;
    public static final int ysf_tv_bot_product_detail_sku = R.id.ysf_tv_bot_product_detail_sku;
    public static final int ysf_tv_bot_product_detail_status = R.id.ysf_tv_bot_product_detail_status;
    public static final int ysf_tv_bot_product_detail_title = R.id.ysf_tv_bot_product_detail_title;
    public static final int ysf_tv_dialog_bot_product_detail_cancel = R.id.ysf_tv_dialog_bot_product_detail_cancel;
    public static final int ysf_tv_dialog_bot_product_detail_done = R.id.ysf_tv_dialog_bot_product_detail_done;
    public static final int ysf_tv_dialog_product_list_empty = R.id.ysf_tv_dialog_product_list_empty;
    public static final int ysf_tv_dialog_product_list_tab1 = R.id.ysf_tv_dialog_product_list_tab1;
    public static final int ysf_tv_dialog_product_list_tab2 = R.id.ysf_tv_dialog_product_list_tab2;
    public static final int ysf_tv_dialog_product_list_tab3 = R.id.ysf_tv_dialog_product_list_tab3;
    public static final int ysf_tv_dialog_product_list_tab4 = R.id.ysf_tv_dialog_product_list_tab4;
    public static final int ysf_tv_dialog_product_list_title = R.id.ysf_tv_dialog_product_list_title;
    public static final int ysf_tv_item_bot_product_shop_name = R.id.ysf_tv_item_bot_product_shop_name;
    public static final int ysf_tv_item_bot_product_sub_title = R.id.ysf_tv_item_bot_product_sub_title;
    public static final int ysf_vp_dialog_product_list = R.id.ysf_vp_dialog_product_list;
}
