package app.ui.media.audio;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import sdk.client.async.task.Task;

/**
 * Plays one voice clip at a time on the earpiece (STREAM_VOICE_CALL) or the speaker
 * (STREAM_MUSIC) and tells its listeners when a clip starts and stops. A second play of the
 * current clip stops it.
 */
public class ListAdapterBase<T> {
    public Context context;
    public Task task = new Task();
    public AudioPlayer currentPlayer;
    public int stream = AudioManager.STREAM_MUSIC;
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable pending;
    public List<AudioPlayerListener> listeners = new ArrayList<>();

    /** Told when a clip starts, stops, and how far it played. */
    public interface AudioPlayerListener {
        void onAudioStart(AudioPlayer player);

        void onAudioStop(AudioPlayer player);

        void onAudioProgress(AudioPlayer player, long position);
    }

    /** Receives the playback events of one clip. */
    public class Callback {
        public Task task;
        public AudioPlayer player;

        public Callback(Task task, AudioPlayer player) {
            this.task = task;
            this.player = player;
        }

        /** Whether this clip is still the one playing. */
        public boolean isCurrent() {
            return task == ListAdapterBase.this.task && player == currentPlayer;
        }

        public void onPlayStart() {
            for (AudioPlayerListener listener : new ArrayList<>(listeners)) {
                listener.onAudioStart(player);
            }
        }

        public void onError(String message) {
            endPlayback(player);
        }

        public void onCompletion() {
            endPlayback(player);
        }
    }

    public ListAdapterBase(Context context, boolean keepListeners) {
        this.context = context;
    }

    /**
     * Plays player on stream after delayMs; returns false when player was already the current clip,
     * which is then stopped instead.
     */
    public boolean playAudio(final AudioPlayer player, int stream, boolean makeStatusRead, long delayMs) {
        boolean same = currentPlayer != null && currentPlayer.isSameContent(player);
        stop();
        if (same) {
            return false;
        }
        currentPlayer = player;
        this.stream = stream;
        task.stream = stream;
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                play(player);
            }
        };
        handler.postDelayed(pending, delayMs);
        return true;
    }

    /** Starts the clip; subclasses hand their own callback to the task. */
    public void play(AudioPlayer player) {
        task.execute(new Callback(task, player));
    }

    public boolean isPlaying() {
        return currentPlayer != null;
    }

    /** End of a clip: the player is released and the listeners told; nothing is restarted. */
    public void endPlayback(AudioPlayer player) {
        task.stop();
        if (player == currentPlayer) {
            currentPlayer = null;
        }
        for (AudioPlayerListener listener : new ArrayList<>(listeners)) {
            listener.onAudioStop(player);
        }
    }

    /** Called when no clip follows the finished one. */
    public void finishPlayback(AudioPlayer player) {
        if (player != null) {
            endPlayback(player);
        }
    }

    public void stop() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
        if (currentPlayer != null) {
            endPlayback(currentPlayer);
        }
        task.stop();
    }

    public void release() {
        stop();
        listeners.clear();
    }

    /** The stream of the current clip. */
    public int getStream() {
        return stream;
    }

    /** 0 (STREAM_VOICE_CALL) when playing on the earpiece. */
    public int getOutputDevice() {
        return stream;
    }

    /** Moves a clip playing on the earpiece back to the speaker; true if it did. */
    public boolean switchToSpeaker() {
        return stream == AudioManager.STREAM_VOICE_CALL && switchStream(AudioManager.STREAM_MUSIC);
    }

    /** Plays the current clip again on stream; true if a clip was playing. */
    public boolean switchStream(int stream) {
        this.stream = stream;
        task.stream = stream;
        if (currentPlayer == null || !task.isPlaying()) {
            return false;
        }
        play(currentPlayer);
        return true;
    }

    public void addListener(AudioPlayerListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AudioPlayerListener listener) {
        listeners.remove(listener);
    }
}
