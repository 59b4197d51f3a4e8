package sdk.client.core.sticker;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sticker.picker.StickerGroup;

/**
 * The sticker sets on the device: each folder under the app's files/sticker folder is a group,
 * each image file in it one sticker.
 */
public class StickerCatalog {

    /**
     * One sticker: its group, its name and its image file.
     */
    public static class StickerItem {
        private final String category;
        private final String name;
        private final File file;

        public StickerItem(String category, String name, File file) {
            this.category = category;
            this.name = name;
            this.file = file;
        }

        public String getCategory() {
            return category;
        }

        public String getName() {
            return name;
        }

        public File getFile() {
            return file;
        }

        public String getUrl() {
            return "file://" + file.getAbsolutePath();
        }
    }

    /**
     * The groups in name order; a group's offset is the index of its first page of 8 stickers, the
     * pages of all groups counted after the pages before them (firstPage for the first group).
     */
    public static List<StickerGroup> getGroups(Context context, int firstPage) {
        List<StickerGroup> groups = new ArrayList<>();
        File[] folders = new File(context.getFilesDir(), "sticker").listFiles(File::isDirectory);
        if (folders == null) {
            return groups;
        }
        Arrays.sort(folders);
        int page = firstPage;
        for (File folder : folders) {
            File[] files = folder.listFiles(File::isFile);
            if (files == null || files.length == 0) {
                continue;
            }
            Arrays.sort(files);
            List<StickerItem> items = new ArrayList<>();
            for (File file : files) {
                items.add(new StickerItem(folder.getName(), file.getName(), file));
            }
            groups.add(new StickerGroup(folder.getName(), folder.getName(), items, page));
            page += (items.size() + 7) / 8;
        }
        return groups;
    }
}
