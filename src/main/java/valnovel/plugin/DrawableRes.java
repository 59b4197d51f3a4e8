/*
 * Maps drawable names to int resource ids in one final class with no methods. Most fields have
 * constant initializers, and eight are blank finals that the static block assigns once each when
 * the class is initialized. Together the two groups form one unbroken sequence.
 */
package valnovel.plugin;

/** Drawable resources. */
public final class DrawableRes {
    /**
     * Values follow the fields' alphabetical order one apart, from 2131165291 to 2131165334. Blank
     * and initialized fields share that sequence: valnovel_ic_float_close (2131165312) sits
     * between valnovel_ic_danmuku_on (2131165311) and valnovel_ic_light_max (2131165313).
     */
    public static final int notification_action_background = 2131165291;
    public static final int notification_bg = 2131165292;
    public static final int notification_bg_low = 2131165293;
    public static final int notification_bg_low_normal = 2131165294;
    public static final int notification_bg_low_pressed = 2131165295;
    public static final int notification_bg_normal = 2131165296;
    public static final int notification_bg_normal_pressed = 2131165297;
    public static final int notification_icon_background = 2131165298;
    public static final int notification_template_icon_bg = 2131165299;
    public static final int notification_template_icon_low_bg = 2131165300;
    public static final int notification_tile_bg = 2131165301;
    public static final int notify_panel_notification_icon_bg = 2131165302;
    /**
     * The valnovel_ fields pick up right after notify_panel_notification_icon_bg (2131165302), so
     * the notification and valnovel_ groups share one range with no gap.
     */
    public static final int valnovel_biz_video_progressbar = 2131165303;
    public static final int valnovel_bottom_shadow = 2131165304;
    public static final int valnovel_btn_back_play = 2131165305;
    public static final int valnovel_gray_thumb = 2131165306;
    public static final int valnovel_gray_track = 2131165307;
    public static final int valnovel_green_thumb = 2131165308;
    public static final int valnovel_green_track = 2131165309;
    /**
     * Blank finals like this one are not compile-time constants: callers read them from the class
     * at run time instead of having the number inlined, and they cannot be used as switch case
     * labels or annotation values.
     */
    public static final int valnovel_ic_danmuku_off;
    public static final int valnovel_ic_danmuku_on;
    public static final int valnovel_ic_float_close = 2131165312;
    public static final int valnovel_ic_light_max;
    public static final int valnovel_ic_light_min = 2131165314;
    public static final int valnovel_ic_play = 2131165315;
    public static final int valnovel_ic_player_lock;
    public static final int valnovel_ic_player_unlock;
    public static final int valnovel_ic_replay = 2131165318;
    public static final int valnovel_ic_vod_cover_top = 2131165319;
    public static final int valnovel_ic_vod_fullscreen = 2131165320;
    public static final int valnovel_ic_vod_more_normal = 2131165321;
    /**
     * These two hold 2131165322 and 2131165323, between the inline valnovel_ic_vod_more_normal
     * (2131165321) and valnovel_ic_vod_snapshot_normal (2131165324).
     */
    public static final int valnovel_ic_vod_pause_normal;
    public static final int valnovel_ic_vod_play_normal;
    public static final int valnovel_ic_vod_snapshot_normal = 2131165324;
    public static final int valnovel_ic_vod_thumb = 2131165325;
    public static final int valnovel_ic_volume_max;
    public static final int valnovel_ic_volume_min = 2131165327;
    public static final int valnovel_layer_list_progress_bar = 2131165328;
    public static final int valnovel_laylist_vod_video_progress = 2131165329;
    public static final int valnovel_shape_round_bg = 2131165330;
    public static final int valnovel_shape_vtt_text_bg = 2131165331;
    public static final int valnovel_thumb = 2131165332;
    public static final int valnovel_top_shadow = 2131165333;
    public static final int valnovel_track = 2131165334;

    static {
        // Each blank final must be assigned exactly once here or the class does not compile. Each
        // value fills its name's slot in the order, e.g. valnovel_ic_volume_max takes 2131165326,
        // between valnovel_ic_vod_thumb (2131165325) and valnovel_ic_volume_min (2131165327).
        valnovel_ic_danmuku_off = 2131165310;
        valnovel_ic_danmuku_on = 2131165311;
        valnovel_ic_light_max = 2131165313;
        valnovel_ic_player_lock = 2131165316;
        valnovel_ic_player_unlock = 2131165317;
        valnovel_ic_vod_pause_normal = 2131165322;
        valnovel_ic_vod_play_normal = 2131165323;
        valnovel_ic_volume_max = 2131165326;
    }
}
