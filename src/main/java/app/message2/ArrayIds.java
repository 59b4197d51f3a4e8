package app.message2;

/**
 * Array resources of the chat screen, read from the generated R.
 */
public final class ArrayIds {
    /** The choices of the leave-queue dialog: keep waiting elsewhere, leave the queue. */
    public static final int ysf_dialog_items_queue = R.array.ysf_dialog_items_queue;
}
