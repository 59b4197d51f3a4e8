package app.kit.ui.chat.media;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.kit.session.UiOptions;
import app.message2.ConfigManager;

/**
 * Opens a link from a row: through the host's link handler when it set one, else with the system
 * viewer.
 */
public class LinkOpener {

    public static void open(Context context, String url, String title) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        UiOptions options = ConfigManager.getOptions();
        if (options != null && options.linkHandler != null) {
            options.linkHandler.handleLink(context, url);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no viewer for this link
        }
    }
}
