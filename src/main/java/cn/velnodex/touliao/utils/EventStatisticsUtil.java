package cn.velnodex.touliao.utils;

import android.content.Context;
import android.util.Log;

/**
 * Records a user-action event for statistics. The analytics service of the released app is not
 * part of this build, so events go to the log.
 */
public class EventStatisticsUtil {

    public static void onEvent(Context context, String eventId) {
        Log.i("EventStatistics", eventId);
    }
}
