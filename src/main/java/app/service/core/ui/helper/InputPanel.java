package app.service.core.ui.helper;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.message2.R;
import app.service.core.EvaluationState;
import app.session.AccountStore;

/**
 * The staff-mode side of the input: the evaluation, allowed while enabled and while the session
 * may be evaluated, and the text being typed.
 */
public class InputPanel {
    public final Fragment fragment;
    public String account;
    public boolean enabled;
    public boolean evaluable;

    public InputPanel(Fragment fragment, String account) {
        this.fragment = fragment;
        this.account = account;
        refresh();
    }

    public void setAccount(String account) {
        this.account = account;
        refresh();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Re-reads whether the session may be evaluated. */
    public void refresh() {
        evaluable = AccountStore.getInstance().isEvaluable(account);
    }

    /** Empties the text being typed. */
    public void clear() {
        View root = fragment.getView();
        EditText input = root == null ? null : root.findViewById(R.id.editTextMessage);
        if (input != null) {
            input.setText("");
        }
    }

    /** Puts the evaluation form in the chat. */
    public void showEvaluation() {
        if (enabled && evaluable) {
            EvaluationState.getInstance().start(account);
        }
    }
}
