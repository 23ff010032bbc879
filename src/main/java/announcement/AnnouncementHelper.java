package announcement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import android.text.TextUtils;

import chat.ChatNavigator;

/**
 * A team's announcements are kept as one JSON array text, newest last: {id, creator, title,
 * content, time (seconds)}.
 */
public class AnnouncementHelper {

    /** The announcements text with title/content added after those of old (null or empty for none). */
    public static String build(String old, String title, String content) {
        JsonArray list = TextUtils.isEmpty(old) ? new JsonArray() : JsonParser.parseString(old).getAsJsonArray();
        JsonObject item = new JsonObject();
        long now = System.currentTimeMillis();
        item.addProperty("id", String.valueOf(now));
        item.addProperty("creator", ChatNavigator.getAccount());
        item.addProperty("title", title);
        item.addProperty("content", content);
        item.addProperty("time", now / 1000);
        list.add(item);
        return list.toString();
    }
}
