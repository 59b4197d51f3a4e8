package app.sdk.uikit.session.module.input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.chat.menu.MessageInputPanel;

/**
 * The panel under the input bar that holds the emoticon picker. It takes the stored keyboard
 * height, so opening it in place of the keyboard does not move the screen.
 */
public class MessageBottomContainer extends FrameLayout {

    public MessageBottomContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(MessageInputPanel.getValidBottomHeight(), View.MeasureSpec.EXACTLY));
    }
}
