/*
 * Shows each photo folder as a list row with a cover thumbnail, its name and a formatted photo
 * count. The constructor keeps the caller's list by reference, so getCount, getItem and getView
 * all read that live list, and positions map straight to its indexes. getView recycles rows
 * through a holder stored in the row's tag. It then starts an asynchronous cover load whose result
 * is applied only if the cover view is still tagged with the same key.
 */
package app.picker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.sdk.uikit.ImageLoader;
import app.kit.session.ImageLoadCallback;
import app.sdk.core.log.LogUtils;
import app.message2.Drawable;
import app.message2.LayoutIds;
import app.message2.StringIds;
import app.message2.ViewIds;
import app.sdk.uikit.common.media.picker.model.PhotoFolder;
import app.picker.util.ImageUtils;
import app.picker.util.ThumbnailCache;
import app.util.DensityUtils;
import app.sdk.core.util.PlatformUtils;

import java.util.List;

public class FolderAdapter extends BaseAdapter {
    public LayoutInflater inflater;

    public Context context;
    public List<PhotoFolder> folders;

    /**
     * Caches the three child views of one row so a recycled row skips findViewById.
     */
    public class FolderViewHolder {
        public ImageView cover;
        public TextView info;
        public TextView count;
    }

    public FolderAdapter(Context context, List<PhotoFolder> folders) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.folders = folders;
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public Object getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A null convertView means a fresh row is inflated and its holder attached; otherwise the
     * holder from the row's earlier binding is reused.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FolderViewHolder holder;
        if (convertView == null) {
            holder = new FolderViewHolder();
            convertView = inflater.inflate(LayoutIds.ysf_picker_photofolder_item, null);
            holder.cover = (ImageView) convertView.findViewById(ViewIds.picker_photofolder_cover);
            holder.info = (TextView) convertView.findViewById(ViewIds.picker_photofolder_info);
            holder.count = (TextView) convertView.findViewById(ViewIds.picker_photofolder_num);
            convertView.setTag(holder);
        } else {
            holder = (FolderViewHolder) convertView.getTag();
        }

        // Covers are requested at 75dp square in both branches, converted to pixels for the
        // current screen density.
        final int coverSize = DensityUtils.dp2px(75f);
        final FolderViewHolder finalHolder = holder;
        final PhotoFolder folder = folders.get(position);

        // On Android Q and later with a content URI, the cover loads by URI string; otherwise
        // ThumbnailCache swaps in a cached thumbnail when it has a live one, else the folder's
        // cover file path.
        if (PlatformUtils.isAndroidQ() && folder.getCoverUri() != null) {
            // The tag records which image this view now waits for, so a recycled row rebound to
            // another folder fails the equals check in onLoaded and drops the stale bitmap.
            holder.cover.setTag(folder.getCoverUriStr());
            // The placeholder hides the previous folder's cover while the new load runs.
            holder.cover.setImageResource(Drawable.ysf_image_placeholder_loading);

            ImageLoader.load(folder.getCoverUriStr(), coverSize, coverSize, new ImageLoadCallback() {
                @Override
                public void onLoaded(Bitmap bitmap) {
                    if (folder.getCoverUriStr().equals(finalHolder.cover.getTag())) {
                        // The rotation degree is read from the absolute file path even when the
                        // image itself was loaded by URI.
                        bitmap = ImageUtils.rotateBitmap(bitmap, folder.getCoverAbsolutePath());
                        finalHolder.cover.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onFailed(Throwable e) {
                    if (e != null) {
                        LogUtils.logInfo("ImageEngineImpl loadImage is error", e.getMessage());
                    }
                }
            });
        } else {
            String targetUri = ThumbnailCache.getThumbnail(folder.getCoverId(),folder.getCoverFilePath());
            holder.cover.setTag(targetUri);
            holder.cover.setImageResource(Drawable.ysf_image_placeholder_loading);

            ImageLoader.load(targetUri, coverSize, coverSize, new ImageLoadCallback() {
                @Override
                public void onLoaded(Bitmap bitmap) {
                    if (targetUri.equals(finalHolder.cover.getTag())) {
                        bitmap = ImageUtils.rotateBitmap(bitmap, folder.getCoverAbsolutePath());
                        finalHolder.cover.setImageBitmap(bitmap);
                    }
                }

                // Failures in this branch are ignored, leaving the loading placeholder in place.
                @Override
                public void onFailed(Throwable e) {
                }
            });
        }

        holder.info.setText(folder.getName());
        // The string resource is a format pattern that takes the folder's photo count as its
        // single argument.
        holder.count.setText(String.format(context.getResources().getString(StringIds.ysf_picker_image_folder_info), folders.get(position).getPhotos().size()));
        return convertView;
    }
}
