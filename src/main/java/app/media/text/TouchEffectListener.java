/*
 * A touch listener for TextViews whose text is Spannable. When a press lands on a ClickableSpan,
 * the listener lays its grey background span over that link and consumes the touch. On release or
 * cancel it removes the shade, and on release it clicks the link under the finger. linkAt turns
 * the touch point into a text offset through the view's Layout. create() gives a listener with its
 * own shade span, apart from the shared instance.
 */
package app.media.text;

import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Lets a link in a TextView be tapped: the link is shaded while pressed and clicked on release.
 * Touches outside links are left to the view.
 */
public class TouchEffectListener implements View.OnTouchListener {
    public static final TouchEffectListener instance = new TouchEffectListener();
    public BackgroundColorSpan pressed = new BackgroundColorSpan(Color.LTGRAY);

    public static TouchEffectListener getInstance() {
        return instance;
    }

    public static TouchEffectListener create() {
        return new TouchEffectListener();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!(v instanceof TextView) || !(((TextView) v).getText() instanceof Spannable)) {
            return false;
        }
        TextView view = (TextView) v;
        Spannable text = (Spannable) view.getText();
        ClickableSpan link = linkAt(view, text, event);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN && link != null) {
            // Covers exactly the range of the link, and exclusive bounds keep the shade from
            // spreading onto text typed at its edges.
            text.setSpan(pressed, text.getSpanStart(link), text.getSpanEnd(link), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return true;
        }
        // Whether the press started on a link decides if the later moves and the release are
        // consumed. A press outside any link returns false, so the view handles the touch itself.
        boolean wasPressed = text.getSpanStart(pressed) >= 0;
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            text.removeSpan(pressed);
            if (action == MotionEvent.ACTION_UP && link != null && wasPressed) {
                link.onClick(view);
            }
        }
        return wasPressed;
    }

    /** The link under the touch, or null. */
    public static ClickableSpan linkAt(TextView view, Spannable text, MotionEvent event) {
        Layout layout = view.getLayout();
        if (layout == null) {
            return null;
        }
        // Turns view coordinates into layout coordinates by removing the padding and adding the
        // scroll offset.
        int x = (int) event.getX() - view.getTotalPaddingLeft() + view.getScrollX();
        int y = (int) event.getY() - view.getTotalPaddingTop() + view.getScrollY();
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        ClickableSpan[] links = text.getSpans(offset, offset, ClickableSpan.class);
        // When spans overlap at this offset, only the first one returned is used.
        return links.length == 0 ? null : links[0];
    }
}
