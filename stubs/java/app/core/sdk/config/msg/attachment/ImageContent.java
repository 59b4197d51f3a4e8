package app.core.sdk.config.msg.attachment;

/**
 * Stand-in for the IM messaging SDK's image attachment: a file with its pixel size.
 */
public class ImageContent extends ClickableListViewHolder {
    public int width;
    public int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
