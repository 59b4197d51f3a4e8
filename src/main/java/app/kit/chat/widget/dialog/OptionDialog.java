/*
 * Shows a titled list of option strings in an alert dialog and places its window by the gravity
 * given at construction. Picking an entry passes that entry's position to the listener. Set the
 * title, options and listener before show, because show reads the title and options when it builds
 * the dialog.
 */
package app.kit.chat.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A titled list of options shown in the middle (Gravity.CENTER) or at the bottom of the screen.
 */
public class OptionDialog {
    public Context context;
    public int gravity;
    public String title;
    /**
     * Starts as an empty array, so show gives an empty list until setOptions is called.
     */
    public String[] options = new String[0];
    public OptionPicker.Listener listener;
    /**
     * Holds the dialog from the latest show; each call builds and replaces it.
     */
    public AlertDialog dialog;

    public OptionDialog(Context context, int gravity) {
        this.context = context;
        this.gravity = gravity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOptions(String[] options) {
        this.options = options;
    }

    public void setListener(OptionPicker.Listener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog = new AlertDialog.Builder(context).setTitle(title)
                .setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            // which is the position in options: tapping the third entry passes 2.
                            listener.onSelect(which);
                        }
                    }
                }).create();
        dialog.show();
        // The gravity is set on the dialog's window once it is showing, so Gravity.CENTER keeps it
        // centred and a bottom gravity moves it to the bottom edge.
        dialog.getWindow().setGravity(gravity);
    }
}
