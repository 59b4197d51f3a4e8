/*
 * Loads a file's bitmap at a given width and height, either returned directly or delivered through
 * ImageLoadCallback.
 */
package app.kit.session;

import android.graphics.Bitmap;

public interface ThumbnailLoader {

	Bitmap loadThumbnail(String filePath, int width, int height);


	void loadThumbnailAsync(String filePath, int width, int height, ImageLoadCallback callback);
}
