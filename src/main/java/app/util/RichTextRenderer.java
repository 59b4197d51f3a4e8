package app.util;

import android.text.Html;
import android.text.SpannableString;
import android.widget.TextView;

/**
 * Shows an HTML text (as the server sends it) in a TextView; its links become link spans. Images
 * are not fetched.
 */
public class RichTextRenderer {

    public static void render(TextView view, String html, int maxImageWidthPx, String sessionId) {
        view.setText(new SpannableString(Html.fromHtml(html == null ? "" : html)));
    }
}
