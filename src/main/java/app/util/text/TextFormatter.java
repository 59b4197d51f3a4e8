package app.util.text;

/**
 * Texts shown in the rows: footers and transfer progress.
 */
public class TextFormatter {

    /** The text with unified line breaks and no surrounding blanks; null gives "". */
    public static String format(String text) {
        return text == null ? "" : text.replace("\r\n", "\n").trim();
    }

    /** A progress fraction (0..1) as a whole percentage, e.g. 0.456 gives "45%". */
    public static String formatProgress(float progress) {
        return (int) (Math.max(0f, Math.min(1f, progress)) * 100) + "%";
    }
}
