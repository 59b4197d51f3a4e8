/*
 * Shows a video message as a cover image sized from the attachment's width and height, and opens
 * the video in whatever app handles video. resolveUrl turns a video path into the path of a JPEG
 * of one frame. A click prefers the local file and falls back to the attachment's URL.
 */
package app.chat.item;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.core.sdk.config.msg.attachment.LocalImageContent;
import app.kit.sdk.util.image.ImageSizes;
import app.message2.LayoutIds;

/**
 * Video row: the video's thumbnail; a tap opens the video with the system viewer.
 */
public class VideoMessageItem extends ThumbMessageItem {

    @Override
    public int getContentLayoutId() {
        return LayoutIds.ysf_message_item_video;
    }

    @Override
    public int[] getImageSize() {
        LocalImageContent video = (LocalImageContent) message.getAttachment();
        return new int[]{video.getWidth(), video.getHeight()};
    }

    @Override
    public void layoutContent(ImageSizes.ImageSize size) {
        setViewSize(size.width, size.height, coverImage);
    }

    /** A thumbnail image of the video file, made once beside it; null if none can be made. */
    @Override
    public String resolveUrl(String path) {
        // The thumbnail sits next to the video, so /x/a.mp4 gets /x/a.mp4.thumb.jpg. An existing
        // file is reused without decoding again.
        File thumb = new File(path + ".thumb.jpg");
        if (!thumb.exists()) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            // Opening the stream creates the file before decoding. An empty file therefore stays
            // after a failed decode, and later calls skip decoding and return null.
            try (FileOutputStream out = new FileOutputStream(thumb)) {
                retriever.setDataSource(path);
                Bitmap frame = retriever.getFrameAtTime();
                // A null frame leaves the file empty, which the length check below turns into
                // null.
                if (frame != null) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
                }
            } catch (IOException | RuntimeException e) {
                // no frame to show
            } finally {
                try {
                    retriever.release();
                } catch (IOException | RuntimeException e) {
                    // already released
                }
            }
        }
        // Only a non-empty file counts as a thumbnail.
        return thumb.length() > 0 ? thumb.getPath() : null;
    }

    @Override
    public void onContentClick() {
        LocalImageContent video = (LocalImageContent) message.getAttachment();
        String path = video.getPath();
        // An existing local copy wins; otherwise the attachment's URL text is parsed.
        Uri uri = !TextUtils.isEmpty(path) && new File(path).exists() ? Uri.fromFile(new File(path)) : Uri.parse(String.valueOf(video.getUrl()));
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/*");
        // NEW_TASK lets the start work when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no video viewer
        }
    }
}
