package app.kit.session;

import android.content.Context;

public abstract class ActionHandler {

	/**
	 * Receives the selected staff id together with the current staff info.
	 */
	public abstract void onStaffSelected(Context context, String staffId, StaffInfo currentStaff);

}
