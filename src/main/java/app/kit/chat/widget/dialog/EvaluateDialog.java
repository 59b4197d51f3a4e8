/*
 * Wraps one text field in an alert dialog and reports which button the user pressed. The negative
 * button calls onSkip, and the positive button calls onSubmit with the field's text as it is at
 * that moment. setData fills the field and its hint. The listener is looked up only when a button
 * is clicked, so it may be set or replaced after show.
 */
package app.kit.chat.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import app.message2.StringIds;

/**
 * Asks the user what answer the robot should have given; submit sends the text, skip sends none.
 */
public class EvaluateDialog {
    public Context context;
    public EditText input;
    public Listener listener;

    /** Receives the user's choice. */
    public interface Listener {
        void onSubmit(String text);

        void onSkip();
    }

    public EvaluateDialog(Context context) {
        this.context = context;
        // The field is created here so that setData can fill it before show places it in the
        // dialog.
        input = new EditText(context);
    }

    public void setData(String text, String hint) {
        input.setText(text);
        input.setHint(hint);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(context).setView(input)
                .setNegativeButton(StringIds.ysf_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener, either button only closes the dialog and nothing is
                        // reported.
                        if (listener != null) {
                            listener.onSkip();
                        }
                    }
                })
                .setPositiveButton(StringIds.ysf_evaluation_bubble_btn_submit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // The text is read when the button is clicked. An untouched field
                            // gives the text passed to setData, or "" if none was set.
                            listener.onSubmit(input.getText().toString());
                        }
                    }
                }).show();
    }
}
