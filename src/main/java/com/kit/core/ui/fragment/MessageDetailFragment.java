/*
 * Shows a chat message's voice-to-text result in a full-screen white TextView built in code.
 * newInstance stores the message as a Serializable argument, getText reads it back when
 * onCreateView builds the view, and a tap pops the parent fragment manager's back stack.
 */
package com.kit.core.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.chat.Link;
import app.im.sdk.api.msg.model.ChatMessage;
import app.message2.R;
import sdk.client.msg.attachment.MessageContent;

/**
 * A voice message as text, over the whole screen; a tap closes it.
 */
public class MessageDetailFragment extends Fragment {
    public static final String EXTRA_MESSAGE = "message";

    public static Fragment newInstance(ChatMessage message) {
        Bundle args = new Bundle();
        // The cast to Link selects the putSerializable overload; getText later casts the stored
        // value back to ChatMessage.
        args.putSerializable(EXTRA_MESSAGE, (Link) message);
        MessageDetailFragment fragment = new MessageDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** The voice message's text, or the failure notice when it has none. */
    public CharSequence getText() {
        ChatMessage message = (ChatMessage) requireArguments().getSerializable(EXTRA_MESSAGE);
        // Falls back to the failure string when the argument is missing, the attachment is not a
        // MessageContent, or it has no text.
        if (message != null && message.getAttachment() instanceof MessageContent && ((MessageContent) message.getAttachment()).hasText()) {
            return ((MessageContent) message.getAttachment()).getText();
        }
        return getString(R.string.ysf_audio_translate_to_text_failed);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setBackgroundColor(Color.WHITE);
        view.setTextColor(Color.BLACK);
        // The size 18 is in scaled pixels, the unit setTextSize(float) uses.
        view.setTextSize(18);
        view.setGravity(Gravity.CENTER);
        view.setText(getText());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops the top back-stack entry of the parent manager, which removes this screen
                // when it was added to the back stack.
                getParentFragmentManager().popBackStack();
            }
        });
        return view;
    }
}
