/*
 * Wraps AlertDialog builders so callers get one small integer answer through DialogCallback
 * instead of the platform's button constants.
 */
package app.service.core.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The chat's dialogs: a confirmation (OK answers 0, Cancel or going back 1) and a list of items
 * (the tapped item's index; going back answers nothing).
 */
public class DialogHelper {

    /** Gets the answer of a dialog. */
    public interface DialogCallback {
        void onClick(int which);
    }

    public static void showConfirmDialog(Context context, CharSequence title, CharSequence message, boolean cancelable,
            final DialogCallback callback) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both buttons share this listener: BUTTON_POSITIVE maps to 0, and the negative
                // button, the only other one set, maps to 1.
                callback.onClick(which == DialogInterface.BUTTON_POSITIVE ? 0 : 1);
            }
        };
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // This runs only when the dialog is cancelled, which needs cancelable true
                        // (back or a touch outside), and it answers the same as Cancel.
                        callback.onClick(1);
                    }
                })
                .show();
    }

    /** The list's heading is the title, else the message. */
    public static void showItemsDialog(Context context, CharSequence title, CharSequence message, CharSequence[] items,
            boolean cancelable, final DialogCallback callback) {
        // No cancel listener is set, so a cancelled list never calls back. There is no separate
        // message body; the message appears only as the heading when title is null.
        new AlertDialog.Builder(context)
                .setTitle(title != null ? title : message)
                .setCancelable(cancelable)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index of the tapped entry in items.
                        callback.onClick(which);
                    }
                })
                .show();
    }
}
