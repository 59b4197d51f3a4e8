/*
 * Records video when picked from the input panel: onSelected starts capture through a
 * RecordLauncher under encoded request code 10, and a matching result goes back to that launcher.
 * When recording completes, the file is opened with MediaPlayer to read its duration, width and
 * height, the player is released, and a video message for the host session is sent. The launcher
 * is transient and built on first use from the host fragment.
 */
package app.kit.session.action;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;

import app.kit.core.session.message.MediaMessageFactory;
import app.kit.core.session.message.MediaSender;
import app.kit.ui.session.media.RecordLauncher;

import java.io.File;

/**
 * 视频动作
 */
public class VideoAction extends BaseAction {

	public int textColor;

	public transient RecordLauncher recorder;

	public VideoAction(int type, String name) {
		super(type, name);
		textColor = 0;
	}

	public VideoAction(String name, String title) {
		super(name, title);
	}

	@Override
	public void onSelected() {
		// getRecorder builds the launcher on first call, which needs setHost to have been called
		// so getFragment returns a fragment.
		getRecorder().startVideo(encodeRequestCode(10));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Compares with the plain 10, so it only matches when the code passed in is already cut to
		// its lower 8 bits.
		if (requestCode == 10) {
			getRecorder().onVideoResult(data);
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

	public static MediaPlayer createPlayerFor(VideoAction action, File file) {
		return action.createPlayer(file);
	}

	public final MediaPlayer createPlayer(File file) {
		try {
			// Any exception is logged and becomes null; onRecorded then sends 0 for duration,
			// width and height.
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
				MediaPlayer mediaPlayer = createPlayerFor(VideoAction.this, file);
				long duration = mediaPlayer == null ? 0 : mediaPlayer.getDuration();
				int height = mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight();
				int width = mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth();
				// Released right after reading the metadata so no player is held while the message
				// is sent.
				if (mediaPlayer != null) {
					mediaPlayer.release();
				}
				MediaSender.send(MediaMessageFactory.createVideoMessage(getHostContext(), file, duration, width, height, file.getName()));
			}
		});
	}
}
