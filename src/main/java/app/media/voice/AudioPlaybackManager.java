/*
 * Plays audio chat messages through one shared manager and can chain into the next unread incoming
 * clip. playMessage wraps a message and hands it to the base class's playAudio, while play runs
 * each player on the shared task with a PlaybackListener. The auto-play context (flag, list
 * adapter, current message) set by setPlayContext is read on completion to pick the next unread
 * clip. clearPlaying empties that context after an error, on release, or when nothing is left.
 */
package app.media.voice;

import android.content.Context;

import sdk.support.kit.App;
import app.message2.StringIds;
import app.util.ToastUtils;
import app.kit.core.util.storage.FileUtils;
import app.list.MessageList;
import app.ui.media.audio.AudioPlayer;
import app.ui.media.audio.ListAdapterBase;
import f.j.a.config.SdkBootstrap;
import sdk.client.async.task.Task;
import app.im.sdk.api.storage.MessageDao;
import sdk.client.msg.attachment.MessageContent;
import app.core.sdk.config.msg.constant.ItemEntry;
import app.core.sdk.config.msg.constant.MessageDirection;
import app.im.sdk.api.msg.constant.MessageStatus;
import app.core.sdk.config.msg.constant.TransferStatus;
import app.im.sdk.api.msg.model.ChatMessage;

import java.util.List;

/**
 * 音频播放管理器(单例)
 */
public class AudioPlaybackManager extends ListAdapterBase<ChatMessage> {
    /**
     * Created lazily by getInstance with double-checked locking on the class, from
     * App.getApplication() rather than the passed context, which is ignored.
     */
    public static AudioPlaybackManager instance;
    public boolean autoPlayEnabled = false;
    public MessageList adapter = null;
    public ChatMessage currentMessage = null;

    public AudioPlaybackManager(Context context) {
        super(context, true);
    }

    public static AudioPlaybackManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AudioPlaybackManager.class) {
                if (instance == null) {
                    instance = new AudioPlaybackManager(App.getApplication());
                }
            }
        }
        return instance;
    }

    /**
     * Starts at the given offset and marks an unread clip read when playAudio accepts it.
     */
    public void playWithOffset(long offset, ChatMessage message, int stream) {
        playMessage(message, stream, true, offset);
    }

    // 播放一条音频消息
    public final void playMessage(ChatMessage message, int stream, boolean makeStatusRead, long offset) {
        // Without external storage a toast is shown and nothing plays or changes.
        if (!FileUtils.isSdcardAvailable()) {
            ToastUtils.showLongToast(StringIds.ysf_audio_record_sdcard_not_exist_error);
            return;
        }

        // 音频消息
        AudioMessageWrapper wrapper = new AudioMessageWrapper(message);

        // The read flag is set and persisted only when playAudio returns true and the message
        // passes isUnreadAudio.
        if (playAudio(wrapper, stream, makeStatusRead, offset) && isUnreadAudio(message)) {
            message.setStatus(MessageStatus.read);
            SdkBootstrap.obtain(MessageDao.class).update(message, false);
        }
    }

    @Override
    public void play(AudioPlayer p) {
        // 播放任务
        Callback cb = new PlaybackListener(this, task, p);
        task.execute(cb);
    }

    /**
     * Unread means an incoming audio item whose transfer finished and whose status is not yet
     * read, so outgoing or untransferred clips never qualify.
     */
    public boolean isUnreadAudio(ChatMessage message) {
        return message.getItemType() == ItemEntry.audio
                && message.getDirection() == MessageDirection.In
                && message.getTransferStatus() == TransferStatus.transferred
                && message.getStatus() != MessageStatus.read;
    }

    public void setPlayContext(boolean enable, MessageList adapter, ChatMessage item) {
        autoPlayEnabled = enable;
        this.adapter = adapter;
        currentMessage = item;
    }

    /**
     * Finds currentMessage among the adapter's items by equals, falling back to index 0 when it is
     * absent, then scans forward from that index, inclusive, for the first unread audio. Example:
     * items [text, audioA read, audioB unread] with currentMessage audioA give current 1 and pick
     * audioB at 2. The clip is marked read and persisted first, then played with makeStatusRead
     * false and offset 0.
     */
    public final boolean playNextUnread(MessageList adapter, ChatMessage currentMessage) {
        List<ChatMessage> items = adapter.getItems();
        int current = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(currentMessage)) {
                current = i;
                break;
            }
        }
        // 播放下一条
        int itemIndex = -1;
        for (int i = current; i < items.size(); i++) {
            if (isUnreadAudio(items.get(i))) {
                itemIndex = i;
                break;
            }
        }
        // No unread clip remains, so the auto-play chain ends.
        if (itemIndex == -1) {
            clearPlaying();
            return false;
        }

        ChatMessage item = items.get(itemIndex);
        MessageContent content = (MessageContent) item.getAttachment();
        if (instance == null || null == content) {
            return false;
        }

        if (item.getTransferStatus() != TransferStatus.transferred) {
            clearPlaying();
            return false;
        }

        if (item.getStatus() != MessageStatus.read) {
            item.setStatus(MessageStatus.read);
            SdkBootstrap.obtain(MessageDao.class).update(item, false);
        }

        instance.playMessage(item, getStream(), false, 0L);
        // Moving currentMessage forward lets the next completion continue from this clip, and the
        // adapter refresh redraws rows whose read state changed.
        this.currentMessage = item;
        adapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public void release() {
        super.release();
        // Leaves no auto-play context behind once the player is released.
        clearPlaying();
    }

    public ChatMessage getPlayingMessage() {
        // Null unless something is playing and the current player is a message wrapper.
        if (isPlaying() && AudioMessageWrapper.class.isInstance(currentPlayer)) {
            AudioMessageWrapper wrapper = (AudioMessageWrapper) currentPlayer;
            return wrapper.getMessage();
        }
        return null;
    }

    public final void clearPlaying() {
        setPlayContext(false, null, null);
    }

    // 音频播放监听器
    public class PlaybackListener extends Callback {

        /**
         * Callback is an inner class of the base adapter, so the qualified super call binds it to
         * the given manager as its enclosing instance.
         */
        public PlaybackListener(AudioPlaybackManager manager, Task task, AudioPlayer player) {
            manager.super(task, player);
        }

        @Override
        public void onPlayStart() {
            // Events from a player that is no longer current are dropped, so a stale task cannot
            // change the manager's state.
            if (!isCurrent()) {
                return;
            }

            // Starting keeps the play context, so the next unread clip follows this one.
            super.onPlayStart();
        }

        @Override
        public void onError(String message) {
            if (!isCurrent()) {
                return;
            }

            super.onError(message);
            // An error ends the auto-play chain.
            clearPlaying();
        }

        @Override
        public void onCompletion() {
            if (!isCurrent()) {
                return;
            }

            endPlayback(player);

            // 自动播放下一条
            boolean autoPlayEnabled = AudioPlaybackManager.this.autoPlayEnabled
                    && adapter != null
                    && currentMessage != null;

            // The local autoPlayEnabled shadows the field and is true only when auto-play is on
            // and both a list adapter and a current message are set.
            boolean nextPlayEnable = false;
            if (autoPlayEnabled) {
                nextPlayEnable = playNextUnread(adapter, currentMessage);
            }

            // When no next clip started, the current player goes to finishPlayback and playback is
            // then stopped.
            if (!nextPlayEnable) {
                finishPlayback(currentPlayer);
                stop();
            }
        }
    }
}
