package emoji;

import android.content.Context;
import android.text.SpannableString;

/**
 * Turns emoji codes in text into emoji images. The app ships no emoji images, so the text comes
 * back as it is, as a spannable.
 */
public class EmojiParser {

    /** small: whether the images would be drawn at the small size. */
    public static CharSequence parse(Context context, String text, boolean small) {
        return new SpannableString(text == null ? "" : text);
    }
}
