package app.chat.menu;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.im.sdk.api.msg.constant.SessionType;
import app.im.sdk.api.msg.model.ChatMessage;
import app.kit.session.action.BaseAction;
import app.media.MessageCustomization;
import app.message2.LayoutIds;
import app.message2.R;
import app.message2.ViewIds;
import app.session.SessionHelper;
import f.j.a.config.Options;
import f.j.a.config.SdkBootstrap;
import sdk.client.ui.common.fragment.ActivityContext;
import sdk.client.ui.session.module.MessageHost;
import sdk.client.ui.session.module.MessageSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The chat screen's part for the input tests: a fragment showing the input area that records the
 * messages it is asked to send, as the message fragment does when it registers with SessionHelper.
 */
public class InputHost extends ActivityContext implements MessageHost {

    public final List<ChatMessage> sent = new ArrayList<>();
    public MessageViewController controller;
    public View root;

    /** Starts the SDK, shows a host fragment in an activity and builds the input controller on it. */
    public static InputHost start() {
        SdkBootstrap.init(RuntimeEnvironment.getApplication(), null, new Options());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InputHost host = new InputHost();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        SessionHelper.setListener(host);
        MessageSession session = new MessageSession(host, "shop1", SessionType.Ysf, host);
        host.controller = new MessageViewController(session, host.root, new MessageCustomization());
        return host;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(LayoutIds.ysf_message_activity_bottom_layout, container, false);
        return root;
    }

    /** Results go to the input controller, as in the message fragment. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        controller.handleActivityResult(requestCode, resultCode, data);
    }

    /** Adds the actions to the grid, opens it and taps the action at index. */
    public void tap(int index, BaseAction... actions) {
        controller.actions.addAll(Arrays.asList(actions));
        controller.bindSession(controller.session);
        controller.inputPanel.setActionItems(controller.actions);
        if (!controller.inputPanel.actionsShown) {
            root.findViewById(R.id.buttonActions).performClick();
        }
        ViewPager pager = root.findViewById(ViewIds.viewPager);
        shadowOf(Looper.getMainLooper()).idle();
        ((GridView) pager.getChildAt(0)).performItemClick(null, index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public boolean sendMessage(ChatMessage message, boolean skipUI) {
        sent.add(message);
        return true;
    }

    @Override
    public void onPageHidden() {
    }

    @Override
    public boolean shouldHandleBack() {
        return true;
    }

    @Override
    public void dispatchMessage(ChatMessage message, boolean skipUI, boolean notify) {
    }

    @Override
    public boolean isReady(boolean isUser) {
        return true;
    }
}
