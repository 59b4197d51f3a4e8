package app.message2;

/**
 * drawable 资源映射
 */

public final class DrawableRes {
    /**
     * Android resource ID: type 0x02 is the array type here, entry index 0.
     */
    public final static int ysf_dialog_items_queue = 0x7f020000;
}
