package app.sdk.uikit.common.media.picker.model;

import android.net.Uri;

import java.io.Serializable;

/**
 * One image of the device's albums, and whether the picker has it selected. Written to a file by
 * PickerPhotoStore, so the Uri is kept as its string.
 */
public class PhotoInfo implements Serializable {

    private final int imageId;
    private final String absolutePath;
    private final String uriStr;
    private boolean choose;

    public PhotoInfo(int imageId, String absolutePath, String uriStr) {
        this.imageId = imageId;
        this.absolutePath = absolutePath;
        this.uriStr = uriStr;
    }

    public int getImageId() {
        return imageId;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    /**
     * The file as a loadable "file://" uri.
     */
    public String getFilePath() {
        return "file://" + absolutePath;
    }

    public String getUriStr() {
        return uriStr;
    }

    public Uri getUri() {
        return uriStr == null ? null : Uri.parse(uriStr);
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
