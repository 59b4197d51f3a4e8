/*
 * Runs the message list of a chat screen. It holds the ChatMessage rows and the adapter that draws
 * them, plus a tip bar for the audio play mode. The constructor builds the views and installs a
 * HistoryLoader as the list's refresh listener, and that loader starts a history query at once. It
 * also registers SDK observers for custom notifications, message status changes and transfer
 * progress, and release removes them along with pending handler work. Events from the SDK are
 * filtered to the current session and then update rows in place, append rows, or force a history
 * refresh. MessageActionHandler answers row events from the adapter, and onActivityResult routes
 * activity results back to the callback or helper stored for them.
 */
package app.chat.actions;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.sdk.uikit.common.ui.listview.MessageListView;

import androidx.fragment.app.FragmentTransaction;

import app.AppContext;
import f.j.a.config.ResultAdapter;
import f.j.a.config.ResultCallback;
import f.j.a.config.SdkBootstrap;
import f.j.a.config.ValueConsumer;
import app.im.sdk.api.msg.MessageFactory;
import sdk.core.api.services.msg.MessageHistoryService;
import sdk.core.api.services.msg.SessionService;
import app.core.sdk.config.msg.attachment.ClickableListViewHolder;
import sdk.client.msg.attachment.MessageContent;
import app.core.sdk.config.msg.constant.ItemEntry;
import app.core.sdk.config.msg.constant.MessageDirection;
import app.im.sdk.api.msg.constant.MessageStatus;
import app.im.sdk.api.msg.constant.SessionType;
import app.core.sdk.config.msg.constant.TransferStatus;
import app.im.sdk.api.msg.model.ChatMessage;
import app.im.sdk.api.msg.model.IncomingMessage;
import com.im.sdk.api.msg.model.ProgressEvent;
import com.im.sdk.api.msg.model.QueryDirection;
import app.im.sdk.api.storage.MessageDao;
import app.chat.Link;
import sdk.message.MessageHelper;
import com.im.sdk.util.Clock;
import app.im.sdk.util.TimeUtils;
import app.message2.ConfigManager;
import app.message2.MessageCache;
import app.message2.R;
import app.message2.SessionPrefs;
import app.log.Logger;
import app.message2.model.ServiceSession;
import app.kit.session.ImageLoadCallback;
import app.kit.session.UiConfig;
import com.kit.core.protocol.NotifyMessage;
import com.kit.core.protocol.TextAttachment;
import com.kit.core.protocol.attach.template.MediaAttachment;
import app.request.DataRequest;
import com.kit.core.protocol.notify.SyncNotify;
import sdk.client.core.protocol.request.PendingMessage;
import sdk.support.app.model.notification.TipMessage;
import app.session.AccountStore;
import app.session.SessionHelper;
import com.kit.core.ui.cache.AttachmentCache;
import com.kit.core.ui.fragment.MessageDetailFragment;
import com.kit.core.util.ClipboardUtils;
import app.util.DensityUtils;
import app.util.KeyboardUtils;
import app.util.MessageAuditor;
import app.util.ToastUtils;
import app.kit.core.util.storage.FileType;
import app.kit.core.util.storage.FileUtils;
import app.service.core.widget.dialog.DialogHelper;
import com.kit.ui.AudioObserver;
import com.kit.ui.AudioPlayer;
import app.sdk.uikit.ImageLoader;
import app.list.ListContainer;
import sdk.ui.kit.common.adapter.ViewHolderBase;
import app.ui.refresh.ListViewUtils;
import app.ui.refresh.PullRefreshListView;
import sdk.client.ui.session.module.MessageSession;
import app.chat.item.MessageViewFactory;
import app.chat.item.MessageViewHolderBase;
import app.media.picker.CameraLauncher;
import app.kit.ui.session.media.MediaLauncher;
import com.kit.ui.session.media.SendHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 消息相关UI
 */
public class MessagePanel implements ListContainer {
    public MessageListView messageList;
    /**
     * Displayed rows, handed to the adapter in setupListView. New messages are appended at the end
     * and older history pages are inserted at the front. Every change is followed by a notify call
     * so the list redraws.
     */
    public List<ChatMessage> messages;
    public MessageListAdapter adapter;
    public ImageView backgroundView;
    public Handler handler;
    /**
     * Set when a history page is kept, or when handleSyncNotify forces a refresh on an empty list.
     * Once true, shouldKeepPage returns true and the history tip is no longer added.
     */
    public volatile boolean historyLoaded = false;
    public MessageSession sessionInfo;
    /**
     * Together with hasHistory this picks the list's pull mode in setupListView.
     */
    public boolean showSend;
    public boolean hasHistory;
    public View rootView;

    public View tipsBar;
    public TextView tipsLabel;
    public ImageView tipCloseButton;
    public ImageView tipIndicator;
    /**
     * Starts true. A pull refresh with a nonzero argument sets it false, and that alone makes
     * shouldKeepPage keep the page. It is also one of the conditions for adding the history tip.
     */
    public boolean historyEnabled = true;
    /**
     * Stored by onTakePhoto and passed to MediaLauncher when results for request codes 8 or 9
     * arrive. It is not cleared after use.
     */
    public MediaLauncher.MediaCallback pickerCallback;
    public AudioObserver.Listener audioListener;
    /**
     * Counts rows added through addMessage while paused. updateMessageStatus clears it and scrolls
     * down when it is nonzero.
     */
    public int unreadCount = 0;
    public boolean playingAudio = false;
    /**
     * Set by pauseUpdates and cleared by resumeUpdates. While it is set, addMessage counts unread
     * rows and addMessages sends no PendingMessage.
     */
    public boolean paused = false;
    /**
     * Created fresh for each onDataRequested call and kept only until its request reports a
     * result.
     */
    public SendHelper sendHelper;

    /**
     * hasHistory becomes the loader's loadLatest flag.
     */
    public MessagePanel(MessageSession messageSession, View view, boolean showSend, boolean hasHistory) {
        this(messageSession, view, null, showSend, hasHistory);
    }

    /**
     * The field assignments must come before initViews. setupListView reads showSend, hasHistory
     * and sessionInfo, and the HistoryLoader it creates queries through sessionInfo right away.
     */
    public MessagePanel(MessageSession messageSession, View view, ChatMessage anchorMsg, boolean showSend, boolean hasHistory) {
        this.sessionInfo = messageSession;
        this.rootView = view;
        this.showSend = showSend;
        this.hasHistory = hasHistory;
        initViews(anchorMsg);
    }

    @Override
    public int getViewType() {
        // Returns how many item types the factory knows, not the type of a single row.
        return MessageViewFactory.getItemTypeCount();
    }

    @Override
    public boolean canHandleItem(int position) {
        return false;
    }

    @Override
    public Class<? extends ViewHolderBase> getItemClass(int position) {
        // The holder class depends on the message at that position, so position must be within
        // messages.
        return MessageViewFactory.getItemClass(messages.get(position));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are cancelled or failed are dropped for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Codes 1 and 2 are handled through mediaPickerCallback. Code 8 is launched by
        // onTakePhoto. Its handler is given 9, and the handler for 9 is given 8.
        if (requestCode == 1) {
            CameraLauncher.handleImageResult(data, mediaPickerCallback);
        } else if (requestCode == 2) {
            CameraLauncher.handleVideoResult(data, mediaPickerCallback);
        } else if (requestCode == 8) {
            MediaLauncher.handleCaptureResult(sessionInfo.context, data, 9, pickerCallback);
        } else if (requestCode == 9) {
            MediaLauncher.handleResult(sessionInfo.context, data, requestCode, 8, pickerCallback);
        } else if (requestCode == 17 || requestCode == 18) {
            // 17 and 18 are the request codes handed to the SendHelper
            if (sendHelper == null) {
                // sendHelper is cleared once its request has an outcome, so a result with no helper
                // is ignored.
                return;
            }
            sendHelper.handleResult(requestCode, data);
        }
    }

    /**
     * Turns a file delivered to it into a video message for the current session and sends it
     * through the session input. The file is probed with a MediaPlayer for its duration and size.
     * If the file cannot be opened, duration, width and height all stay 0 and the message is still
     * sent.
     */
    public CameraLauncher.FileCallback mediaPickerCallback = new CameraLauncher.FileCallback() {

        @Override
        public void onFileCaptured(File file, String name) {
            MediaPlayer videoPlayer = getVideoPlayer(file);
            int videoHeight = 0;
            long duration = videoPlayer == null ? 0 : videoPlayer.getDuration();
            int videoWidth = videoPlayer == null ? 0 : videoPlayer.getVideoWidth();
            if (videoPlayer != null) {
                videoHeight = videoPlayer.getVideoHeight();
                // The player is needed only for metadata, so it is released as soon as the height
                // has been read.
                videoPlayer.release();
            }
            ChatMessage video = MessageFactory.createVideo(MessagePanel.this.sessionInfo.sessionId, SessionType.Ysf, file, duration, videoWidth, videoHeight, file.getName());
            // Sent with false. sendNewMessage passes true when it sends a message again.
            MessagePanel.this.sessionInfo.input.send(video, false);
        }
    };

    /**
     * Scans linearly by message id and returns the first match, or -1 if there is none.
     * TextUtils.equals treats two null ids as equal.
     */
    public final int findMessageIndex(String messageId) {
        for (int i = 0; i < messages.size(); i++) {
            if (TextUtils.equals(messages.get(i).getMessageId(), messageId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * MediaPlayer.create returns null when it cannot prepare the file. A thrown exception is
     * logged and also ends as null, so callers only need the null check.
     */
    public final MediaPlayer getVideoPlayer(File file) {
        try {
            return MediaPlayer.create(this.sessionInfo.activity, Uri.fromFile(file));
        } catch (Exception e) {
            Logger.error("getVideoMediaPlayer is error", "file:" + file, e);
            return null;
        }
    }



    /**
     * Looks up the row by message id and redraws only that row through refreshItem, not the whole
     * list. Events for messages that are not shown are ignored.
     */
    public final void updateProgress(ProgressEvent progressEvent) {
        int messageIndex = findMessageIndex(progressEvent.getMessageId());
        if (messageIndex >= 0 && messageIndex < messages.size()) {
            ChatMessage chatMessage = messages.get(messageIndex);
            // The cast to float comes before the division, so partial progress is not truncated.
            // For example, 50 of 200 gives 0.25.
            float progress = (float) progressEvent.getProgress() / progressEvent.getTotal();
            adapter.setProgress(chatMessage, progress);
            refreshItem(messageIndex);
        }
    }

    /**
     * Appends one row, marks it as recent, notifies the adapter, then jumps to the bottom without
     * animation. Unlike addMessages, it makes no session check.
     */
    public void addMessage(ChatMessage chatMessage) {
        messages.add(chatMessage);
        List<ChatMessage> added = new ArrayList<>(1);
        added.add(chatMessage);
        adapter.markRecentItems(added, false, true);
        adapter.notifyDataSetChanged();
        // While paused, the row is still added but counted as unread.
        if (this.paused) {
            this.unreadCount++;
        }
        ListViewUtils.scrollToBottom(messageList);
    }

    /**
     * Switches to another session without rebuilding the views. Observers read sessionInfo when
     * each event arrives, so they follow the new session from now on. The emptied list is not
     * notified here; applyMessages notifies the adapter when the new loader's page arrives.
     */
    public void resetSession(MessageSession session, ChatMessage anchorMsg) {
        this.sessionInfo = session;
        messages.clear();
        // The new loader starts querying at once, with anchorMsg as its anchor.
        messageList.setOnRefreshListener(new HistoryLoader(anchorMsg, hasHistory));
    }

    /**
     * Passes on only custom events whose session id matches the current session and whose session
     * type is Ysf.
     */
    public ValueConsumer<IncomingMessage> customMessageObserver = new ValueConsumer<IncomingMessage>() {
        @Override
        public void accept(IncomingMessage event) {
            if (TextUtils.equals(sessionInfo.sessionId, event.getSessionId()) && event.getSessionType() == SessionType.Ysf) {
                onCustomMessage(event);
            }
        }
    };

    public void onCustomMessage(IncomingMessage event) {
        // Content that does not parse to a NotifyMessage is ignored.
        NotifyMessage notifyMessage = NotifyMessage.parse(event.getContent());
        if (notifyMessage != null) {
            handleMessageEvent(notifyMessage);
        }
    }

    public final void handleMessageEvent(NotifyMessage systemMessage) {
        // type 2 carries a sync notification
        if (systemMessage.getType() == 2) {
            handleSyncNotify((SyncNotify) systemMessage);
        }
    }

    /**
     * With status code 200, the remote tag is saved when history is already loaded or when the
     * saved tag differs. In every other case, an empty list with no history loaded triggers a
     * refresh. Example: status 200, history not loaded, saved tag equal to the remote tag, no
     * rows: the first test fails, so onPullRefresh(0) runs. A non-200 status with rows already
     * shown does nothing.
     */
    public final void handleSyncNotify(SyncNotify syncNotify) {
        if ((syncNotify.getStatusCode() == 200)
                && (historyLoaded || SessionPrefs.getSavedTag(sessionInfo.sessionId) != syncNotify.getRemoteTag())) {
            SessionPrefs.saveTag(sessionInfo.sessionId, syncNotify.getRemoteTag());
        } else if (!historyLoaded && messages != null && messages.size() == 0) {
            PullRefreshListView.RefreshListener refreshListener = messageList.getRefreshListener();
            this.historyLoaded = true;
            // historyLoaded is set before the refresh starts, so shouldKeepPage sees it and the
            // callback keeps the fetched page instead of swapping in an empty list.
            refreshListener.onPullRefresh(0);
        }
    }

    /**
     * A valid URL takes precedence over bgColor, and the image is loaded at full screen size. A
     * failed load leaves the background as it was. With no valid URL, a color of 0 means no
     * change.
     */
    public void setSessionBackground(String url, int bgColor) {
        if (ImageLoader.isValidUrl(url)) {
            ImageLoader.load(url, DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight(), new ImageLoadCallback() {
                @Override
                public void onLoaded(Bitmap bitmap) {
                    backgroundView.setImageBitmap(bitmap);
                }

                @Override
                public void onFailed(Throwable th) {
                }
            });
        } else if (bgColor != 0) {
            this.backgroundView.setBackgroundColor(bgColor);
        }
    }

    /**
     * The parameter shadows the field, so this.messages is the displayed list and messages is the
     * incoming batch. Messages from other sessions are skipped, but they still have their
     * MediaAttachment cache entry evicted by message id.
     */
    public void addMessages(List<ChatMessage> messages) {
        List<ChatMessage> added = new ArrayList<>(messages.size());
        boolean changed = false;
        int matchCount = 0;
        for (ChatMessage cur : messages) {
            if (isMessageOfSession(cur)) {
                this.messages.add(cur);
                added.add(cur);
                matchCount++;
                changed = true;
            }
            if ((cur.getAttachment() instanceof MediaAttachment)) {
                AttachmentCache.remove(cur.getMessageId());
            }
        }

        if (changed) {
            this.adapter.notifyDataSetChanged();
        }
        // Called even when nothing matched, in which case it gets an empty list.
        adapter.markRecentItems(added, false, true);

        // matchCount and changed are set together, so a smooth scroll happens exactly when the
        // adapter was notified.
        if (matchCount > 0) {
            this.scrollToBottom(true);
        }
        // If the session has a config, its state is 0 and the panel is not paused, a
        // PendingMessage keyed by the session tag is sent. The config lookups use the current
        // session id.
        if (AccountStore.instance().getSessionConfig(sessionInfo.sessionId) != null && AccountStore.instance().getSessionState(sessionInfo.sessionId) == 0 && !this.paused) {
            PendingMessage pendingMessage = new PendingMessage();
            pendingMessage.setSessionKey(String.valueOf(AccountStore.instance().getSessionTag(sessionInfo.sessionId)));
            // Reads the incoming batch, not the displayed rows: the first element's session id is
            // the target, and a null first element falls back to the current session id.
            SessionHelper.sendRequest(pendingMessage, messages.get(0) != null ? messages.get(0).getSessionId() : sessionInfo.sessionId);
        }
    }

    public void setPlayingAudio(boolean playingAudio) {
        this.playingAudio = playingAudio;
    }

    /**
     * Cancels every pending runnable on the handler, such as tip hiding and delayed scrolls, then
     * unregisters the three SDK observers and the audio listener added in initViews.
     */
    public void release() {
        this.handler.removeCallbacksAndMessages(null);
        registerObservers(false);
    }

    public void appendMessage(ChatMessage chatMessage) {
        addMessage(chatMessage);
    }

    /** Takes the message's row away (a message the staff withdrew). */
    public void removeMessage(ChatMessage chatMessage) {
        adapter.updateItem(chatMessage);
    }

    /**
     * The scroll runs 10 ms later on the handler, so release can still cancel it. Smooth mode
     * targets position adapter.getCount().
     */
    public final void scrollToBottom(final boolean isSmooth) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isSmooth) {
                    ListViewUtils.smoothScrollToPosition(messageList, adapter.getCount(), 0);
                } else {
                    ListViewUtils.scrollToBottom(messageList);
                }
            }
        }, 10);
    }

    /**
     * Posts the notify to the UI thread, so callers on other threads can use it. On the UI thread,
     * runOnUiThread runs it at once.
     */
    public void notifyDataChanged() {
        this.sessionInfo.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Redraws one row through its view holder instead of rebinding the list. A negative index, or
     * a holder that is not a MessageViewHolderBase, leaves the row as it is.
     */
    public final void refreshItem(final int index) {
        this.sessionInfo.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (index < 0) {
                    return;
                }
                Object viewHolder = ListViewUtils.getItemTag(messageList, index);
                if (viewHolder instanceof MessageViewHolderBase) {
                    ((MessageViewHolderBase) viewHolder).refreshMessage();
                }
            }
        });
    }

    /**
     * Shows the bar with the given text and an icon for the current earphone or speaker mode, then
     * hides it after 3000 ms. Removing the earlier hide first restarts the timer. Two calls 1 s
     * apart keep the bar up until 3 s after the second call.
     */
    public void showAudioModeTips(int textResId) {
        int resId = SessionPrefs.isEarphoneMode() ? R.drawable.ysf_play_audio_mode_earphone1 : R.drawable.ysf_play_audio_mode_speaker1;

        this.tipsLabel.setText(textResId);
        this.tipIndicator.setBackgroundResource(resId);
        this.tipsBar.setVisibility(View.VISIBLE);
        this.handler.removeCallbacks(this.hideTipsRunnable);
        this.handler.postDelayed(this.hideTipsRunnable, 3000);
    }

    public Runnable hideTipsRunnable = new Runnable() {
        @Override
        public void run() {
            tipsBar.setVisibility(View.GONE);
        }
    };

    /**
     * One method handles both directions, so registering and unregistering always touch the same
     * custom, message and progress observers and the audio listener.
     */
    public final void registerObservers(boolean register) {
        MessageHistoryService service = SdkBootstrap.obtain(MessageHistoryService.class);
        service.observeCustom(this.customMessageObserver, register);
        service = SdkBootstrap.obtain(MessageHistoryService.class);
        service.observeMessage(this.messageObserver, register);
        service.observeProgress(this.statusObserver, register);

        if (register) {
            registerAudioListener();
        } else {
            unregisterAudioListener();
        }

    }

    public void pauseUpdates() {
        this.paused = true;
    }

    /**
     * setupListView runs first because it creates messages and adapter, which the observers use.
     * The handler is created before registerObservers because updateMessageStatus reaches
     * scrollToBottom, which posts on it. new Handler() binds to the calling thread's Looper, so
     * this must run on the UI thread.
     */
    public final void initViews(ChatMessage anchorMsg) {
        setupListView(anchorMsg);
        handler = new Handler();
        registerObservers(true);

        tipsBar = rootView.findViewById(R.id.play_audio_mode_tips_bar);
        tipsLabel = (TextView) rootView.findViewById(R.id.play_audio_mode_tips_label);
        tipCloseButton = (ImageView) rootView.findViewById(R.id.ysf_play_audio_mode_tip_close);
        tipIndicator = (ImageView) rootView.findViewById(R.id.play_audio_mode_tips_indicator);

        // Closing the bar by hand leaves the delayed hide posted, and that later hide has no
        // visible effect.
        tipCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tipsBar != null) {
                    tipsBar.setVisibility(View.GONE);
                }
            }
        });
        applyDividerHeight();
    }

    /**
     * BOTH is chosen only when showSend is true and hasHistory is false. With hasHistory true,
     * onLoadMore would do nothing anyway, because the loader's loadLatest is set.
     */
    public final void setupListView(ChatMessage anchorMsg) {
        messages = new ArrayList<>();
        adapter = new MessageListAdapter(sessionInfo.activity, messages, this);
        adapter.setItemListener(new MessageActionHandler());
        backgroundView = (ImageView) rootView.findViewById(R.id.message_activity_background);

        messageList = (MessageListView) rootView.findViewById(R.id.messageListView);
        messageList.requestDisallowInterceptTouchEvent(true);
        if (showSend && !hasHistory) {
            messageList.setMode(PullRefreshListView.Mode.BOTH);
        } else {
            messageList.setMode(PullRefreshListView.Mode.START);
        }
        messageList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        messageList.setAdapter(adapter);

        messageList.setListViewEventListener(new MessageListView.ListViewEventListener() {
            @Override
            public void onScrollStart() {
                KeyboardUtils.hideKeyboard(sessionInfo.context);
            }

            @Override
            public void onTouchDown() {
                sessionInfo.input.reset();
            }

            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
                // Scrolls to bottom when the list got shorter by more than header plus footer
                // height (the keyboard opened), or when the list is already at the bottom.
                if (oldh - h > DensityUtils.getHeaderHeight() + DensityUtils.getFooterHeight() || isAtBottom()) {
                    // Example: with header and footer of 50 px each, a height drop from 1800 to
                    // 1000 px (800 > 100) scrolls. A 60 px change scrolls only if the list is
                    // already at the bottom.
                    ListViewUtils.scrollToBottom(messageList);
                }
            }
        });

        // The loader's constructor sends the first query immediately.
        messageList.setOnRefreshListener(new HistoryLoader(anchorMsg, hasHistory));
    }

    public void resumeUpdates() {
        this.paused = false;

    }

    /**
     * Forwards every transfer progress event. updateProgress ignores ids that are not in the list.
     */
    public ValueConsumer<ProgressEvent> statusObserver = new ValueConsumer<ProgressEvent>() {
        @Override
        public void accept(ProgressEvent progressEvent) {
            updateProgress(progressEvent);
        }
    };






    /**
     * Status events for other sessions are ignored. Events for this session go to
     * updateMessageStatus, which may change their status before copying them.
     */
    public ValueConsumer<ChatMessage> messageObserver = new ValueConsumer<ChatMessage>() {
        @Override
        public void accept(ChatMessage chatMessage) {
            if (isMessageOfSession(chatMessage)) {
                updateMessageStatus(chatMessage);
            }
        }
    };

    /**
     * First, a message with status success and type text, image, file, video, custom or audio is
     * set to unread and saved. This needs session config status "1", session state 0, and no
     * reject reason from the auditor; the save requires the message to be a Link. Then the
     * matching row copies status, transfer status, attachment, local extension and local id from
     * the event and redraws. A message that is not shown changes nothing on screen.
     */
    public final void updateMessageStatus(ChatMessage chatMessage) {
        if (AccountStore.instance().getSessionConfig(chatMessage.getSessionId()) != null && "1".equals(AccountStore.instance().getSessionConfig(chatMessage.getSessionId()).getStatus()) && chatMessage.getSessionId() != null && AccountStore.instance().getSessionState(chatMessage.getSessionId()) == 0 && (chatMessage.getItemType() == ItemEntry.text || chatMessage.getItemType() == ItemEntry.image || chatMessage.getItemType() == ItemEntry.file || chatMessage.getItemType() == ItemEntry.video || chatMessage.getItemType() == ItemEntry.custom || chatMessage.getItemType() == ItemEntry.audio) && TextUtils.isEmpty(MessageAuditor.getAuditRejectReason(chatMessage)) && chatMessage.getStatus() == MessageStatus.success) {
            chatMessage.setStatus(MessageStatus.unread);
            MessageHelper.save((Link) chatMessage);
        }
        int messageIndex = findMessageIndex(chatMessage.getMessageId());
        if (messageIndex >= 0 && messageIndex < this.messages.size()) {
            ChatMessage message = this.messages.get(messageIndex);
            message.setStatus(chatMessage.getStatus());
            message.setTransferStatus(chatMessage.getTransferStatus());
            message.setAttachment(chatMessage.getAttachment());
            message.setLocalExtension(chatMessage.getLocalExtension());
            message.setLocalId(chatMessage.getLocalId());
            refreshItem(messageIndex);
            adapter.notifyDataSetChanged();
            // Scrolls down if the view was at the bottom or unread rows piled up while paused, and
            // clears the count in that case.
            if (isAtBottom() || unreadCount != 0) {
                unreadCount = 0;
                loadMore();
            }
        }
    }

    public boolean isAtBottom() {
        return ListViewUtils.isAtBottom(messageList);
    }

    /**
     * Matches the session type and a non-null session id equal to the current one.
     */
    public final boolean isMessageOfSession(ChatMessage message) {
        return message.getSessionType() == sessionInfo.sessionType && message.getSessionId() != null && message.getSessionId().equals(sessionInfo.sessionId);
    }

    /**
     * Loads nothing: it only jumps to the bottom after the 10 ms delay of scrollToBottom.
     */
    public void loadMore() {
        scrollToBottom(false);
    }


    public MessageListAdapter getMessageAdapter() {
        return adapter;
    }

    /**
     * The listener is created once with no overridden methods and then reused, so registering
     * again hands AudioPlayer the same instance.
     */
    public final void registerAudioListener() {
        if (audioListener == null) {
            audioListener = new AudioObserver.Listener() {
            };
        }
        AudioPlayer.register(audioListener);
    }

    /**
     * Does nothing if no listener was ever created. The field keeps its instance, so a later
     * register reuses it.
     */
    public final void unregisterAudioListener() {
        if (audioListener != null) {
            AudioPlayer.unregister(audioListener);
        }
    }

    /**
     * Applies only a positive divider height from the UI config. A missing config or a value of 0
     * keeps the list's default.
     */
    public final void applyDividerHeight() {
        UiConfig cfg = ConfigManager.instance().uiConfig;
        if (cfg != null) {
            int h = cfg.dividerHeight;
            if (h > 0) {
                messageList.setDividerHeight(h);
            }

        }
    }

    /**
     * Refresh listener that fetches pages of 20 messages around an anchor and merges them into the
     * panel's rows. With loadLatest, every pull uses pullHistory. Otherwise a pull refresh queries
     * older messages from the first row, and load more queries newer messages from the last row.
     * Every result goes through the shared loadCallback, which filters it with shouldKeepPage and
     * then merges it with applyMessages.
     */
    public class HistoryLoader implements PullRefreshListView.RefreshListener {
        public ChatMessage anchorMessage;
        public boolean loadLatest;
        /**
         * True until the first non-null result is applied. It drives de-duplication against rows
         * already shown, insertion of the anchor, and the scroll to the bottom.
         */
        public boolean isFirstLoad;
        /**
         * Direction of the latest query, set before each query is sent, because getAnchorMessage
         * and applyMessages read it.
         */
        public QueryDirection queryType;
        public ResultCallback<List<ChatMessage>> loadCallback;

        public HistoryLoader(ChatMessage anchorMessage, boolean loadLatest) {
            this.queryType = null;
            this.isFirstLoad = true;
            this.loadCallback = new ResultAdapter<List<ChatMessage>>() {
                @Override
                public void onResult(int status, List<ChatMessage> result, Throwable throwable) {
                    List<ChatMessage> msgs = result;
                    if (msgs != null) {
                        // When shouldKeepPage returns false the fetched page is dropped and an
                        // empty list is applied. The first-load steps in applyMessages (inserting
                        // the anchor, clearing isFirstLoad) still run. A null result applies
                        // nothing and leaves isFirstLoad set.
                        if (HistoryLoader.this.shouldKeepPage()) {
                            // The tip needs history not yet loaded, historyEnabled false (a
                            // nonzero refresh argument), history not disabled in config, and a
                            // non-empty page. Without loadLatest, the tip row sits after the
                            // page's messages, just below the older rows inserted in front.
                            if (!MessagePanel.this.historyLoaded && !MessagePanel.this.historyEnabled && !ConfigManager.instance().historyDisabled && msgs.size() != 0) {
                                TipMessage tip = new TipMessage();
                                tip.setText("以上为历史消息");
                                ChatMessage history = MessageFactory.createTip(AppContext.getServiceId(), SessionType.Ysf, tip);
                                history.setStatus(MessageStatus.success);
                                msgs.add(history);
                            }
                            // Any kept page, even an empty one, marks history as loaded.
                            MessagePanel.this.historyLoaded = true;
                        } else {
                            msgs = new ArrayList<>();
                        }
                        HistoryLoader.this.applyMessages(msgs);
                    }
                }
            };
            this.anchorMessage = anchorMessage;
            this.loadLatest = loadLatest;
            // With loadLatest, pullHistory is used. Otherwise, without an anchor it reads older
            // messages from a placeholder, and with an anchor it reads newer messages after it.
            if (loadLatest) {
                loadInitial();
            } else {
                loadMessages(anchorMessage == null ? QueryDirection.QUERY_OLD : QueryDirection.QUERY_NEW, 0);
            }
        }

        @Override
        public void onLoadMore() {
            // With loadLatest, pulling at the end does nothing.
            if (!loadLatest) {
                loadMessages(QueryDirection.QUERY_NEW, 0);
            }

        }

        @Override
        public void onPullRefresh(int i) {
            // The argument reaches loadMessages and decides historyEnabled there; loadInitial
            // ignores it.
            if (loadLatest) {
                loadInitial();
            } else {
                loadMessages(QueryDirection.QUERY_OLD, i);
            }
        }

        public final void loadMessages(QueryDirection queryDirection, int i) {
            // Only a call with argument 0 leaves historyEnabled true. shouldKeepPage and the
            // history tip both read it.
            MessagePanel.this.historyEnabled = i == 0;
            this.queryType = queryDirection;
            // The refresh indicator matches the direction: END for newer messages, START for older
            // ones.
            messageList.refreshWithMode(queryDirection == QueryDirection.QUERY_NEW ? PullRefreshListView.Mode.END : PullRefreshListView.Mode.START);
            // getAnchorMessage depends on queryType, which was set just above.
            SdkBootstrap.obtain(SessionService.class).query(getAnchorMessage(), queryDirection, 20, true)
                    .setCallback(loadCallback);
        }


        /**
         * Merges one page into the panel's rows. Example of a first load without loadLatest, with
         * anchor A and page [B, C] on an empty list: A is added, B and C are appended, giving [A,
         * B, C], and the list scrolls down. A later older page [X, Y] is put in front, giving [X,
         * Y, A, B, C].
         */
        public final void applyMessages(List<ChatMessage> messages) {
            // count is taken before any reversal or anchor insertion, so it is the page size,
            // including a tip row if one was added.
            int count = messages.size();
            if (this.loadLatest) {
                // With loadLatest, the page order is reversed before it is merged at the front.
                Collections.reverse(messages);
            }
            // On the first load, rows already shown that match a page message by isTheSame are
            // removed, at most one per page message, so the page copy replaces them. The break
            // right after remove ends the inner loop before its iterator is used again, which
            // avoids a ConcurrentModificationException.
            if (this.isFirstLoad && MessagePanel.this.messages.size() > 0) {
                for (ChatMessage chatMessage : messages) {
                    for (ChatMessage msg : MessagePanel.this.messages) {
                        if (msg.isTheSame(chatMessage)) {
                            MessagePanel.this.messages.remove(msg);
                            break;
                        }
                    }
                }
            }
            // The anchor goes in before the page is merged. For QUERY_NEW it ends up first; for
            // QUERY_OLD the older rows go in front of it.
            if (this.isFirstLoad && this.anchorMessage != null) {
                MessagePanel.this.messages.add(this.anchorMessage);
            }
            if (this.queryType == QueryDirection.QUERY_NEW) {
                MessagePanel.this.messages.addAll(messages);
            } else {
                MessagePanel.this.messages.addAll(0, messages);
            }
            if (this.isFirstLoad) {
                ListViewUtils.scrollToBottom(messageList);
            }
            // Passes the whole list, not only the page, together with the first-load flag.
            adapter.markRecentItems(MessagePanel.this.messages, true, this.isFirstLoad);
            MessagePanel.this.notifyDataChanged();
            messageList.restoreScrollPosition(count, 20, true);
            this.isFirstLoad = false;
        }

        /**
         * Returns true when any of these holds: an unhandled pending request for the session,
         * history disabled in config, cached messages, history already loaded, an active service
         * session, a nonzero session tag equal to the saved tag, or historyEnabled false. Example:
         * tag 5 and saved tag 5 with nothing else true means the page is kept; tag 0, or a saved
         * tag of 4, with all else false means it is dropped.
         */
        public final boolean shouldKeepPage() {
            int cachedCount;
            MessageCache messageCache = ConfigManager.messageCache();
            if (messageCache == null) {
                // A missing cache counts as zero cached messages.
                cachedCount = 0;
            } else {
                cachedCount = messageCache.getCountById(MessagePanel.this.sessionInfo.sessionId);
            }
            String sessionId = MessagePanel.this.sessionInfo.sessionId;
            ServiceSession serviceSession = AccountStore.instance().getServiceSession(sessionId);
            if ((AccountStore.instance().getPendingRequest(sessionId) != null && !AccountStore.instance().isRequestHandled(sessionId)) || ConfigManager.instance().historyDisabled || cachedCount > 0 || MessagePanel.this.historyLoaded || ((serviceSession != null && serviceSession.active) || (!(AccountStore.instance().getSessionTag(sessionId) == 0 || SessionPrefs.getSavedTag(sessionId) != AccountStore.instance().getSessionTag(sessionId)) || !MessagePanel.this.historyEnabled))) {
                if (cachedCount > 0) {
                    // A positive cache count also stores the current session tag as the saved tag.
                    SessionPrefs.saveTag(sessionId, AccountStore.instance().getSessionTag(sessionId));
                }
                return true;
            }
            return false;
        }

        /**
         * Pulls 20 messages from the current anchor. QUERY_OLD makes applyMessages put them at the
         * front and makes getAnchorMessage use the first row next time.
         */
        public final void loadInitial() {
            this.queryType = QueryDirection.QUERY_OLD;
            SdkBootstrap.obtain(SessionService.class).pullHistory(getAnchorMessage(), 20, true)
                    .setCallback(loadCallback);
        }

        /**
         * With an empty list, it falls back to the constructor's anchor, or to a placeholder for
         * the session with time 0 when there is none. Otherwise the last row anchors QUERY_NEW
         * queries and the first row anchors QUERY_OLD queries.
         */
        public final ChatMessage getAnchorMessage() {
            if (MessagePanel.this.messages.size() == 0) {
                ChatMessage anchor = this.anchorMessage;
                return anchor == null ? MessageFactory.createPlaceholder(sessionInfo.sessionId, sessionInfo.sessionType, 0L) : anchor;
            }
            int index = this.queryType == QueryDirection.QUERY_NEW ? MessagePanel.this.messages.size() - 1 : 0;
            return MessagePanel.this.messages.get(index);

        }
    }

    /**
     * Answers row events raised by the adapter, sending through sessionInfo.input and keeping
     * state in MessagePanel's fields.
     */
    public class MessageActionHandler implements MessageListAdapter.ItemListener {

        public MessageActionHandler() {
        }

        @Override
        public void onSendMessage(ChatMessage chatMessage) {
            MessagePanel.this.sessionInfo.input.send(chatMessage, false);
        }

        @Override
        public boolean hasPermission() {
            return MessagePanel.this.sessionInfo.input.allowSend(true);
        }

        @Override
        public boolean onItemLongClicked(View content, View row, ChatMessage chatMessage) {
            // The menu opens only while the input reports itself active, but the long click counts
            // as consumed either way.
            if (MessagePanel.this.sessionInfo.input.isInputActive()) {
                showMessageMenu(chatMessage);
            }
            return true;
        }

        @Override
        public void onResetInput() {
            MessagePanel.this.sessionInfo.input.reset();
        }

        @Override
        public void onAlertClicked(ChatMessage chatMessage) {
            // Outgoing messages that failed or carry no file attachment are sent again. Outgoing
            // media with a URL or local path does nothing. Everything else, including every
            // incoming message, goes to the redownload prompt.
            if (chatMessage.getDirection() == MessageDirection.Out) {
                if (chatMessage.getStatus() == MessageStatus.fail || !(chatMessage.getAttachment() instanceof ClickableListViewHolder)) {
                    sendNewMessage(chatMessage);
                    return;
                }
                ClickableListViewHolder fileAttachment = (ClickableListViewHolder) chatMessage.getAttachment();
                if (!TextUtils.isEmpty(fileAttachment.getUrl()) || !TextUtils.isEmpty(fileAttachment.getLocalPath())) {
                    return;
                }
            }
            confirmRedownload(chatMessage);
        }

        public final void confirmRedownload(final ChatMessage chatMessage) {
            // Asks for confirmation before calling SessionService.resend with true on the message.
            DialogHelper.showConfirmDialog(MessagePanel.this.sessionInfo.activity, null, MessagePanel.this.sessionInfo.activity.getString(R.string.ysf_re_download_message), true, new DialogHelper.DialogCallback() {
                @Override
                public void onClick(int i) {
                    // Only choice 0 proceeds, and only for a file attachment.
                    if (i != 0) {
                        return;
                    }
                    if (chatMessage.getAttachment() != null && (chatMessage.getAttachment() instanceof ClickableListViewHolder)) {
                        SdkBootstrap.obtain(SessionService.class).resend(chatMessage, true);
                    }
                }
            });
        }

        @Override
        public void onRefresh() {
            // Jumps to the bottom only if the list is already there.
            if (MessagePanel.this.isAtBottom()) {
                MessagePanel.this.loadMore();
            }
        }

        @Override
        public void onTakePhoto(MediaLauncher.MediaCallback pickerCallback) {
            // Kept on the panel because the result comes back later through onActivityResult with
            // code 8.
            MessagePanel.this.pickerCallback = pickerCallback;
            // Request code 8 matches the branch in onActivityResult. The photo path is a uniquely
            // named .jpg in temp storage.
            CameraLauncher.launch(MessagePanel.this.sessionInfo.context, 8, false, getTempImagePath(), false);
        }

        public final String getTempImagePath() {
            return FileUtils.getTempPath(TimeUtils.uniqueName() + ".jpg", FileType.TYPE_TEMP);
        }

        @Override
        public void onDataRequested(DataRequest uploadRequest, String str, final ResultCallback<String> resultCallback) {

            // Each request replaces any earlier helper. Codes 18 and 17 are the ones
            // onActivityResult forwards to the helper.
            MessagePanel.this.sendHelper = new SendHelper(MessagePanel.this.sessionInfo.context);
            MessagePanel.this.sendHelper.sendRequest(uploadRequest, str, 18, 17, new ResultCallback<String>() {
                @Override
                public void onCode(int code) {
                    // Clearing the helper after forwarding means onActivityResult ignores any
                    // later 17 or 18 result.
                    resultCallback.onCode(code);
                    MessagePanel.this.sendHelper = null;
                }

                @Override
                public void onSuccess(String result) {
                    // Each outcome is forwarded and clears sendHelper.
                    resultCallback.onSuccess(result);
                    MessagePanel.this.sendHelper = null;
                }

                @Override
                public void onException(Throwable th) {
                    resultCallback.onException(th);
                    MessagePanel.this.sendHelper = null;
                }
            });
        }

        /**
         * Prepares the message for a fresh send: current time, this panel's session id and type,
         * status sending, and for audio the current playing flag on its attachment. The message
         * must be a Link. The same object is changed in place, then passed to the adapter, sent
         * with true, and appended as a row.
         */
        public final void sendNewMessage(ChatMessage chatMessage) {
            Link ysfMessage = (Link) chatMessage;
            ysfMessage.setTime(Clock.now());
            ysfMessage.setSessionId(MessagePanel.this.sessionInfo.sessionId);
            ysfMessage.setStatus(MessageStatus.sending);
            ysfMessage.setSessionType(MessagePanel.this.sessionInfo.sessionType);
            if (ysfMessage.getItemType() == ItemEntry.audio) {
                MessageContent audioAttachment = (MessageContent) ysfMessage.getAttachment();
                audioAttachment.setPlaying(MessagePanel.this.playingAudio);
                ysfMessage.setAttachment(audioAttachment);
            }
            MessagePanel.this.adapter.updateItem(chatMessage);
            MessagePanel.this.sessionInfo.input.send(ysfMessage, true);
            MessagePanel.this.addMessage(chatMessage);
        }

        /**
         * Builds the menu from the message. Resend appears for failed messages that are not
         * banned, copy for text or a TextAttachment, and the speaker/earphone toggle and detail
         * entry for audio. Delete is always present. Choices are matched by label text rather than
         * index because the entries vary.
         */
        public final void showMessageMenu(final ChatMessage chatMessage) {
            List<CharSequence> entries = new ArrayList<>();
            final CharSequence resendLabel = MessagePanel.this.sessionInfo.activity.getString(R.string.ysf_re_send_has_blank);
            if (chatMessage.getStatus() == MessageStatus.fail && !isCopyBanned(chatMessage)) {
                entries.add(resendLabel);
            }
            final CharSequence copyLabel = MessagePanel.this.sessionInfo.activity.getString(R.string.ysf_copy_has_blank);
            if (chatMessage.getItemType() == ItemEntry.text || (chatMessage.getAttachment() instanceof TextAttachment)) {
                entries.add(copyLabel);
            }
            final CharSequence audioModeLabel = MessagePanel.this.sessionInfo.activity.getString(SessionPrefs.isEarphoneMode() ? R.string.ysf_audio_play_by_speaker : R.string.ysf_audio_play_by_earphone);
            final CharSequence translateLabel = MessagePanel.this.sessionInfo.activity.getString(R.string.ysf_audio_translate);
            if (chatMessage.getItemType() == ItemEntry.audio) {
                entries.add(audioModeLabel);
                entries.add(translateLabel);
            }
            final CharSequence deleteLabel = MessagePanel.this.sessionInfo.activity.getString(R.string.ysf_delete_has_blank);
            entries.add(deleteLabel);
            final CharSequence[] listItems = entries.toArray(new CharSequence[entries.size()]);
            DialogHelper.showItemsDialog(MessagePanel.this.sessionInfo.activity, null, null, listItems, true, new DialogHelper.DialogCallback() {
                @Override
                public void onClick(int i) {
                    if (TextUtils.equals(listItems[i], resendLabel)) {
                        resendMessage(chatMessage);
                    } else if (TextUtils.equals(listItems[i], copyLabel)) {
                        copyMessage(chatMessage);
                    } else if (TextUtils.equals(listItems[i], audioModeLabel)) {
                        // Toggles the stored mode, then reads it back so the tip names the new
                        // mode.
                        SessionPrefs.setEarphoneMode(!SessionPrefs.isEarphoneMode());
                        MessagePanel.this.showAudioModeTips(SessionPrefs.isEarphoneMode() ? R.string.ysf_audio_current_mode_is_earphone : R.string.ysf_audio_current_mode_is_speaker);
                    } else if (TextUtils.equals(listItems[i], translateLabel)) {
                        openAudioDetail(chatMessage);
                    } else if (TextUtils.equals(listItems[i], deleteLabel)) {
                        deleteMessage(chatMessage);
                    }
                }
            });
        }

        /**
         * True only for a text message whose local extension holds Boolean true under
         * "text_msg_touch_is_ban_tag". A missing map, a missing key or a non-Boolean value all
         * mean false. showMessageMenu uses the result to withhold the resend entry.
         */
        public final boolean isCopyBanned(ChatMessage chatMessage) {
            Map localExtension = chatMessage.getLocalExtension();
            if (chatMessage.getItemType() != ItemEntry.text || localExtension == null || localExtension.get("text_msg_touch_is_ban_tag") == null || !(localExtension.get("text_msg_touch_is_ban_tag") instanceof Boolean) || !((Boolean) localExtension.get("text_msg_touch_is_ban_tag")).booleanValue()) {
                return false;
            }
            return true;
        }

        /**
         * Messages no longer in the list are ignored; only rows still shown get the confirmation.
         */
        public final void resendMessage(final ChatMessage chatMessage) {
            int messageIndex = MessagePanel.this.findMessageIndex(chatMessage.getMessageId());
            if (messageIndex >= 0) {
                confirmResend(chatMessage, messageIndex);
            }
        }

        public final void confirmResend(final ChatMessage chatMessage, final int i) {
            DialogHelper.showConfirmDialog(MessagePanel.this.sessionInfo.activity, null, MessagePanel.this.sessionInfo.activity.getString(R.string.ysf_re_send_message), true, new DialogHelper.DialogCallback() {
                @Override
                public void onClick(int i) {
                    // Choice 0 confirms and resends through sendNewMessage.
                    if (i == 0) {
                        sendNewMessage(chatMessage);
                    }
                }
            });
        }

        /**
         * Text messages copy their content. Other messages need a TextAttachment, whose text is
         * resolved with the activity; anything else copies nothing.
         */
        public final void copyMessage(ChatMessage chatMessage) {
            String content;
            if (chatMessage.getItemType() == ItemEntry.text) {
                content = chatMessage.getContent();
            } else if (!(chatMessage.getAttachment() instanceof TextAttachment)) {
                return;
            } else {
                content = ((TextAttachment) chatMessage.getAttachment()).getText(MessagePanel.this.sessionInfo.activity);
            }
            ClipboardUtils.copy(MessagePanel.this.sessionInfo.activity, content);
        }

        /**
         * Incoming audio that is not transferred gets a toast and stops. Incoming audio not yet
         * read is marked read in memory and in MessageDao. The detail fragment is then added over
         * android.R.id.content and put on the back stack, so Back removes it.
         */
        public final void openAudioDetail(ChatMessage chatMessage) {
            if (chatMessage.getDirection() == MessageDirection.In && chatMessage.getTransferStatus() != TransferStatus.transferred) {
                ToastUtils.showShortToast(R.string.ysf_no_permission_audio_error);
                return;
            }
            if (!(chatMessage.getStatus() == MessageStatus.read || chatMessage.getDirection() != MessageDirection.In)) {
                chatMessage.setStatus(MessageStatus.read);
                SdkBootstrap.obtain(MessageDao.class).markRead(chatMessage, true);
            }
            KeyboardUtils.hideKeyboard(MessagePanel.this.sessionInfo.activity);
            FragmentTransaction beginTransaction = MessagePanel.this.sessionInfo.context.getActivity().getSupportFragmentManager().beginTransaction();
            beginTransaction.add(android.R.id.content, MessageDetailFragment.newInstance(chatMessage));
            beginTransaction.addToBackStack(null);
            beginTransaction.commit();
        }

        /**
         * Removes the message through SessionService, then has the adapter update its row.
         */
        public final void deleteMessage(ChatMessage chatMessage) {
            SdkBootstrap.obtain(SessionService.class).remove(chatMessage);
            MessagePanel.this.adapter.updateItem(chatMessage);
        }
    }

}
