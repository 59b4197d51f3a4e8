/*
 * Receives a selected position as an int through its single callback method.
 */
package app.kit.session;

public interface ResultListener {
    public void onSelectedIndex(int index);
}
