package app.kit.core.session.launcher;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.im.sdk.api.msg.MessageFactory;
import app.im.sdk.api.msg.constant.SessionType;
import app.kit.core.session.message.MediaSender;

/**
 * Opens the form and sends what the user filled in.
 */
public class FormLauncher {

    public static void open(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.requireContext(), FormActivity.class), requestCode);
    }

    /**
     * Sends the filled-in text into the session; an empty form sends nothing.
     */
    public static void onResult(String sessionId, Activity activity, Intent data) {
        String content = data == null ? null : data.getStringExtra(FormActivity.EXTRA_CONTENT);
        if (!TextUtils.isEmpty(content)) {
            MediaSender.send(MessageFactory.createTextMessage(sessionId, SessionType.Ysf, content));
        }
    }
}
