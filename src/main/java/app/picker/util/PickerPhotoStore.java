/*
 * Hands a list of picked photos across by writing it with Java serialization to a fixed file under
 * the app's internal files directory. loadPhotos reads the file once and deletes it, so each save
 * is consumed by at most one load. Both methods swallow every exception, and loadPhotos returns an
 * empty list whenever no list could be read.
 */
package app.picker.util;

import android.content.Context;

import app.sdk.uikit.common.media.picker.model.PhotoInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class PickerPhotoStore {
    public static ArrayList<PhotoInfo> loadPhotos(Context context) {
        ArrayList<PhotoInfo> photos = null;
        try {
            String path = context.getFilesDir().getPath() + "/qiyu/picker_photos";
            File file = new File(path);
            if (file.exists()) {
                FileInputStream stream = new FileInputStream(file);
                try {
                    photos = (ArrayList<PhotoInfo>) new ObjectInputStream(stream).readObject();
                } finally {
                    // Closed and removed whether or not it could be read.
                    stream.close();
                    file.delete();
                }
            }
        } catch (Exception e) {
        }
        // A missing file, unreadable content or a null stored list all end in an empty list, so
        // callers never receive null.
        if (photos == null) {
            photos = new ArrayList<>();
        }
        return photos;
    }
    /**
     * PhotoInfo and everything it references must be Serializable; otherwise writeObject throws,
     * and the partial file is deleted.
     */
    public static void savePhotos(Context context, ArrayList<PhotoInfo> photos) {
        try {
            String path = context.getFilesDir().getPath() + "/qiyu/picker_photos";
            File file = new File(path);
            // mkdirs creates the parent folder on the first save, and FileOutputStream overwrites
            // any earlier file that was never loaded.
            file.getParentFile().mkdirs();
            FileOutputStream stream = new FileOutputStream(path);
            try {
                ObjectOutputStream out = new ObjectOutputStream(stream);
                out.writeObject(photos);
                out.close();
            } catch (Exception e) {
                // Nothing half-written is left for loadPhotos.
                stream.close();
                file.delete();
            }
        } catch (Exception e) {
        }
    }
}
