/*
 * Re-exports view ids from the generated R class as constants in this package, so code can call
 * findViewById without importing R. Each constant copies the R.id field with the same name, so it
 * identifies whatever view a layout declares with that id. The class holds no state, and nothing
 * here depends on call order, because the values are fixed when the class is initialized. Renaming
 * an id in a layout breaks compilation here until the constant with the old name is renamed to
 * match.
 */
package app.message2;

/**
 * View ids of the chat rows and the product dialogs, read from the generated R (aapt assigns
 * the numbers).
 */
public final class ViewIds {
    // the chat list's refresh header
    public static final int ysf_iv_refresh_loading_anim = R.id.ysf_iv_refresh_loading_anim;
    /**
     * Each constant takes the value of the R.id field with the same name. R gives one value per id
     * name across all layouts, so one constant serves every layout that declares that id.
     */
    public static final int iv_message_item_rich_pic = R.id.iv_message_item_rich_pic;
    public static final int ll_content = R.id.ll_content;
    public static final int ll_nim_message_item_text_parent = R.id.ll_nim_message_item_text_parent;
    /**
     * findViewById returns null for any of these audio row ids that the inflated layout does not
     * declare. A holder shared by several row layouts has to check before using them.
     */
    public static final int message_item_audio_container = R.id.message_item_audio_container;
    public static final int message_item_audio_duration = R.id.message_item_audio_duration;
    public static final int message_item_audio_playing_animation = R.id.message_item_audio_playing_animation;
    public static final int message_item_audio_unread_indicator = R.id.message_item_audio_unread_indicator;
    public static final int message_item_file_icon_image = R.id.message_item_file_icon_image;
    public static final int message_item_file_name_label = R.id.message_item_file_name_label;
    public static final int message_item_file_status_label = R.id.message_item_file_status_label;
    public static final int message_item_rich_gif = R.id.message_item_rich_gif;
    /**
     * Like every id here, this number is whatever aapt assigned, so code must compare against the
     * constant and never against a literal number.
     */
    public static final int message_item_thumb_cover = R.id.message_item_thumb_cover;
    public static final int message_item_thumb_progress_text = R.id.message_item_thumb_progress_text;
    public static final int message_item_thumb_thumbnail = R.id.message_item_thumb_thumbnail;
    public static final int nim_message_item_text_body = R.id.nim_message_item_text_body;
    public static final int tv_message_item_read_status = R.id.tv_message_item_read_status;
    public static final int tv_nim_message_item_thumb_button = R.id.tv_nim_message_item_thumb_button;
    public static final int tv_nim_message_item_url_button = R.id.tv_nim_message_item_url_button;
    public static final int tv_nim_message_item_url_line = R.id.tv_nim_message_item_url_line;
    public static final int ysf_im_dialog_product_list_line = R.id.ysf_im_dialog_product_list_line;
    public static final int ysf_item_bot_product_info_parent = R.id.ysf_item_bot_product_info_parent;
    public static final int ysf_iv_bot_product_detail_img = R.id.ysf_iv_bot_product_detail_img;
    public static final int ysf_iv_dialog_product_list_close = R.id.ysf_iv_dialog_product_list_close;
    public static final int ysf_iv_item_bot_product_shop_img = R.id.ysf_iv_item_bot_product_shop_img;
    public static final int ysf_ll_bot_product_shop_parent = R.id.ysf_ll_bot_product_shop_parent;
    public static final int ysf_ll_dialog_product_list_content = R.id.ysf_ll_dialog_product_list_content;
    public static final int ysf_ll_dialog_product_list_tab_parent = R.id.ysf_ll_dialog_product_list_tab_parent;
    public static final int ysf_ll_message_item_quick_container = R.id.ysf_ll_message_item_quick_container;
    public static final int ysf_ll_vh_leave_msg_parent = R.id.ysf_ll_vh_leave_msg_parent;
    public static final int ysf_message_item_alert = R.id.ysf_message_item_alert;
    public static final int ysf_message_item_body = R.id.ysf_message_item_body;
    public static final int ysf_message_item_content = R.id.ysf_message_item_content;
    public static final int ysf_message_item_nickname = R.id.ysf_message_item_nickname;
    public static final int ysf_message_item_notification_label = R.id.ysf_message_item_notification_label;
    /**
     * Left and right portraits have distinct ids, so code can reach either one by id in a row that
     * declares both.
     */
    public static final int ysf_message_item_portrait_left = R.id.ysf_message_item_portrait_left;
    public static final int ysf_message_item_portrait_right = R.id.ysf_message_item_portrait_right;
    public static final int ysf_message_item_progress = R.id.ysf_message_item_progress;
    public static final int ysf_message_item_separator_text = R.id.ysf_message_item_separator_text;
    public static final int ysf_message_item_time = R.id.ysf_message_item_time;
    public static final int ysf_message_item_trash_icon = R.id.ysf_message_item_trash_icon;
    public static final int ysf_message_item_trash_tips = R.id.ysf_message_item_trash_tips;
    /**
     * Useful and useless each have a view id and a text id of their own, and the four numbers bear
     * no fixed relation to one another.
     */
    public static final int ysf_robot_evaluate_useful = R.id.ysf_robot_evaluate_useful;
    public static final int ysf_robot_evaluate_useful_text = R.id.ysf_robot_evaluate_useful_text;
    public static final int ysf_robot_evaluate_useless = R.id.ysf_robot_evaluate_useless;
    public static final int ysf_robot_evaluate_useless_text = R.id.ysf_robot_evaluate_useless_text;
    public static final int ysf_robot_evaluation_content = R.id.ysf_robot_evaluation_content;
    public static final int ysf_tv_bot_product_detail_info = R.id.ysf_tv_bot_product_detail_info;
    public static final int ysf_tv_bot_product_detail_money = R.id.ysf_tv_bot_product_detail_money;
    public static final int ysf_tv_bot_product_detail_sku = R.id.ysf_tv_bot_product_detail_sku;
    public static final int ysf_tv_bot_product_detail_status = R.id.ysf_tv_bot_product_detail_status;
    public static final int ysf_tv_bot_product_detail_title = R.id.ysf_tv_bot_product_detail_title;
    /**
     * Cancel and done are separate ids, so a click handler that receives a view can tell the two
     * apart by comparing getId() with these constants.
     */
    public static final int ysf_tv_dialog_bot_product_detail_cancel = R.id.ysf_tv_dialog_bot_product_detail_cancel;
    public static final int ysf_tv_dialog_bot_product_detail_done = R.id.ysf_tv_dialog_bot_product_detail_done;
    public static final int ysf_tv_dialog_product_list_empty = R.id.ysf_tv_dialog_product_list_empty;
    /**
     * Nothing in R promises that tab1 to tab4 are consecutive numbers. Code that picks a tab by
     * index has to map each index to its constant instead of adding an offset.
     */
    public static final int ysf_tv_dialog_product_list_tab1 = R.id.ysf_tv_dialog_product_list_tab1;
    public static final int ysf_tv_dialog_product_list_tab2 = R.id.ysf_tv_dialog_product_list_tab2;
    public static final int ysf_tv_dialog_product_list_tab3 = R.id.ysf_tv_dialog_product_list_tab3;
    public static final int ysf_tv_dialog_product_list_tab4 = R.id.ysf_tv_dialog_product_list_tab4;
    public static final int ysf_tv_dialog_product_list_title = R.id.ysf_tv_dialog_product_list_title;
    public static final int ysf_tv_item_bot_product_shop_name = R.id.ysf_tv_item_bot_product_shop_name;
    public static final int ysf_tv_item_bot_product_sub_title = R.id.ysf_tv_item_bot_product_sub_title;
    /**
     * The name and the value are separate ids, so code can set each text on its own view.
     */
    public static final int ysf_tv_item_vh_leave_msg_msg_name = R.id.ysf_tv_item_vh_leave_msg_msg_name;
    public static final int ysf_tv_item_vh_leave_msg_msg_value = R.id.ysf_tv_item_vh_leave_msg_msg_value;
    public static final int ysf_tv_leave_msg_local_label = R.id.ysf_tv_leave_msg_local_label;
    public static final int ysf_tv_msg_item_withdrawal_text = R.id.ysf_tv_msg_item_withdrawal_text;
    public static final int ysf_vh_leave_msg_local_parent = R.id.ysf_vh_leave_msg_local_parent;
    public static final int ysf_vp_dialog_product_list = R.id.ysf_vp_dialog_product_list;

    // the input area, the actions grid, the stickers and the photo picker
    public static final int actionsLayout = R.id.actionsLayout;
    /**
     * The input-area constants follow the same rule as the rows: the number comes from R, and only
     * the name links it to a layout.
     */
    public static final int actions_page_indicator = R.id.actions_page_indicator;
    public static final int audioRecord = R.id.audioRecord;
    public static final int buttonAudioMessage = R.id.buttonAudioMessage;
    public static final int buttonTextMessage = R.id.buttonTextMessage;
    public static final int editTextMessage = R.id.editTextMessage;
    public static final int emoticon_picker_view = R.id.emoticon_picker_view;
    /**
     * A generic id like imageView may be declared in more than one layout. findViewById on a root
     * returns the first match its depth-first search meets, so the chosen root decides which view
     * is found.
     */
    public static final int imageView = R.id.imageView;
    public static final int nim_message_emoticon_container = R.id.nim_message_emoticon_container;
    public static final int picker_photo_grid_item_img = R.id.picker_photo_grid_item_img;
    public static final int picker_photo_grid_item_select = R.id.picker_photo_grid_item_select;
    public static final int picker_photo_grid_item_select_hotpot = R.id.picker_photo_grid_item_select_hotpot;
    public static final int picker_photofolder_cover = R.id.picker_photofolder_cover;
    public static final int picker_photofolder_info = R.id.picker_photofolder_info;
    public static final int picker_photofolder_num = R.id.picker_photofolder_num;
    public static final int sticker_desc_label = R.id.sticker_desc_label;
    public static final int sticker_thumb_image = R.id.sticker_thumb_image;
    public static final int textMessageLayout = R.id.textMessageLayout;
    /**
     * The same rule as imageView applies: when several layouts share this name, the search root
     * decides which view is found.
     */
    public static final int textView = R.id.textView;
    public static final int viewPager = R.id.viewPager;
    public static final int ysf_fl_edit_and_emoji_parent = R.id.ysf_fl_edit_and_emoji_parent;

    // the chat screen (ysf_message_fragment, ysf_screen_lock_layout)
    public static final int dcv_message_list_fragment_robot_evaluator = R.id.dcv_message_list_fragment_robot_evaluator;
    public static final int ll_message_fragment_ad = R.id.ll_message_fragment_ad;
    public static final int message_tips_label = R.id.message_tips_label;
    public static final int screen_lock_layout = R.id.screen_lock_layout;
    public static final int ysf_session_list_entrance = R.id.ysf_session_list_entrance;
}
