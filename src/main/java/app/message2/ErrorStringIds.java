/*
 * Holds one int identifier, set once when the class is initialized.
 */
package app.message2;

public final class ErrorStringIds {

    public static final int error_over_count;

    static {
        error_over_count = 2131558400;
    }
}
