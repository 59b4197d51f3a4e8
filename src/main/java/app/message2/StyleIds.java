/*
 * Re-exports two style resource ids from the generated R as constants in this package.
 */
package app.message2;

/**
 * Style ids.
 */
public class StyleIds {
    public static final int ysf_popup_dialog_style = R.style.ysf_popup_dialog_style;
    public static final int ysf_product_dialogWindowAnim = R.style.ysf_product_dialogWindowAnim;
}
