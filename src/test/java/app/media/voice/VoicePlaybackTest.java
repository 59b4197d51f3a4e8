/*
 * Checks voice rows built by RowsTestBase's adapter from its items. voice builds an incoming,
 * transferred audio message, gives the shadow player a 1000 ms clip for its path and dispatches
 * it. The test taps the first row and advances the main looper. It then checks that
 * AudioPlaybackManager plays it on the call stream, marks it read, moves on to the second unread
 * voice, and stops when that voice is played again. A listener records the order of starts and
 * stops.
 */
package app.media.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.chat.item.AudioMessageViewHolder;
import app.chat.item.RowsTestBase;
import app.core.sdk.config.msg.constant.ItemEntry;
import app.core.sdk.config.msg.constant.MessageDirection;
import app.core.sdk.config.msg.constant.TransferStatus;
import app.im.sdk.api.msg.constant.MessageStatus;
import app.im.sdk.api.msg.constant.SessionType;
import app.im.sdk.data.MessageImpl;
import app.message2.SessionPrefs;
import app.ui.media.audio.AudioPlayer;
import app.ui.media.audio.ListAdapterBase;
import f.j.a.config.SdkBootstrap;
import sdk.client.msg.attachment.MessageContent;
import sdk.core.api.services.msg.SessionService;
import sdk.im.core.dispatch.MessageDispatcher;

/**
 * A voice received while its chat is on screen keeps its unread dot; its row plays on the
 * chosen output, the next unread voice follows, a second tap stops.
 */
@RunWith(RobolectricTestRunner.class)
public class VoicePlaybackTest extends RowsTestBase {

    private MessageImpl voice(String path) {
        // Playback length comes from this media info, 1000 ms, not from the 2000 ms duration set
        // on the content.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MessageContent content = new MessageContent();
        content.setPath(path);
        // 2000 ms is the 2 seconds the row's width is computed from: computeWidth(2, 120) below.
        content.setDuration(2000);
        MessageImpl message = message(ItemEntry.audio, MessageDirection.In, content);
        message.setTransferStatus(TransferStatus.transferred);
        // Dispatching makes the message arrive as a received one, before it is added to the
        // adapter's items.
        MessageDispatcher.dispatch(message);
        return message;
    }

    private void advance(long ms) {
        // idleFor moves the paused looper's clock forward and runs every task that falls due, such
        // as the player's completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void tapPlaysOnTheEarpieceThenTheNextUnreadVoiceAndASecondTapStops() {
        // Drops any manager left by an earlier test, so getInstance builds one for this test's
        // app.
        AudioPlaybackManager.instance = null;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Earphone mode is why the output checked below is STREAM_VOICE_CALL.
        SessionPrefs.setEarphoneMode(true);
        // received while their chat is on screen
        SdkBootstrap.obtain(SessionService.class).bindSession("svc", SessionType.Ysf);
        MessageImpl first = voice("/voice/a.amr");
        MessageImpl second = voice("/voice/b.amr");
        items.add(first);
        items.add(second);
        // The row's view holder is kept as the view's tag; position 0 is the first voice.
        AudioMessageViewHolder row = (AudioMessageViewHolder) adapter.getView(0, null, new FrameLayout(app)).getTag();
        assertEquals(View.VISIBLE, row.unreadIndicator.getVisibility());
        assertEquals(row.computeWidth(2, 120), row.containerView.getLayoutParams().width);
        final List<String> events = new ArrayList<>();
        AudioPlaybackManager manager = AudioPlaybackManager.getInstance(app);
        manager.addListener(new ListAdapterBase.AudioPlayerListener() {
            public void onAudioStart(AudioPlayer player) {
                events.add("start " + ((AudioMessageWrapper) player).getMessage().getUuid());
            }

            public void onAudioStop(AudioPlayer player) {
                events.add("stop " + ((AudioMessageWrapper) player).getMessage().getUuid());
            }

            public void onAudioProgress(AudioPlayer player, long position) {
            }
        });

        row.contentLayout.performClick();
        // At 500 ms the first 1000 ms clip is still playing.
        advance(500);
        assertSame(first, manager.getPlayingMessage());
        assertEquals(AudioManager.STREAM_VOICE_CALL, manager.getOutputDevice());
        assertEquals(MessageStatus.read, first.getStatus());
        assertEquals(View.GONE, row.unreadIndicator.getVisibility());

        // At 1500 ms in all, the first clip has ended and the next unread voice has started on its
        // own and been marked read.
        advance(1000);
        assertSame(second, manager.getPlayingMessage());
        assertEquals(MessageStatus.read, second.getStatus());

        // Playing the voice that is already playing stops it instead of restarting it, so nothing
        // is playing afterwards.
        manager.playWithOffset(500, second, AudioManager.STREAM_MUSIC);
        assertNull(manager.getPlayingMessage());
        assertEquals("[start " + first.getUuid() + ", stop " + first.getUuid() + ", start " + second.getUuid()
                + ", stop " + second.getUuid() + "]", events.toString());
    }
}
