package im.sdk.core.config.process;

import android.content.Context;
import android.text.TextUtils;

import app.util.SystemUtils;

/**
 * Which process of the app this is.
 */
public class ProcessUtil {

    /**
     * True in the app's main process, whose name is the package name.
     */
    public static boolean isMainProcess(Context context) {
        return TextUtils.equals(context.getPackageName(), SystemUtils.getProcessName(context));
    }
}
