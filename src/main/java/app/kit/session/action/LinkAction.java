/*
 * Opens a configured url when the action is picked, going through the options' linkHandler when
 * one is set and otherwise through a view intent. The url is set after construction with setUrl;
 * no request code is used, so no result comes back to it.
 */
package app.kit.session.action;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.message2.ConfigManager;
import app.kit.session.LinkHandler;

public class LinkAction extends BaseAction {

	public int textColor;

	public String url;

	public LinkAction(String name, String title) {
		super(name, title);
		this.textColor = 0;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public void onSelected() {
		// A null or empty url makes selection do nothing at all.
		if (TextUtils.isEmpty(url)) {
			return;
		}
		// A configured linkHandler replaces the default. Without one, an ACTION_VIEW intent is
		// started; nothing happens if no app can open the uri.
		LinkHandler linkHandler = ConfigManager.getOptions().linkHandler;
		if (linkHandler != null) {
			linkHandler.handleLink(getActivity(), url);
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			try {
				getActivity().startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public int getTextColor() {
		return textColor == 0 ? super.getTextColor() : textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}
}
