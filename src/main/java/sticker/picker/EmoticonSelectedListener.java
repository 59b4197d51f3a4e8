package sticker.picker;

import sdk.client.core.sticker.StickerCatalog.StickerItem;

/**
 * Told by the emoticon picker which emoji or sticker the user tapped.
 */
public interface EmoticonSelectedListener {

    void onEmojiSelected(String emoji);

    void onStickerSelected(StickerItem sticker);
}
