/*
 * Walks through a complete album pick. Images serves three fixed image rows under
 * MediaStore.AUTHORITY, and PickImageActivity is started from a fragment and rebuilt from the
 * intent Robolectric recorded. The test then goes from the folder list to the grid, selects past
 * the limit, opens the preview and sends. The chosen photos are read back from PickerPhotoStore.
 */
package app.sdk.uikit.session.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import f.j.a.config.SdkBootstrap;
import app.message2.R;
import app.message2.ViewIds;
import app.picker.util.PickerPhotoStore;
import app.sdk.uikit.common.media.picker.model.PhotoInfo;
import app.util.UriUtilsTest;
import f.j.a.config.Options;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PickImageActivityTest {

    /** The device's image store: three images in two albums. */
    public static class Images extends UriUtilsTest.FilesProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor uses the caller's projection, and each row supplies id, path and album
            // name in that order. MatrixCursor.addRow throws if the projection does not have
            // exactly three columns. Selection and order are ignored.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only paths are returned, and no image files are created.
            File dir = RuntimeEnvironment.getApplication().getCacheDir();
            cursor.addRow(new Object[]{1, new File(dir, "a.jpg").getPath(), "Camera"});
            cursor.addRow(new Object[]{2, new File(dir, "b.jpg").getPath(), "Camera"});
            cursor.addRow(new Object[]{3, new File(dir, "c.jpg").getPath(), "Saved"});
            return cursor;
        }
    }

    @Test
    public void albumPickReturnsTheSelectionWithinTheMaximum() {
        SdkBootstrap.init(RuntimeEnvironment.getApplication(), null, new Options());
        // Registering under the media store authority makes the picker's media queries reach this
        // provider.
        Robolectric.buildContentProvider(Images.class).create(MediaStore.AUTHORITY);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        // commitNow attaches the fragment synchronously, so start below can launch through it.
        host.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();

        // Passes request code 260, FROM_ALBUM and 2 as the selection limit, which the toast later
        // confirms.
        PickImageActivity.start(fragment, 260, PickImageActivity.FROM_ALBUM, null, true, 2, false, false, 0, 0);
        // Robolectric records the launch instead of running it, so the picker is built from the
        // recorded intent.
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        ActivityController<PickImageActivity> controller = Robolectric.buildActivity(PickImageActivity.class, started).setup();
        PickImageActivity picker = controller.get();

        ListView folders = picker.findViewById(R.id.ysf_picker_folder_list);
        // There are three entries for two albums, and the first one leads to a grid with all three
        // images.
        assertEquals(3, folders.getAdapter().getCount());
        folders.performItemClick(null, 0, 0);
        GridView grid = picker.findViewById(R.id.ysf_picker_photo_grid);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // The grid creates its children only after it has been measured and laid out.
        layout(grid);
        for (int i = 0; i < 3; i++) {
            // The third selection goes over the limit of 2 and is refused.
            grid.getChildAt(i).findViewById(ViewIds.picker_photo_grid_item_select_hotpot).performClick();
        }
        // Runs the main looper so that the toast posted by the refused selection is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("You can select at most 2 images", ShadowToast.getTextOfLatestToast());

        // A tap outside the select hotspot opens the preview at that position, paging through all
        // three grid images.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        ViewPager preview = picker.findViewById(R.id.ysf_picker_preview_pager);
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertEquals(3, preview.getAdapter().getCount());
        assertEquals(2, preview.getCurrentItem());

        // Sending finishes the picker with RESULT_OK. It stores only the two accepted images, in
        // the order they were selected.
        picker.findViewById(R.id.ysf_picker_send).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        List<PhotoInfo> chosen = PickerPhotoStore.loadPhotos(picker);
        assertEquals(2, chosen.size());
        assertTrue(chosen.get(0).getAbsolutePath().endsWith("a.jpg"));
        assertTrue(chosen.get(1).getAbsolutePath().endsWith("b.jpg"));
    }

    private static void layout(View view) {
        // An exact 1080x1920 size lets the grid fit all three children.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
