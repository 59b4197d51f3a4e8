/*
 * Holds a flat table of named int identifiers: one public static final field per name, with no
 * methods and no instance state. Other code reads them through the class name. Each field is a
 * compile-time constant, so javac copies its literal value into every class that uses it, and a
 * changed value only reaches those callers once they are recompiled. After the first field, each
 * value is exactly one above the one before, and the names follow ASCII order, so no two fields
 * share a value.
 */
package app.message2;

/**
 * The class is final, so it cannot be subclassed. Every member is static and can be read without
 * an instance. Because each field is a constant variable, any of them can serve directly as a case
 * label in a switch over an int.
 */
public final class StringIds {
    /**
     * This field sits outside the run that follows. It is 18 below the next field, since
     * 2131689637 - 2131689619 = 18, so a range check spanning the other fields would not include
     * it.
     */
    public static final int status_bar_notification_info_overflow = 2131689619;
    
    /**
     * This field starts an unbroken run in which each field is one above the previous: 2131689637
     * here, 2131689638 next, and so on up to 2131689918 in the last field.
     */
    public static final int ysf_activity_file_download = 2131689637;
    
    public static final int ysf_activity_leave_message_detail = 2131689638;
    
    public static final int ysf_album_activity_label = 2131689639;
    
    
    public static final int ysf_album_name_all = 2131689640;
    
    public static final int ysf_already_cancel = 2131689641;
    
    /**
     * Like every field here, this is a bare int with no wrapper type, so the compiler accepts any
     * of these constants wherever one is expected. Only the name used at the call site decides
     * which value is passed.
     */
    public static final int ysf_app_name = 2131689642;
    
    
    public static final int ysf_audio_current_mode_is_earphone = 2131689643;
    
    public static final int ysf_audio_current_mode_is_speaker = 2131689644;
    
    public static final int ysf_audio_is_playing_by_earphone = 2131689645;
    
    public static final int ysf_audio_play_by_earphone = 2131689646;
    
    public static final int ysf_audio_play_by_speaker = 2131689647;
    
    /**
     * The seven ysf_audio_record_ fields take the consecutive values 2131689648 through
     * 2131689654, since 2131689654 - 2131689648 + 1 = 7.
     */
    public static final int ysf_audio_record_alert = 2131689648;
    
    public static final int ysf_audio_record_cancel_tip = 2131689649;
    
    public static final int ysf_audio_record_move_up_to_cancel = 2131689650;
    
    public static final int ysf_audio_record_sdcard_not_exist_error = 2131689651;
    
    public static final int ysf_audio_record_time_is_up_tips = 2131689652;
    
    public static final int ysf_audio_record_touch_to_record = 2131689653;
    
    public static final int ysf_audio_record_up_to_complete = 2131689654;
    
    public static final int ysf_audio_switch_to_speaker = 2131689655;
    
    public static final int ysf_audio_translate = 2131689656;
    
    public static final int ysf_audio_translate_failed = 2131689657;
    
    public static final int ysf_audio_translate_to_text_failed = 2131689658;
    
    public static final int ysf_audio_under_translating = 2131689659;
    
    /**
     * The six ysf_bot_form_ fields run from 2131689660 to 2131689665. The three ysf_bot_ fields
     * after them continue the run to 2131689668, so all nine ysf_bot_ names form one consecutive
     * block.
     */
    public static final int ysf_bot_form_can_not_empty = 2131689660;
    
    public static final int ysf_bot_form_disabled = 2131689661;
    
    public static final int ysf_bot_form_input = 2131689662;
    
    public static final int ysf_bot_form_upload_image = 2131689663;
    
    public static final int ysf_bot_form_upload_image_failed = 2131689664;
    
    public static final int ysf_bot_form_uploading_image = 2131689665;
    
    public static final int ysf_bot_load_more_disabled = 2131689666;
    
    public static final int ysf_bot_order_list_title = 2131689667;
    
    public static final int ysf_bot_send_product_fail = 2131689668;
    
    public static final int ysf_button_apply = 2131689669;
    
    public static final int ysf_button_apply_default = 2131689670;
    
    public static final int ysf_button_back = 2131689671;
    
    /**
     * This value is distinct from ysf_ok further down: 2131689672 here against 2131689835 there. A
     * switch case on one of them will not match the other, even though the names look alike.
     */
    public static final int ysf_button_ok = 2131689672;
    
    public static final int ysf_button_original = 2131689673;
    
    public static final int ysf_button_preview = 2131689674;
    
    public static final int ysf_button_sure = 2131689675;
    
    public static final int ysf_button_sure_default = 2131689676;
    
    public static final int ysf_call_str = 2131689677;
    
    /**
     * ysf_cancel, ysf_cancel_in_queue and ysf_file_Cancel hold 2131689678, 2131689679 and
     * 2131689742. Java names are case-sensitive, so each must be written exactly as declared to
     * get its own value.
     */
    public static final int ysf_cancel = 2131689678;
    
    public static final int ysf_cancel_in_queue = 2131689679;
    
    public static final int ysf_capture_video_size_in_kb = 2131689680;
    
    public static final int ysf_capture_video_size_in_mb = 2131689681;
    
    public static final int ysf_choose_video = 2131689682;
    
    public static final int ysf_close = 2131689683;
    
    public static final int ysf_connect_vedio_device_fail = 2131689684;
    
    public static final int ysf_copy_file_exception = 2131689685;
    
    public static final int ysf_copy_has_blank = 2131689686;
    
    public static final int ysf_copy_phone_error_str = 2131689687;
    
    public static final int ysf_copy_phone_str = 2131689688;
    
    public static final int ysf_copy_phone_success_str = 2131689689;
    
    public static final int ysf_delete_has_blank = 2131689690;
    
    public static final int ysf_dialog_close_session = 2131689691;
    
    public static final int ysf_dialog_message_queue = 2131689692;
    
    public static final int ysf_dialog_quit_queue = 2131689693;
    
    public static final int ysf_done = 2131689694;
    
    public static final int ysf_download_progress_description = 2131689695;
    
    public static final int ysf_download_tips_message = 2131689696;
    
    public static final int ysf_download_tips_sure = 2131689697;
    
    public static final int ysf_download_tips_title = 2131689698;
    
    public static final int ysf_download_video = 2131689699;
    
    public static final int ysf_download_video_fail = 2131689700;
    
    public static final int ysf_downloaded = 2131689701;
    
    public static final int ysf_empty_text = 2131689702;
    
    public static final int ysf_enter_store = 2131689703;
    
    public static final int ysf_error_file_type = 2131689704;
    
    public static final int ysf_error_gif = 2131689705;
    
    public static final int ysf_error_no_video_activity = 2131689706;
    
    /**
     * ysf_error_over_count and ysf_error_over_count_default are two separate constants, 2131689707
     * and 2131689708. Choosing the wrong one still compiles, because both are plain ints and no
     * type tells them apart.
     */
    public static final int ysf_error_over_count = 2131689707;
    
    public static final int ysf_error_over_count_default = 2131689708;
    
    public static final int ysf_error_over_original_count = 2131689709;
    
    public static final int ysf_error_over_original_size = 2131689710;
    
    public static final int ysf_error_over_quality = 2131689711;
    
    public static final int ysf_error_type_conflict = 2131689712;
    
    public static final int ysf_error_under_quality = 2131689713;
    
    /**
     * The ysf_evaluation_ fields form one block of 27, from 2131689714 up to 2131689740, since
     * 2131689740 - 2131689714 + 1 = 27.
     */
    public static final int ysf_evaluation = 2131689714;
    
    public static final int ysf_evaluation_btn_submit = 2131689715;
    
    public static final int ysf_evaluation_btn_submitting = 2131689716;
    
    public static final int ysf_evaluation_bubble_btn_submit = 2131689717;
    
    public static final int ysf_evaluation_bubble_remark_tips = 2131689718;
    
    public static final int ysf_evaluation_common = 2131689719;
    
    public static final int ysf_evaluation_complete = 2131689720;
    
    public static final int ysf_evaluation_dialog_et_hint_remark = 2131689721;
    
    public static final int ysf_evaluation_dialog_message = 2131689722;
    
    public static final int ysf_evaluation_dialog_message_multi = 2131689723;
    
    public static final int ysf_evaluation_dissatisfied = 2131689724;
    
    public static final int ysf_evaluation_empty_label = 2131689725;
    
    public static final int ysf_evaluation_empty_remark = 2131689726;
    
    public static final int ysf_evaluation_error = 2131689727;
    
    public static final int ysf_evaluation_message_item_btn = 2131689728;
    
    public static final int ysf_evaluation_message_item_text = 2131689729;
    
    public static final int ysf_evaluation_modify = 2131689730;
    
    public static final int ysf_evaluation_msg_result_tip = 2131689731;
    
    public static final int ysf_evaluation_much_dissatisfied = 2131689732;
    
    public static final int ysf_evaluation_much_satisfied = 2131689733;
    
    public static final int ysf_evaluation_remark_done = 2131689734;
    
    public static final int ysf_evaluation_result_default_prefix = 2131689735;
    
    public static final int ysf_evaluation_result_suffix = 2131689736;
    
    public static final int ysf_evaluation_satisfied = 2131689737;
    
    /**
     * ysf_evaluation_time_out and the ysf_evaluation_timeout field just below are two different
     * constants, 2131689738 and 2131689739. Writing one name in place of the other changes the
     * value a caller gets by one.
     */
    public static final int ysf_evaluation_time_out = 2131689738;
    
    public static final int ysf_evaluation_timeout = 2131689739;
    
    public static final int ysf_evaluation_tips = 2131689740;
    
    public static final int ysf_exceed_limit_str = 2131689741;
    
    /**
     * Capitalized names such as ysf_file_Cancel come before ysf_file_download because ASCII puts
     * 'C' (67) ahead of 'd' (100). The values follow the same order: 2131689742 here, 2131689754
     * for ysf_file_download.
     */
    public static final int ysf_file_Cancel = 2131689742;
    
    public static final int ysf_file_ChooseTip = 2131689743;
    
    public static final int ysf_file_Detail = 2131689744;
    
    public static final int ysf_file_FileSize = 2131689745;
    
    public static final int ysf_file_LItem = 2131689746;
    
    public static final int ysf_file_NotFoundBooks = 2131689747;
    
    public static final int ysf_file_NotFoundPath = 2131689748;
    
    public static final int ysf_file_OK = 2131689749;
    
    public static final int ysf_file_OutSize = 2131689750;
    
    public static final int ysf_file_SelectAll = 2131689751;
    
    public static final int ysf_file_Selected = 2131689752;
    
    public static final int ysf_file_UpOneLevel = 2131689753;
    
    /**
     * This field, 2131689754, is not the same as ysf_activity_file_download near the top,
     * 2131689637. The two values are 117 apart, since 2131689754 - 2131689637 = 117.
     */
    public static final int ysf_file_download = 2131689754;
    
    public static final int ysf_file_download_fail = 2131689755;
    
    public static final int ysf_file_download_file_size = 2131689756;
    
    public static final int ysf_file_download_progress = 2131689757;
    
    public static final int ysf_file_invalid = 2131689758;
    
    public static final int ysf_file_limit_str = 2131689759;
    
    public static final int ysf_file_open = 2131689760;
    
    public static final int ysf_file_open_fail = 2131689761;
    
    public static final int ysf_file_open_tips = 2131689762;
    
    public static final int ysf_file_out_of_date = 2131689763;
    
    public static final int ysf_go_call_error = 2131689764;
    
    public static final int ysf_group_status_toast = 2131689765;
    
    public static final int ysf_im_choose_video = 2131689766;
    
    public static final int ysf_im_choose_video_file_size_too_large = 2131689767;
    
    public static final int ysf_image_download_failed = 2131689768;
    
    public static final int ysf_image_out_of_memory = 2131689769;
    
    public static final int ysf_image_retake = 2131689770;
    
    public static final int ysf_image_show_error = 2131689771;
    
    public static final int ysf_input_panel_photo = 2131689772;
    
    public static final int ysf_input_panel_take = 2131689773;
    
    public static final int ysf_inputing_title = 2131689774;
    
    public static final int ysf_is_send_video = 2131689775;
    
    /**
     * The eighteen ysf_leave_ fields occupy 2131689776 through 2131689793, with 2131689793 -
     * 2131689776 + 1 = 18, so the block has no gap.
     */
    public static final int ysf_leave_activity_label = 2131689776;
    
    public static final int ysf_leave_custom_field_commit_success = 2131689777;
    
    public static final int ysf_leave_menu_activity_label = 2131689778;
    
    public static final int ysf_leave_message = 2131689779;
    
    public static final int ysf_leave_msg_annex_toast = 2131689780;
    
    public static final int ysf_leave_msg_custom_field_abort_commit_confirm = 2131689781;
    
    public static final int ysf_leave_msg_delete_prompt = 2131689782;
    
    public static final int ysf_leave_msg_empty = 2131689783;
    
    public static final int ysf_leave_msg_input_hint = 2131689784;
    
    public static final int ysf_leave_msg_menu_item_all = 2131689785;
    
    public static final int ysf_leave_msg_menu_item_none = 2131689786;
    
    public static final int ysf_leave_msg_menu_required_tips = 2131689787;
    
    public static final int ysf_leave_msg_my_leave_msg = 2131689788;
    
    public static final int ysf_leave_msg_null_tip = 2131689789;
    
    public static final int ysf_leave_msg_process_hint = 2131689790;
    
    public static final int ysf_leave_msg_success_str = 2131689791;
    
    public static final int ysf_leave_msg_sure = 2131689792;
    
    public static final int ysf_leave_msg_title = 2131689793;
    
    public static final int ysf_loading = 2131689794;
    
    public static final int ysf_look_video_fail = 2131689795;
    
    public static final int ysf_look_video_fail_try_again = 2131689796;
    
    public static final int ysf_matiss_activity_label = 2131689797;
    
    public static final int ysf_media_exception = 2131689798;
    
    public static final int ysf_menu_close_session = 2131689799;
    
    public static final int ysf_menu_request_staff = 2131689800;
    
    public static final int ysf_menu_request_vip_staff = 2131689801;
    
    public static final int ysf_menu_shop_name = 2131689802;
    
    public static final int ysf_message_new_message_tips = 2131689803;
    
    public static final int ysf_message_robot_evaluation_guide = 2131689804;
    
    public static final int ysf_message_robot_evaluation_hint = 2131689805;
    
    public static final int ysf_message_text_yidun_tips = 2131689806;
    
    public static final int ysf_msg_file_downloaded = 2131689807;
    
    public static final int ysf_msg_file_expired = 2131689808;
    
    public static final int ysf_msg_file_not_downloaded = 2131689809;
    
    /**
     * The ten ysf_msg_notify_ fields run from 2131689810 to 2131689819 in name order.
     */
    public static final int ysf_msg_notify_audio = 2131689810;
    
    public static final int ysf_msg_notify_custom_default = 2131689811;
    
    public static final int ysf_msg_notify_custom_send = 2131689812;
    
    public static final int ysf_msg_notify_default_title = 2131689813;
    
    public static final int ysf_msg_notify_file = 2131689814;
    
    public static final int ysf_msg_notify_hide = 2131689815;
    
    public static final int ysf_msg_notify_image = 2131689816;
    
    public static final int ysf_msg_notify_location = 2131689817;
    
    public static final int ysf_msg_notify_multi_person = 2131689818;
    
    public static final int ysf_msg_notify_ticker_text = 2131689819;
    
    public static final int ysf_msg_quit_queue_failed = 2131689820;
    
    public static final int ysf_msg_quit_session_failed = 2131689821;
    
    public static final int ysf_msg_quit_session_tips = 2131689822;
    
    public static final int ysf_network_broken = 2131689823;
    
    public static final int ysf_network_error = 2131689824;
    
    public static final int ysf_network_unable = 2131689825;
    
    /**
     * ysf_no, ysf_ok and ysf_yes hold 2131689826, 2131689835 and 2131689918. All three are
     * distinct compile-time constants, so they can label cases of the same switch without a
     * duplicate-label error.
     */
    public static final int ysf_no = 2131689826;
    
    /**
     * The six ysf_no_permission_ fields hold 2131689827 through 2131689832, in ASCII order of
     * their suffixes.
     */
    public static final int ysf_no_permission_audio_error = 2131689827;
    
    public static final int ysf_no_permission_camera = 2131689828;
    
    public static final int ysf_no_permission_photo = 2131689829;
    
    public static final int ysf_no_permission_save_image = 2131689830;
    
    public static final int ysf_no_permission_send_audio = 2131689831;
    
    public static final int ysf_no_permission_video = 2131689832;
    
    public static final int ysf_no_staff = 2131689833;
    
    public static final int ysf_no_staff_disabled = 2131689834;
    
    public static final int ysf_ok = 2131689835;
    
    public static final int ysf_photo_grid_capture = 2131689836;
    
    public static final int ysf_pick_file_activity_label = 2131689837;
    
    public static final int ysf_pick_video_record = 2131689838;
    
    /**
     * The thirteen ysf_picker_ fields take 2131689839 through 2131689851. That block includes
     * ysf_picker_video_from_photo_album, the last name starting with ysf_picker_ in ASCII order.
     */
    public static final int ysf_picker_image_album_empty = 2131689839;
    
    public static final int ysf_picker_image_album_loading = 2131689840;
    
    public static final int ysf_picker_image_choose_from_photo_album = 2131689841;
    
    public static final int ysf_picker_image_error = 2131689842;
    
    public static final int ysf_picker_image_exceed_max_image_select = 2131689843;
    
    public static final int ysf_picker_image_folder = 2131689844;
    
    public static final int ysf_picker_image_folder_info = 2131689845;
    
    public static final int ysf_picker_image_preview = 2131689846;
    
    public static final int ysf_picker_image_preview_original = 2131689847;
    
    public static final int ysf_picker_image_preview_original_select = 2131689848;
    
    public static final int ysf_picker_image_sdcard_not_enough_error = 2131689849;
    
    public static final int ysf_picker_image_send_select = 2131689850;
    
    public static final int ysf_picker_video_from_photo_album = 2131689851;
    
    public static final int ysf_picture_save_fail = 2131689852;
    
    public static final int ysf_picture_save_to = 2131689853;
    
    /**
     * The eleven ysf_ptr_ fields span 2131689854 to 2131689864. Since 2131689864 - 2131689854 + 1
     * = 11, which equals the field count, the block holds every value in that range.
     */
    public static final int ysf_ptr_load_completed = 2131689854;
    
    public static final int ysf_ptr_load_failed = 2131689855;
    
    public static final int ysf_ptr_load_succeed = 2131689856;
    
    public static final int ysf_ptr_loading = 2131689857;
    
    public static final int ysf_ptr_pull_to_load = 2131689858;
    
    public static final int ysf_ptr_pull_to_refresh = 2131689859;
    
    public static final int ysf_ptr_refresh_failed = 2131689860;
    
    public static final int ysf_ptr_refresh_succeed = 2131689861;
    
    public static final int ysf_ptr_refreshing = 2131689862;
    
    public static final int ysf_ptr_release_to_load = 2131689863;
    
    public static final int ysf_ptr_release_to_refresh = 2131689864;
    
    public static final int ysf_re_download_message = 2131689865;
    
    public static final int ysf_re_send_has_blank = 2131689866;
    
    public static final int ysf_re_send_message = 2131689867;
    
    public static final int ysf_requesting_staff = 2131689868;
    
    public static final int ysf_retry_connect = 2131689869;
    
    public static final int ysf_robot_answer_useful = 2131689870;
    
    public static final int ysf_robot_answer_useless = 2131689871;
    
    public static final int ysf_robot_evaluate_disable = 2131689872;
    
    public static final int ysf_robot_msg_invalid = 2131689873;
    
    public static final int ysf_robot_recent_content = 2131689874;
    
    public static final int ysf_save_to_device = 2131689875;
    
    public static final int ysf_see_more = 2131689876;
    
    public static final int ysf_selected_preview_activity_label = 2131689877;
    
    public static final int ysf_send = 2131689878;
    
    public static final int ysf_send_card_error = 2131689879;
    
    public static final int ysf_send_card_robot = 2131689880;
    
    public static final int ysf_send_message_disallow_as_requesting = 2131689881;
    
    public static final int ysf_send_string = 2131689882;
    
    /**
     * ysf_service_in_queue and ysf_service_in_queue_hide_length are adjacent, 2131689883 and
     * 2131689884. A longer name that shares a prefix sorts right after the shorter one, so both
     * land next to each other.
     */
    public static final int ysf_service_in_queue = 2131689883;
    
    public static final int ysf_service_in_queue_hide_length = 2131689884;
    
    public static final int ysf_service_product_invalid = 2131689885;
    
    public static final int ysf_service_quit_queue = 2131689886;
    
    public static final int ysf_service_source_title_notification = 2131689887;
    
    public static final int ysf_service_title_default = 2131689888;
    
    public static final int ysf_some_error_happened = 2131689889;
    
    public static final int ysf_staff_assigned = 2131689890;
    
    public static final int ysf_staff_assigned_with_group = 2131689891;
    
    public static final int ysf_staff_name_group = 2131689892;
    
    public static final int ysf_staff_withdrawal_str = 2131689893;
    
    public static final int ysf_start_camera_to_record_failed = 2131689894;
    
    public static final int ysf_stop_fail_maybe_stopped = 2131689895;
    
    public static final int ysf_transfer_staff_error = 2131689896;
    
    public static final int ysf_unknown_desc = 2131689897;
    
    public static final int ysf_unknown_title = 2131689898;
    
    public static final int ysf_user_work_sheet_activity_label = 2131689899;
    
    /**
     * The ten ysf_video_ fields hold 2131689900 through 2131689909. ysf_video_save_to and
     * ysf_video_save_to_local, 2131689908 and 2131689909, are separate values despite the shared
     * prefix.
     */
    public static final int ysf_video_exception = 2131689900;
    
    public static final int ysf_video_play = 2131689901;
    
    public static final int ysf_video_record = 2131689902;
    
    public static final int ysf_video_record_begin = 2131689903;
    
    public static final int ysf_video_record_short = 2131689904;
    
    public static final int ysf_video_record_symbol = 2131689905;
    
    public static final int ysf_video_save_fail = 2131689906;
    
    public static final int ysf_video_save_success = 2131689907;
    
    public static final int ysf_video_save_to = 2131689908;
    
    public static final int ysf_video_save_to_local = 2131689909;
    
    public static final int ysf_watch_picture_activity_label = 2131689910;
    
    /**
     * The seven ysf_work_sheet_ fields occupy 2131689911 through 2131689917. The run then ends
     * with one more field.
     */
    public static final int ysf_work_sheet_auth = 2131689911;
    
    public static final int ysf_work_sheet_detail_activity_label = 2131689912;
    
    public static final int ysf_work_sheet_item_none = 2131689913;
    
    public static final int ysf_work_sheet_label = 2131689914;
    
    public static final int ysf_work_sheet_list_count = 2131689915;
    
    public static final int ysf_work_sheet_session_change = 2131689916;
    
    public static final int ysf_work_sheet_tmp_id_empty = 2131689917;
    
    /**
     * This last field carries the highest value, 2131689918. From 2131689637 up to here there are
     * 2131689918 - 2131689637 + 1 = 282 fields, plus the one at the top, for 283 in all. It is
     * still 15793729 below Integer.MAX_VALUE, so these values fit in an int without overflow.
     */
    public static final int ysf_yes = 2131689918;
}
