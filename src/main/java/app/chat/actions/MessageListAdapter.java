/*
 * Adapts a list of chat messages for display while keeping side state keyed by message uuid: which
 * messages are selected, an upload progress value per message, and an anchor message. Selection is
 * worked out by time gaps: markRecentItems walks messages in order and selects one when it is the
 * first or comes at least five minutes after the last selected one; notifications are never
 * selected. When a selected message leaves the list, relocateAnchor hands its selection to a
 * neighbour and moves the anchor. Binding a row lets the message's handler report it as shown, and
 * an unread message that becomes read is saved. A single Hooks object serves every row callback
 * and forwards it to the item or state listener.
 */
package app.chat.actions;

import android.content.Context;
import android.view.View;

import app.chat.item.MessageViewFactory;
import app.kit.ui.session.media.MediaLauncher;
import app.kit.session.handler.MessageHandler;
import app.list.ListContainer;
import app.list.MessageList;
import app.request.DataRequest;
import f.j.a.config.ResultCallback;
import app.im.sdk.api.msg.constant.MessageStatus;
import app.im.sdk.api.msg.model.ChatMessage;
import app.chat.Link;
import sdk.message.MessageHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MessageListAdapter extends MessageList<ChatMessage> {

    public ItemListener itemListener;
    public StateListener stateListener;

    /**
     * The last selected message. markRecentItems measures its five-minute gaps from here unless
     * asked to start fresh, and relocateAnchor moves it when its message is removed.
     */
    public ChatMessage anchorItem;
    /**
     * Selection is membership of the uuid here, so messages that share a uuid share one selected
     * state.
     */
    public Set<String> selectedIds = new HashSet<>();
    /**
     * Entries are added by setProgress and never removed by this class; getProgress reads a
     * missing uuid as 0.
     */
    public Map<String, Float> progressById = new HashMap<>();

    public interface StateListener {
        void onRequestStaff();

        void onLeaveQueue();
    }

    public interface ItemListener {
        boolean onItemLongClicked(View content, View row, ChatMessage item);

        boolean hasPermission();

        void onSendMessage(ChatMessage item);

        void onDataRequested(DataRequest request, String message, ResultCallback<String> callback);

        void onAlertClicked(ChatMessage item);

        void onTakePhoto(MediaLauncher.MediaCallback callback);

        void onRefresh();

        void onResetInput();
    }

    /** Sends a message made in a row (a quick answer). */
    public interface MessageProxy {
        void sendMessage(ChatMessage message);
    }

    /** Sends a message made in a row (a robot option) and resets the input afterwards. */
    public interface MessageSender {
        void send(ChatMessage message);

        void flush();
    }

    /** Leaves the queue. */
    public interface CancelListener {
        void onCancel();
    }

    /** Asks for a staff member again. */
    public interface RetryHandler {
        void retry();
    }

    /** The row hooks: sending goes to the item listener, queue and retry to the state listener. */
    public class Hooks implements MessageProxy, MessageSender, CancelListener, RetryHandler {
        @Override
        public void sendMessage(ChatMessage message) {
            // Quick answers and robot options both end in onSendMessage.
            send(message);
        }

        @Override
        public void send(ChatMessage message) {
            // With no item listener set, the message is dropped without an error.
            if (itemListener != null) {
                itemListener.onSendMessage(message);
            }
        }

        @Override
        public void flush() {
            if (itemListener != null) {
                itemListener.onResetInput();
            }
        }

        @Override
        public void onCancel() {
            stateListener.onLeaveQueue();
        }

        @Override
        public void retry() {
            stateListener.onRequestStaff();
        }
    }

    public Hooks hooks = new Hooks();

    public MessageProxy getProxy() {
        return hooks;
    }

    public MessageSender getSender() {
        return hooks;
    }

    /** Null while no state listener is set. */
    public CancelListener getCancelListener() {
        return stateListener == null ? null : hooks;
    }

    /** Null while no state listener is set. */
    public RetryHandler getRetryHandler() {
        return stateListener == null ? null : hooks;
    }

    public MessageListAdapter(Context context, List<ChatMessage> items, ListContainer container) {
        super(context, items, container);
    }

    @Override
    public void onBindItem(int pos) {
        // The base binding runs first, and the read-state handling follows it.
        super.onBindItem(pos);
        ChatMessage msg = getItem(pos);
        // A null handler means the message gets no shown callback and its read state is left
        // untouched.
        MessageHandler actions = MessageViewFactory.render(msg);
        if (actions != null) {
            boolean isRead = (msg.getStatus() == MessageStatus.read);
            // The handler gets the current read flag and returns whether the message counts as
            // read now.
            boolean read = actions.onShown(context, msg, isRead);
            // persist the read state once the item has been shown
            if (!isRead && read) {
                // Only an unread-to-read change is written, so a message that is already read is
                // not saved again. The cast means msg must also be a Link.
                msg.setStatus(MessageStatus.read);
                MessageHelper.save((Link) msg);
            }
        }
    }

    public void updateItem(ChatMessage msg) {
        if (msg == null) {
            return;
        }
        // Finds the index of the first message that isTheSame as msg; when nothing matches, i ends
        // one past the last index.
        int i = 0;
        for (ChatMessage cmp : getItems()) {
            if (cmp.isTheSame(msg)) {
                break;
            }
            i++;
        }
        if (i < getCount()) {
            // The match is removed, so index i now holds the message that followed it, and
            // relocateAnchor receives that index.
            getItems().remove(i);
            relocateAnchor(msg, i);
            notifyDataSetChanged();
        }
    }

    public void setProgress(ChatMessage msg, float progress) {
        progressById.put(msg.getUuid(), progress);
    }

    /**
     * Acts only when msg was selected. Its selection moves to the message now at location, or to
     * the last message when location is past the end. For example, removing index 4 from five
     * messages leaves four, location 4 equals the count, and index 3 is used.
     */
    public final void relocateAnchor(ChatMessage msg, int location) {
        if (isSelected(msg)) {
            setSelected(msg, false);
            if (getCount() > 0) {
                ChatMessage item = getItem(location == getCount() ? location - 1 : location);
                // The anchor follows the selection only when it was unset or was the removed
                // message.
                if (!isNotification(item)) {
                    setSelected(item, true);
                    if (anchorItem == null || (anchorItem != null && anchorItem.isTheSame(msg))) {
                        anchorItem = item;
                    }
                    return;
                }
                // A notification cannot hold the selection. If the removed message was the anchor,
                // the anchor becomes the newest selected message found by scanning back from the
                // end, or null if none is selected.
                setSelected(item, false);
                if (anchorItem == null || !anchorItem.isTheSame(msg)) {
                    return;
                }
                anchorItem = null;
                int size = getCount() - 1;
                while (size >= 0) {
                    item = getItem(size);
                    if (!isSelected(item)) {
                        size--;
                    } else {
                        anchorItem = item;
                        return;
                    }
                }
                return;
            }
            // The list is now empty, so no message can take the anchor.
            anchorItem = null;
        }
    }

    public final void setSelected(ChatMessage msg, boolean isSelected) {
        if (isSelected) {
            selectedIds.add(msg.getUuid());
        } else {
            selectedIds.remove(msg.getUuid());
        }
    }

    public void setStateListener(StateListener listener) {
        stateListener = listener;
    }

    public void setItemListener(ItemListener listener) {
        itemListener = listener;
    }

    /**
     * With anchorLatest the walk starts with no previous selection, so the first non-notification
     * message is selected. Otherwise it continues from anchorItem. Only when addToQueue is set
     * does the last selected message become the anchor; if nothing was selected, that value is the
     * starting one.
     */
    public void markRecentItems(List<ChatMessage> items, boolean anchorLatest, boolean addToQueue) {
        ChatMessage last = null;
        if (!anchorLatest) {
            last = anchorItem;
        }
        for (ChatMessage msg : items) {
            if (selectIfRecent(msg, last)) {
                last = msg;
            }
        }
        if (addToQueue) {
            anchorItem = last;
        }
    }

    // selected when it is the first item or at least five minutes after the previous selected one
    public final boolean selectIfRecent(ChatMessage msg, ChatMessage last) {
        if (isNotification(msg)) {
            setSelected(msg, false);
            return false;
        }
        if (last == null) {
            setSelected(msg, true);
            return true;
        }
        long lastTime = last.getTime();
        // The gap is in the units of getTime, and 300000 is the comment's five minutes in
        // milliseconds. For example, last at 1,000,000 and msg at 1,200,000 gives 200,000, so msg
        // is not selected. A negative gap, where msg is older than last, also leaves it
        // unselected.
        if (msg.getTime() - lastTime < 300000) {
            setSelected(msg, false);
            return false;
        }
        setSelected(msg, true);
        return true;
    }

    public float getProgress(ChatMessage msg) {
        Float result = progressById.get(msg.getUuid());
        if (result == null) {
            return 0f;
        }
        return result;
    }

    public StateListener getStateListener() {
        return stateListener;
    }

    public boolean isSelected(ChatMessage msg) {
        return selectedIds.contains(msg.getUuid());
    }

    public ItemListener getItemListener() {
        return itemListener;
    }

    public final boolean isNotification(ChatMessage msg) {
        // Only the notification type counts; every other type can be selected.
        switch (msg.getMsgType()) {
            case notification:
                return true;
            default:
                return false;
        }
    }
}
