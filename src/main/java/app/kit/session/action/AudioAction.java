/*
 * Records audio when picked from the input panel: onSelected starts capture through a
 * RecordLauncher under encoded request code 11, and a matching result is handed back to that
 * launcher. When recording completes, the file is opened with MediaPlayer to read its duration and
 * frame size, the player is released, and a media message built by MediaMessageFactory for the
 * host session is sent. The launcher is transient and built on first use from the host fragment.
 */
package app.kit.session.action;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;

import app.kit.core.session.message.MediaMessageFactory;
import app.kit.core.session.message.MediaSender;
import app.kit.ui.session.media.RecordLauncher;

import java.io.File;

public class AudioAction extends BaseAction {

	public int textColor;

	public transient RecordLauncher recorder;

	public AudioAction(int type, String name) {
		super(type, name);
		textColor = 0;
	}

	public AudioAction(String name, String title) {
		super(name, title);
	}

	@Override
	public void onSelected() {
		// getRecorder builds the launcher on first call, which needs setHost to have been called
		// so getFragment returns a fragment.
		getRecorder().startAudio(encodeRequestCode(11));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Compares with the plain 11, not the encoded value, so it only matches when the code
		// passed in is already reduced to its lower 8 bits.
		if (requestCode == 11) {
			getRecorder().onAudioResult(data);
		}
	}

	@Override
	public int getTextColor() {
		// 0 means no color was set and falls back to the base color, so a color int of exactly 0
		// cannot be chosen.
		return textColor == 0 ? super.getTextColor() : textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public final RecordLauncher getRecorder() {
		if (recorder == null) {
			initRecorder();
		}
		return recorder;
	}

	public static MediaPlayer createPlayerFor(AudioAction action, File file) {
		return action.createPlayer(file);
	}

	public final MediaPlayer createPlayer(File file) {
		try {
			// Any exception is logged and turns into a null return; onRecorded then uses 0 for
			// duration, width and height.
			return MediaPlayer.create(getActivity(), Uri.fromFile(file));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public final void initRecorder() {
		recorder = new RecordLauncher(getFragment(), new RecordLauncher.RecordCallback() {
			@Override
			public void onRecorded(File file, String displayName) {
				MediaPlayer mediaPlayer = createPlayerFor(AudioAction.this, file);
				long duration = mediaPlayer == null ? 0 : mediaPlayer.getDuration();
				int height = mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight();
				int width = mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth();
				// Released right after reading the metadata so the player holds no resources while
				// the message is sent.
				if (mediaPlayer != null) {
					mediaPlayer.release();
				}

				MediaSender.send(MediaMessageFactory.createVideoMessage(getHostContext(), file, duration, width, height, file.getName()));
			}
		});
	}
}
