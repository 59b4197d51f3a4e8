package app.kit.sdk.ui.message;

import androidx.fragment.app.Fragment;

import app.service.core.EvaluationState;
import app.service.core.widget.DragControlView;

/**
 * The robot's tools of the chat screen: the floating evaluator button, usable while the robot
 * (or its queue) serves the chat.
 */
public class ToolbarHelper {
    public final Fragment fragment;
    public String account;
    public boolean enabled;
    public DragControlView dragView;

    public ToolbarHelper(Fragment fragment, String account) {
        this.fragment = fragment;
        this.account = account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        refresh();
    }

    /** Applies the enabled state to the button. */
    public void refresh() {
        if (dragView != null) {
            dragView.setEnabled(enabled);
        }
    }

    /** Takes the floating button and lets the user drag it. */
    public void enableDrag(DragControlView view) {
        dragView = view;
        view.setDraggable(true);
        refresh();
    }

    /** The evaluator: puts the evaluation form of the session in the chat. */
    public void onDragClick() {
        if (enabled) {
            EvaluationState.getInstance().start(account);
        }
    }
}
