/*
 * Picks up to nine images from the album: onSelected asks for photo permission through an
 * ActionSheet and, once granted, opens PickImageActivity in album mode under encoded code 4. A
 * code 4 result goes to MediaLauncher.onImagePicked, which is given encoded code 6 for its preview
 * step, and a code 6 result goes to onPreviewResult. Every file MediaLauncher finally reports
 * reaches fileCallback and is sent as an image message. A denied permission only shows a toast.
 */
package app.kit.session.action;

import android.content.Intent;

import app.sdk.uikit.session.activity.PickImageActivity;

import app.im.sdk.util.TimeUtils;
import app.message2.R;
import app.kit.core.common.ChatMode;
import app.kit.core.session.message.MediaSender;
import app.util.ActionSheet;
import app.util.ToastUtils;
import app.kit.core.util.storage.FileType;
import app.kit.core.util.storage.FileUtils;
import app.kit.ui.session.media.MediaLauncher;

import java.io.File;

public class ImageAction extends BaseAction {

	public int textColor;

	public ImageAction(int type, int resIcon) {
		super(type, resIcon);
		this.textColor = 0;
	}

	public ImageAction(int type, String name) {
		super(type, name);
		textColor = 0;
	}

	public ImageAction(String name, String title) {
		super(name, title);
	}

	@Override
	public void onSelected() {
		// Encoded before the permission request, so a host must already be set and codeBase fixed
		// when the action is picked.
		final int requestCode = encodeRequestCode(4);
		ActionSheet actionSheet = ActionSheet.with(getFragment());
		actionSheet.setPermissions(ChatMode.PHOTO);
		actionSheet.setCallback(new ActionSheet.PermissionCallback() {
			@Override
			public void onGranted() {
				final int maxSelectCount = 9;
				// Allows up to 9 images and builds a fresh temp path for each launch.
				PickImageActivity.start(getFragment(), requestCode, PickImageActivity.FROM_ALBUM, createTempPath(), true, maxSelectCount, false, false, 0, 0);
			}

			@Override
			public void onDenied() {
				ToastUtils.showShortToast(R.string.ysf_no_permission_photo);
			}
		});
		actionSheet.request();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Plain 4 and 6 are compared, so the code passed in must already be cut to its lower 8
		// bits.
		if (requestCode == 4) {
			// The codes given to MediaLauncher carry this action's codeBase, so any request it
			// starts with them returns to this action.
			MediaLauncher.onImagePicked(getFragment(), data, encodeRequestCode(6), fileCallback);
		} else if (requestCode == 6) {
			MediaLauncher.onPreviewResult(getFragment(), data, requestCode, encodeRequestCode(4), fileCallback);
		}
	}

	@Override
	public int getTextColor() {
		return textColor == 0 ? super.getTextColor() : textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public final String createTempPath() {
		// Named from the current timestamp, so two calls with the same timestamp value produce the
		// same path.
		return FileUtils.getWritePath(TimeUtils.timestamp() + ".jpg", FileType.TYPE_TEMP);
	}

	/**
	 * Ignores displayName and isOriginal; each selected file is sent as an image message through
	 * buildMedia.
	 */
	public MediaLauncher.MediaCallback fileCallback = new MediaLauncher.MediaCallback() {
		@Override
		public void onMediaSelected(File file, String displayName, boolean isOriginal) {
			MediaSender.send(buildMedia(file));
		}
	};
}
