/*
 * Holds color resource ids as int constants in one final class with no methods. Values rise with
 * the fields' alphabetical order. The valnovel_ fields run one apart from 2131034217 to
 * 2131034231, while the four fields above them have gaps between them.
 */
package valnovel.plugin;

/** Color resource ids. */
public final class ColorRes {
    public static final int notification_action_color_filter = 2131034197;
    public static final int notification_icon_bg_color = 2131034198;
    public static final int ripple_material_light = 2131034211;
    public static final int secondary_text_default_material_light = 2131034214;
    public static final int valnovel_biz_audio_progress_bg = 2131034217;
    public static final int valnovel_biz_audio_progress_first = 2131034218;
    public static final int valnovel_biz_audio_progress_second = 2131034219;
    public static final int valnovel_black = 2131034220;
    public static final int valnovel_black_a10_color = 2131034221;
    public static final int valnovel_color_gray = 2131034222;
    public static final int valnovel_color_tint_red = 2131034223;
    public static final int valnovel_default_bg = 2131034224;
    /**
     * These two are blank finals set in the static block, so unlike the inline fields they are not
     * compile-time constants and cannot serve as switch case labels.
     */
    public static final int valnovel_default_progress_background_color;
    public static final int valnovel_default_progress_color;
    public static final int valnovel_super_vod_vtt_bg = 2131034227;
    public static final int valnovel_text_radio_color = 2131034228;
    public static final int valnovel_transparent = 2131034229;
    public static final int valnovel_vod_player_text_color = 2131034230;
    public static final int valnovel_white = 2131034231;

    static {
        valnovel_default_progress_background_color = 2131034225;
        valnovel_default_progress_color = 2131034226;
    }
}
