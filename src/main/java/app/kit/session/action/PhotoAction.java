/*
 * A BaseRecordAction set up with the photo icon and label; each file it reports ready is sent as a
 * message built by buildMedia.
 */
package app.kit.session.action;

import app.message2.R;
import app.kit.core.session.message.MediaSender;
import app.media.action.BaseRecordAction;

import java.io.File;

public class PhotoAction extends BaseRecordAction {

	public int textColor;

	public PhotoAction() {
		super(R.drawable.ysf_message_plus_photo_selector, R.string.ysf_input_panel_photo, true);
		this.textColor = 0;
	}

	@Override
	public int getTextColor() {
		return textColor == 0 ? super.getTextColor() : textColor;
	}

	@Override
	public void onFileReady(File file) {
		MediaSender.send(buildMedia(file));
	}
}
