package app.kit.sdk.util.file;

import app.core.sdk.config.msg.constant.TransferStatus;
import app.im.sdk.api.msg.model.ChatMessage;
import com.im.sdk.util.Clock;

/**
 * Download state of a received file message.
 */
public class FileStatus {

    /**
     * How long the file server keeps a file: 7 days from the message time.
     */
    public static final long KEEP_MS = 7L * 24 * 60 * 60 * 1000;

    public static boolean isDownloaded(ChatMessage message) {
        return message.getTransferStatus() == TransferStatus.transferred;
    }

    public static boolean isExpired(ChatMessage message) {
        return Clock.now() - message.getTime() > KEEP_MS;
    }
}
