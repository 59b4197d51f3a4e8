/*
 * Collects one text message for the service when no staff can take the chat. startForResult passes
 * the account, tip and group id as extras; onCreate shows the tip and wires the submit button.
 * submit wraps the text in a LeaveMessageItem and sends it through SessionHelper. Only a code 200
 * answer saves the item as a successful message in the account's chat and finishes with
 * RESULT_SENT; any other code shows a toast and leaves the form open to retry.
 */
package app.service.core.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.im.sdk.api.msg.constant.MessageStatus;
import app.im.sdk.api.msg.constant.SessionType;
import app.im.sdk.api.msg.model.ChatMessage;
import app.im.sdk.api.storage.MessageDao;
import app.kit.chat.model.event.LeaveMessageItem;
import app.message2.R;
import app.session.SessionHelper;
import app.util.ToastUtils;
import f.j.a.config.ResultAdapter;
import f.j.a.config.SdkBootstrap;
import sdk.im.core.dispatch.MessageBuilder;
import sdk.support.app.model.AttachmentParser;

/**
 * The leave-message form shown when no staff can take the chat: the tip and a message field. A
 * sent message is kept in the chat and answers {@link #RESULT_SENT}; back answers nothing.
 */
public class LeaveMessageActivity extends Activity {
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_TIP = "tip";
    public static final String EXTRA_GROUP_ID = "groupId";
    /** The message was sent: the chat closes. */
    public static final int RESULT_SENT = 20;

    public String account;
    public EditText input;

    /** Opens the form for the account's chat; its result goes to the fragment. */
    public static void startForResult(Fragment fragment, String account, String tip, long groupId, int requestCode) {
        // The group id travels as a long extra and is read back in submit, with 0 when it is
        // absent.
        Intent intent = new Intent(fragment.getContext(), LeaveMessageActivity.class)
                .putExtra(EXTRA_ACCOUNT, account).putExtra(EXTRA_TIP, tip).putExtra(EXTRA_GROUP_ID, groupId);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ysf_activity_leave_message);
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        String tip = getIntent().getStringExtra(EXTRA_TIP);
        ((TextView) findViewById(R.id.ysf_leave_message_tip)).setText(TextUtils.isEmpty(tip) ? getString(R.string.ysf_no_staff) : tip);
        input = findViewById(R.id.ysf_leave_message_input);
        findViewById(R.id.ysf_leave_message_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /** Sends the message to the service; an empty one only gets a warning. */
    public void submit() {
        // Trimming makes a whitespace-only message count as empty.
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            ToastUtils.showShortToast(R.string.ysf_leave_message_empty);
            return;
        }
        final LeaveMessageItem item = new LeaveMessageItem();
        try {
            // The content is a one-field form as a JSON array, e.g. typing hello gives
            // [{"fieldName":<the field label>,"fieldValue":"hello","fieldId":1}].
            JSONObject field = new JSONObject().put("fieldName", getString(R.string.ysf_leave_message_field))
                    .put("fieldValue", text).put("fieldId", 1);
            item.setContent(new JSONArray().put(field).toString());
        } catch (JSONException e) {
            // If the JSON cannot be built, nothing is sent and no message shows.
            return;
        }
        item.put(AttachmentParser.K_GROUP_ID, getIntent().getLongExtra(EXTRA_GROUP_ID, 0));
        SessionHelper.sendRequest(item, account).setCallback(new ResultAdapter<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                // Any code but 200 counts as a failure; the form stays open, so the user can
                // retry.
                if (code != 200) {
                    ToastUtils.showShortToast(R.string.ysf_leave_message_failed);
                    return;
                }
                // The stored message is built from the same item that was sent and marked
                // successful, since the service has already taken it.
                ChatMessage message = MessageBuilder.createMessage(account, SessionType.Ysf, item);
                message.setStatus(MessageStatus.success);
                SdkBootstrap.obtain(MessageDao.class).saveMessage(message, true);
                // The result must be set before finish for the fragment to receive RESULT_SENT;
                // leaving by back keeps the default cancelled result.
                setResult(RESULT_SENT);
                finish();
            }
        });
    }
}
