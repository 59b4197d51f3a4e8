/*
 * Shows photos as a grid of square cells with an optional select hot spot, and enforces a maximum
 * selection count. Selection lives on each PhotoInfo's choose flag, while selectedCount is a
 * running total seeded by the caller and kept in step by the click handler. Each change is
 * reported to the PickerCallback, which is the context itself. Cell size is a quarter of the
 * screen width in portrait and a sixth in landscape; getView applies it to the image and the hot
 * spot on every bind. Images load asynchronously and are applied only if the cell still awaits the
 * same key.
 */
package app.picker.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.sdk.uikit.ImageLoader;
import app.kit.session.ImageLoadCallback;
import app.sdk.core.log.LogUtils;
import app.message2.Drawable;
import app.message2.LayoutIds;
import app.message2.StringIds;
import app.message2.ViewIds;
import app.sdk.uikit.common.media.picker.activity.callback.PickerCallback;
import app.picker.util.ImageUtils;
import app.picker.util.ThumbnailCache;
import app.util.DensityUtils;
import app.sdk.core.util.PlatformUtils;
import app.util.ToastUtils;

import app.sdk.uikit.common.media.picker.activity.CheckboxImageView;
import app.sdk.uikit.common.media.picker.model.PhotoInfo;

import java.util.List;

public class GridAdapter extends BaseAdapter {
    public LayoutInflater inflater;

    /**
     * Number of photos currently chosen. Clicks compare it to maxSelect, and setSelectedCount lets
     * the owner resync it after selections change elsewhere.
     */
    public int selectedCount = 0;
    public int maxSelect;
    /**
     * Default cell width in pixels, which the constructor replaces according to the orientation
     * passed in; for example, a 1080 px wide screen gives 270 in portrait or 180 in landscape.
     */
    public int itemSize = DensityUtils.getScreenWidth() / 4;
    public int orientation = Configuration.ORIENTATION_PORTRAIT;

    public boolean showSelect;

    public Context context;
    public List<PhotoInfo> photos;
    public GridView gridView;

    public PickerCallback listener;

    public class GridViewHolder {
        public CheckboxImageView checkBox;
        public RelativeLayout selectLayout;
        public ImageView image;
    }

    /**
     * context must implement PickerCallback because the constructor casts it to one; any other
     * context throws ClassCastException.
     */
    public GridAdapter(Context context, List<PhotoInfo> photos, GridView gridView, boolean showSelect, int selectedCount, int maxSelect, int orientation) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.photos = photos;
        this.gridView = gridView;
        this.showSelect = showSelect;
        this.selectedCount = selectedCount;
        this.maxSelect = maxSelect;
        this.orientation = orientation;
        if (listener == null) {
            listener = (PickerCallback) context;
        }
        itemSize = orientation == Configuration.ORIENTATION_LANDSCAPE ? DensityUtils.getScreenWidth() / 6 : DensityUtils.getScreenWidth() / 4;
    }

    /**
     * Refreshes one on-screen cell's checkbox without rebinding the grid. GridView children are
     * indexed from the first visible position, so position 12 with first visible 8 is child 4.
     */
    public final void updateItemCheck(int position) {
        int firstVisible = gridView.getFirstVisiblePosition();
        View view = gridView.getChildAt(position - firstVisible);
        GridViewHolder holder = (GridViewHolder) view.getTag();
        holder.checkBox.setChecked(photos.get(position).isChoose());
    }

    /**
     * Only itemSize changes here; each cell picks up the new size the next time getView binds it.
     */
    public void applyConfiguration(Configuration configuration) {
        orientation = configuration.orientation;
        if (gridView != null) {
            itemSize = orientation == Configuration.ORIENTATION_LANDSCAPE ? DensityUtils.getScreenWidth() / 6 : DensityUtils.getScreenWidth() / 4;
        }
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Object getItem(int i) {
        return photos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final GridViewHolder viewHolder;
        if (view == null) {
            viewHolder = new GridViewHolder();
            view = inflater.inflate(LayoutIds.ysf_picker_photo_grid_item, null);
            viewHolder.image = (ImageView) view.findViewById(ViewIds.picker_photo_grid_item_img);
            viewHolder.checkBox = (CheckboxImageView) view.findViewById(ViewIds.picker_photo_grid_item_select);
            viewHolder.selectLayout = (RelativeLayout) view.findViewById(ViewIds.picker_photo_grid_item_select_hotpot);
            view.setTag(viewHolder);
        } else {
            viewHolder = (GridViewHolder) view.getTag();
        }

        // The hot spot is a square half the cell width, and it is removed from layout entirely
        // when selection is off.
        viewHolder.selectLayout.setVisibility(showSelect ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams layoutParams = viewHolder.selectLayout.getLayoutParams();
        layoutParams.width = itemSize / 2;
        layoutParams.height = itemSize / 2;
        viewHolder.selectLayout.setLayoutParams(layoutParams);
        // A new listener on each bind captures this bind's position, so a recycled view acts on
        // the photo it currently shows.
        viewHolder.selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoInfo photo = photos.get(position);
                // Unchecking always succeeds, but checking is refused with a toast once
                // selectedCount reaches maxSelect. For example, with maxSelect 9 and nine already
                // chosen, a tenth click only shows the message, and the flag, the count and the
                // listener are left unchanged.
                if (photo.isChoose()) {
                    photo.setChoose(false);
                    selectedCount--;
                } else {
                    if (selectedCount < maxSelect) {
                        photo.setChoose(true);
                        selectedCount++;
                    } else {
                        ToastUtils.showLongToast(
                                String.format(context.getResources().getString(StringIds.ysf_picker_image_exceed_max_image_select), maxSelect));
                        return;
                    }
                }
                // The checkbox is redrawn before the callback, so the cell shows the new state
                // whatever the listener does.
                updateItemCheck(position);
                listener.onSelectChanged(photo);
            }
        });

        // The checked state is set on every bind because a recycled cell may still show the
        // previous photo's state.
        viewHolder.checkBox.setChecked(photos.get(position).isChoose());

        layoutParams = viewHolder.image.getLayoutParams();
        layoutParams.width = itemSize;
        layoutParams.height = itemSize;
        viewHolder.image.setLayoutParams(layoutParams);

        final PhotoInfo photo = photos.get(position);
        if (photo == null) {
            return view;
        }
        // URI loads on Android Q use a fixed 75dp square, while the file path branch loads at
        // itemSize.
        if (PlatformUtils.isAndroidQ() && photo.getUriStr() != null) {
            // Tagging the image with its load key lets onLoaded drop results that arrive after the
            // cell was rebound to another photo.
            viewHolder.image.setTag(photo.getUriStr());
            viewHolder.image.setImageResource(Drawable.ysf_image_placeholder_loading);

            final GridViewHolder finalViewHolder = viewHolder;
            ImageLoader.load(photo.getUriStr(), DensityUtils.dp2px(75f), DensityUtils.dp2px(75f), new ImageLoadCallback() {
                @Override
                public void onLoaded(Bitmap bitmap) {
                    if (photo.getUriStr().equals(finalViewHolder.image.getTag())) {
                        bitmap = ImageUtils.rotateBitmap(bitmap, photo.getAbsolutePath());
                        finalViewHolder.image.setImageBitmap(bitmap);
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
            // A cached thumbnail replaces the file path when ThumbnailCache has a live one for
            // this image ID.
            final String path = ThumbnailCache.getThumbnail(photo.getImageId(), photo.getFilePath());
            viewHolder.image.setTag(path);
            viewHolder.image.setImageResource(Drawable.ysf_image_placeholder_loading);

            final GridViewHolder finalViewHolder = viewHolder;
            ImageLoader.load(path, itemSize, itemSize, new ImageLoadCallback() {
                @Override
                public void onLoaded(Bitmap bitmap) {
                    if (path.equals(finalViewHolder.image.getTag())) {
                        bitmap = ImageUtils.rotateBitmap(bitmap, photo.getAbsolutePath());
                        finalViewHolder.image.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onFailed(Throwable e) {
                    if (e != null) {
                        LogUtils.logInfo("ImageEngineImpl loadImage is error", e.getMessage());
                    }
                }
            });
        }
        return view;
    }
}
