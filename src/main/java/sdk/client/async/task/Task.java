/*
 * Plays one audio file at a time. execute releases any earlier MediaPlayer and builds a new one on
 * the stream in stream for the callback's file path. It then prepares and starts the player,
 * reporting through the callback. mediaPlayer is shared by execute, isPlaying and stop, and stop
 * releases it.
 */
package sdk.client.async.task;

import android.media.MediaPlayer;

import java.io.IOException;

import app.ui.media.audio.ListAdapterBase;

/**
 * Plays one clip with MediaPlayer on the chosen audio stream and reports start, completion and
 * errors to its callback.
 */
public class Task {
    public int stream;
    public MediaPlayer mediaPlayer;

    public void execute(final ListAdapterBase.Callback callback) {
        // Releasing the previous player first means a second execute replaces the clip already
        // playing instead of playing over it.
        stop();
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        try {
            player.setAudioStreamType(stream);
            player.setDataSource(callback.player.getFilePath());
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    callback.onCompletion();
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    callback.onError("play error " + what);
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener after it.
                    return true;
                }
            });
            // prepare blocks the calling thread until the file is ready to play.
            player.prepare();
            player.start();
            callback.onPlayStart();
        } catch (IOException | RuntimeException e) {
            callback.onError(String.valueOf(e.getMessage()));
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
