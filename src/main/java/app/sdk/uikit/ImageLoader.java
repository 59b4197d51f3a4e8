/*
 * Forwards image requests to the loader in the host's options and drops results that arrive after
 * clear(). Every callback-based load goes through load(uri, width, height, callback). That method
 * records the generation at start and forwards onLoaded or onFailed only if clear() has not run
 * since. The ImageView overload without a size hands the view straight to the host's displayImage,
 * so clear() does not affect it.
 */
package app.sdk.uikit;

import android.graphics.Bitmap;
import android.webkit.URLUtil;
import android.widget.ImageView;

import app.kit.session.ImageLoadCallback;
import app.message2.ConfigManager;

/**
 * Loads images through the host's loader (UiOptions.imageLoader). Without one nothing is loaded:
 * callbacks get onFailed and views keep what they show.
 */
public class ImageLoader {

    /**
     * Bumped by clear(); results of loads started before are dropped.
     */
    private static volatile int generation;

    private static app.kit.session.ImageLoader hostLoader() {
        return ConfigManager.getOptions().imageLoader;
    }

    public static boolean isValidUrl(String url) {
        return URLUtil.isValidUrl(url);
    }

    public static void load(String uri, int width, int height, final ImageLoadCallback callback) {
        app.kit.session.ImageLoader loader = hostLoader();
        if (loader == null) {
            callback.onFailed(new IllegalStateException("no image loader set"));
            return;
        }
        // For example, a load started at generation 3 whose result arrives after one clear() sees
        // 4 and is dropped, so its callback gets neither call.
        final int started = generation;
        loader.loadThumbnailAsync(uri, width, height, new ImageLoadCallback() {
            @Override
            public void onLoaded(Bitmap result) {
                if (started == generation) {
                    callback.onLoaded(result);
                }
            }

            @Override
            public void onFailed(Throwable cause) {
                if (started == generation) {
                    callback.onFailed(cause);
                }
            }
        });
    }

    /**
     * Loads the image at its own size.
     */
    public static void load(String uri, ImageLoadCallback callback) {
        load(uri, 0, 0, callback);
    }

    public static void loadImage(String uri, ImageLoadCallback callback) {
        load(uri, callback);
    }

    public static void load(String uri, final ImageView view, int width, int height) {
        load(uri, width, height, new ImageLoadCallback() {
            @Override
            public void onLoaded(Bitmap result) {
                view.setImageBitmap(result);
            }

            @Override
            public void onFailed(Throwable cause) {
            }
        });
    }

    public static void loadImage(String uri, ImageView view, int width, int height) {
        load(uri, view, width, height);
    }

    /**
     * Calls displayImage with no callback and without the generation check.
     */
    public static void load(String uri, ImageView view) {
        app.kit.session.ImageLoader loader = hostLoader();
        if (loader != null) {
            loader.displayImage(uri, view, null);
        }
    }

    /**
     * Drops the results of every load started so far.
     */
    public static void clear() {
        // Any change to the counter makes every pending load's saved generation unequal, so their
        // results are dropped.
        generation++;
    }
}
