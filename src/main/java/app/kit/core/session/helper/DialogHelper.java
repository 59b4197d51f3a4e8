package app.kit.core.session.helper;

import android.app.Activity;
import android.app.AlertDialog;

import app.chat.service.protocol.attachment.EvaluationAttachment;
import app.im.sdk.api.msg.MessageFactory;
import app.im.sdk.api.msg.constant.SessionType;
import app.im.sdk.api.storage.MessageDao;
import app.message2.StringIds;
import app.message2.model.ServiceSession;
import app.service.core.protocol.attach.request.QuitRequest;
import app.session.AccountStore;
import app.session.SessionHelper;
import f.j.a.config.ResultAdapter;
import f.j.a.config.ResultCallback;
import f.j.a.config.SdkBootstrap;
import sdk.support.app.model.notification.TipMessage;

/**
 * The session actions of the input area: rating the staff and leaving the session.
 */
public class DialogHelper {

    /** The scores offered, best first, with their labels. */
    private static final int[] SCORES = {5, 4, 3, 2, 1};
    private static final int[] LABELS = {StringIds.ysf_evaluation_much_satisfied, StringIds.ysf_evaluation_satisfied,
            StringIds.ysf_evaluation_common, StringIds.ysf_evaluation_dissatisfied, StringIds.ysf_evaluation_much_dissatisfied};

    /**
     * Lets the user pick a score for the session of this service account and sends it; callback
     * gets the server's answer.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void evaluate(Activity activity, final String sessionId, final ResultCallback callback) {
        CharSequence[] items = new CharSequence[LABELS.length];
        for (int i = 0; i < LABELS.length; i++) {
            items[i] = activity.getString(LABELS[i]);
        }
        new AlertDialog.Builder(activity).setTitle(StringIds.ysf_evaluation)
                .setItems(items, (dialog, which) -> {
                    EvaluationAttachment evaluation = new EvaluationAttachment();
                    evaluation.setScore(SCORES[which]);
                    SessionHelper.sendRequest(evaluation, sessionId).setCallback(callback);
                }).show();
    }

    /**
     * Asks the server to close the open session of this service account and, once it has, shows
     * tip in the chat. False when the account has no open session.
     */
    public static boolean quitSession(final String sessionId, final String tip) {
        ServiceSession session = AccountStore.getInstance().getServiceSession(sessionId);
        if (session == null || !session.active) {
            return false;
        }
        QuitRequest request = new QuitRequest();
        request.setSessionId(session.sessionId);
        SessionHelper.sendRequest(request, sessionId).setCallback(new ResultAdapter<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                if (code == 200) {
                    TipMessage content = new TipMessage();
                    content.setText(tip);
                    SdkBootstrap.obtain(MessageDao.class).saveMessage(MessageFactory.createTip(sessionId, SessionType.Ysf, content), true);
                }
            }
        });
        return true;
    }
}
