/*
 * Returns the DISPLAY_NAME of the first row that the content resolver gives for a Uri. It returns
 * "" when there is no cursor, no row or no such column, and null when the column value is null.
 * Every path that gets a cursor closes it.
 */
package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * uri对应文件工具类
 *
 */
public class UriUtils {

    public static String getDisplayName(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor == null) {
            return "";
        }
        // 没有记录时直接返回空名字
        if (!cursor.moveToNext()) {
            cursor.close();
            return "";
        }
        int index = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
        String displayName = index > -1 ? cursor.getString(index) : "";
        cursor.close();
        return displayName;
    }
}
