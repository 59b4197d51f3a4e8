/*
 * Builds a single permission request for a fragment. with() creates it, setPermissions and
 * setCallback fill it, and request() registers a launcher in the activity's result registry and
 * launches it. The result reaches the callback once, and then the launcher is unregistered.
 */
package app.util;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import java.util.Map;

/**
 * Asks for runtime permissions on behalf of a fragment and tells the callback whether all of
 * them were granted. Permissions already held are granted at once, without asking.
 */
public class ActionSheet {

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * Counts registrations across all instances so each key is distinct; the first two calls use
     * permissions#0 and permissions#1.
     */
    private static int requests;

    private final Fragment fragment;
    private String[] permissions = new String[0];
    private PermissionCallback callback;

    private ActionSheet(Fragment fragment) {
        this.fragment = fragment;
    }

    public static ActionSheet with(Fragment fragment) {
        return new ActionSheet(fragment);
    }

    public void setPermissions(String[] permissions) {
        this.permissions = permissions;
    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    public void request() {
        // The one-slot array lets the result lambda reach the launcher, which register returns
        // only after the lambda is built.
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = fragment.requireActivity().getActivityResultRegistry().register(
                "permissions#" + (requests++), new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    // An empty result, such as one from an empty permission array, counts as
                    // denied, and so does any single false; callback must be set before the result
                    // arrives.
                    if (!result.isEmpty() && !result.containsValue(false)) {
                        callback.onGranted();
                    } else {
                        callback.onDenied();
                    }
                });
        launcher[0].launch(permissions);
    }
}
