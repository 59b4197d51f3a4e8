/*
 * Exposes a staff member's nickname as the Describable name and its description as is.
 */
package app.kit.session;

import app.kit.core.common.Describable;

public class StaffInfo implements Describable {
	public String nickname;
	public String description;

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public String getName() {
		return nickname;
	}
}
