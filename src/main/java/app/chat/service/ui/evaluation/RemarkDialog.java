/*
 * Builds one edit box in the constructor and wraps it in a new alert dialog each time show runs.
 * Only the submit button reports the text.
 */
package app.chat.service.ui.evaluation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.widget.EditText;

import app.message2.StringIds;

/**
 * Edits the remark of an evaluation (at most 200 characters).
 */
public class RemarkDialog {
    public Context context;
    public EditText input;
    public OnConfirmListener listener;

    /** Receives the confirmed remark. */
    public interface OnConfirmListener {
        void onConfirm(String remark);
    }

    public RemarkDialog(Context context, String initial) {
        this.context = context;
        input = new EditText(context);
        // The length filter also applies to setText, so an initial remark longer than 200
        // characters is cut to 200.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        input.setHint(StringIds.ysf_evaluation_bubble_remark_tips);
        input.setText(initial);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public void show() {
        // Cancel has no handler, so it only dismisses the dialog and reports nothing.
        new AlertDialog.Builder(context).setView(input)
                .setNegativeButton(StringIds.ysf_cancel, null)
                .setPositiveButton(StringIds.ysf_evaluation_bubble_btn_submit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is read at click time, so one set after show still receives
                        // the remark.
                        if (listener != null) {
                            listener.onConfirm(input.getText().toString());
                        }
                    }
                }).show();
    }
}
