/*
 * Draws a sender's portrait cropped to fill the view and clipped by its outline to an oval or a
 * rectangle. showAvatar asks the app's image provider for the account's bitmap and falls back to a
 * plain grey fill.
 */
package app.sdk.uikit.common.ui.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import app.AppContext;
import app.im.sdk.api.msg.constant.SessionType;
import app.message2.ColorRes;
import im.sdk.core.config.image.ImageProvider;

/**
 * Portrait of a message's sender: the host's avatar for the account, else a plain one; round
 * (shape 0) or square (any other shape).
 */
public class HeadImageView extends ImageView {
    /**
     * 0 clips to an oval and any other value to a rectangle. The outline provider reads this field
     * each time the outline is computed.
     */
    public int shape;

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        setShape(0);
    }

    public void setShape(int shape) {
        this.shape = shape;
        // Clipping to the outline is what makes the oval visible as a crop. On a square view it is
        // a circle; on a 40x30 view it is an ellipse.
        setClipToOutline(true);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (HeadImageView.this.shape == 0) {
                    outline.setOval(0, 0, view.getWidth(), view.getHeight());
                } else {
                    outline.setRect(0, 0, view.getWidth(), view.getHeight());
                }
            }
        });
    }

    /** Shows the avatar of account. */
    public void showAvatar(String account, String clientMsgId) {
        ImageProvider provider = AppContext.getYsfInfoProvider();
        // A missing provider and a missing avatar are treated alike: both lead to the grey
        // drawable.
        Bitmap avatar = provider == null ? null : provider.getAvatar(SessionType.Ysf, account);
        if (avatar != null) {
            setImageBitmap(avatar);
        } else {
            setImageDrawable(new ColorDrawable(getResources().getColor(ColorRes.ysf_grey_999999)));
        }
    }
}
