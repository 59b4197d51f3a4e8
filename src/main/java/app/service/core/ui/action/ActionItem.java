package app.service.core.ui.action;

/**
 * One button of the chat's title bar: its type, and for the shop, links and custom buttons its
 * label, icon and link.
 */
public class ActionItem {

    public enum ActionType {
        SHOP_ENTRANCE, EVALUATE, SWITCH_HUMAN, CLOSE, DROP_DOWN, ACTION_OPEN_LINK, CUSTOM
    }

    public final ActionType type;
    /** False shows the button greyed out; it still reports taps. */
    public final boolean enabled;
    public String label;
    public String iconUrl;
    public String url;

    public ActionItem(ActionType type) {
        this(type, true);
    }

    public ActionItem(ActionType type, boolean enabled) {
        this.type = type;
        this.enabled = enabled;
    }

    public ActionItem(ActionType type, String label, String iconUrl, String url) {
        this(type, true);
        this.label = label;
        this.iconUrl = iconUrl;
        this.url = url;
    }

    public ActionType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
