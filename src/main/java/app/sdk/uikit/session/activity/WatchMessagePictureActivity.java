/*
 * Builds a black ViewPager in code over the chat messages passed as a serializable extra, with one
 * ImageView per page. Each page decodes the attachment's local file when it has a path and
 * otherwise hands its url to ImageLoader. The adapter adds and removes pages as the pager moves.
 */
package app.sdk.uikit.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import app.core.sdk.config.msg.attachment.ClickableListViewHolder;
import app.im.sdk.api.msg.model.ChatMessage;
import app.sdk.uikit.ImageLoader;

/**
 * Shows the images of a chat full screen, starting at the chosen one; swipe for the others.
 */
public class WatchMessagePictureActivity extends Activity {
    public static final String EXTRA_MESSAGES = "messages";
    public static final String EXTRA_INDEX = "index";
    public ViewPager pager;

    public static void start(Context context, ArrayList<ChatMessage> images, int index) {
        Intent intent = new Intent(context, WatchMessagePictureActivity.class);
        intent.putExtra(EXTRA_MESSAGES, images);
        intent.putExtra(EXTRA_INDEX, index);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<ChatMessage> images = (List<ChatMessage>) getIntent().getSerializableExtra(EXTRA_MESSAGES);
        pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A missing extra gives an empty pager instead of a crash.
                return images == null ? 0 : images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself, so identity is the match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView view = new ImageView(WatchMessagePictureActivity.this);
                // Every message passed in must carry a ClickableListViewHolder attachment; any
                // other type throws ClassCastException here.
                ClickableListViewHolder image = (ClickableListViewHolder) images.get(position).getAttachment();
                if (!TextUtils.isEmpty(image.getPath())) {
                    // The file is decoded on the main thread while the page is built.
                    view.setImageBitmap(BitmapFactory.decodeFile(image.getPath()));
                } else {
                    ImageLoader.load(image.getUrl(), view, 0, 0);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The adapter is set first so this index can take effect, and the pager clamps an index
        // past the end to the last page.
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_INDEX, 0));
        setContentView(pager);
    }
}
