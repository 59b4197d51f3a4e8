package app.kit.chat.theme;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import app.kit.chat.model.ThemeConfig;

/**
 * The custom theme, if the host set one; without it every view keeps its own colours.
 */
public class ThemeManager {

    private static final ThemeManager INSTANCE = new ThemeManager();

    private ThemeConfig theme;

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    /**
     * Sets the host's theme; null goes back to the default look.
     */
    public void setTheme(ThemeConfig theme) {
        this.theme = theme;
    }

    public boolean isEnabled() {
        return theme != null;
    }

    public boolean isThemeEnabled() {
        return isEnabled();
    }

    public boolean hasCustomTheme() {
        return isEnabled();
    }

    public boolean isCustomColorEnabled() {
        return isEnabled();
    }

    public ThemeConfig getTheme() {
        return theme;
    }

    public ThemeConfig getThemeConfig() {
        return theme;
    }

    public ThemeConfig getConfig() {
        return theme;
    }

    public String getCustomColor() {
        return theme.getMainColor();
    }

    /**
     * Text views take the theme colour as text colour, other views have their background tinted.
     */
    public void applyTheme(View view) {
        if (!isEnabled() || view == null) {
            return;
        }
        int color = Color.parseColor(theme.getMainColor());
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view.getBackground() != null) {
            Drawable background = view.getBackground().mutate();
            background.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public void applyTo(View view) {
        applyTheme(view);
    }

    public void applyThemeColor(View view) {
        applyTheme(view);
    }
}
