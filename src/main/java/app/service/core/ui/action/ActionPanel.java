/*
 * Builds the title bar's buttons as TextViews in the host's container, replacing its contents on
 * every setItems or setQueueItems call. Each ActionItem becomes one button whose label, colour,
 * opacity and optional icon come from the item and uiConfig at build time. The listener is read
 * only when a button is tapped, so one set after the buttons are built still hears their taps;
 * uiConfig must be set before the items to affect their colour.
 */
package app.service.core.ui.action;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import app.kit.session.ImageLoadCallback;
import app.kit.session.UiConfig;
import app.message2.R;
import app.sdk.uikit.ImageLoader;
import app.service.core.ui.helper.InputPanel;

/**
 * The buttons of the chat's title bar, shown in the container the host gives; without a container
 * nothing shows. A tap goes to the action listener.
 */
public class ActionPanel {

    public interface ActionListener {
        void onAction(ActionItem item);
    }

    /**
     * May be null; then setQueueItems returns at once and no button is ever built.
     */
    public final ViewGroup container;
    public UiConfig uiConfig;
    public InputPanel inputPanel;
    public ActionListener listener;

    public ActionPanel(ViewGroup container) {
        this.container = container;
    }

    public void setUiConfig(UiConfig uiConfig) {
        this.uiConfig = uiConfig;
    }

    public void setInputPanel(InputPanel inputPanel) {
        this.inputPanel = inputPanel;
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    public void setItems(List<ActionItem> items) {
        setQueueItems(null, items);
    }

    /** Shows first (when not null), then the items, in place of the buttons shown before. */
    public void setQueueItems(ActionItem first, List<ActionItem> items) {
        if (container == null) {
            return;
        }
        // Clearing first makes each call replace the buttons instead of adding to them; the new
        // order is first, then items in list order.
        container.removeAllViews();
        if (first != null) {
            addButton(first);
        }
        // items must not be null, even when only first is meant to show.
        for (ActionItem item : items) {
            addButton(item);
        }
    }

    private void addButton(final ActionItem item) {
        final TextView button = new TextView(container.getContext());
        // A null or empty label falls back to the type's default string from defaultLabel.
        button.setText(TextUtils.isEmpty(item.label) ? container.getContext().getString(defaultLabel(item.type)) : item.label);
        // View padding is in pixels, so the 16 does not scale with screen density.
        button.setPadding(16, 0, 16, 0);
        // A tips colour of 0 means unset and gives white; any other value is used as the text
        // colour.
        button.setTextColor(uiConfig != null && uiConfig.tipsTextColor != 0 ? uiConfig.tipsTextColor : Color.WHITE);
        // A disabled item is drawn at 40% opacity but keeps its click listener, so the listener
        // must check enabled itself.
        button.setAlpha(item.enabled ? 1f : 0.4f);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAction(item);
                }
            }
        });
        if (!TextUtils.isEmpty(item.iconUrl)) {
            // The icon loads asynchronously and becomes the button's left drawable when it
            // arrives; a failed load leaves the text-only button.
            ImageLoader.load(item.iconUrl, new ImageLoadCallback() {
                @Override
                public void onLoaded(Bitmap result) {
                    button.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(button.getResources(), result), null, null, null);
                }

                @Override
                public void onFailed(Throwable cause) {
                }
            });
        }
        container.addView(button);
    }

    private static int defaultLabel(ActionItem.ActionType type) {
        switch (type) {
            case SHOP_ENTRANCE:
                return R.string.ysf_action_shop;
            case EVALUATE:
                return R.string.ysf_action_evaluate;
            case SWITCH_HUMAN:
                return R.string.ysf_action_switch_human;
            case CLOSE:
                return R.string.ysf_action_close;
            case DROP_DOWN:
                return R.string.ysf_action_more;
            // ACTION_OPEN_LINK and CUSTOM both land here and share the link label.
            default:
                return R.string.ysf_action_link;
        }
    }
}
