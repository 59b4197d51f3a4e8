package app.sdk.uikit.common.ui.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Thumbnail of an image or video row, shown at a fixed size; the placeholder stands in while
 * nothing can be decoded.
 */
public class MsgThumbImageView extends ImageView {

    public MsgThumbImageView(Context context) {
        super(context);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows a bitmap, or the placeholder when it is null. */
    public void loadAsBitmap(Bitmap bitmap, int width, int height, int placeholderRes) {
        if (bitmap == null) {
            setImageResource(placeholderRes);
        } else {
            setImageBitmap(Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true));
        }
    }

    /** Shows the image file at path. */
    public void loadAsPath(String path, int width, int height, int placeholderRes) {
        loadAsBitmap(BitmapFactory.decodeFile(path), width, height, placeholderRes);
    }

    /** Shows a drawable resource. */
    public void loadAsResource(int resId, int width, int height, int placeholderRes) {
        setImageResource(resId != 0 ? resId : placeholderRes);
    }
}
