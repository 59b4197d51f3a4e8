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
            String uri = context.getFilesDir().getPath() + "/qiyu/picker_photos";
            File file = new File(uri);
            if (file.exists()) {
                ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
                photos = (ArrayList<PhotoInfo>) in.readObject();
                try {
                    in.close();
                    file.delete();
                }catch (Exception e){

                }
            }
        } catch (Exception e) {
        }
        if (photos == null) {
            photos = new ArrayList<>();
        }
        return photos;
    }
    public static void savePhotos(Context context, ArrayList<PhotoInfo> photos) {
        try {
            String uri = context.getFilesDir().getPath() + "/qiyu/picker_photos";
            File file = new File(uri);
            file.getParentFile().mkdirs();
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(uri));
            out.writeObject(photos);
            out.close();
        } catch (Exception e) {
        }
    }
}
