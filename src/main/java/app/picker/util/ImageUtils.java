/*
 * Helpers for picker images. One turns a bitmap upright using the rotation degree recorded for its
 * file, and the other renders a byte count as a short human-readable size.
 */
package app.picker.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import app.sdk.core.log.LogUtils;
import app.sdk.core.util.bitmap.BitmapHelper;

import java.math.BigDecimal;

public class ImageUtils {


    // Rotates the bitmap by the degree read for the given image path; returns the original on failure
    public static Bitmap rotateBitmap(Bitmap bitmap, String imagePath) {
        int rotateDegree = BitmapHelper.getDegree(imagePath);
        if (rotateDegree != 0) {
            try {
                Matrix matrix = new Matrix();
                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();
                // Rotating about the bitmap centre with filtering gives a new bitmap sized to the
                // rotated bounds, so 90 or 270 degrees swaps width and height.
                matrix.setRotate(rotateDegree, bitmapWidth / 2, bitmapHeight / 2);
                return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
            } catch (Exception e) {
                LogUtils.logError("reviewPicRotate is error", "path:" + imagePath, e);
            } catch (OutOfMemoryError error) {
                LogUtils.logError("reviewPicRotate is outofmemory", "path:" + imagePath, error);
            }
        }

        return bitmap;
    }

    /**
     * Each range rounds half up to a different precision. For example, 500 gives "500B"; 1536 is
     * 1.5, rounded to "2K"; 1572864 gives "1.5M"; and 3221225472 gives 3.00, whose double prints
     * as "3.0GB". Zero or negative sizes give "0B".
     */
    public static String formatSize(long size) {
        if (size <= 0) {
            return "0B";
        }
        if (size < 1024) {
            return size + "B";
        } else if (size >= 1024 && size < 1024 * 1024) {
            return (int) new BigDecimal(1.0 * size / 1024).setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue() + "K";
        } else if (size >= 1024 * 1024 && size < 1024 * 1024 * 1024) {
            return new BigDecimal(1.0 * size / (1024 * 1024)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "M";
        } else {
            return new BigDecimal(1.0 * size / (1024 * 1024 * 1024)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "GB";
        }
    }
}
