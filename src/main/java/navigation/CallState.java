package navigation;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.SpannableString;

import androidx.fragment.app.FragmentActivity;

import com.dalretec.modellib.data.model.ErrorDialogInfo;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import java.io.Serializable;

import avchat.AVChatLauncher;
import cn.velnodex.touliao.dialog.CompleteInfoDialog;
import cn.velnodex.touliao.dialog.ErrorCode207Dialog;
import cn.yusuanfu.qiaoqiao.R;
import dialog.ConfirmDialog;
import router.Router;

/**
 * What library code may ask of the app: open a server-given target or a web page, share, show the
 * app's dialogs, start a video call and render server text.
 */
public class CallState {

    /** Server text is HTML (colours, links); the flag and colour are accepted as given. */
    public SpannableString buildSpannable(Context ctx, String content, boolean clickable, int color) {
        return new SpannableString(Html.fromHtml(content == null ? "" : content));
    }

    public CharSequence formatText(Context ctx, String content, boolean clickable, int color) {
        return buildSpannable(ctx, content, clickable, color);
    }

    public void navigate(Activity activity, String tag) {
        Router.navigate(activity, tag);
    }

    public void openTarget(Activity activity, String target) {
        Router.open(activity, target);
    }

    public void openUrl(Activity activity, String url, String title, boolean showTitle, String extra) {
        Navigator.openWeb(activity, url, title, showTitle);
    }

    public void openWebPage(Activity activity, String url, String title, boolean showTitle, String extra) {
        Navigator.openWeb(activity, url, title, showTitle);
    }

    public void share(Activity activity, String appId, Serializable info, int scene) {
        Navigator.shareWeixin(activity, appId, info, scene);
    }

    /** The app has no setting that turns gift animations off. */
    public boolean shouldSkipGiftAnim() {
        return false;
    }

    public void showErrorDialog(FragmentActivity activity, ErrorDialogInfo info) {
        new ErrorCode207Dialog().setDialogInfo(info).show(activity.getSupportFragmentManager(), null);
    }

    public void showSetInfoDialog(FragmentActivity activity) {
        new CompleteInfoDialog().show(activity.getSupportFragmentManager(), null);
    }

    public void showTeenModeTip(Activity activity) {
        ConfirmDialog.show(activity, activity.getString(R.string.teen_mode_title),
                activity.getString(R.string.teen_mode_tip), activity.getString(R.string.ok), true, null);
    }

    public void startVideoCall(Activity activity, String userId) {
        AVChatLauncher.start(activity, userId, AVChatType.VIDEO);
    }
}
