/*
 * A chip that centres one label inside a frame. The owner sets the start delay and the fade flag
 * before the view is attached, because onAttachedToWindow reads them only at that moment.
 */
package app.chat.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A quick-answer chip; it can fade in after a delay when first shown.
 */
public class OptionItemView extends FrameLayout {
    public TextView textView;
    public int startDelay;
    public boolean doAnim;

    public OptionItemView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // 12 density-independent pixels of side padding: on a density-2 screen that is (int) (12 *
        // 2) = 24 px. Vertical padding is zero so the text fills the chip's height.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, 0, padding, 0);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** Shows the label; the prefix, when given, comes before it. */
    public void setContent(String prefix, String label) {
        textView.setText(TextUtils.isEmpty(prefix) ? label : prefix + label);
    }

    public void setStartDelay(int delay) {
        startDelay = delay;
    }

    public void setDoAnim(boolean doAnim) {
        this.doAnim = doAnim;
    }

    /**
     * The size is in raw pixels, not sp, so the system font scale does not enlarge the chip text.
     */
    public void setTextSize(float px) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }

    public TextView getTextView() {
        return textView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The fade runs on every attach while doAnim stays true, so a chip that is attached again
        // fades again.
        if (doAnim) {
            AlphaAnimation fade = new AlphaAnimation(0f, 1f);
            // startDelay is in milliseconds before the 300 ms fade: with 100 the fade ends at 400
            // ms.
            fade.setStartOffset(startDelay);
            fade.setDuration(300);
            startAnimation(fade);
        }
    }
}
