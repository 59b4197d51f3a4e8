/*
 * Holds view id resources as int constants in one final class with no methods. Values rise
 * strictly down the file with no repeats, but the step varies: some stretches run one apart and
 * others skip. Fields with constant initializers are inlined by the compiler into callers. The
 * blank finals are filled by the static block when the class is first initialized.
 */
package valnovel.plugin;

/** ID resources. */
public final class IdRes {
    /**
     * This field (2131230726) sits one below accessibility_custom_action_0, so the accessibility
     * block runs without gaps from 2131230726 to 2131230758.
     */
    public static final int accessibility_action_clickable_span = 2131230726;
    /**
     * The custom actions are ordered by name as text, not by number, so a suffix does not give the
     * offset. action_1 is 2131230728, action_10 follows at 2131230729, and action_2 is 2131230739,
     * twelve above action_0 (2131230727).
     */
    public static final int accessibility_custom_action_0 = 2131230727;
    public static final int accessibility_custom_action_1 = 2131230728;
    public static final int accessibility_custom_action_10 = 2131230729;
    public static final int accessibility_custom_action_11 = 2131230730;
    public static final int accessibility_custom_action_12 = 2131230731;
    public static final int accessibility_custom_action_13 = 2131230732;
    public static final int accessibility_custom_action_14 = 2131230733;
    public static final int accessibility_custom_action_15 = 2131230734;
    public static final int accessibility_custom_action_16 = 2131230735;
    public static final int accessibility_custom_action_17 = 2131230736;
    public static final int accessibility_custom_action_18 = 2131230737;
    public static final int accessibility_custom_action_19 = 2131230738;
    public static final int accessibility_custom_action_2 = 2131230739;
    public static final int accessibility_custom_action_20 = 2131230740;
    public static final int accessibility_custom_action_21 = 2131230741;
    public static final int accessibility_custom_action_22 = 2131230742;
    public static final int accessibility_custom_action_23 = 2131230743;
    public static final int accessibility_custom_action_24 = 2131230744;
    public static final int accessibility_custom_action_25 = 2131230745;
    public static final int accessibility_custom_action_26 = 2131230746;
    public static final int accessibility_custom_action_27 = 2131230747;
    public static final int accessibility_custom_action_28 = 2131230748;
    public static final int accessibility_custom_action_29 = 2131230749;
    /**
     * By the same text order, action_3 (2131230750) comes after action_29 (2131230749) and before
     * action_30 (2131230751).
     */
    public static final int accessibility_custom_action_3 = 2131230750;
    public static final int accessibility_custom_action_30 = 2131230751;
    public static final int accessibility_custom_action_31 = 2131230752;
    public static final int accessibility_custom_action_4 = 2131230753;
    public static final int accessibility_custom_action_5 = 2131230754;
    public static final int accessibility_custom_action_6 = 2131230755;
    public static final int accessibility_custom_action_7 = 2131230756;
    public static final int accessibility_custom_action_8 = 2131230757;
    public static final int accessibility_custom_action_9 = 2131230758;
    /**
     * From here to right_side the values skip: action_container is ten above
     * accessibility_custom_action_9 (2131230758), and action_divider is two above it. No value
     * here can be worked out from a neighbor.
     */
    public static final int action_container = 2131230768;
    public static final int action_divider = 2131230770;
    public static final int action_image = 2131230771;
    public static final int action_text = 2131230778;
    public static final int actions = 2131230779;
    public static final int async = 2131230790;
    public static final int blocking = 2131230794;
    public static final int chronometer = 2131230813;
    public static final int dialog_button = 2131230827;
    public static final int fill = 2131230846;
    public static final int forever = 2131230850;
    public static final int icon = 2131230857;
    public static final int icon_group = 2131230858;
    public static final int info = 2131230865;
    public static final int italic = 2131230866;
    /**
     * line1 and line3 are consecutive (2131230878 and 2131230879) even though their names skip a
     * digit; the values follow the declared names, not the digits in them.
     */
    public static final int line1 = 2131230878;
    public static final int line3 = 2131230879;
    /**
     * none (2131230929) is 50 above line3 (2131230879), the widest gap between neighbors in the
     * class.
     */
    public static final int none = 2131230929;
    public static final int normal = 2131230930;
    public static final int notification_background = 2131230931;
    public static final int notification_main_column = 2131230932;
    public static final int notification_main_column_container = 2131230933;
    public static final int right_icon = 2131230975;
    /**
     * right_side is one above right_icon. After it the values jump 38 to super_player_view
     * (2131231014), where the gapless stretch begins.
     */
    public static final int right_side = 2131230976;
    /**
     * From super_player_view to valnovel_vod_quality the ids run without gaps, 2131231014 to
     * 2131231068, across 55 fields. Most are set in the static block. valnovel_iv,
     * valnovel_iv_replay, valnovel_ll_enable_accelerate, valnovel_ll_progress_head and
     * valnovel_tv are initialized inline, and their values still keep the sequence.
     */
    public static final int super_player_view;
    public static final int valnovel_cloud_video_view;
    public static final int valnovel_controller_float;
    public static final int valnovel_controller_large;
    public static final int valnovel_controller_small;
    public static final int valnovel_danmuku_view;
    public static final int valnovel_float_cloud_video_view;
    public static final int valnovel_gesture_progress;
    /**
     * As a compile-time constant, valnovel_iv can appear in switch case labels, while its
     * blank-final neighbors valnovel_gesture_progress and valnovel_iv_back cannot.
     */
    public static final int valnovel_iv = 2131231022;
    public static final int valnovel_iv_back;
    public static final int valnovel_iv_center;
    public static final int valnovel_iv_close;
    public static final int valnovel_iv_danmuku;
    public static final int valnovel_iv_fullscreen;
    public static final int valnovel_iv_lock;
    public static final int valnovel_iv_more;
    public static final int valnovel_iv_pause;
    public static final int valnovel_iv_progress_thumbnail;
    public static final int valnovel_iv_replay = 2131231032;
    public static final int valnovel_iv_snap;
    public static final int valnovel_iv_snapshot;
    public static final int valnovel_large_iv_water_mark;
    public static final int valnovel_large_tv_vtt_text;
    public static final int valnovel_ll_bottom;
    public static final int valnovel_ll_enable_accelerate = 2131231038;
    public static final int valnovel_ll_mirror;
    public static final int valnovel_ll_progress_head = 2131231040;
    public static final int valnovel_ll_replay;
    public static final int valnovel_ll_speed;
    public static final int valnovel_lv_quality;
    public static final int valnovel_pb_live;
    public static final int valnovel_pb_progress_bar;
    /**
     * The four speed ids are ordered by name as text, so valnovel_rb_speed125 (2131231047) and
     * valnovel_rb_speed15 (2131231048) come between speed1 and speed2.
     */
    public static final int valnovel_rb_speed1;
    public static final int valnovel_rb_speed125;
    public static final int valnovel_rb_speed15;
    public static final int valnovel_rb_speed2;
    public static final int valnovel_rg;
    public static final int valnovel_rl_top;
    public static final int valnovel_sb_audio;
    public static final int valnovel_sb_light;
    public static final int valnovel_seekbar_progress;
    public static final int valnovel_small_iv_background;
    public static final int valnovel_small_iv_water_mark;
    public static final int valnovel_switch_accelerate;
    public static final int valnovel_switch_mirror;
    public static final int valnovel_tv = 2131231059;
    public static final int valnovel_tv_back_to_live;
    public static final int valnovel_tv_current;
    public static final int valnovel_tv_duration;
    public static final int valnovel_tv_progress_time;
    public static final int valnovel_tv_quality;
    public static final int valnovel_tv_title;
    public static final int valnovel_video_progress_layout;
    public static final int valnovel_vod_more;
    public static final int valnovel_vod_quality;
    /**
     * The tag_ fields start at 2131231072, four above valnovel_vod_quality, and the run continues
     * one apart through text2 (2131231081). They come after the valnovel_ fields in both position
     * and value.
     */
    public static final int tag_accessibility_actions = 2131231072;
    public static final int tag_accessibility_clickable_spans = 2131231073;
    public static final int tag_accessibility_heading = 2131231074;
    public static final int tag_accessibility_pane_title = 2131231075;
    public static final int tag_screen_reader_focusable = 2131231076;
    public static final int tag_transition_group = 2131231077;
    public static final int tag_unhandled_key_event_manager = 2131231078;
    public static final int tag_unhandled_key_listeners = 2131231079;
    public static final int text = 2131231080;
    public static final int text2 = 2131231081;
    /**
     * time and title (2131231086 and 2131231087) close the class, five above text2.
     */
    public static final int time = 2131231086;
    public static final int title = 2131231087;

    static {
        // Assignments follow the field order and skip exactly the values held by the five inline
        // fields. For example, valnovel_gesture_progress takes 2131231021 and valnovel_iv_back
        // takes 2131231023 because valnovel_iv already holds 2131231022. Each blank final must be
        // set once here or the class fails to compile.
        super_player_view = 2131231014;
        valnovel_cloud_video_view = 2131231015;
        valnovel_controller_float = 2131231016;
        valnovel_controller_large = 2131231017;
        valnovel_controller_small = 2131231018;
        valnovel_danmuku_view = 2131231019;
        valnovel_float_cloud_video_view = 2131231020;
        valnovel_gesture_progress = 2131231021;
        valnovel_iv_back = 2131231023;
        valnovel_iv_center = 2131231024;
        valnovel_iv_close = 2131231025;
        valnovel_iv_danmuku = 2131231026;
        valnovel_iv_fullscreen = 2131231027;
        valnovel_iv_lock = 2131231028;
        valnovel_iv_more = 2131231029;
        valnovel_iv_pause = 2131231030;
        valnovel_iv_progress_thumbnail = 2131231031;
        valnovel_iv_snap = 2131231033;
        valnovel_iv_snapshot = 2131231034;
        valnovel_large_iv_water_mark = 2131231035;
        valnovel_large_tv_vtt_text = 2131231036;
        valnovel_ll_bottom = 2131231037;
        // valnovel_ll_mirror (2131231039) lies between the inline valnovel_ll_enable_accelerate
        // (2131231038) and valnovel_ll_progress_head (2131231040), so the next assignment resumes
        // at 2131231041.
        valnovel_ll_mirror = 2131231039;
        valnovel_ll_replay = 2131231041;
        valnovel_ll_speed = 2131231042;
        valnovel_lv_quality = 2131231043;
        valnovel_pb_live = 2131231044;
        valnovel_pb_progress_bar = 2131231045;
        valnovel_rb_speed1 = 2131231046;
        valnovel_rb_speed125 = 2131231047;
        valnovel_rb_speed15 = 2131231048;
        valnovel_rb_speed2 = 2131231049;
        valnovel_rg = 2131231050;
        valnovel_rl_top = 2131231051;
        valnovel_sb_audio = 2131231052;
        valnovel_sb_light = 2131231053;
        valnovel_seekbar_progress = 2131231054;
        valnovel_small_iv_background = 2131231055;
        valnovel_small_iv_water_mark = 2131231056;
        valnovel_switch_accelerate = 2131231057;
        valnovel_switch_mirror = 2131231058;
        // valnovel_tv_back_to_live starts at 2131231060 because the inline valnovel_tv holds
        // 2131231059.
        valnovel_tv_back_to_live = 2131231060;
        valnovel_tv_current = 2131231061;
        valnovel_tv_duration = 2131231062;
        valnovel_tv_progress_time = 2131231063;
        valnovel_tv_quality = 2131231064;
        valnovel_tv_title = 2131231065;
        valnovel_video_progress_layout = 2131231066;
        valnovel_vod_more = 2131231067;
        // The last assignment, 2131231068, ends the run; the next id in the class is
        // tag_accessibility_actions at 2131231072.
        valnovel_vod_quality = 2131231068;
    }
}
