/*
 * Holds a named sticker group with its title, a start offset and its sticker items; equality and
 * hashing go by name only.
 */
package sticker.picker;

import java.io.Serializable;
import java.util.List;

import sdk.client.core.sticker.StickerCatalog.StickerItem;

public class StickerGroup implements Serializable {

	/**
	 * name decides equals and hashCode, so it must not be null. Two groups with the same name are
	 * equal even if their stickers differ.
	 */
	public String name;
	public String title;
	public int offset;

	/**
	 * Transient, so a deserialized group has null stickers and hasStickers returns false.
	 */
	public transient List<StickerItem> stickers;

	public StickerGroup(String name, String title, List<StickerItem> stickers, int offset) {
		this.name = name;
		this.title = title;
		this.stickers = stickers;
		this.offset = offset;
	}

	public int getOffset() {
		return offset;
	}

	public List<StickerItem> getStickers() {
		return stickers;
	}

	public String getTitle() {
		return title;
	}

	public boolean hasStickers() {
		return stickers != null && stickers.size() > 0;
	}

	@Override
	public boolean equals(Object object) {
		if (object == null || !(object instanceof StickerGroup)) {
			return false;
		}

		if (object == this) {
			return true;
		}

		StickerGroup group = (StickerGroup) object;
		return group.getName().equals(getName());
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}

	public String getName() {
		return name;
	}
}
