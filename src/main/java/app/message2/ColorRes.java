/*
 * Holds Android resource IDs for color resources as int constants, one per resource name, with no
 * methods or state, so callers read the fields directly. Each ID follows Android's 0xPPTTEEEE
 * layout: the top byte 0x7f marks the application package, the next byte is the resource type,
 * which is 0x05 for all constants here, and the low 16 bits are the entry index within that type.
 * Each field is a static final int set from a literal, so the Java compiler copies its value into
 * any class that reads it. A changed value only reaches those callers once they are recompiled.
 */
package app.message2;

/**
 * color 资源映射
 */
public final class ColorRes {
    /**
     * The first three entries, 0x55 to 0x57, are consecutive. The next ID jumps to entry 0x5e, so
     * an ID cannot be derived from a neighbour's value across this gap.
     */
    public final static int notification_action_color_filter = 0x7f050055;
    public final static int notification_icon_bg_color = 0x7f050056;
    public final static int notification_material_background_media_default_color = 0x7f050057;
    /**
     * Constants are listed in ASCII order of their names, and their IDs rise with that order. For
     * example, primary_text_default_material_dark at 0x5e comes before ripple_material_light at
     * 0x63.
     */
    public final static int primary_text_default_material_dark = 0x7f05005e;
    public final static int ripple_material_light = 0x7f050063;
    public final static int secondary_text_default_material_dark = 0x7f050065;
    public final static int secondary_text_default_material_light = 0x7f050066;
    /**
     * From here to the end, the ysf_ entries run without holes from entry 0x80 to 0xdf, which is
     * 96 IDs for 96 fields. For example, ysf_black is 0x80 + 5 = 0x85.
     */
    public final static int ysf_album_dropdown_count_text = 0x7f050080;
    public final static int ysf_album_dropdown_thumbnail_placeholder = 0x7f050081;
    public final static int ysf_album_dropdown_title_text = 0x7f050082;
    public final static int ysf_album_empty_view = 0x7f050083;
    public final static int ysf_album_popup_bg = 0x7f050084;
    public final static int ysf_black = 0x7f050085;
    public final static int ysf_black_222222 = 0x7f050086;
    public final static int ysf_black_2b2b2b = 0x7f050087;
    public final static int ysf_black_30000000 = 0x7f050088;
    public final static int ysf_black_333333 = 0x7f050089;
    public final static int ysf_black_80000000 = 0x7f05008a;
    public final static int ysf_black_b3000000 = 0x7f05008b;
    /**
     * IDs carry no color data. 0x7f05008c splits into package 0x7f, type 0x05 and entry 0x008c,
     * which is 140.
     */
    public final static int ysf_blue_337EFF = 0x7f05008c;
    public final static int ysf_blue_4F82AE = 0x7f05008d;
    public final static int ysf_blue_5092e1 = 0x7f05008e;
    public final static int ysf_blue_529DF9 = 0x7f05008f;
    public final static int ysf_blue_5e94e2 = 0x7f050090;
    public final static int ysf_blue_61a7ea = 0x7f050091;
    public final static int ysf_blue_81d4fa = 0x7f050092;
    public final static int ysf_blue_9ac0fe = 0x7f050093;
    public final static int ysf_blue_bbd6f5 = 0x7f050094;
    public final static int ysf_blue_cbe0ff = 0x7f050095;
    public final static int ysf_bot_logistic_text_color_selector = 0x7f050096;
    public final static int ysf_bot_logistic_time_color_selector = 0x7f050097;
    public final static int ysf_btn_common_text_color_selector = 0x7f050098;
    public final static int ysf_button_color_state_list = 0x7f050099;
    public final static int ysf_capture = 0x7f05009a;
    public final static int ysf_check_original_radio_disable = 0x7f05009b;
    public final static int ysf_color_EBEDF0 = 0x7f05009c;
    public final static int ysf_edit_text_border_default = 0x7f05009d;
    public final static int ysf_evaluation_dialog_select_text_selector = 0x7f05009e;
    public final static int ysf_evaluator_label_color = 0x7f05009f;
    public final static int ysf_file_colorAccent = 0x7f0500a0;
    public final static int ysf_file_colorPrimary = 0x7f0500a1;
    public final static int ysf_file_colorPrimaryDark = 0x7f0500a2;
    public final static int ysf_file_defaultColor = 0x7f0500a3;
    public final static int ysf_file_gray = 0x7f0500a4;
    public final static int ysf_file_lightgray = 0x7f0500a5;
    public final static int ysf_file_pick_item_text_color = 0x7f0500a6;
    /**
     * ASCII ordering puts ysf_gery_ before ysf_green_ and ysf_grey_ because 'e' sorts before 'r',
     * so the IDs 0xa7 to 0xaa follow that spelling.
     */
    public final static int ysf_gery_959595 = 0x7f0500a7;
    public final static int ysf_gery_f2f3f5 = 0x7f0500a8;
    public final static int ysf_green_61e19b = 0x7f0500a9;
    public final static int ysf_grey_555555 = 0x7f0500aa;
    public final static int ysf_grey_666666 = 0x7f0500ab;
    public final static int ysf_grey_76838F = 0x7f0500ac;
    /**
     * ysf_grey_9976838F at 0xad precedes ysf_grey_999999 at 0xae because the third suffix
     * character '7' is below '9'.
     */
    public final static int ysf_grey_9976838F = 0x7f0500ad;
    public final static int ysf_grey_999999 = 0x7f0500ae;
    public final static int ysf_grey_DDDDDD = 0x7f0500af;
    public final static int ysf_grey_E1E3E6 = 0x7f0500b0;
    public final static int ysf_grey_EFEFEF = 0x7f0500b1;
    public final static int ysf_grey_F5F6F7 = 0x7f0500b2;
    public final static int ysf_grey_F9F9F9 = 0x7f0500b3;
    /**
     * Under ASCII, uppercase suffixes sort before lowercase ones, which is why ysf_grey_F9F9F9 at
     * 0xb3 precedes ysf_grey_b1b1b1 at 0xb4.
     */
    public final static int ysf_grey_b1b1b1 = 0x7f0500b4;
    public final static int ysf_grey_b3b3b3 = 0x7f0500b5;
    public final static int ysf_grey_c5c4c4 = 0x7f0500b6;
    public final static int ysf_grey_cccccc = 0x7f0500b7;
    public final static int ysf_grey_d9d9d9 = 0x7f0500b8;
    public final static int ysf_grey_dbdbdb = 0x7f0500b9;
    public final static int ysf_grey_e0e0e0 = 0x7f0500ba;
    public final static int ysf_grey_e4e4e4 = 0x7f0500bb;
    public final static int ysf_grey_e6e6e6 = 0x7f0500bc;
    public final static int ysf_grey_eaeaea = 0x7f0500bd;
    public final static int ysf_grey_ededed = 0x7f0500be;
    public final static int ysf_grey_f1f1f1 = 0x7f0500bf;
    public final static int ysf_grey_f3f3f3 = 0x7f0500c0;
    public final static int ysf_grey_f7f7f7 = 0x7f0500c1;
    public final static int ysf_grey_fafafa = 0x7f0500c2;
    public final static int ysf_grey_pressed = 0x7f0500c3;
    public final static int ysf_input_panel_text_757572 = 0x7f0500c4;
    public final static int ysf_item_checkCircle_borderColor = 0x7f0500c5;
    public final static int ysf_item_placeholder = 0x7f0500c6;
    public final static int ysf_line_color_E9E9E9 = 0x7f0500c7;
    public final static int ysf_notification_bg = 0x7f0500c8;
    public final static int ysf_notification_text = 0x7f0500c9;
    public final static int ysf_picker_unselected_color = 0x7f0500ca;
    public final static int ysf_play_audio_mode_background = 0x7f0500cb;
    /**
     * '_' (0x5f) sorts below 'o' (0x6f), so ysf_rec_f24957 takes entry 0xcc ahead of
     * ysf_recording_background_color at 0xcd.
     */
    public final static int ysf_rec_f24957 = 0x7f0500cc;
    public final static int ysf_recording_background_color = 0x7f0500cd;
    public final static int ysf_red_9d3b39 = 0x7f0500ce;
    public final static int ysf_red_e64340 = 0x7f0500cf;
    public final static int ysf_red_f25058 = 0x7f0500d0;
    public final static int ysf_robot_evaluate_text_selector = 0x7f0500d1;
    public final static int ysf_text_link_color_blue = 0x7f0500d2;
    public final static int ysf_theme_color_disabled = 0x7f0500d3;
    public final static int ysf_theme_color_pressed = 0x7f0500d4;
    public final static int ysf_tips_background_fff9e2 = 0x7f0500d5;
    public final static int ysf_tips_text_c08722 = 0x7f0500d6;
    public final static int ysf_title_bar_text_color_dark_selector = 0x7f0500d7;
    public final static int ysf_title_bar_text_color_light_selector = 0x7f0500d8;
    public final static int ysf_title_bar_title_color = 0x7f0500d9;
    /**
     * ysf_transparent and ysf_transparent_color are separate entries with IDs 0xda and 0xdb, so
     * any comparison of IDs treats them as distinct.
     */
    public final static int ysf_transparent = 0x7f0500da;
    public final static int ysf_transparent_color = 0x7f0500db;
    public final static int ysf_white = 0x7f0500dc;
    public final static int ysf_white_99FFFFFF = 0x7f0500dd;
    public final static int ysf_window_background = 0x7f0500de;
    /**
     * The last entry is index 0xdf, which is 223 in decimal and the 96th ysf_ entry counting from
     * 0x80.
     */
    public final static int ysf_yellow_ff9900 = 0x7f0500df;
}
