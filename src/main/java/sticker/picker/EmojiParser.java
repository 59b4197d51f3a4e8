/*
 * Turns bracketed codes in chat text into drawn emoji. parse() scans the text with CODE, and for
 * each match that is a key of EMOJI it sets an EmojiSpan over the code, so the view draws the
 * mapped emoji in its place. Codes not in the map stay as plain text. The overloads taking a
 * session id or a view, and render(), all go through the two-argument parse(), and hasEmoji() uses
 * the same pattern and map to test for a known code.
 */
package sticker.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import app.media.text.SpannableBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Renders the emoji codes of a chat text, such as "[smile]", as emoji: each known code gets a span
 * that draws its emoji in place of the code.
 */
public class EmojiParser {
    /**
     * Keys include the brackets and must match CODE, since only pattern matches are looked up.
     */
    public static final Map<String, String> EMOJI = new LinkedHashMap<>();
    /**
     * Only lowercase letters and underscores inside brackets match, so "[Smile]" or "[smile2]" is
     * never replaced, even if added to EMOJI.
     */
    public static final Pattern CODE = Pattern.compile("\\[[a-z_]+\\]");

    static {
        EMOJI.put("[smile]", "\uD83D\uDE0A");
        EMOJI.put("[laugh]", "\uD83D\uDE04");
        EMOJI.put("[sad]", "\uD83D\uDE22");
        EMOJI.put("[angry]", "\uD83D\uDE20");
        EMOJI.put("[heart]", "\u2764");
        EMOJI.put("[thumbs_up]", "\uD83D\uDC4D");
        EMOJI.put("[ok]", "\uD83D\uDC4C");
        EMOJI.put("[flower]", "\uD83C\uDF39");
    }

    /** Draws one emoji in place of its code. */
    public static class EmojiSpan extends ReplacementSpan {
        public final String emoji;

        public EmojiSpan(String emoji) {
            this.emoji = emoji;
        }

        /**
         * The span is as wide as the emoji measured with the row's paint, not as wide as the code
         * it covers.
         */
        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return (int) paint.measureText(emoji);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            canvas.drawText(emoji, x, y, paint);
        }
    }

    public static SpannableString parse(Context context, String text) {
        SpannableString result = new SpannableString(text == null ? "" : text);
        Matcher matcher = CODE.matcher(result);
        // Example: in "hi [smile]!" the match spans 3 to 10, so those seven characters are drawn
        // as one emoji while the underlying text stays unchanged.
        while (matcher.find()) {
            String emoji = EMOJI.get(matcher.group());
            if (emoji != null) {
                result.setSpan(new EmojiSpan(emoji), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return result;
    }

    public static Spannable parse(Context context, String text, String sessionId) {
        return parse(context, text);
    }

    public static SpannableString parseWithConfig(Context context, String text, String sessionId) {
        return parse(context, text);
    }

    public static SpannableString parseInView(Context context, String text, TextView view) {
        return parse(context, text);
    }

    public static boolean hasEmoji(String text) {
        if (text == null) {
            return false;
        }
        Matcher matcher = CODE.matcher(text);
        while (matcher.find()) {
            if (EMOJI.containsKey(matcher.group())) {
                return true;
            }
        }
        return false;
    }

    /** Shows the text with its emoji and links in the view. */
    public static void render(Context context, TextView view, String text, String sessionId) {
        view.setText(SpannableBuilder.build(context, parse(context, text)));
    }
}
