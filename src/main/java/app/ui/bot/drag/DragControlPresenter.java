/*
 * Connects the drag control view in a message list layout to a toolbar helper. Clicks are reported
 * to the helper, and the helper is given the view so it can enable dragging.
 */
package app.ui.bot.drag;

import android.view.View;

import app.service.core.widget.DragControlView;

import app.message2.ViewIds;
import app.kit.sdk.ui.message.ToolbarHelper;

public class DragControlPresenter {

    public ToolbarHelper callback;
    public DragControlView dragView;

    public DragControlPresenter(View view, ToolbarHelper callback) {
        this.dragView = view.findViewById(ViewIds.dcv_message_list_fragment_robot_evaluator);
        this.callback = callback;
        this.setupListeners();
    }

    public void setDragVisibility(int visibility) {
        this.dragView.setVisibility(visibility);
    }

    // 注册监听
    public final void setupListeners() {
        this.dragView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onDragClick();
            }
        });

        // This runs during construction, so the callback passed to the constructor must be
        // non-null.
        callback.enableDrag(this.dragView);
    }

}
