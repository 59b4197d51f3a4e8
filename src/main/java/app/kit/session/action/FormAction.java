/*
 * Opens a form under encoded request code 13 and passes the returned data to FormLauncher.onResult
 * for the host session.
 */
package app.kit.session.action;

import android.app.Activity;
import android.content.Intent;

import app.kit.core.session.launcher.FormLauncher;

public class FormAction extends BaseAction {

	public int textColor;

	public FormAction(int type, String name) {
		super(type, name);
		textColor = 0;
	}

	public FormAction(String name, String title) {
		super(name, title);
	}

	@Override
	public void onSelected() {
		FormLauncher.open(getFragment(), encodeRequestCode(13));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Canceled results and any other code are ignored; 13 is compared unencoded, so it must
		// arrive cut to its lower 8 bits.
		if (requestCode != 13 || resultCode != Activity.RESULT_OK) {
			return;
		}
		FormLauncher.onResult(getHostContext(), getActivity(), data);
	}

	@Override
	public int getTextColor() {
		return textColor == 0 ? super.getTextColor() : textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}
}
