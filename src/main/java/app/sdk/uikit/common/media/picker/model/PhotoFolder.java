/*
 * Groups images under an album name. The picker fills the list that getPhotos returns directly,
 * and every cover getter reads that list's first element.
 */
package app.sdk.uikit.common.media.picker.model;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * An album: its name and its images; the first image is the cover.
 */
public class PhotoFolder {

    private final String name;
    private final List<PhotoInfo> photos = new ArrayList<>();

    public PhotoFolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<PhotoInfo> getPhotos() {
        return photos;
    }

    /**
     * Needs at least one photo, since get(0) on an empty folder throws IndexOutOfBoundsException.
     * The picker only lists folders that hold an image.
     */
    private PhotoInfo cover() {
        return photos.get(0);
    }

    public Uri getCoverUri() {
        return cover().getUri();
    }

    public String getCoverUriStr() {
        return cover().getUriStr();
    }

    public String getCoverAbsolutePath() {
        return cover().getAbsolutePath();
    }

    public int getCoverId() {
        return cover().getImageId();
    }

    public String getCoverFilePath() {
        return cover().getFilePath();
    }
}
