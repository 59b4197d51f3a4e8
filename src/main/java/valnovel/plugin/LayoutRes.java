/*
 * Maps layout names to int resource ids in one final class with no methods. Values rise down the
 * file. There are gaps among the first nine fields, then a one-apart run from
 * valnovel_item_new_vod (2131427385) to valnovel_vod_view (2131427395).
 */
package valnovel.plugin;

/** Layout resources. */
public final class LayoutRes {
    /**
     * A blank final set in the static block; at 2131427358 it is the smallest value here, two
     * below custom_dialog.
     */
    public static final int activity_standalone_player;
    public static final int custom_dialog = 2131427360;
    public static final int notification_action = 2131427366;
    public static final int notification_action_tombstone = 2131427367;
    public static final int notification_template_custom_big = 2131427374;
    public static final int notification_template_icon_group = 2131427375;
    public static final int notification_template_part_chronometer = 2131427379;
    public static final int notification_template_part_time = 2131427380;
    public static final int valnovel_item_new_vod = 2131427385;
    public static final int valnovel_layout_new_vod_snap;
    public static final int valnovel_more_popup_view;
    public static final int valnovel_quality_item_view;
    public static final int valnovel_quality_popup_view;
    public static final int valnovel_video_progress_layout;
    public static final int valnovel_video_volume_brightness_progress_layout;
    public static final int valnovel_vod_controller_float;
    public static final int valnovel_vod_controller_fullscreen;
    public static final int valnovel_vod_controller_window;
    public static final int valnovel_vod_view;

    static {
        // Each of the eleven blank finals is assigned once here. Because they are set at class
        // initialization, they are not compile-time constants and are not inlined into callers.
        activity_standalone_player = 2131427358;
        valnovel_layout_new_vod_snap = 2131427386;
        valnovel_more_popup_view = 2131427387;
        valnovel_quality_item_view = 2131427388;
        valnovel_quality_popup_view = 2131427389;
        valnovel_video_progress_layout = 2131427390;
        valnovel_video_volume_brightness_progress_layout = 2131427391;
        valnovel_vod_controller_float = 2131427392;
        valnovel_vod_controller_fullscreen = 2131427393;
        valnovel_vod_controller_window = 2131427394;
        valnovel_vod_view = 2131427395;
    }
}
