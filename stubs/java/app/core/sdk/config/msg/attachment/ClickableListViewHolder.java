package app.core.sdk.config.msg.attachment;

/**
 * Stand-in for the IM messaging SDK's file attachment: local path, remote url, size and display
 * name; the base of the image, video and audio ones.
 */
public class ClickableListViewHolder extends BaseContent {
    public String path;
    public String url;
    public long size;
    public String displayName;

    public String getPath() {
        return path;
    }

    public String getLocalPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getFileSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getFileName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
