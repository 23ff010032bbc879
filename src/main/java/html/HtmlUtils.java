package html;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Text that may carry simple HTML markup (colours, bold, line breaks).
 */
public class HtmlUtils {

    /** Shows html in view; flags are Html.fromHtml's (0 = legacy mode). */
    public static void setHtmlText(Context context, TextView view, String html, int flags) {
        view.setText(TextUtils.isEmpty(html) ? "" : Html.fromHtml(html, flags));
    }

    /**
     * The plain text of content, markup removed, for one-line previews. maxLength (-1 for no
     * limit) cuts it; emojiScale is for emoji images, which plain text does not hold.
     */
    public static String formatContent(Context context, String content, int maxLength, float emojiScale) {
        String text = TextUtils.isEmpty(content) ? "" : Html.fromHtml(content, 0).toString().trim();
        return maxLength >= 0 && text.length() > maxLength ? text.substring(0, maxLength) : text;
    }
}
