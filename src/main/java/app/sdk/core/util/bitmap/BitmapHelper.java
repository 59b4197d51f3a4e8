package app.sdk.core.util.bitmap;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;

import app.picker.util.ImageUtils;

/**
 * Rotation and fallback bitmaps for images read from files.
 */
public class BitmapHelper {

    /**
     * The rotation in degrees that the file's EXIF orientation asks for; 0 when there is none.
     */
    public static int getDegree(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * A plain grey square shown in place of an image that cannot be decoded.
     */
    public static Bitmap getErrorBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        return bitmap;
    }

    /**
     * The bitmap turned upright according to the file's orientation.
     */
    public static Bitmap adjustBitmap(String path, Bitmap bitmap) {
        return ImageUtils.rotateBitmap(bitmap, path);
    }
}
