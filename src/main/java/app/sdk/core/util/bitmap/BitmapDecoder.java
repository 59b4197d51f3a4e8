/*
 * Decodes an image from a file path or a content uri in two passes. The first pass reads only the
 * bounds, and the second decodes pixels using the power-of-two sample size that sampleSize derives
 * from those bounds. Both overloads share that helper.
 */
package app.sdk.core.util.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import app.AppContext;
import app.util.DensityUtils;

import java.io.InputStream;

/**
 * Decodes images sampled down to about the screen's size; null when the image cannot be read.
 */
public class BitmapDecoder {

    public static Bitmap decodeBitmap(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled. An unreadable file
        // leaves them at -1, so sampleSize returns 1 and the second decode returns null.
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds);
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeBitmap(Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = AppContext.getContext().getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize(bounds);
            // A stream from the resolver is consumed by the first pass, so the uri is opened again
            // for the real decode.
            try (InputStream in = AppContext.getContext().getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static int sampleSize(BitmapFactory.Options bounds) {
        int max = Math.max(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight());
        int sample = 1;
        // The sample doubles while halving once more still leaves the longer side at least the
        // longer screen side. For example, 4000 px on a 1920 screen: 4000/2 = 2000 ≥ 1920 gives 2,
        // then 4000/4 = 1000 stops, so the sample is 2.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= max) {
            sample *= 2;
        }
        return sample;
    }
}
