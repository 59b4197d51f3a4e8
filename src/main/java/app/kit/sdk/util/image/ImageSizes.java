package app.kit.sdk.util.image;

/**
 * Sizes of image thumbnails.
 */
public class ImageSizes {

    /** A width and a height in pixels. */
    public static class ImageSize {
        public int width;
        public int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Scales the source down, keeping its shape, until it fits maxW x maxH; a source that fits
     * keeps its size. 800x400 into 280x256 gives 280x140.
     */
    public static ImageSize fit(int srcW, int srcH, int maxW, int maxH) {
        float scale = Math.min(1f, Math.min((float) maxW / srcW, (float) maxH / srcH));
        return new ImageSize(Math.max(1, Math.round(srcW * scale)), Math.max(1, Math.round(srcH * scale)));
    }
}
