/*
 * Starts a location flow with the set locationId for the host session, passing encoded request
 * codes 20 and 19, and forwards each activity result to the same LocationHelper.
 */
package app.kit.session.action;

import android.content.Intent;

import app.kit.core.session.launcher.LocationHelper;

public class LocationAction extends BaseAction {

	public int textColor;

	public LocationHelper locationHelper;

	public long locationId;

	public LocationAction(String name, String title) {
		super(name, title);
		textColor = 0;
	}

	@Override
	public void onSelected() {
		// A locationId of 0, the default, makes selection do nothing.
		if (locationId != 0) {
			getLocationHelper().start(locationId, getHostContext(), encodeRequestCode(20), encodeRequestCode(19),null);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Without a helper this instance never started a request, so the result is ignored.
		if (locationHelper == null) {
			return;
		}
		// Re-encodes the received code so it matches the encoded 19 or 20 given at start; a code
		// above 255 makes encodeRequestCode throw.
		locationHelper.onActivityResult(encodeRequestCode(requestCode), data);
	}

	@Override
	public int getTextColor() {
		return textColor == 0 ? super.getTextColor() : textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setLocationId(long locationId) {
		this.locationId = locationId;
	}

	public final LocationHelper getLocationHelper() {
		if (locationHelper == null) {
			locationHelper = new LocationHelper(getFragment());
		}
		return locationHelper;
	}
}
