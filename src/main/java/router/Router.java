/*
 * Maps a target string to a screen: web addresses open as pages, and other links are dispatched on
 * their host alone, with query parameters as arguments.
 */
package router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.velnodex.touliao.tag.action.ShareAction;
import chat.ChatNavigator;
import cn.velnodex.touliao.module.login.RedPacketDetailActivity;
import navigation.Navigator;

/**
 * Opens a server-given target ("tag"): a web address, or an app link such as
 * mimilive://webview?url=…&amp;title=…, mimilive://userinfo?userid=…, mimilive://recharge,
 * mimilive://videoverify, mimilive://editinfo, mimilive://share?content=…[&amp;link_share=…],
 * mimilive://team?teamid=… (a room), mimilive://redpacket?redpacketid=… (who opened a red packet).
 * Unknown links do nothing.
 */
public class Router {

    public static void open(Context ctx, String tag) {
        // Null or empty tags are ignored.
        if (TextUtils.isEmpty(tag)) return;
        Uri uri = Uri.parse(tag);
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            Navigator.openWeb(ctx, tag, null, true);
            return;
        }
        // The scheme of app links is not checked, and String.valueOf turns a missing host into
        // "null", which falls to default instead of making the switch throw.
        String host = String.valueOf(uri.getHost());
        switch (host) {
            case "webview":
                Navigator.openWeb(ctx, uri.getQueryParameter("url"), uri.getQueryParameter("title"), true);
                break;
            case "userinfo":
                Navigator.openUserInfo(ctx, uri.getQueryParameter("userid"));
                break;
            case "recharge":
                Navigator.openRecharge(ctx);
                break;
            case "videoverify":
                Navigator.openVideoVerify(ctx);
                break;
            case "editinfo":
                Navigator.openEditProfile(ctx);
                break;
            case "share":
                // ctx must be an Activity here; other contexts fail the cast.
                ShareAction.fromUri((Activity) ctx, uri).share();
                break;
            case "team":
                ChatNavigator.startTeamSession(ctx, uri.getQueryParameter("teamid"));
                break;
            case "redpacket":
                // The detail screen gets the red packet id as its "data" extra.
                ctx.startActivity(new Intent(ctx, RedPacketDetailActivity.class).putExtra("data", uri.getQueryParameter("redpacketid")));
                break;
            default:
                break;
        }
    }

    /**
     * Same as open, under another name.
     */
    public static void navigate(Context ctx, String tag) {
        open(ctx, tag);
    }
}
