package app.kit.chat.model;

import java.io.Serializable;

/**
 * A custom theme set by the host: its main colour ("#RRGGBB"), which also keys the themed
 * drawables, and its style (1 hides the message portraits).
 */
public class ThemeConfig implements Serializable {

    public String mainColor;
    public int style;

    public ThemeConfig(String mainColor, int style) {
        this.mainColor = mainColor;
        this.style = style;
    }

    public String getMainColor() {
        return mainColor;
    }

    public String getThemeColor() {
        return mainColor;
    }

    public String getThemeId() {
        return mainColor;
    }

    public String getBackground() {
        return mainColor;
    }

    public int getStyle() {
        return style;
    }
}
