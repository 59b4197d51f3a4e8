/*
 * A text button that moves by shifting its translation along raw touch coordinates. A touch that
 * never passes the system touch slop becomes a click.
 */
package app.service.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * A floating button the user can drag around; a touch that does not move is a click.
 */
public class DragControlView extends TextView {
    public boolean draggable;
    public float lastX;
    public float lastY;
    public boolean moved;

    public DragControlView(Context context) {
        super(context);
    }

    public DragControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the view is not draggable or is disabled, TextView's normal touch handling applies,
        // including its own clicks.
        if (!draggable || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastX;
                float dy = event.getRawY() - lastY;
                // While still under slop, the early return skips updating lastX and lastY, so dx
                // and dy measure from the down point. With a slop of 8, positions 3 and 7 pixels
                // away stay a touch, while one 10 away starts the drag and shifts the view the
                // full 10. After that, moved stays true until the next down.
                moved |= Math.abs(dx) + Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (moved) {
                    setTranslationX(getTranslationX() + dx);
                    setTranslationY(getTranslationY() + dy);
                } else {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    performClick();
                }
                break;
            default:
                break;
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
