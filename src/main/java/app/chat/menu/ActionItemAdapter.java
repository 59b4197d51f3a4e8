/*
 * Fills one grid cell per action for a page of the actions menu. Each cell gets an image, a label
 * and a text colour. The image is either loaded from the title string or set as a background
 * resource, and the label is either the action's name or a string resource.
 */
package app.chat.menu;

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
import app.kit.session.action.BaseAction;
import app.message2.LayoutIds;
import app.message2.ViewIds;

import java.util.List;

public class ActionItemAdapter extends BaseAdapter {
    public Context context;
    public List<BaseAction> items;

    public ActionItemAdapter(Context context, List<BaseAction> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v;
        // A recycled cell is reused; a new one is inflated with no parent.
        if (convertView == null) {
            v = LayoutInflater.from(context).inflate(LayoutIds.ysf_actions_item_layout, null);
        } else {
            v = convertView;
        }

        BaseAction action = items.get(position);
        // A type of 0 means the title is handed to ImageLoader. Any other type is used directly as
        // a drawable resource id for the background.
        if (action.getType() == 0) {
            final View itemView = v;
            ImageLoader.loadImage(action.getTitle(), new ImageLoadCallback() {
                @Override
                public void onLoaded(Bitmap bitmap) {
                    // The callback updates the cell captured when the load started.
                    ImageView view = itemView.findViewById(ViewIds.imageView);
                    view.setImageBitmap(bitmap);
                }

                @Override
                public void onFailed(Throwable t) {

                }
            });
        } else {
            ImageView imageView = v.findViewById(ViewIds.imageView);
            imageView.setBackgroundResource(action.getType());
        }

        // An iconRes of 0 falls back to the action's name. Otherwise iconRes is read as a string
        // resource id for the label.
        if (action.getIconRes() == 0) {
            TextView textView = v.findViewById(ViewIds.textView);
            textView.setText(action.getName());
        } else {
            TextView textView = v.findViewById(ViewIds.textView);
            textView.setText(context.getString(action.getIconRes()));
        }
        // The text colour is applied whichever label source was used.
        TextView textView = v.findViewById(ViewIds.textView);
        textView.setTextColor(action.getTextColor());
        return v;
    }
}
