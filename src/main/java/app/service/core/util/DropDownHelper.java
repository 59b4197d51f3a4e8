/*
 * Builds the title bar's link menu from the session panel that AccountStore keeps for the observed
 * account, and hands the picked entry's link to the host's link handler.
 */
package app.service.core.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.kit.session.LinkHandler;
import app.message2.ConfigManager;
import app.service.core.protocol.attach.notify.SessionPanel;
import app.session.AccountStore;

/**
 * The drop-down of the chat's title bar: the link buttons of the shown chat's panel; a pick opens
 * its link through the host's link handler.
 */
public class DropDownHelper {

    public static void show(final Activity activity) {
        AccountStore store = AccountStore.getInstance();
        // Nothing is shown when no chat is observed, when it has no panel, or when the panel has
        // no action config.
        SessionPanel panel = store.observedAccount == null ? null : store.getSessionPanel(store.observedAccount);
        if (panel == null || panel.getActionConfig() == null) {
            return;
        }
        final List<String> urls = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (SessionPanel.Action action : panel.getActionConfig().getActions()) {
            // Actions with an empty url are skipped. urls and labels grow in step, so the dialog's
            // item index picks the matching url.
            if (!TextUtils.isEmpty(action.url)) {
                urls.add(action.url);
                labels.add(action.label);
            }
        }
        new AlertDialog.Builder(activity).setItems(labels.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LinkHandler handler = ConfigManager.getOptions().linkHandler;
                // With no link handler configured, a pick only closes the dialog.
                if (handler != null) {
                    handler.handleLink(activity, urls.get(which));
                }
            }
        }).show();
    }
}
