/*
 * Adapts one page of up to 8 stickers from a StickerGroup, starting at offset, into grid cells
 * whose thumbnails ImageLoader fills.
 */
package sticker.picker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.message2.LayoutIds;
import app.message2.ViewIds;
import sdk.client.core.sticker.StickerCatalog.StickerItem;
import app.sdk.uikit.ImageLoader;

public class StickerPickerAdapter extends BaseAdapter {

	public Context context;
	public StickerGroup group;
	public int offset;

	public StickerPickerAdapter(Context context, StickerGroup group, int offset) {
		this.context = context;
		this.group = group;
		this.offset = offset;
	}

	@Override
	public int getCount() {
		// A page holds at most 8 cells: with 20 stickers, offset 16 gives 4 cells and offset 8
		// gives 8.
		return Math.min(group.getStickers().size() - offset, 8);
	}

	@Override
	public Object getItem(int position) {
		return group.getStickers().get(offset + position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the sticker's index in the whole group, not its position on the page.
		return offset + position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// A new cell is inflated once and keeps its views in a ViewHolder tag for reuse.
			convertView = View.inflate(context, LayoutIds.ysf_sticker_picker_view, null);
			holder = new ViewHolder();
			holder.thumbImage = (ImageView) convertView.findViewById(ViewIds.sticker_thumb_image);
			holder.descLabel = (TextView) convertView.findViewById(ViewIds.sticker_desc_label);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// An index past the list, or a null item, leaves the cell as inflated or as it was last
		// bound.
		if (offset + position >= group.getStickers().size()) {
			return convertView;
		}

		// bind view
		StickerItem item = group.getStickers().get(offset + position);
		if (item == null) {
			return convertView;
		}

		ImageLoader.load(item.getUrl(), holder.thumbImage);
		// The description label is always hidden, so only the thumbnail shows.
		holder.descLabel.setVisibility(View.GONE);

		return convertView;
	}

	public class ViewHolder {
		public ImageView thumbImage;
		public TextView descLabel;
	}
}
