/*
 * Shared setup for the row tests. Before each test it initialises the SDK, logs in, resets the
 * chat server and builds a MessageListAdapter over items. The adapter's view type and holder class
 * come from MessageViewFactory. Helpers build messages for session svc and parse attachments from
 * JSON fields. row and reuse bind a single message at position 0 and read its holder from the
 * view's tag. Tests read items after binding because the adapter reads the same list.
 */
package app.chat.item;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import app.chat.actions.MessageListAdapter;
import app.core.sdk.config.msg.attachment.BaseContent;
import app.core.sdk.config.msg.constant.ItemEntry;
import app.core.sdk.config.msg.constant.MessageDirection;
import app.im.sdk.ImClient;
import app.im.sdk.api.msg.constant.SessionType;
import app.im.sdk.api.msg.model.ChatMessage;
import app.im.sdk.data.MessageImpl;
import app.im.server.ChatServer;
import app.list.ListContainer;
import app.service.core.model.SessionRequest;
import app.session.SessionHelper;
import f.j.a.config.Options;
import f.j.a.config.SdkBootstrap;
import im.sdk.core.config.setup.SdkConfig;
import sdk.support.app.model.AttachmentParser;
import sdk.ui.kit.common.adapter.ViewHolderBase;

/** Builds list rows the way the chat list does: the adapter over messages of the IM stand-in. */
public abstract class RowsTestBase {
    public Application app;
    public List<ChatMessage> items = new ArrayList<>();
    public MessageListAdapter adapter;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        SdkBootstrap.init(app, new SdkConfig(), new Options());
        ImClient.getInstance().login("user");
        ChatServer.getInstance().resetService();
        // The container gives the registry's type count as the view type count and never handles
        // an item itself. It looks up each holder class from the message at that position, so the
        // position must be in range of items.
        adapter = new MessageListAdapter(app, items, new ListContainer() {
            @Override
            public int getViewType() {
                return MessageViewFactory.getItemTypeCount();
            }

            @Override
            public boolean canHandleItem(int position) {
                return false;
            }

            @Override
            public Class<? extends ViewHolderBase> getItemClass(int position) {
                return MessageViewFactory.getItemClass(items.get(position));
            }
        });
    }

    /** Has the chat server serve the account "svc", so that what is sent for its session is answered 200. */
    public static void serve() {
        // Adds staff member 9, sends a session request for svc, then idles the main looper so the
        // answer runs before the helper returns.
        ChatServer.getInstance().addStaff(9, "Eve");
        SessionHelper.sendRequest(new SessionRequest("svc"), "svc");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    public static MessageImpl message(ItemEntry type, MessageDirection direction, BaseContent attachment) {
        // Incoming messages are sent by staff and outgoing ones by user, all in session svc.
        MessageImpl message = new MessageImpl("svc", SessionType.Ysf, type, direction, direction == MessageDirection.In ? "staff" : "user");
        message.setAttachment(attachment);
        return message;
    }

    /** A customer-service attachment parsed from its JSON fields. */
    public static BaseContent attachment(Class<?> type, String fields) {
        // fields are JSON members without braces. For example, the text member a, given as fields,
        // yields the object with cmd set to the type's code and text set to a. Empty fields yield
        // an object with just cmd, with no trailing comma.
        return AttachmentParser.getInstance().parse("{\"cmd\":" + AttachmentParser.codeOf(type) + (fields.isEmpty() ? "" : "," + fields) + "}");
    }

    public static MessageImpl custom(Class<?> type, String fields) {
        return message(ItemEntry.custom, MessageDirection.In, attachment(type, fields));
    }

    /** The row that showed before, reused for message as the list reuses a row scrolled away. */
    public MessageViewHolderBase reuse(MessageViewHolderBase before, ChatMessage message) {
        // Replaces position 0, so a row must already have been bound; on an empty list, set throws
        // IndexOutOfBoundsException.
        items.set(0, message);
        // The earlier view is passed as the convert view, so the adapter may rebind it, as in a
        // scrolling list. The holder is read back from the view's tag.
        return (MessageViewHolderBase) adapter.getView(0, before.itemView, new FrameLayout(app)).getTag();
    }

    /** The row of message, as the list shows it. */
    public MessageViewHolderBase row(ChatMessage message) {
        // Clearing first keeps the message the only item, at position 0. A null convert view makes
        // the adapter build a new view.
        items.clear();
        items.add(message);
        View view = adapter.getView(0, null, new FrameLayout(app));
        return (MessageViewHolderBase) view.getTag();
    }
}
