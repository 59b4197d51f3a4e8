/*
 * Shows a photo's selection mark as one of two radio drawables, picked by setChecked.
 */
package app.sdk.uikit.common.media.picker.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.message2.Drawable;

/**
 * The selection mark of a photo in the picker grid.
 */
public class CheckboxImageView extends ImageView {

    public CheckboxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts unchecked, so a freshly inflated mark shows the off drawable until the grid sets
        // it.
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        setImageResource(checked ? Drawable.ysf_ic_preview_radio_on : Drawable.ysf_ic_preview_radio_off);
    }
}
