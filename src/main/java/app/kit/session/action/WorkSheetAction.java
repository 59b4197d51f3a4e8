/*
 * Opens the work sheet for the set ids, with the allowEdit flag, for the host session.
 */
package app.kit.session.action;

import app.message2.R;
import app.kit.core.session.launcher.LocationHelper;
import app.util.ToastUtils;

import java.util.List;

public class WorkSheetAction extends BaseAction {

	public List<Long> ids;

	public boolean allowEdit;

	public WorkSheetAction(String name, String title) {
		super(name, title);
	}

	public void setIds(List<Long> ids) {
		this.ids = ids;
	}

	public void setAllowEdit(boolean allowEdit) {
		this.allowEdit = allowEdit;
	}

	@Override
	public void onSelected() {
		// Only null is rejected with a toast; an empty list still goes on to openWorkSheet.
		if (ids == null) {
			ToastUtils.showShortToast(R.string.ysf_work_sheet_tmp_id_empty);
			return;
		}
		LocationHelper.openWorkSheet(getActivity(), ids, allowEdit, getHostContext());
	}
}
