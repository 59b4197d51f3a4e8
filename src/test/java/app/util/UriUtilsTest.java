/*
 * Checks UriUtils.getDisplayName against a content provider that Robolectric registers under the
 * "files.test" authority. A path ending in "named" gets a one-row cursor whose DISPLAY_NAME is
 * "photo.jpg". Any other path gets a cursor with the column but no rows, and for that case the
 * helper is expected to return an empty string rather than null.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UriUtilsTest {

    /** Answers one row with a display name for "named", an empty cursor otherwise. */
    public static class FilesProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The column exists even when no row is added, so the second case tests a missing row
            // rather than a missing column.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns.DISPLAY_NAME});
            if (uri.getPath().endsWith("named")) {
                cursor.addRow(new Object[] {"photo.jpg"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void readsDisplayNameOrEmpty() {
        // Registers FilesProvider under the authority the test URIs use, so the application's
        // ContentResolver sends their queries to it.
        Robolectric.setupContentProvider(FilesProvider.class, "files.test");
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("photo.jpg", UriUtils.getDisplayName(context, Uri.parse("content://files.test/named")));
        assertEquals("", UriUtils.getDisplayName(context, Uri.parse("content://files.test/none")));
    }
}
