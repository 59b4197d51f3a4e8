/*
 * Opens a url its own way; LinkAction calls it in place of a view intent when configured.
 */
package app.kit.session;

import android.content.Context;

public interface LinkHandler {

	void handleLink(Context context, String url);
}
