/*
 * Starts the SDK with a ChatServer that has one staff member, opens a chat screen, sends a
 * message, and prints what the screen shows. The test itself asserts nothing. open and sent are
 * public static helpers: open prepares the server and launches ServiceMessageActivity, and sent
 * reads the outgoing messages back from the server. The test lays out the decor view at a fixed
 * size and prints each adapter row's visible texts. Under the NATIVE graphics mode, it then draws
 * the screen into a PNG.
 */
package app.service.core.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import app.chat.actions.MessageListAdapter;
import app.core.sdk.config.msg.constant.MessageDirection;
import app.im.sdk.api.msg.model.ChatMessage;
import app.im.server.ChatServer;
import app.kit.session.SessionInfo;
import app.message2.R;
import f.j.a.config.Options;
import f.j.a.config.SdkBootstrap;

/**
 * Start of the chat SDK: does the host app's part (SDK init, opening the chat with a SessionInfo)
 * while the chat-server stand-in answers, types "Hello" and taps send, then prints what the screen
 * shows and writes target/chat.png. Run with {@code mvn -q test -Dtest=ChatStart}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatStart {

    private static void idle() {
        // Runs the main-looper tasks that are due now, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a row shows, in order, joined. */
    private static void collect(View view, List<String> texts) {
        // A view that is INVISIBLE or GONE is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A non-empty TextView, including an EditText, is taken whole. Its text is not split
        // further, and an empty one adds nothing. The walk is depth-first, so texts follow child
        // order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Starts the SDK and opens the chat with shop; the stand-in server has one staff member at work. */
    public static ActivityController<ServiceMessageActivity> open(String shop) {
        Application app = RuntimeEnvironment.getApplication();
        // The reset must come before addStaff and init, so that the chat starts with exactly one
        // staff member and no leftover history.
        ChatServer.getInstance().resetService();
        ChatServer.getInstance().addStaff(1, "Alice");
        SdkBootstrap.init(app, null, new Options());
        // Only the shop id is set. The SessionInfo sent with the intent has all three constructor
        // values null.
        SessionInfo source = new SessionInfo(null, null, null);
        source.shopId = shop;
        Intent intent = new Intent(app, ServiceMessageActivity.class)
                .putExtra(ServiceMessageActivity.EXTRA_TITLE, "Customer service")
                .putExtra(ServiceMessageActivity.EXTRA_SOURCE, source);
        ActivityController<ServiceMessageActivity> chat = Robolectric.buildActivity(ServiceMessageActivity.class, intent).setup();
        // Idling after setup lets the server's opening replies reach the screen before open
        // returns.
        idle();
        return chat;
    }

    /** The messages the chat with shop has sent the stand-in server (once they went out), oldest first. */
    public static List<ChatMessage> sent(String shop) {
        // Idling first lets queued sends reach the server before its history is read.
        idle();
        List<ChatMessage> sent = ChatServer.getInstance().getHistory(shop);
        // Only outgoing messages are kept.
        sent.removeIf(message -> message.getDirection() != MessageDirection.Out);
        return sent;
    }

    @Test
    public void start() throws Exception {
        ServiceMessageActivity activity = open("demo-shop").get();

        EditText input = activity.findViewById(R.id.editTextMessage);
        input.setText("Hello");
        activity.findViewById(R.id.buttonSendMessage).performClick();
        // Lets the send and any reply to it finish before the screen is measured.
        idle();

        View root = activity.getWindow().getDecorView();
        // The decor view is laid out at exactly the bitmap's size, so that the drawing fills it.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);

        System.out.println("title: " + activity.titleView.getText());
        TextView tips = activity.findViewById(R.id.message_tips_label);
        System.out.println("tips: " + (tips.getVisibility() == View.VISIBLE ? tips.getText() : "(none)"));
        ListView list = activity.findViewById(R.id.messageListView);
        // Rows are built from the adapter with no recycled view, so every message is printed,
        // including rows outside the visible list.
        MessageListAdapter rows = activity.fragment.chatPresenter.getMessageAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(rows.getView(i, null, list), texts);
            System.out.println("row " + (i + 1) + ": " + String.join(" | ", texts));
        }

        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path is resolved against the working directory. FileOutputStream throws if
        // the target directory is missing.
        File file = new File("target/chat.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file.getPath());
    }
}
