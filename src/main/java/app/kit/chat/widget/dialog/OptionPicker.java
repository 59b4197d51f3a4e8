package app.kit.chat.widget.dialog;

/**
 * Picking one of a list of options.
 */
public class OptionPicker {

    /** Receives the index of the picked option. */
    public interface Listener {
        void onSelect(int index);
    }
}
