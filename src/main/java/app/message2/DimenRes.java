/*
 * Holds Android resource IDs for dimension resources as int constants. They use the same
 * 0xPPTTEEEE layout as the color table, but with type byte 0x06 on all fields, and there is no
 * state or behaviour beyond the values. The IDs fall into three unbroken runs, entries 0x4f to
 * 0x55, 0x67 to 0x79 and 0x83 to 0xb8, with unused indices between them, so no ID can be worked
 * out from a neighbour across a gap. As compile-time constants, the values are inlined into any
 * class that reads them, and those classes must be rebuilt after a change.
 */
package app.message2;

/**
 * dimen 资源映射
 */
public final class DimenRes {
    /**
     * The first run holds seven compat_ entries, 0x4f through 0x55, one index apart.
     */
    public final static int compat_button_inset_horizontal_material = 0x7f06004f;
    public final static int compat_button_inset_vertical_material = 0x7f060050;
    public final static int compat_button_padding_horizontal_material = 0x7f060051;
    public final static int compat_button_padding_vertical_material = 0x7f060052;
    public final static int compat_control_corner_material = 0x7f060053;
    public final static int compat_notification_large_icon_max_height = 0x7f060054;
    public final static int compat_notification_large_icon_max_width = 0x7f060055;
    /**
     * The second run starts at 0x67 after a gap of 0x11 indices, since 0x56 to 0x66 are not used
     * here. It continues without holes to subtitle_shadow_radius at 0x79.
     */
    public final static int notification_action_icon_size = 0x7f060067;
    public final static int notification_action_text_size = 0x7f060068;
    public final static int notification_big_circle_margin = 0x7f060069;
    public final static int notification_content_margin_start = 0x7f06006a;
    public final static int notification_large_icon_height = 0x7f06006b;
    public final static int notification_large_icon_width = 0x7f06006c;
    public final static int notification_main_column_padding_top = 0x7f06006d;
    public final static int notification_media_narrow_margin = 0x7f06006e;
    public final static int notification_right_icon_size = 0x7f06006f;
    public final static int notification_right_side_padding_top = 0x7f060070;
    public final static int notification_small_icon_background_padding = 0x7f060071;
    public final static int notification_small_icon_size_as_large = 0x7f060072;
    public final static int notification_subtext_size = 0x7f060073;
    public final static int notification_top_pad = 0x7f060074;
    public final static int notification_top_pad_large_text = 0x7f060075;
    /**
     * Names are in ASCII order and IDs rise with them, so notification_top_pad_large_text at 0x75
     * is followed by subtitle_corner_radius at 0x76.
     */
    public final static int subtitle_corner_radius = 0x7f060076;
    public final static int subtitle_outline_width = 0x7f060077;
    public final static int subtitle_shadow_offset = 0x7f060078;
    public final static int subtitle_shadow_radius = 0x7f060079;
    /**
     * The third run begins at 0x83, skipping 0x7a to 0x82. It holds 54 consecutive ysf_ entries,
     * up to 0xb8.
     */
    public final static int ysf_action_bar_height = 0x7f060083;
    public final static int ysf_album_item_height = 0x7f060084;
    public final static int ysf_avatar_size = 0x7f060085;
    public final static int ysf_bottom_component_margin_horizontal = 0x7f060086;
    public final static int ysf_bottom_component_margin_vertical = 0x7f060087;
    public final static int ysf_bubble_content_max_width = 0x7f060088;
    public final static int ysf_bubble_content_rich_image_max_width = 0x7f060089;
    public final static int ysf_bubble_head_margin_horizontal = 0x7f06008a;
    public final static int ysf_bubble_layout_margin_side = 0x7f06008b;
    public final static int ysf_bubble_margin_top = 0x7f06008c;
    public final static int ysf_bubble_max_width = 0x7f06008d;
    public final static int ysf_bubble_name_layout_margin_bottom = 0x7f06008e;
    public final static int ysf_bubble_time_layout_margin_bottom = 0x7f06008f;
    public final static int ysf_bubble_time_layout_margin_top = 0x7f060090;
    public final static int ysf_bubble_unread_tip_layout_margin_top = 0x7f060091;
    public final static int ysf_button_height = 0x7f060092;
    public final static int ysf_button_max_width = 0x7f060093;
    public final static int ysf_button_small_height = 0x7f060094;
    public final static int ysf_dialog_radius = 0x7f060095;
    public final static int ysf_dialog_width = 0x7f060096;
    public final static int ysf_divider_height = 0x7f060097;
    public final static int ysf_grid_expected_size = 0x7f060098;
    public final static int ysf_input_panel_image_margin_bottom = 0x7f060099;
    public final static int ysf_input_panel_image_margin_top = 0x7f06009a;
    public final static int ysf_input_send_button_corner = 0x7f06009b;
    public final static int ysf_input_send_button_padding_hor = 0x7f06009c;
    public final static int ysf_input_send_button_padding_ver = 0x7f06009d;
    public final static int ysf_media_grid_size = 0x7f06009e;
    public final static int ysf_media_grid_spacing = 0x7f06009f;
    /**
     * A longer name with the same prefix sorts later, so the _modify variant follows the plain
     * name, giving 0xa0 and 0xa1.
     */
    public final static int ysf_message_action_list_height = 0x7f0600a0;
    public final static int ysf_message_action_list_height_modify = 0x7f0600a1;
    public final static int ysf_message_faq_list_height = 0x7f0600a2;
    public final static int ysf_message_input_height = 0x7f0600a3;
    public final static int ysf_message_thumb_corner = 0x7f0600a4;
    public final static int ysf_text_size_10 = 0x7f0600a5;
    public final static int ysf_text_size_11 = 0x7f0600a6;
    public final static int ysf_text_size_12 = 0x7f0600a7;
    public final static int ysf_text_size_13 = 0x7f0600a8;
    public final static int ysf_text_size_14 = 0x7f0600a9;
    public final static int ysf_text_size_15 = 0x7f0600aa;
    public final static int ysf_text_size_16 = 0x7f0600ab;
    /**
     * ysf_text_size_16sp is its own entry at 0xac, one after ysf_text_size_16, so the two IDs are
     * not interchangeable.
     */
    public final static int ysf_text_size_16sp = 0x7f0600ac;
    public final static int ysf_text_size_17 = 0x7f0600ad;
    public final static int ysf_text_size_18 = 0x7f0600ae;
    public final static int ysf_text_size_19 = 0x7f0600af;
    public final static int ysf_text_size_20 = 0x7f0600b0;
    public final static int ysf_text_size_21 = 0x7f0600b1;
    public final static int ysf_text_size_22 = 0x7f0600b2;
    public final static int ysf_text_size_23 = 0x7f0600b3;
    public final static int ysf_text_size_24 = 0x7f0600b4;
    /**
     * ASCII compares the suffix character by character, so '9' sorts after '2'. That places
     * ysf_text_size_9 at 0xb5, after ysf_text_size_24 at 0xb4, rather than before
     * ysf_text_size_10.
     */
    public final static int ysf_text_size_9 = 0x7f0600b5;
    public final static int ysf_title_bar_height = 0x7f0600b6;
    public final static int ysf_title_bar_icon_size = 0x7f0600b7;
    /**
     * The last ID, 0x7f0600b8, splits into package 0x7f, type 0x06 and entry 0x00b8, which is 184.
     */
    public final static int ysf_title_bar_text_size = 0x7f0600b8;
}
