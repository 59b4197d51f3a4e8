/*
 * Builds its layout in code: a spinner and a message, initially hidden, side by side. Callers can
 * switch the spinner off, show a message and then close the dialog after a delay.
 */
package app.service.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small dialog with a spinner and a message, for a request the user waits on.
 */
public class LoadingDialog extends Dialog {
    public final ProgressBar progressBar;
    public final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        // The padding is in raw pixels, not dp.
        layout.setPadding(48, 48, 48, 48);
        progressBar = new ProgressBar(context);
        messageView = new TextView(context);
        messageView.setVisibility(View.GONE);
        layout.addView(progressBar);
        layout.addView(messageView);
        setContentView(layout);
        // Back and outside touches cannot close it; only dismiss does.
        setCancelable(false);
    }

    public void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
    }

    /** Closes the dialog after delay ms. */
    public void dismissDelayed(long delay) {
        // Each call makes a new main-looper handler, so the dismissal runs on the main thread
        // whichever thread calls this. The posted runnable is not kept, so it cannot be withdrawn.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, delay);
    }
}
