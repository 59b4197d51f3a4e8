/*
 * Process-wide map from image ID to a cached thumbnail reference, filled through put and emptied
 * by clear. getThumbnail returns the cached value only when it is non-empty and the file it names
 * still exists. In every other case it returns the caller's original path, so callers can pass its
 * result straight to a loader.
 */
package app.picker.util;

import android.text.TextUtils;
import android.util.SparseArray;

import app.sdk.core.log.LogUtils;

import java.io.File;

public class ThumbnailCache {
    public static SparseArray<String> thumbnails = new SparseArray<>();
    public static String getThumbnail(int imageID,String original) {
        if (thumbnails == null || thumbnails.indexOfKey(imageID) < 0) {
            return original;
        }
        try {
            String result = thumbnails.get(imageID);
            if (TextUtils.isEmpty(result)) {
                return original;
            }
            // the cached value carries a 7-character prefix before the file path
            String thumbFilePath = result.substring(7);
            // The whole cached string is returned with its prefix included, not just the path that
            // was checked.
            if (new File(thumbFilePath).exists()) {
                return result;
            }
        } catch (Exception e) {
            // A value shorter than seven characters throws in substring and, like any other
            // failure here, falls back to original after logging.
            LogUtils.logError("getThumbnailWithImageID is error", "thumbFilePath :" + thumbnails.get(imageID), e);
        }
        return original;
    }
    public static void clear(){
        thumbnails.clear();
    }
    public static void put(Integer imageID, String thumbnailFile) {
        thumbnails.put(imageID, thumbnailFile);
    }
}
