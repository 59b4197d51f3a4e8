/*
 * Feeds every touch to a pinch detector and turns each scale step into a zoom around the fingers'
 * focus point.
 */
package app.sdk.uikit.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * A ZoomImageView zoomed by pinching with two fingers.
 */
public class MultiTouchZoomableImageView extends ZoomImageView {

    private final ScaleGestureDetector detector;

    public MultiTouchZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // zoom clamps the total scale. At 3.5, a step of 1.5 gives 4, not 5.25.
                zoom(d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Returning true claims the whole gesture, so every later event also reaches the detector.
        return true;
    }
}
