package app.kit.core.session.launcher;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Opens the form of a template or of work sheets and sends what the user filled in.
 */
public class LocationHelper {

    private final Fragment fragment;
    private String sessionId;
    private int submitCode;

    public LocationHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens the form of template id for the session; the filled-in form comes back with
     * submitCode. The form has one step, so secondCode and extra are not used.
     */
    public void start(long id, String sessionId, int submitCode, int secondCode, Object extra) {
        this.sessionId = sessionId;
        this.submitCode = submitCode;
        fragment.startActivityForResult(new Intent(fragment.requireContext(), FormActivity.class)
                .putExtra(FormActivity.EXTRA_TITLE, String.valueOf(id)), submitCode);
    }

    public void onActivityResult(int requestCode, Intent data) {
        if (requestCode == submitCode) {
            FormLauncher.onResult(sessionId, fragment.getActivity(), data);
        }
    }

    /**
     * Opens the work sheets ids for the session; the filled-in sheet is sent from the form itself.
     */
    public static void openWorkSheet(Activity activity, List<Long> ids, boolean allowEdit, String sessionId) {
        activity.startActivity(new Intent(activity, FormActivity.class)
                .putExtra(FormActivity.EXTRA_TITLE, TextUtils.join(",", ids))
                .putExtra(FormActivity.EXTRA_EDITABLE, allowEdit)
                .putExtra(FormActivity.EXTRA_SEND_TO, sessionId));
    }
}
