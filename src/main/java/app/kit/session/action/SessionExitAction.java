/*
 * Asks DialogHelper to quit the host session with an exit notice, and shows a toast when that call
 * returns false.
 */
package app.kit.session.action;

import app.kit.core.session.helper.DialogHelper;
import app.util.ToastUtils;

public class SessionExitAction extends BaseAction {

	public int textColor;

	public SessionExitAction(int type, String name) {
		super(type, name);
		textColor = 0;
	}

	public SessionExitAction(String name, String title) {
		super(name, title);
	}

	@Override
	public void onSelected() {
		boolean success = DialogHelper.quitSession(getHostContext(), "您已退出会话");
		if (!success) {
			// Reached only when quitSession reports it did not quit.
			ToastUtils.showShortToast("您已退出咨询");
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
