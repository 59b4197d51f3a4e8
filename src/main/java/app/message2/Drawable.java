/*
 * Holds a fixed table of named int constants that other code reads directly as static fields, with
 * no methods, shared mutable state or required call order. Every value has the same high half,
 * 0x7f07. The low half rises by one per field in source order, apart from three gaps, so no two
 * names share a number. Each field is a compile-time constant, so the Java compiler copies its
 * number into every class that reads it. A changed value therefore reaches those classes only when
 * they are recompiled.
 */
package app.message2;

/**
 * The class is final and cannot be subclassed. No constructor is written, so Java supplies a
 * public no-argument one, but an instance carries nothing because every field is static.
 */
public final class Drawable {
	/**
	 * Low half 0x0060. The next field jumps to 0x0064, so 0x0061 through 0x0063 match no name in
	 * this class.
	 */
	public static final int ic_emoji_empty						= 0x7f070060;
	/**
	 * Followed by a jump to 0x006b, so 0x0065 through 0x006a match no name here.
	 */
	public static final int ic_menu_selected					= 0x7f070064;
	/**
	 * Starts a consecutive run that ends at notify_panel_notification_icon_bg. 0x6b plus 11 gives
	 * 0x76, which covers twelve fields with one value each.
	 */
	public static final int notification_action_background		= 0x7f07006b;
	public static final int notification_bg						= 0x7f07006c;
	public static final int notification_bg_low					= 0x7f07006d;
	public static final int notification_bg_low_normal			= 0x7f07006e;
	public static final int notification_bg_low_pressed			= 0x7f07006f;
	public static final int notification_bg_normal				= 0x7f070070;
	public static final int notification_bg_normal_pressed		= 0x7f070071;
	public static final int notification_icon_background		= 0x7f070072;
	public static final int notification_template_icon_bg		= 0x7f070073;
	public static final int notification_template_icon_low_bg	= 0x7f070074;
	public static final int notification_tile_bg				= 0x7f070075;
	/**
	 * Ends the short run. The next field starts at 0x99, so the 34 values 0x77 through 0x98 match
	 * no name in this class.
	 */
	public static final int notify_panel_notification_icon_bg	= 0x7f070076;
	/**
	 * Starts the run that lasts to the last field, with 294 fields over the 294 values 0x99 to
	 * 0x1be. Inside it, a field's low half equals 0x99 plus how many fields it sits below this
	 * one. The arithmetic holds only because each literal was written that way, since nothing in
	 * the class computes it.
	 */
	public static final int ts_ic_default_video_img				= 0x7f070099;
	public static final int ysf_action_bar_icon_transparent		= 0x7f07009a;
	/**
	 * ysf_amplitude_1 through ysf_amplitude_6 take 0x9b to 0xa0 in order, so suffix n lands on
	 * 0x7f07009a plus n. For example, 3 gives 0x7f07009d.
	 */
	public static final int ysf_amplitude_1						= 0x7f07009b;
	public static final int ysf_amplitude_2						= 0x7f07009c;
	public static final int ysf_amplitude_3						= 0x7f07009d;
	public static final int ysf_amplitude_4						= 0x7f07009e;
	public static final int ysf_amplitude_5						= 0x7f07009f;
	public static final int ysf_amplitude_6						= 0x7f0700a0;
	/**
	 * Comes straight after ysf_amplitude_6 at 0xa1. Stepping one past the sixth numbered entry
	 * reaches this field, not a seventh frame.
	 */
	public static final int ysf_amplitude_list					= 0x7f0700a1;
	/**
	 * The left base is at 0xa2, and its three numbered entries follow at 0xa3 to 0xa5.
	 */
	public static final int ysf_audio_animation_list_left		= 0x7f0700a2;
	public static final int ysf_audio_animation_list_left_1		= 0x7f0700a3;
	public static final int ysf_audio_animation_list_left_2		= 0x7f0700a4;
	public static final int ysf_audio_animation_list_left_3		= 0x7f0700a5;
	/**
	 * The right group repeats the left group's shape four values higher. For example, left_1 is
	 * 0xa3 and right_1 is 0xa7, so left_k plus 4 equals right_k for k from 1 to 3.
	 */
	public static final int ysf_audio_animation_list_right		= 0x7f0700a6;
	public static final int ysf_audio_animation_list_right_1	= 0x7f0700a7;
	public static final int ysf_audio_animation_list_right_2	= 0x7f0700a8;
	public static final int ysf_audio_animation_list_right_3	= 0x7f0700a9;
	public static final int ysf_audio_record_end				= 0x7f0700aa;
	public static final int ysf_back_evaluator_gradient			= 0x7f0700ab;
	/**
	 * The down-hand and up-hand entries are adjacent at 0xac and 0xad, between the gradient at
	 * 0xab and the star at 0xae.
	 */
	public static final int ysf_back_evaluator_score_down_hand	= 0x7f0700ac;
	public static final int ysf_back_evaluator_sorce_up_hand	= 0x7f0700ad;
	public static final int ysf_back_evaluator_star				= 0x7f0700ae;
	public static final int ysf_back_img_msg					= 0x7f0700af;
	public static final int ysf_back_new_message_label			= 0x7f0700b0;
	public static final int ysf_bg_bot_dialog_cancel			= 0x7f0700b1;
	public static final int ysf_bg_bot_product_detail_dialog	= 0x7f0700b2;
	public static final int ysf_bg_product_tag_item				= 0x7f0700b3;
	public static final int ysf_btn_blue_bg_selector			= 0x7f0700b4;
	public static final int ysf_btn_unenable_back				= 0x7f0700b5;
	public static final int ysf_btn_white_blue_bg_selector		= 0x7f0700b6;
	public static final int ysf_btn_white_round_bg				= 0x7f0700b7;
	public static final int ysf_circle_shape_bg					= 0x7f0700b8;
	public static final int ysf_def_avatar_staff				= 0x7f0700b9;
	public static final int ysf_def_avatar_user					= 0x7f0700ba;
	/**
	 * The shop-logo variants dark, dark1 and light take three consecutive values, 0xbb to 0xbd.
	 * The light side has no numbered variant, so the dark and light names cannot be paired by a
	 * fixed offset.
	 */
	public static final int ysf_default_shop_logo_dark			= 0x7f0700bb;
	public static final int ysf_default_shop_logo_dark1			= 0x7f0700bc;
	public static final int ysf_default_shop_logo_light			= 0x7f0700bd;
	public static final int ysf_dialog_bg						= 0x7f0700be;
	/**
	 * Left and right double-button selectors sit at 0xbf and 0xc0. The four item selectors after
	 * them take 0xc1 to 0xc4: bottom, middle, single, then top.
	 */
	public static final int ysf_dialog_double_btn_left_bg_selector	= 0x7f0700bf;
	public static final int ysf_dialog_double_btn_right_bg_selector	= 0x7f0700c0;
	public static final int ysf_dialog_item_bottom_selector		= 0x7f0700c1;
	public static final int ysf_dialog_item_middle_selector		= 0x7f0700c2;
	public static final int ysf_dialog_item_single_selector		= 0x7f0700c3;
	public static final int ysf_dialog_item_top_selector		= 0x7f0700c4;
	public static final int ysf_emoji_ck_bg						= 0x7f0700c5;
	public static final int ysf_emoji_del						= 0x7f0700c6;
	public static final int ysf_emoji_icon						= 0x7f0700c7;
	public static final int ysf_emoji_icon_inactive				= 0x7f0700c8;
	public static final int ysf_emoji_item_selector				= 0x7f0700c9;
	public static final int ysf_evaluation_bubble_btn_submit_bg_selector	= 0x7f0700ca;
	public static final int ysf_evaluation_button_bg			= 0x7f0700cb;
	public static final int ysf_evaluation_common				= 0x7f0700cc;
	public static final int ysf_evaluation_dialog_btn_submit_bg_selector	= 0x7f0700cd;
	public static final int ysf_evaluation_dialog_header		= 0x7f0700ce;
	public static final int ysf_evaluation_dialog_select_text_bg	= 0x7f0700cf;
	public static final int ysf_evaluation_dialog_select_text_bg_selector	= 0x7f0700d0;
	public static final int ysf_evaluation_dissatisfied			= 0x7f0700d1;
	/**
	 * Each hand direction keeps its select entry one below its unselect entry: down is 0xd2 and
	 * 0xd3, up is 0xd4 and 0xd5.
	 */
	public static final int ysf_evaluation_hand_down_select		= 0x7f0700d2;
	public static final int ysf_evaluation_hand_down_unselect	= 0x7f0700d3;
	public static final int ysf_evaluation_hand_up_select		= 0x7f0700d4;
	public static final int ysf_evaluation_hand_up_unselect		= 0x7f0700d5;
	public static final int ysf_evaluation_remark_border		= 0x7f0700d6;
	public static final int ysf_evaluation_satisfied			= 0x7f0700d7;
	/**
	 * Nine star variants in complete, disabled, enabled and level_list groups take 0xd8 to 0xe0,
	 * and the last light level list follows at 0xe1. Dark groups that have a numbered twin hold it
	 * right after the plain dark entry, for example complete_dark at 0xd8 and complete_dark1 at
	 * 0xd9.
	 */
	public static final int ysf_evaluation_star_complete_dark	= 0x7f0700d8;
	public static final int ysf_evaluation_star_complete_dark1	= 0x7f0700d9;
	public static final int ysf_evaluation_star_complete_light	= 0x7f0700da;
	public static final int ysf_evaluation_star_disabled_dark	= 0x7f0700db;
	public static final int ysf_evaluation_star_disabled_light	= 0x7f0700dc;
	public static final int ysf_evaluation_star_enabled_dark	= 0x7f0700dd;
	public static final int ysf_evaluation_star_enabled_dark1	= 0x7f0700de;
	public static final int ysf_evaluation_star_enabled_light	= 0x7f0700df;
	public static final int ysf_evaluation_star_level_list_dark	= 0x7f0700e0;
	public static final int ysf_evaluation_star_level_list_light	= 0x7f0700e1;
	public static final int ysf_evaluation_star_select			= 0x7f0700e2;
	public static final int ysf_evaluation_star_unselect		= 0x7f0700e3;
	public static final int ysf_evaluation_tag_bg_selector		= 0x7f0700e4;
	public static final int ysf_evaluation_very_dissatisfied	= 0x7f0700e5;
	public static final int ysf_evaluation_very_satisfied		= 0x7f0700e6;
	public static final int ysf_evaluator_back_solve			= 0x7f0700e7;
	public static final int ysf_evaluator_btn_first_bg			= 0x7f0700e8;
	public static final int ysf_file_back_bg					= 0x7f0700e9;
	public static final int ysf_file_btn_bg						= 0x7f0700ea;
	public static final int ysf_file_download_progress_bar		= 0x7f0700eb;
	public static final int ysf_file_emptyimg					= 0x7f0700ec;
	public static final int ysf_file_folder_style_new			= 0x7f0700ed;
	public static final int ysf_file_folder_style_yellow		= 0x7f0700ee;
	public static final int ysf_file_style_blue					= 0x7f0700ef;
	public static final int ysf_file_up							= 0x7f0700f0;
	public static final int ysf_holder_event_btn_bg				= 0x7f0700f1;
	public static final int ysf_holder_video_shadow				= 0x7f0700f2;
	public static final int ysf_horizontal_refresh				= 0x7f0700f3;
	/**
	 * Only a dark1 variant and a light variant exist here, at 0xf4 and 0xf5, with no plain dark
	 * entry between them.
	 */
	public static final int ysf_human_service_dark1				= 0x7f0700f4;
	public static final int ysf_human_service_light				= 0x7f0700f5;
	public static final int ysf_ic_action_album					= 0x7f0700f6;
	public static final int ysf_ic_action_camera				= 0x7f0700f7;
	public static final int ysf_ic_action_evaluation			= 0x7f0700f8;
	public static final int ysf_ic_action_pick_file				= 0x7f0700f9;
	public static final int ysf_ic_action_quit					= 0x7f0700fa;
	public static final int ysf_ic_action_select_video			= 0x7f0700fb;
	public static final int ysf_ic_action_take_video			= 0x7f0700fc;
	public static final int ysf_ic_add_white					= 0x7f0700fd;
	public static final int ysf_ic_annex_icon					= 0x7f0700fe;
	public static final int ysf_ic_arrow_drop_down_white_24dp	= 0x7f0700ff;
	public static final int ysf_ic_arrow_right					= 0x7f070100;
	public static final int ysf_ic_bot_address					= 0x7f070101;
	public static final int ysf_ic_bot_logistic					= 0x7f070102;
	public static final int ysf_ic_bot_logistic_selector		= 0x7f070103;
	public static final int ysf_ic_bot_order					= 0x7f070104;
	public static final int ysf_ic_bot_shop						= 0x7f070105;
	public static final int ysf_ic_bot_status					= 0x7f070106;
	public static final int ysf_ic_bot_status_fail				= 0x7f070107;
	public static final int ysf_ic_bot_status_success			= 0x7f070108;
	public static final int ysf_ic_cameras_select				= 0x7f070109;
	public static final int ysf_ic_check_white_18dp				= 0x7f07010a;
	public static final int ysf_ic_default_video_img			= 0x7f07010b;
	public static final int ysf_ic_delete						= 0x7f07010c;
	public static final int ysf_ic_delete_right_icon			= 0x7f07010d;
	public static final int ysf_ic_dialog_close					= 0x7f07010e;
	public static final int ysf_ic_emoji_loading				= 0x7f07010f;
	public static final int ysf_ic_empty						= 0x7f070110;
	/**
	 * The evaluator hand and star entries come in select/unselect pairs, select first. Down-hand
	 * is 0x111 and 0x112, star is 0x113 and 0x114, and up-hand is 0x115 and 0x116.
	 */
	public static final int ysf_ic_evaluator_down_hand_select	= 0x7f070111;
	public static final int ysf_ic_evaluator_down_hand_unselect	= 0x7f070112;
	public static final int ysf_ic_evaluator_star_select		= 0x7f070113;
	public static final int ysf_ic_evaluator_star_unselect		= 0x7f070114;
	public static final int ysf_ic_evaluator_up_hand_select		= 0x7f070115;
	public static final int ysf_ic_evaluator_up_hand_unselect	= 0x7f070116;
	public static final int ysf_ic_failed						= 0x7f070117;
	public static final int ysf_ic_file_download_stop			= 0x7f070118;
	/**
	 * Worked check of the run rule: this field sits 128 below ts_ic_default_video_img, and 0x99
	 * plus 128 gives 0x119.
	 */
	public static final int ysf_ic_gif							= 0x7f070119;//gif标志
	public static final int ysf_ic_img_msg_back					= 0x7f07011a;
	public static final int ysf_ic_input_bottom_add				= 0x7f07011b;
	public static final int ysf_ic_input_bottom_img_and_video	= 0x7f07011c;
	public static final int ysf_ic_input_emoji_back				= 0x7f07011d;
	public static final int ysf_ic_input_keyboard_back			= 0x7f07011e;
	public static final int ysf_ic_input_voice_back				= 0x7f07011f;
	public static final int ysf_ic_leave_message_arrow			= 0x7f070120;
	public static final int ysf_ic_leave_msg_success			= 0x7f070121;
	/**
	 * The dark close-menu group holds four fields, from 0x122 to 0x125, and the light group holds
	 * three, from 0x126 to 0x128. Because the light group has no numbered twin, dark_disabled at
	 * 0x124 and light_disabled at 0x127 are three apart, not four.
	 */
	public static final int ysf_ic_menu_close_dark				= 0x7f070122;
	public static final int ysf_ic_menu_close_dark1				= 0x7f070123;
	public static final int ysf_ic_menu_close_dark_disabled		= 0x7f070124;
	public static final int ysf_ic_menu_close_dark_selector		= 0x7f070125;
	public static final int ysf_ic_menu_close_light				= 0x7f070126;
	public static final int ysf_ic_menu_close_light_disabled	= 0x7f070127;
	public static final int ysf_ic_menu_close_light_selector	= 0x7f070128;
	/**
	 * The dark and light more-menu entries are adjacent at 0x129 and 0x12a.
	 */
	public static final int ysf_ic_menu_more_dark				= 0x7f070129;
	public static final int ysf_ic_menu_more_light				= 0x7f07012a;
	public static final int ysf_ic_network_error				= 0x7f07012b;
	public static final int ysf_ic_photo_camera_white_24dp		= 0x7f07012c;
	public static final int ysf_ic_play_circle_outline_white_48dp	= 0x7f07012d;
	public static final int ysf_ic_popup_video_back				= 0x7f07012e;
	public static final int ysf_ic_preview_radio_off			= 0x7f07012f;
	public static final int ysf_ic_preview_radio_on				= 0x7f070130;
	public static final int ysf_ic_progress_grey				= 0x7f070131;
	public static final int ysf_ic_progress_white				= 0x7f070132;
	/**
	 * Each robot useful/useless triple runs plain, selected, selector on consecutive values:
	 * useful is 0x133 to 0x135 and useless is 0x136 to 0x138.
	 */
	public static final int ysf_ic_robot_useful					= 0x7f070133;
	public static final int ysf_ic_robot_useful_selected		= 0x7f070134;
	public static final int ysf_ic_robot_useful_selector		= 0x7f070135;
	public static final int ysf_ic_robot_useless				= 0x7f070136;
	public static final int ysf_ic_robot_useless_selected		= 0x7f070137;
	public static final int ysf_ic_robot_useless_selector		= 0x7f070138;
	public static final int ysf_ic_selected						= 0x7f070139;
	public static final int ysf_ic_tigger_btn_transparent		= 0x7f07013a;
	public static final int ysf_ic_urge_back					= 0x7f07013b;
	public static final int ysf_ic_video_pause_btn_back			= 0x7f07013c;
	public static final int ysf_ic_video_record_back			= 0x7f07013d;
	public static final int ysf_ic_video_record_send			= 0x7f07013e;
	public static final int ysf_ic_video_record_start			= 0x7f07013f;
	public static final int ysf_ic_video_record_stop			= 0x7f070140;
	public static final int ysf_ic_video_start_back				= 0x7f070141;
	public static final int ysf_ic_video_start_btn_back			= 0x7f070142;
	public static final int ysf_ic_watch_video_finish_back		= 0x7f070143;
	public static final int ysf_icon_download_pause				= 0x7f070144;
	public static final int ysf_icon_download_resume			= 0x7f070145;
	public static final int ysf_image_placeholder_fail			= 0x7f070146;
	public static final int ysf_image_placeholder_grey			= 0x7f070147;
	public static final int ysf_image_placeholder_loading		= 0x7f070148;
	public static final int ysf_input_bg						= 0x7f070149;
	public static final int ysf_input_bottom_add_blue			= 0x7f07014a;
	public static final int ysf_item_bg_selector				= 0x7f07014b;
	public static final int ysf_item_product_reselect_back		= 0x7f07014c;
	public static final int ysf_leave_msg_add_back				= 0x7f07014d;
	public static final int ysf_leave_msg_bg_gray				= 0x7f07014e;
	public static final int ysf_leave_msg_item_back				= 0x7f07014f;
	public static final int ysf_leave_msg_select_photo_default_back	= 0x7f070150;
	public static final int ysf_left_circle_rectangle			= 0x7f070151;
	public static final int ysf_list_selector					= 0x7f070152;
	public static final int ysf_list_transparent_selector		= 0x7f070153;
	public static final int ysf_menu_panel_background			= 0x7f070154;
	/**
	 * Twelve file-icon fields run from 0x155 to 0x160, ending with zip.
	 */
	public static final int ysf_message_file_icon_doc			= 0x7f070155;
	public static final int ysf_message_file_icon_jpg			= 0x7f070156;
	public static final int ysf_message_file_icon_key			= 0x7f070157;
	public static final int ysf_message_file_icon_mp3			= 0x7f070158;
	public static final int ysf_message_file_icon_mp4			= 0x7f070159;
	public static final int ysf_message_file_icon_pdf			= 0x7f07015a;
	public static final int ysf_message_file_icon_ppt			= 0x7f07015b;
	public static final int ysf_message_file_icon_txt			= 0x7f07015c;
	public static final int ysf_message_file_icon_unknown		= 0x7f07015d;
	public static final int ysf_message_file_icon_unknown_preview	= 0x7f07015e;
	public static final int ysf_message_file_icon_xls			= 0x7f07015f;
	public static final int ysf_message_file_icon_zip			= 0x7f070160;
	/**
	 * The new_icon group holds eight fields against twelve in the older group, so the same suffix
	 * does not sit at a fixed offset. jpg goes from 0x156 to 0x161, eleven apart, while mp3 goes
	 * from 0x158 to 0x162, ten apart.
	 */
	public static final int ysf_message_file_new_icon_jpg		= 0x7f070161;
	public static final int ysf_message_file_new_icon_mp3		= 0x7f070162;
	public static final int ysf_message_file_new_icon_mp4		= 0x7f070163;
	public static final int ysf_message_file_new_icon_pdf		= 0x7f070164;
	public static final int ysf_message_file_new_icon_ppt		= 0x7f070165;
	public static final int ysf_message_file_new_icon_unknown	= 0x7f070166;
	public static final int ysf_message_file_new_icon_word		= 0x7f070167;
	public static final int ysf_message_file_new_icon_xls		= 0x7f070168;
	/**
	 * Left and right image covers each keep the pressed variant one above the plain one: left is
	 * 0x169 and 0x16a, right is 0x16b and 0x16c.
	 */
	public static final int ysf_message_image_cover_left		= 0x7f070169;
	public static final int ysf_message_image_cover_left_pressed	= 0x7f07016a;
	public static final int ysf_message_image_cover_right		= 0x7f07016b;
	public static final int ysf_message_image_cover_right_pressed	= 0x7f07016c;
	public static final int ysf_message_input_edit_text			= 0x7f07016d;
	public static final int ysf_message_input_edit_text_default	= 0x7f07016e;
	/**
	 * The missing space before the equals sign has no effect. The value 0x16f still comes one
	 * after the default variant at 0x16e.
	 */
	public static final int ysf_message_input_edit_text_disabled= 0x7f07016f;
	public static final int ysf_message_input_emotion			= 0x7f070170;
	public static final int ysf_message_input_emotion_pressed	= 0x7f070171;
	public static final int ysf_message_input_keyboard			= 0x7f070172;
	public static final int ysf_message_input_keyboard_pressed	= 0x7f070173;
	public static final int ysf_message_input_plus				= 0x7f070174;
	public static final int ysf_message_input_plus_pressed		= 0x7f070175;
	public static final int ysf_message_input_record_selector	= 0x7f070176;
	public static final int ysf_message_input_voice_normal		= 0x7f070177;
	public static final int ysf_message_input_voice_pressed		= 0x7f070178;
	public static final int ysf_message_item_clickable_item_indicator	= 0x7f070179;
	public static final int ysf_message_item_round_bg			= 0x7f07017a;
	/**
	 * The left and right no-padding selectors sit six apart, at 0x17b and 0x181, because the
	 * notification, plus-photo and quick-entry fields come between them.
	 */
	public static final int ysf_message_left_bg_no_padding_selector		= 0x7f07017b;
	public static final int ysf_message_notification_bg			= 0x7f07017c;
	public static final int ysf_message_plus_photo_normal		= 0x7f07017d;
	public static final int ysf_message_plus_photo_pressed		= 0x7f07017e;
	public static final int ysf_message_plus_photo_selector		= 0x7f07017f;
	public static final int ysf_message_quick_entry_item_bg		= 0x7f070180;
	public static final int ysf_message_right_bg_no_padding_selector		= 0x7f070181;
	public static final int ysf_message_robot_answer_evaluation_bg			= 0x7f070182;
	public static final int ysf_message_separator_left			= 0x7f070183;
	public static final int ysf_message_separator_right			= 0x7f070184;
	/**
	 * The unread-news icons run normal, pressed, selector on 0x185 to 0x187.
	 */
	public static final int ysf_message_unread_news_icon_normal	= 0x7f070185;
	public static final int ysf_message_unread_news_icon_pressed	= 0x7f070186;
	public static final int ysf_message_unread_news_icon_selector	= 0x7f070187;
	public static final int ysf_message_view_bottom				= 0x7f070188;
	public static final int ysf_moon_page_selected				= 0x7f070189;
	public static final int ysf_moon_page_unselected			= 0x7f07018a;
	/**
	 * The message-back entries run from 0x18b to 0x197 in name order, not grouped by colour or
	 * side. The left selector is first, and the white right selector is last.
	 */
	public static final int ysf_msg_back_left_selector			= 0x7f07018b;
	public static final int ysf_msg_blue_back_right				= 0x7f07018c;
	public static final int ysf_msg_blue_back_right_press		= 0x7f07018d;
	public static final int ysf_msg_blue_back_rigth_selector	= 0x7f07018e;
	public static final int ysf_msg_white_back_left				= 0x7f07018f;
	public static final int ysf_msg_white_back_left_press		= 0x7f070190;
	public static final int ysf_msg_white_back_no_padding_left	= 0x7f070191;
	public static final int ysf_msg_white_back_no_padding_left_press= 0x7f070192;
	public static final int ysf_msg_white_back_no_padding_right	= 0x7f070193;
	public static final int ysf_msg_white_back_no_padding_right_press	= 0x7f070194;
	public static final int ysf_msg_white_back_right			= 0x7f070195;
	public static final int ysf_msg_white_back_right_press		= 0x7f070196;
	public static final int ysf_msg_white_back_right_selector	= 0x7f070197;
	public static final int ysf_new_message_notify				= 0x7f070198;
	public static final int ysf_photograph_close				= 0x7f070199;
	public static final int ysf_play_audio_mode_earphone1		= 0x7f07019a;
	public static final int ysf_play_audio_mode_speaker1		= 0x7f07019b;
	public static final int ysf_progress_bar_grey				= 0x7f07019c;
	public static final int ysf_progress_bar_white				= 0x7f07019d;
	public static final int ysf_progress_dialog_bg				= 0x7f07019e;
	public static final int ysf_ptr_arrow_down					= 0x7f07019f;
	public static final int ysf_ptr_arrow_up					= 0x7f0701a0;
	public static final int ysf_record_start					= 0x7f0701a1;
	public static final int ysf_record_video					= 0x7f0701a2;
	public static final int ysf_recording_alert					= 0x7f0701a3;
	public static final int ysf_recording_background			= 0x7f0701a4;
	public static final int ysf_recording_cancel				= 0x7f0701a5;
	public static final int ysf_recording_mic					= 0x7f0701a6;
	public static final int ysf_scrollbar_handle_holo_dark		= 0x7f0701a7;
	public static final int ysf_session_list_entrance_left		= 0x7f0701a8;
	public static final int ysf_session_list_entrance_right		= 0x7f0701a9;
	/**
	 * The normal and pressed layer lists take 0x1aa and 0x1ab, one apart.
	 */
	public static final int ysf_sticker_button_background_normal_layer_list	= 0x7f0701aa;
	public static final int ysf_sticker_button_background_pressed_layer_list= 0x7f0701ab;
	public static final int ysf_theme_button_shape				= 0x7f0701ac;
	public static final int ysf_title_bar_back_icon				= 0x7f0701ad;
	public static final int ysf_title_bar_back_icon_white		= 0x7f0701ae;
	public static final int ysf_title_bar_back_selector			= 0x7f0701af;
	public static final int ysf_title_bar_bg					= 0x7f0701b0;
	public static final int ysf_title_bar_bg_black				= 0x7f0701b1;
	public static final int ysf_unsupport_mime_type				= 0x7f0701b2;
	public static final int ysf_video_capture_start_btn			= 0x7f0701b3;
	public static final int ysf_video_capture_stop_btn			= 0x7f0701b4;
	/**
	 * The video play icons run plain, pressed, selector on 0x1b5 to 0x1b7.
	 */
	public static final int ysf_video_play_icon					= 0x7f0701b5;
	public static final int ysf_video_play_icon_pressed			= 0x7f0701b6;
	public static final int ysf_video_play_icon_selector		= 0x7f0701b7;
	public static final int ysf_video_progress_back				= 0x7f0701b8;
	public static final int ysf_view_pager_indicator_selector	= 0x7f0701b9;
	/**
	 * The background and foreground progress entries are adjacent at 0x1ba and 0x1bb.
	 */
	public static final int ysf_watch_video_download_progress_background	= 0x7f0701ba;
	public static final int ysf_watch_video_download_progress_foreground	= 0x7f0701bb;
	public static final int ysf_work_sheet_priority_urgent		= 0x7f0701bc;
	public static final int ysf_work_sheet_priority_very_urgent	= 0x7f0701bd;
	/**
	 * The largest value in the class is 0x7f0701be, which is 0x99 plus 293. The compiler does not
	 * check that two constants differ, so a field added later needs a number not already taken
	 * here to stay distinguishable.
	 */
	public static final int ysf_work_sheet_unread_indicator		= 0x7f0701be;
}
