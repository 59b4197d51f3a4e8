package sdk.client.ui.session.module;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.im.sdk.api.msg.constant.SessionType;
import sdk.client.ui.common.fragment.ActivityContext;

/**
 * The chat on screen as its parts see it: the fragment and its activity, the session (account and
 * type) and the host that sends.
 */
public class MessageSession {
    public ActivityContext context;
    public Activity activity;
    public Fragment fragment;
    public String sessionId;
    public SessionType sessionType;
    public MessageHost input;

    public MessageSession(ActivityContext context, String account, SessionType sessionType, MessageHost input) {
        this.context = context;
        this.fragment = context;
        this.activity = context.getActivity();
        this.sessionId = account;
        this.sessionType = sessionType;
        this.input = input;
    }

    public void setAccount(String account) {
        this.sessionId = account;
    }
}
