/*
 * Reports an async bitmap load: the loaded Bitmap on success, otherwise the failure cause.
 */
package app.kit.session;

import android.graphics.Bitmap;

import java.io.Serializable;

public interface ImageLoadCallback extends Serializable {

	void onLoaded(Bitmap result);

	void onFailed(Throwable cause);
}
