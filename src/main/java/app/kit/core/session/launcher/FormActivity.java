package app.kit.core.session.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.message2.StringIds;

/**
 * A form to fill in: one text field and a submit button. The text goes back in the result, or,
 * for a work sheet, straight into the session named in the Intent.
 */
public class FormActivity extends Activity {

    static final String EXTRA_TITLE = "title";
    static final String EXTRA_CONTENT = "content";
    static final String EXTRA_SEND_TO = "send_to";
    static final String EXTRA_EDITABLE = "editable";

    public EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        input = new EditText(this);
        input.setEnabled(getIntent().getBooleanExtra(EXTRA_EDITABLE, true));
        layout.addView(input);
        Button submit = new Button(this);
        submit.setText(StringIds.ysf_send);
        submit.setOnClickListener(v -> submit());
        layout.addView(submit);
        setContentView(layout);
    }

    private void submit() {
        Intent result = new Intent().putExtra(EXTRA_CONTENT, input.getText().toString());
        String sendTo = getIntent().getStringExtra(EXTRA_SEND_TO);
        if (sendTo != null) {
            FormLauncher.onResult(sendTo, this, result);
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
