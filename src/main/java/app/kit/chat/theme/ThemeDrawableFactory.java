package app.kit.chat.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import app.util.DensityUtils;

/**
 * Drawables and colours built from a theme colour ("#RRGGBB").
 */
public class ThemeDrawableFactory {

    private static final String GREY = "#CCCCCC";

    /**
     * A rounded shape with a stroke of strokeColor and a fill of fillColor; sizes in dp.
     */
    public static Drawable createDrawable(String strokeColor, int stroke, String fillColor, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtils.dpToPx(radius));
        drawable.setStroke(DensityUtils.dpToPx(stroke), Color.parseColor(strokeColor));
        drawable.setColor(Color.parseColor(fillColor));
        return drawable;
    }

    /**
     * A rounded button filled with the colour.
     */
    public static Drawable createDrawable(String color) {
        return createDrawable(color, 0, color, 4);
    }

    public static Drawable getThemeDrawable(String themeId) {
        return createDrawable(themeId);
    }

    /**
     * The 16dp mark of the useful (filled) or useless (outlined) choice, bounds set.
     */
    public static Drawable getThemeDrawable(Context context, String themeId, boolean useful) {
        Drawable drawable = createDrawable(themeId, 1, useful ? themeId : "#FFFFFF", 8);
        int size = DensityUtils.dpToPx(16);
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }

    public static int getThemeColor(String themeId, int fallback) {
        try {
            return Color.parseColor(themeId);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /**
     * The theme colour when selected, normal otherwise.
     */
    public static ColorStateList createTextColors(String themeColor, int normal) {
        return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{Color.parseColor(themeColor), normal});
    }

    /**
     * Outlined in the theme colour when selected, in grey otherwise.
     */
    public static Drawable createTagBackground(String themeColor) {
        return selectable(createDrawable(themeColor, 1, "#FFFFFF", 100), createDrawable(GREY, 1, "#FFFFFF", 100));
    }

    public static Drawable createButtonBackground(String themeColor) {
        return createDrawable(themeColor, 0, themeColor, 100);
    }

    public static Drawable createOptionBackground(String themeColor) {
        return selectable(createDrawable(themeColor, 1, "#FFFFFF", 4), createDrawable(GREY, 1, "#FFFFFF", 4));
    }

    private static Drawable selectable(Drawable selected, Drawable normal) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }
}
