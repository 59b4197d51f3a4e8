/*
 * Gives each named entry a fixed int identifier. Fields come in two kinds. Those given a literal
 * at the declaration are constant variables, and the Java compiler copies their values into each
 * class that reads them. Those left blank are set in the static block below, so readers fetch them
 * at run time, and their first read from outside triggers that block. The fifteen notification_
 * values run consecutively from 2131427366 to 2131427380, and the ysf_ values run without gaps or
 * repeats from 2131427397 to 2131427558 in declaration order, with the inline values filling the
 * slots the static block skips.
 */
package app.message2;

public final class LayoutIds {

    /**
     * The notification_ group is declared entirely with literals, so each is a compile-time
     * constant usable in switch case labels. Changing one of these numbers reaches other classes
     * only once they are recompiled, because their copies of the value are fixed when they
     * themselves are compiled.
     */
    public static final int notification_action = 2131427366;

    public static final int notification_action_tombstone = 2131427367;

    public static final int notification_media_action = 2131427368;

    public static final int notification_media_cancel_action = 2131427369;

    public static final int notification_template_big_media = 2131427370;

    public static final int notification_template_big_media_custom = 2131427371;

    public static final int notification_template_big_media_narrow = 2131427372;

    public static final int notification_template_big_media_narrow_custom = 2131427373;

    public static final int notification_template_custom_big = 2131427374;

    public static final int notification_template_icon_group = 2131427375;

    public static final int notification_template_lines_media = 2131427376;

    public static final int notification_template_media = 2131427377;

    public static final int notification_template_media_custom = 2131427378;

    public static final int notification_template_part_chronometer = 2131427379;

    public static final int notification_template_part_time = 2131427380;

    /**
     * Blank finals such as this one need exactly one assignment in the static block; leaving it
     * out or assigning it twice stops compilation. Its value, 2131427397, is the lowest of the
     * ysf_ series and does not continue directly from 2131427380.
     */
    public static final int ysf_action_bar_right_custom_img_layout;

    public static final int ysf_action_bar_right_picker_preview;

    public static final int ysf_action_bar_right_text_menu;

    public static final int ysf_actions_item_layout;

    public static final int ysf_activity_card_popup;

    public static final int ysf_activity_file_download;

    public static final int ysf_activity_leave_message;

    /**
     * Given inline as 2131427404, it takes the slot between ysf_activity_leave_message
     * (2131427403) and ysf_activity_leave_msg_custom_field_menu (2131427405), which the static
     * block leaves open. Unlike its neighbours it is a constant expression, so it can appear as a
     * case label while they cannot.
     */
    public static final int ysf_activity_leave_message_detail = 2131427404;

    public static final int ysf_activity_leave_msg_custom_field_menu;

    public static final int ysf_activity_lfile_picker;

    public static final int ysf_activity_matisse;

    public static final int ysf_activity_media_preview;

    public static final int ysf_activity_url_image_preview_activity;

    public static final int ysf_activity_watch_picture;

    public static final int ysf_activity_work_sheet_detail;

    public static final int ysf_activity_worksheet_list;

    public static final int ysf_album_list_item;

    /**
     * Inline value 2131427414 sits between ysf_album_list_item at 2131427413 and
     * ysf_capture_video_activity at 2131427415, keeping the series gap-free.
     */
    public static final int ysf_bot_product_and_order_detail = 2131427414;

    public static final int ysf_capture_video_activity;

    public static final int ysf_dialog_base;

    public static final int ysf_dialog_bot_product_detail;

    public static final int ysf_dialog_category;

    public static final int ysf_dialog_category_item;

    public static final int ysf_dialog_content_double_btn;

    public static final int ysf_dialog_content_item_list_item;

    public static final int ysf_dialog_evaluation;

    public static final int ysf_dialog_evaluation_bubble_remark;

    public static final int ysf_dialog_input_evaluation;

    public static final int ysf_dialog_product_and_order_list;

    public static final int ysf_dialog_work_sheet;

    public static final int ysf_dialog_work_sheet_custom_field;

    public static final int ysf_emoji_item;

    public static final int ysf_emoji_layout;

    public static final int ysf_evaluation_tag_item;

    /**
     * At 2131427431 this constant fills the hole between ysf_evaluation_tag_item (2131427430) and
     * ysf_file_list_item (2131427432) in the static assignments.
     */
    public static final int ysf_file_emptyview = 2131427431;

    public static final int ysf_file_list_item;

    public static final int ysf_fragment_media_selection;

    public static final int ysf_fragment_preview_item;

    public static final int ysf_fragment_translate;

    public static final int ysf_holder_bubble_list;

    public static final int ysf_holder_product_item;

    public static final int ysf_include_divider;

    /**
     * 2131427439 sits between ysf_include_divider (2131427438) and ysf_item_bot_product_list
     * (2131427440). Renumbering it means recompiling each class that reads it, since its value is
     * copied into them.
     */
    public static final int ysf_include_video_progress_layout = 2131427439;

    public static final int ysf_item_bot_product_list;

    public static final int ysf_item_bot_product_list_view;

    public static final int ysf_item_bubble_node;

    public static final int ysf_item_loading_unloading_confirm;

    public static final int ysf_item_recommend_change;

    public static final int ysf_item_recommend_product;

    public static final int ysf_item_user_work_sheet;

    public static final int ysf_item_vh_leave_msg_local;

    /**
     * This field and the next hold the adjacent pair 2131427448 and 2131427449, between
     * ysf_item_vh_leave_msg_local (2131427447) and ysf_item_work_sheet_dialog (2131427450).
     */
    public static final int ysf_item_work_sheet_annex = 2131427448;

    public static final int ysf_item_work_sheet_custom_field = 2131427449;

    public static final int ysf_item_work_sheet_dialog;

    /**
     * 2131427451 lies between ysf_item_work_sheet_dialog (2131427450) and
     * ysf_layout_msl_default_empty (2131427452).
     */
    public static final int ysf_item_work_sheet_record = 2131427451;

    public static final int ysf_layout_msl_default_empty;

    public static final int ysf_layout_msl_default_error;

    public static final int ysf_layout_msl_default_loading;

    public static final int ysf_layout_msl_default_no_network;

    /**
     * Inline 2131427456 falls after the four ysf_layout_msl_default_ entries (2131427452 to
     * 2131427455) and before ysf_listview_refresh (2131427457).
     */
    public static final int ysf_leave_msg_success_layout = 2131427456;

    public static final int ysf_listview_refresh;

    public static final int ysf_media_grid_content;

    public static final int ysf_media_grid_item;

    public static final int ysf_message_action_custom_layout;

    public static final int ysf_message_activity;

    public static final int ysf_message_activity_actions_layout;

    /**
     * This field and the following text layout field take 2131427463 and 2131427464, the two slots
     * between ysf_message_activity_actions_layout (2131427462) and ysf_message_fragment
     * (2131427465).
     */
    public static final int ysf_message_activity_bottom_layout = 2131427463;

    public static final int ysf_message_activity_text_layout = 2131427464;

    public static final int ysf_message_fragment;

    public static final int ysf_message_item;

    public static final int ysf_message_item_action_list;

    public static final int ysf_message_item_activity;

    public static final int ysf_message_item_audio;

    public static final int ysf_message_item_bot_button;

    /**
     * 2131427471 sits between ysf_message_item_bot_button (2131427470) and
     * ysf_message_item_bot_image (2131427472).
     */
    public static final int ysf_message_item_bot_footer = 2131427471;

    public static final int ysf_message_item_bot_image;

    public static final int ysf_message_item_bot_list;

    public static final int ysf_message_item_bot_text;

    public static final int ysf_message_item_card_detail;

    public static final int ysf_message_item_card_image;

    public static final int ysf_message_item_card_layout;

    public static final int ysf_message_item_card_text;

    public static final int ysf_message_item_clickable_item;

    public static final int ysf_message_item_clickable_list;

    public static final int ysf_message_item_evaluation;

    public static final int ysf_message_item_file;

    public static final int ysf_message_item_form_notify;

    public static final int ysf_message_item_form_notify_item_image;

    public static final int ysf_message_item_form_notify_item_input;

    /**
     * Between ysf_message_item_form_notify_item_input (2131427485) and
     * ysf_message_item_form_request (2131427487), this constant takes 2131427486.
     */
    public static final int ysf_message_item_form_notify_item_title = 2131427486;

    public static final int ysf_message_item_form_request;

    public static final int ysf_message_item_form_request_item_image;

    public static final int ysf_message_item_form_request_item_text;

    public static final int ysf_message_item_goods;

    /**
     * 2131427491 fits between ysf_message_item_goods (2131427490) and ysf_message_item_logistic
     * (2131427492).
     */
    public static final int ysf_message_item_goods_inner = 2131427491;

    public static final int ysf_message_item_logistic;

    public static final int ysf_message_item_logistic_item;

    public static final int ysf_message_item_mix;

    public static final int ysf_message_item_mix_reply;

    public static final int ysf_message_item_notification;

    public static final int ysf_message_item_order_detail;

    public static final int ysf_message_item_order_status;

    public static final int ysf_message_item_picture;

    public static final int ysf_message_item_product;

    public static final int ysf_message_item_refund;

    public static final int ysf_message_item_robot_evaluation;

    public static final int ysf_message_item_separator;

    public static final int ysf_message_item_text;

    /**
     * 2131427505 sits between ysf_message_item_text (2131427504) and ysf_message_item_unknown
     * (2131427506).
     */
    public static final int ysf_message_item_thumb_progress_bar_text = 2131427505;

    public static final int ysf_message_item_unknown;

    public static final int ysf_message_item_video;

    public static final int ysf_message_item_withdrawal_notify;

    public static final int ysf_message_quick_entry_item;

    public static final int ysf_message_quick_entry_layout;

    public static final int ysf_message_tv_mix_reply;

    public static final int ysf_msg_holder_event_base;

    public static final int ysf_msg_item_radio_btn;

    public static final int ysf_msg_view_holder_recommend_product;

    /**
     * 2131427515 lies between ysf_msg_view_holder_recommend_product (2131427514) and
     * ysf_photo_capture_item (2131427516).
     */
    public static final int ysf_new_message_tip_layout = 2131427515;

    public static final int ysf_photo_capture_item;

    public static final int ysf_pick_image_activity;

    public static final int ysf_picker_album_activity;

    public static final int ysf_picker_image_folder_activity;

    public static final int ysf_picker_image_preview_activity;

    public static final int ysf_picker_images_fragment;

    public static final int ysf_picker_photo_grid_item;

    public static final int ysf_picker_photofolder_item;

    public static final int ysf_popup_save_video;

    public static final int ysf_popup_video_msg_item;

    public static final int ysf_popup_window_bot_list;

    /**
     * Together with the card detail field below, this covers 2131427527 and 2131427528, between
     * ysf_popup_window_bot_list (2131427526) and ysf_popup_window_card_detail_group (2131427529).
     */
    public static final int ysf_popup_window_bot_list_header = 2131427527;

    public static final int ysf_popup_window_card_detail = 2131427528;

    public static final int ysf_popup_window_card_detail_group;

    public static final int ysf_popup_window_card_detail_item;

    public static final int ysf_popup_window_form;

    public static final int ysf_preview_image_from_camera_activity;

    public static final int ysf_preview_image_layout_multi_touch;

    /**
     * 2131427534 sits between ysf_preview_image_layout_multi_touch (2131427533) and
     * ysf_progress_dialog (2131427535).
     */
    public static final int ysf_product_tags_item = 2131427534;

    public static final int ysf_progress_dialog;

    public static final int ysf_ptr_footer;

    public static final int ysf_ptr_header;

    public static final int ysf_screen_lock_layout;

    public static final int ysf_service_action_menu_item;

    public static final int ysf_service_action_menu_item_folded;

    public static final int ysf_sticker_picker_view;

    public static final int ysf_title_bar;

    public static final int ysf_title_bar_center;

    public static final int ysf_url_image_preview_item;

    public static final int ysf_view_holder_bubble_node;

    public static final int ysf_view_holder_card;

    public static final int ysf_view_holder_faq_list;

    public static final int ysf_view_holder_leave_msg_field_menu;

    public static final int ysf_view_holder_leave_msg_info;

    public static final int ysf_view_holder_order_list_goods;

    public static final int ysf_view_holder_order_list_order_header;

    /**
     * 2131427552 falls between ysf_view_holder_order_list_order_header (2131427551) and
     * ysf_viewholder_leave_msg_local (2131427553).
     */
    public static final int ysf_view_video_start_icon = 2131427552;

    public static final int ysf_viewholder_leave_msg_local;

    public static final int ysf_viewholder_worksheet_submit_success;

    /**
     * 2131427555 sits between ysf_viewholder_worksheet_submit_success (2131427554) and
     * ysf_watch_pic_and_video_item (2131427556).
     */
    public static final int ysf_watch_media_download_progress_layout = 2131427555;

    public static final int ysf_watch_pic_and_video_item;

    public static final int ysf_watch_picture_activity;

    /**
     * Last declared field; the static block gives it 2131427558, the highest value in the class.
     */
    public static final int ysf_watch_video_activity;

    static {
        // The block runs once, when LayoutIds is first initialized, for example on the first
        // outside read of any blank final below. Reading only the literal-initialized fields from
        // another class does not run it, because those reads use the copied constant. Assignments
        // run in declaration order, and since each right side is a literal, the order has no
        // effect on the results.
        ysf_action_bar_right_custom_img_layout = 2131427397;
        ysf_action_bar_right_picker_preview = 2131427398;
        ysf_action_bar_right_text_menu = 2131427399;
        ysf_actions_item_layout = 2131427400;
        ysf_activity_card_popup = 2131427401;
        ysf_activity_file_download = 2131427402;
        ysf_activity_leave_message = 2131427403;
        ysf_activity_leave_msg_custom_field_menu = 2131427405;
        ysf_activity_lfile_picker = 2131427406;
        ysf_activity_matisse = 2131427407;
        ysf_activity_media_preview = 2131427408;
        ysf_activity_url_image_preview_activity = 2131427409;
        ysf_activity_watch_picture = 2131427410;
        ysf_activity_work_sheet_detail = 2131427411;
        ysf_activity_worksheet_list = 2131427412;
        ysf_album_list_item = 2131427413;
        ysf_capture_video_activity = 2131427415;
        ysf_dialog_base = 2131427416;
        ysf_dialog_bot_product_detail = 2131427417;
        ysf_dialog_category = 2131427418;
        ysf_dialog_category_item = 2131427419;
        ysf_dialog_content_double_btn = 2131427420;
        ysf_dialog_content_item_list_item = 2131427421;
        ysf_dialog_evaluation = 2131427422;
        ysf_dialog_evaluation_bubble_remark = 2131427423;
        ysf_dialog_input_evaluation = 2131427424;
        ysf_dialog_product_and_order_list = 2131427425;
        ysf_dialog_work_sheet = 2131427426;
        ysf_dialog_work_sheet_custom_field = 2131427427;
        ysf_emoji_item = 2131427428;
        ysf_emoji_layout = 2131427429;
        ysf_evaluation_tag_item = 2131427430;
        ysf_file_list_item = 2131427432;
        ysf_fragment_media_selection = 2131427433;
        ysf_fragment_preview_item = 2131427434;
        ysf_fragment_translate = 2131427435;
        ysf_holder_bubble_list = 2131427436;
        ysf_holder_product_item = 2131427437;
        ysf_include_divider = 2131427438;
        ysf_item_bot_product_list = 2131427440;
        ysf_item_bot_product_list_view = 2131427441;
        ysf_item_bubble_node = 2131427442;
        ysf_item_loading_unloading_confirm = 2131427443;
        ysf_item_recommend_change = 2131427444;
        ysf_item_recommend_product = 2131427445;
        ysf_item_user_work_sheet = 2131427446;
        ysf_item_vh_leave_msg_local = 2131427447;
        ysf_item_work_sheet_dialog = 2131427450;
        ysf_layout_msl_default_empty = 2131427452;
        ysf_layout_msl_default_error = 2131427453;
        ysf_layout_msl_default_loading = 2131427454;
        ysf_layout_msl_default_no_network = 2131427455;
        ysf_listview_refresh = 2131427457;
        ysf_media_grid_content = 2131427458;
        ysf_media_grid_item = 2131427459;
        ysf_message_action_custom_layout = 2131427460;
        ysf_message_activity = 2131427461;
        ysf_message_activity_actions_layout = 2131427462;
        // Adding a new blank final means adding its assignment here. Choosing a number another
        // field already holds would make two names share one value, and nothing in the class
        // detects that.
        ysf_message_fragment = 2131427465;
        ysf_message_item = 2131427466;
        ysf_message_item_action_list = 2131427467;
        ysf_message_item_activity = 2131427468;
        ysf_message_item_audio = 2131427469;
        ysf_message_item_bot_button = 2131427470;
        ysf_message_item_bot_image = 2131427472;
        ysf_message_item_bot_list = 2131427473;
        ysf_message_item_bot_text = 2131427474;
        ysf_message_item_card_detail = 2131427475;
        ysf_message_item_card_image = 2131427476;
        ysf_message_item_card_layout = 2131427477;
        ysf_message_item_card_text = 2131427478;
        ysf_message_item_clickable_item = 2131427479;
        ysf_message_item_clickable_list = 2131427480;
        ysf_message_item_evaluation = 2131427481;
        ysf_message_item_file = 2131427482;
        ysf_message_item_form_notify = 2131427483;
        ysf_message_item_form_notify_item_image = 2131427484;
        ysf_message_item_form_notify_item_input = 2131427485;
        ysf_message_item_form_request = 2131427487;
        ysf_message_item_form_request_item_image = 2131427488;
        ysf_message_item_form_request_item_text = 2131427489;
        ysf_message_item_goods = 2131427490;
        ysf_message_item_logistic = 2131427492;
        ysf_message_item_logistic_item = 2131427493;
        ysf_message_item_mix = 2131427494;
        ysf_message_item_mix_reply = 2131427495;
        ysf_message_item_notification = 2131427496;
        ysf_message_item_order_detail = 2131427497;
        ysf_message_item_order_status = 2131427498;
        ysf_message_item_picture = 2131427499;
        ysf_message_item_product = 2131427500;
        ysf_message_item_refund = 2131427501;
        ysf_message_item_robot_evaluation = 2131427502;
        ysf_message_item_separator = 2131427503;
        // A field set here cannot serve as a switch case label in other code, because a value
        // assigned in a static block is not a constant expression.
        ysf_message_item_text = 2131427504;
        ysf_message_item_unknown = 2131427506;
        ysf_message_item_video = 2131427507;
        ysf_message_item_withdrawal_notify = 2131427508;
        ysf_message_quick_entry_item = 2131427509;
        ysf_message_quick_entry_layout = 2131427510;
        ysf_message_tv_mix_reply = 2131427511;
        ysf_msg_holder_event_base = 2131427512;
        ysf_msg_item_radio_btn = 2131427513;
        ysf_msg_view_holder_recommend_product = 2131427514;
        ysf_photo_capture_item = 2131427516;
        ysf_pick_image_activity = 2131427517;
        ysf_picker_album_activity = 2131427518;
        ysf_picker_image_folder_activity = 2131427519;
        ysf_picker_image_preview_activity = 2131427520;
        ysf_picker_images_fragment = 2131427521;
        ysf_picker_photo_grid_item = 2131427522;
        ysf_picker_photofolder_item = 2131427523;
        ysf_popup_save_video = 2131427524;
        ysf_popup_video_msg_item = 2131427525;
        ysf_popup_window_bot_list = 2131427526;
        // The assignments resume at 2131427529 after the two inline popup constants. The card
        // detail group and item fields are blank finals, so a change to these numbers reaches
        // callers without recompiling them.
        ysf_popup_window_card_detail_group = 2131427529;
        ysf_popup_window_card_detail_item = 2131427530;
        ysf_popup_window_form = 2131427531;
        ysf_preview_image_from_camera_activity = 2131427532;
        ysf_preview_image_layout_multi_touch = 2131427533;
        ysf_progress_dialog = 2131427535;
        ysf_ptr_footer = 2131427536;
        ysf_ptr_header = 2131427537;
        ysf_screen_lock_layout = 2131427538;
        ysf_service_action_menu_item = 2131427539;
        ysf_service_action_menu_item_folded = 2131427540;
        ysf_sticker_picker_view = 2131427541;
        ysf_title_bar = 2131427542;
        ysf_title_bar_center = 2131427543;
        ysf_url_image_preview_item = 2131427544;
        ysf_view_holder_bubble_node = 2131427545;
        ysf_view_holder_card = 2131427546;
        ysf_view_holder_faq_list = 2131427547;
        ysf_view_holder_leave_msg_field_menu = 2131427548;
        ysf_view_holder_leave_msg_info = 2131427549;
        ysf_view_holder_order_list_goods = 2131427550;
        ysf_view_holder_order_list_order_header = 2131427551;
        ysf_viewholder_leave_msg_local = 2131427553;
        ysf_viewholder_worksheet_submit_success = 2131427554;
        ysf_watch_pic_and_video_item = 2131427556;
        ysf_watch_picture_activity = 2131427557;
        // This is the last assignment of the block. Any other class that starts the initialization
        // of LayoutIds sees these values only after the whole block has finished, because the JVM
        // makes concurrent readers wait for initialization to complete.
        ysf_watch_video_activity = 2131427558;
    }
}
