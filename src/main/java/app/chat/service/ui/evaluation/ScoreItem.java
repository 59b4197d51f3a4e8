package app.chat.service.ui.evaluation;

/**
 * One score icon of the evaluation form with its name.
 */
public class ScoreItem {
    public String name;
    public int iconRes;

    public ScoreItem(String name, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }
}
