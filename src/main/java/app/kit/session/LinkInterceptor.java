/*
 * Decides for each url whether it is intercepted, answering true to intercept it.
 */
package app.kit.session;

import android.content.Context;

public abstract class LinkInterceptor {

	public abstract boolean shouldIntercept(Context context, String url);
}
