/*
 * Adds showing an image from a uri in an ImageView, with a loading tip, to thumbnail loading.
 */
package app.kit.session;

import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable, ThumbnailLoader {

	void displayImage(String uri, ImageView view, String loadingTip);

}
