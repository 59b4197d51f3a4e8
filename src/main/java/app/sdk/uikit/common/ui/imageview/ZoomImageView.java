package app.sdk.uikit.common.ui.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows a bitmap fitted to the view and keeps a zoom matrix over it; reset() returns to the fit.
 */
public class ZoomImageView extends ImageView {

    protected final Matrix zoomMatrix = new Matrix();
    protected float scale = 1f;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        reset();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        reset();
    }

    /**
     * Drops the zoom: the image is fitted and centred again.
     */
    public void reset() {
        scale = 1f;
        zoomMatrix.reset();
        if (getDrawable() != null && getWidth() > 0 && getHeight() > 0) {
            RectF image = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            zoomMatrix.setRectToRect(image, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        setImageMatrix(zoomMatrix);
    }

    /**
     * Zooms by factor around (x, y), keeping the scale between 1 and 4 times the fit.
     */
    protected void zoom(float factor, float x, float y) {
        float next = Math.max(1f, Math.min(4f, scale * factor));
        zoomMatrix.postScale(next / scale, next / scale, x, y);
        scale = next;
        setImageMatrix(zoomMatrix);
    }
}
