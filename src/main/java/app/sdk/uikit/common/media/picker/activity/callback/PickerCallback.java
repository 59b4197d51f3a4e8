package app.sdk.uikit.common.media.picker.activity.callback;

import app.sdk.uikit.common.media.picker.model.PhotoInfo;

/**
 * Told by the photo grid when an image is selected or unselected.
 */
public interface PickerCallback {
    void onSelectChanged(PhotoInfo photo);
}
