package app.service.core.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.kit.session.SessionInfo;
import app.message2.R;
import session.ui.SessionFragment;

/**
 * The customer-service chat: a title bar (staff avatar, title, the chat's action buttons) over the
 * chat fragment. The host starts it with the title and the SessionInfo in the extras.
 */
public class ServiceMessageActivity extends FragmentActivity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SOURCE = "source";

    public SessionFragment fragment;
    public TextView titleView;
    public ImageView avatarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ysf_activity_service_message);
        titleView = findViewById(R.id.ysf_title_bar_title);
        avatarView = findViewById(R.id.ysf_title_bar_avatar);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        setTitle(title);
        fragment = (SessionFragment) getSupportFragmentManager().findFragmentById(R.id.ysf_message_fragment_container);
        boolean added = fragment != null;
        if (!added) {
            fragment = new SessionFragment();
        }
        // The action buttons go to this bar; a re-created fragment gets the bar again here.
        fragment.bindSession(title, (SessionInfo) getIntent().getSerializableExtra(EXTRA_SOURCE),
                findViewById(R.id.ysf_title_bar_actions));
        if (!added) {
            getSupportFragmentManager().beginTransaction().add(R.id.ysf_message_fragment_container, fragment).commit();
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        titleView.setText(title);
    }

    /** Shows the staff member's avatar in the title bar. */
    public void showStaffAvatar(Bitmap avatar) {
        avatarView.setImageBitmap(avatar);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (fragment.messageView != null) {
            fragment.onPageHidden();
        }
    }

    /** Back first closes the input's menu, then, while queuing, asks whether to leave the queue. */
    @Override
    public void onBackPressed() {
        if (!fragment.shouldHandleBack()) {
            fragment.onPageHidden();
        } else if (!fragment.showQueueDialog()) {
            super.onBackPressed();
        }
    }
}
