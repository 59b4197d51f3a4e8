package app.media.text;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.util.Linkify;

/**
 * Adds link spans to the web addresses, e-mail addresses and phone numbers of a text.
 */
public class SpannableBuilder {

    public static Spannable build(Context context, Spannable text) {
        Spannable result = new SpannableString(text == null ? "" : text);
        Linkify.addLinks(result, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        return result;
    }
}
