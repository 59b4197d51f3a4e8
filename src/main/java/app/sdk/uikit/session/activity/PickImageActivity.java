/*
 * Runs in one of three modes chosen from its Intent: camera capture, album browsing, or previewing
 * a stored selection. Album mode loads every image into folders, switches between the folder list,
 * the grid and the pager by visibility, and collects PhotoInfo objects in selected through
 * onSelectChanged. Each result that can lead on to preview or repick copies the launch extras, so
 * the next start knows the original mode, output path and limits. The chosen images travel through
 * PickerPhotoStore rather than the Intent, and every path that returns images saves them before
 * setting the result.
 */
package app.sdk.uikit.session.activity;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.message2.LayoutIds;
import app.message2.R;
import app.message2.StringIds;
import app.picker.adapter.FolderAdapter;
import app.picker.adapter.GridAdapter;
import app.picker.adapter.PreviewAdapter;
import app.picker.util.PickerPhotoStore;
import app.sdk.uikit.common.media.picker.activity.callback.PickerCallback;
import app.sdk.uikit.common.media.picker.model.PhotoFolder;
import app.sdk.uikit.common.media.picker.model.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks images for a fragment: from the albums (folders, then a grid with selection, and a full
 * screen preview) or from the camera. The chosen images are handed back through
 * PickerPhotoStore with RESULT_OK; the result Intent holds the request, so that the preview
 * screen (this activity again, started by preview) can send the images or pick again.
 */
public class PickImageActivity extends Activity implements PickerCallback {

    /**
     * Value of the from extra; album mode is assumed when the extra is missing.
     */
    public static final int FROM_ALBUM = 1;
    public static final int FROM_CAMERA = 2;

    private static final String EXTRA_FROM = "from";
    private static final String EXTRA_OUT_PATH = "out_path";
    private static final String EXTRA_MULTI_SELECT = "multi_select";
    private static final String EXTRA_MAX_SELECT = "max_select";
    private static final String EXTRA_PREVIEW = "preview";
    private static final String EXTRA_SENT = "sent";
    /**
     * Request code for the camera app, checked only in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 1;

    private final List<PhotoFolder> folders = new ArrayList<>();
    private List<PhotoInfo> photos;
    /**
     * Holds the chosen images in the order they were picked. In preview mode, photos points to
     * this same list.
     */
    private final ArrayList<PhotoInfo> selected = new ArrayList<>();
    private ListView folderList;
    private GridView photoGrid;
    private ViewPager previewPager;
    private Button sendButton;
    /**
     * True when started by preview; it stays fixed for the activity's life.
     */
    private boolean previewing;

    /**
     * Starts the picker for a result. from is FROM_ALBUM or FROM_CAMERA; a camera picture is
     * written to outPath. Cropping and scaling (crop, original, outWidth, outHeight) are not
     * offered: every caller passes false and 0.
     */
    public static void start(Fragment fragment, int requestCode, int from, String outPath, boolean multiSelect,
                             int maxSelect, boolean crop, boolean original, int outWidth, int outHeight) {
        Intent intent = new Intent(fragment.requireContext(), PickImageActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_OUT_PATH, outPath);
        intent.putExtra(EXTRA_MULTI_SELECT, multiSelect);
        intent.putExtra(EXTRA_MAX_SELECT, maxSelect);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Shows the images a pick returned (picked is its result) for a result: RESULT_OK with the
     * images back in PickerPhotoStore when the user sends them (isSent), or with the request
     * to pick again (repick) when the user goes back.
     */
    public static void preview(Fragment fragment, Intent picked, int requestCode) {
        // Copying the returned extras carries the launch mode, out path and limits along, so a
        // back press in preview can hand them on to repick.
        fragment.startActivityForResult(new Intent(fragment.requireContext(), PickImageActivity.class)
                .putExtras(picked).putExtra(EXTRA_PREVIEW, true), requestCode);
    }

    public static boolean isSent(Intent previewed) {
        return previewed.getBooleanExtra(EXTRA_SENT, false);
    }

    public static void repick(Fragment fragment, Intent previewed, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.requireContext(), PickImageActivity.class)
                .putExtras(previewed).putExtra(EXTRA_PREVIEW, false), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        previewing = getIntent().getBooleanExtra(EXTRA_PREVIEW, false);
        // Camera mode sets no layout, so no views exist. That is why onBackPressed null-checks
        // them.
        if (!previewing && getIntent().getIntExtra(EXTRA_FROM, FROM_ALBUM) == FROM_CAMERA) {
            File out = new File(getIntent().getStringExtra(EXTRA_OUT_PATH));
            // The camera app writes through a content uri from the FileProvider, and the
            // write-grant flag lets it open that uri.
            Uri uri = FileProvider.getUriForFile(this, "app.message2.ysf.fileprovider", out);
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), REQUEST_CAMERA);
            // The camera result is handled in onActivityResult, which finishes the activity.
            return;
        }
        setContentView(LayoutIds.ysf_pick_image_activity);
        folderList = findViewById(R.id.ysf_picker_folder_list);
        photoGrid = findViewById(R.id.ysf_picker_photo_grid);
        previewPager = findViewById(R.id.ysf_picker_preview_pager);
        sendButton = findViewById(R.id.ysf_picker_send);
        if (previewing) {
            // The selection comes from PickerPhotoStore, not the Intent, so preview relies on an
            // earlier save by finishWith.
            selected.addAll(PickerPhotoStore.loadPhotos(this));
            photos = selected;
            folderList.setVisibility(View.GONE);
            // Preview opens at the first selected image.
            showPreview(0);
            sendButton.setOnClickListener(v -> {
                // Saved again so the caller reads these images after isSent returns true. This
                // result carries only the sent flag.
                PickerPhotoStore.savePhotos(this, selected);
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_SENT, true));
                finish();
            });
            updateSendButton();
            return;
        }
        sendButton.setOnClickListener(v -> finishWith(selected));
        // Images are read synchronously in onCreate, before the folder adapter is set.
        loadFolders();
        folderList.setAdapter(new FolderAdapter(this, folders));
        folderList.setOnItemClickListener((parent, view, position, id) -> showGrid(folders.get(position)));
        updateSendButton();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            String path = getIntent().getStringExtra(EXTRA_OUT_PATH);
            // A RESULT_OK with no file at the path counts as a cancel.
            if (resultCode == RESULT_OK && new File(path).exists()) {
                ArrayList<PhotoInfo> taken = new ArrayList<>();
                // Camera images get id 0 and no content uri, so getUri returns null for them and
                // only the path identifies them.
                taken.add(new PhotoInfo(0, path, null));
                finishWith(taken);
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    /**
     * Back steps out of the preview to the grid, and out of the grid to the folders.
     */
    @Override
    public void onBackPressed() {
        if (previewing) {
            // Returns RESULT_OK rather than a cancel. The caller tells it apart from a send
            // because the sent flag is absent, and can pass this Intent to repick, which reopens
            // album mode.
            setResult(RESULT_OK, new Intent().putExtras(getIntent()).putExtra(EXTRA_PREVIEW, false));
            finish();
        } else if (previewPager != null && previewPager.getVisibility() == View.VISIBLE) {
            previewPager.setVisibility(View.GONE);
            photoGrid.setVisibility(View.VISIBLE);
        } else if (photoGrid != null && photoGrid.getVisibility() == View.VISIBLE) {
            photoGrid.setVisibility(View.GONE);
            folderList.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onSelectChanged(PhotoInfo photo) {
        if (photo.isChoose()) {
            selected.add(photo);
        } else {
            // PhotoInfo does not override equals, so remove finds the very object the grid passed
            // in.
            selected.remove(photo);
        }
        updateSendButton();
    }

    /**
     * Reads the device's images, newest first: one folder with all of them, then one per album.
     */
    private void loadFolders() {
        // Insertion order keeps albums in the order their newest image appears in the
        // date-descending query, and each album's cover is its newest image.
        Map<String, PhotoFolder> albums = new LinkedHashMap<>();
        PhotoFolder all = new PhotoFolder(getString(R.string.ysf_album_name_all));
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // try-with-resources closes the cursor. A null cursor is allowed and leaves every folder
        // empty.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // Column indexes 0, 1 and 2 follow the columns array: id, file path, album name.
                int id = cursor.getInt(0);
                String uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id).toString();
                PhotoInfo photo = new PhotoInfo(id, cursor.getString(1), uri);
                // The same PhotoInfo object goes into the all folder and into its album, so its
                // choose flag is shared by both.
                all.getPhotos().add(photo);
                String album = cursor.getString(2);
                // Album names key the map. A null name is a valid key too and becomes a single
                // folder.
                if (!albums.containsKey(album)) {
                    albums.put(album, new PhotoFolder(album));
                }
                albums.get(album).getPhotos().add(photo);
            }
        }
        // With no images the folder list stays empty. Otherwise the all folder comes first, and
        // every listed folder has a cover.
        if (!all.getPhotos().isEmpty()) {
            folders.add(all);
            folders.addAll(albums.values());
        }
    }

    private void showGrid(PhotoFolder folder) {
        // photos now points at the folder's list, so grid positions index the same images in
        // showPreview.
        photos = folder.getPhotos();
        boolean multiSelect = getIntent().getBooleanExtra(EXTRA_MULTI_SELECT, false);
        // Defaults when the extras are missing: single selection with a limit of 1.
        int maxSelect = getIntent().getIntExtra(EXTRA_MAX_SELECT, 1);
        photoGrid.setAdapter(new GridAdapter(this, photos, photoGrid, multiSelect, selected.size(), maxSelect,
                getResources().getConfiguration().orientation));
        photoGrid.setOnItemClickListener((parent, view, position, id) -> showPreview(position));
        folderList.setVisibility(View.GONE);
        photoGrid.setVisibility(View.VISIBLE);
    }

    private void showPreview(int position) {
        // A fresh adapter is built on each call, and setCurrentItem then moves to the tapped
        // image.
        previewPager.setAdapter(new PreviewAdapter(position, photos, getLayoutInflater()));
        previewPager.setCurrentItem(position);
        photoGrid.setVisibility(View.GONE);
        previewPager.setVisibility(View.VISIBLE);
    }

    private void updateSendButton() {
        // With 3 chosen, the label reads the send string plus " (3)". With none, it is the bare
        // string and the button is disabled.
        sendButton.setText(getString(StringIds.ysf_send) + (selected.isEmpty() ? "" : " (" + selected.size() + ")"));
        sendButton.setEnabled(!selected.isEmpty());
    }

    private void finishWith(ArrayList<PhotoInfo> chosen) {
        PickerPhotoStore.savePhotos(this, chosen);
        // The launch extras are copied into the result so the caller can pass it to preview.
        setResult(RESULT_OK, new Intent().putExtras(getIntent()));
        finish();
    }
}
