/*
 * Pages full-size photos in a ViewPager, one zoomable image view per page. The first page shown
 * decodes on the calling thread so it appears at once. Every other page decodes on a thread-pool
 * handler and hands its bitmap back through a handler bound to the thread that built the adapter,
 * so that thread must be the UI thread. Each page is tagged with its position and removed from the
 * container on destroy.
 */
package app.picker.adapter;

import android.graphics.Bitmap;
import android.os.Handler;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.message2.LayoutIds;
import app.message2.StringIds;
import app.message2.ViewIds;
import app.sdk.uikit.common.ui.imageview.ZoomImageView;
import app.im.core.thread.pool.ThreadPool;
import app.sdk.core.util.PlatformUtils;
import app.util.ToastUtils;
import app.sdk.core.util.bitmap.BitmapDecoder;
import app.sdk.core.util.bitmap.BitmapHelper;

import app.sdk.uikit.common.media.picker.model.PhotoInfo;
import app.sdk.uikit.common.ui.imageview.MultiTouchZoomableImageView;

import java.util.List;

public class PreviewAdapter extends PagerAdapter {
    public int initialPosition;

    public List<PhotoInfo> photos;
    public LayoutInflater inflater;

    /**
     * Background handler from the shared thread pool; it runs the decodes for every page except
     * initialPosition.
     */
    public Handler loadHandler;
    public Handler mainHandler;

    public PreviewAdapter(int initialPosition, List<PhotoInfo> photos, LayoutInflater inflater) {
        this.initialPosition = initialPosition;
        this.photos = photos;
        this.inflater = inflater;
        loadHandler = ThreadPool.getInstance().getHandler();
        mainHandler = new Handler();
    }

    @Override
    public int getCount() {
        return photos == null ? 0 : photos.size();
    }

    /**
     * Returning POSITION_NONE makes the pager treat every page as gone on notifyDataSetChanged, so
     * all live pages are destroyed and instantiated again.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = inflater.inflate(LayoutIds.ysf_preview_image_layout_multi_touch, null);
        final MultiTouchZoomableImageView imageView = (MultiTouchZoomableImageView) view.findViewById(ViewIds.imageView);

        // the initially shown page loads synchronously, the others on the background handler
        if (position == initialPosition) {
            loadImage(imageView, position, true);
        } else {
            loadHandler.post(new Runnable() {
                @Override
                public void run() {
                    loadImage(imageView, position, false);
                }
            });
        }
        container.addView(view);

        view.setTag(Integer.valueOf(position));
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the inflated page itself, which matches the identity check in
        // isViewFromObject.
        View view = (View) object;
        ZoomImageView imageView = (ZoomImageView) view.findViewById(ViewIds.imageView);
        imageView.reset();
        container.removeView(view);
    }

    public void loadImage(final MultiTouchZoomableImageView imageView, int position, boolean sync) {
        final PhotoInfo photo = photos.get(position);
        // Returns with the view left empty when the photo or its absolute path is missing. The
        // path is required even for URI decoding because adjustBitmap takes it.
        if (photo == null || photo.getAbsolutePath() == null) {
            return;
        }
        Bitmap bitmap;
        // Decoding uses the content URI on Android Q and later when one exists, else the file
        // path.
        if (PlatformUtils.isAndroidQ() && photo.getUri() != null) {
            bitmap = BitmapDecoder.decodeBitmap(photo.getUri());
        } else {
            bitmap = BitmapDecoder.decodeBitmap(photo.getAbsolutePath());
        }
        // A failed decode still fills the page with an error bitmap and shows a toast, rather than
        // leaving the page blank.
        if (bitmap == null) {
            bitmap = BitmapHelper.getErrorBitmap();
            ToastUtils.showLongToast(StringIds.ysf_picker_image_error);
        } else {
            bitmap = BitmapHelper.adjustBitmap(photo.getAbsolutePath(), bitmap);
        }

        final Bitmap finalBitmap = bitmap;
        // sync is true only for the initial page, which is already on the UI thread. Background
        // decodes must post the set back to mainHandler, because views may only be touched on that
        // thread.
        if (sync) {
            imageView.setImageBitmap(finalBitmap);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    imageView.setImageBitmap(finalBitmap);
                }
            });
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
