package app.kit.core.util.storage;

import android.content.Context;
import android.os.Environment;

import app.AppContext;

import java.io.File;

/**
 * Paths of the files the SDK writes: app-specific external storage when mounted, else internal.
 */
public class FileUtils {

    public static boolean isSdcardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The path for a file of this name in the folder of this type; the folder is created.
     */
    public static String getWritePath(String fileName, FileType type) {
        Context context = AppContext.getContext();
        File root = isSdcardAvailable() ? context.getExternalFilesDir(null) : null;
        if (root == null) {
            root = context.getFilesDir();
        }
        File folder = new File(root, type.getFolder());
        folder.mkdirs();
        return new File(folder, fileName).getAbsolutePath();
    }

    public static String getFilePath(String fileName, FileType type) {
        return getWritePath(fileName, type);
    }

    public static String getTempPath(String fileName, FileType type) {
        return getWritePath(fileName, type);
    }
}
