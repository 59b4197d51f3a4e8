package app.kit.session;

import android.content.Context;

import app.im.sdk.api.msg.model.ChatMessage;

public abstract class ActionHandler {

	/**
	 * Receives the selected staff id together with the current staff info.
	 */
	public abstract void onStaffSelected(Context context, String staffId, StaffInfo currentStaff);

	/**
	 * A tap on the portrait of a message.
	 */
	public void onPortraitClick(Context context, ChatMessage message) {
	}

	/**
	 * A long press on the portrait of a message.
	 */
	public void onPortraitLongClick(Context context, ChatMessage message) {
	}
}
