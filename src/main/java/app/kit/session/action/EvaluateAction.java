/*
 * Opens an evaluation dialog for the host session on selection and shows a success toast only when
 * the dialog reports result code 200.
 */
package app.kit.session.action;

import f.j.a.config.ResultAdapter;
import app.kit.core.session.helper.DialogHelper;
import app.util.ToastUtils;

public class EvaluateAction extends BaseAction {

	public int textColor;

	public EvaluateAction(int type, String name) {
		super(type, name);
		textColor = 0;
	}

	public EvaluateAction(String name, String title) {
		super(name, title);
		textColor = 0;
	}

	@Override
	public void onSelected() {

		DialogHelper.evaluate(getActivity(), getHostContext(), new ResultAdapter() {
			@Override
			public void onResult(int code, Object result, Throwable cause) {
				// Every other code, along with any cause, is dropped without feedback.
				if (code == 200) {
					ToastUtils.showShortToast("评价成功");
				}
			}
		});
	}

	@Override
	public int getTextColor() {
		return textColor == 0 ? super.getTextColor() : textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}
}
