/*
 * Handles taps on the four share targets of the link-share dialog. Each tap builds a ShareInfo
 * from the decoded ShareConfig held by the owning ShareAction and passes it to Navigator for
 * WeChat or QQ. The two WeChat targets first make sure the share image exists as a local file.
 * When it is missing, they download it behind a loading dialog and share only after the download
 * completes. The two QQ targets share the remote image URL directly. The share dialog is dismissed
 * only once a share has been handed off.
 */
package cn.velnodex.touliao.tag.action;

import android.os.Environment;
import android.util.Base64;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import cn.yusuanfu.qiaoqiao.R;

import com.pingan.baselibs.ShareInfo;

import observer.BaseObserver;

import java.io.File;

import okhttp3.ResponseBody;

import util.ToastUtils;

import dialog.LoadingDialog;

import navigation.Navigator;

import manager.ConfigManager;

public class LinkShareClickListener implements View.OnClickListener {
    /**
     * Supplies the activity and the decoded config; both are read on every click, so changes made
     * to config after construction are picked up.
     */
    private final ShareAction shareAction;
    /**
     * The dialog this listener is attached to; a failed download never dismisses it, so the user
     * can tap again.
     */
    private final AlertDialog dialog;

    public LinkShareClickListener(ShareAction action, AlertDialog dialog) {
        shareAction = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Type 2 and the remote image URL are the defaults for every target; shareType is set per
        // target below, and for WeChat imgUrl is later swapped for a local path.
        ShareInfo info = new ShareInfo();
        info.type = 2;
        info.title = shareAction.config.title;
        info.content = shareAction.config.content;
        info.targetUrl = shareAction.config.targetUrl;
        info.imgUrl = shareAction.config.imgUrl;
        info.shareType = 0;
        switch (v.getId()) {
            case R.id.tv_weixin:
                // Without WeChat settings in the config the tap is ignored and the dialog stays
                // open.
                if (shareAction.config.weixin == null) {

                } else {
                    info.shareType = 0;
                    // The cache file name is the Base64 of the URL's bytes, so the same URL always
                    // maps to the same file and later taps skip the download; ShareAction.share
                    // uses the same naming and directory for its image.
                    String name = Base64.encodeToString(shareAction.config.imgUrl.getBytes(), Base64.NO_WRAP);
                    File image = new File(shareAction.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
                    final String absolutePath = image.getAbsolutePath();
                    if (image.exists()) {
                        info.imgUrl = absolutePath;//设置本地路劲
                        Navigator.shareWeixin(shareAction.activity, shareAction.config.weixin.appid, info, 0);
                        dialog.dismiss();
                    } else {
                        // Each download gets its own loading dialog, and both the completion and
                        // error callbacks dismiss it.
                        final LoadingDialog loadingDialog = new LoadingDialog(shareAction.activity);
                        loadingDialog.show();
                        // Sharing waits for onComplete, after the download has been written to
                        // absolutePath; on error only a toast is shown and the share dialog stays
                        // up.
                        ConfigManager.download(shareAction.config.imgUrl, absolutePath).subscribe(new BaseObserver<ResponseBody>() {
                            @Override
                            public void onError(String errorMsg) {
                                ToastUtils.show(R.string.load_share_data_failed);
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                info.imgUrl = absolutePath;//设置本地路劲
                                Navigator.shareWeixin(shareAction.activity, shareAction.config.weixin.appid, info, 0);
                                dialog.dismiss();
                                loadingDialog.dismiss();
                            }
                        });
                    }
                }
                break;
            case R.id.tv_weixin_circle:
                if (shareAction.config.weixin == null) {

                } else {
                    // Same cache-then-share flow as the friend target, differing only in shareType
                    // 1.
                    info.shareType = 1;
                    String name = Base64.encodeToString(shareAction.config.imgUrl.getBytes(), Base64.NO_WRAP);
                    File image = new File(shareAction.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
                    final String absolutePath = image.getAbsolutePath();
                    if (image.exists()) {
                        info.imgUrl = absolutePath;//设置本地路劲
                        Navigator.shareWeixin(shareAction.activity, shareAction.config.weixin.appid, info, 0);
                        dialog.dismiss();
                    } else {
                        final LoadingDialog loadingDialog = new LoadingDialog(shareAction.activity);
                        loadingDialog.show();
                        ConfigManager.download(shareAction.config.imgUrl, absolutePath).subscribe(new BaseObserver<ResponseBody>() {
                            @Override
                            public void onError(String errorMsg) {
                                ToastUtils.show(R.string.load_share_data_failed);
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                info.imgUrl = absolutePath;//设置本地路劲
                                Navigator.shareWeixin(shareAction.activity, shareAction.config.weixin.appid, info, 0);
                                dialog.dismiss();
                                loadingDialog.dismiss();
                            }
                        });
                    }
                }
                break;
            case R.id.tv_qq:
                // The QQ and Qzone targets skip local caching and pass the remote image URL
                // unchanged, both using the QQ appid.
                if (shareAction.config.qq == null) {

                } else {
                    info.shareType = 2;
                    Navigator.shareQq(shareAction.activity, shareAction.config.qq.appid, info, 0);
                    dialog.dismiss();
                }
                break;
            case R.id.tv_qzone:
                if (shareAction.config.qq == null) {

                } else {
                    // shareType 3 marks Qzone, where the QQ target above uses 2.
                    info.shareType = 3;
                    Navigator.shareQq(shareAction.activity, shareAction.config.qq.appid, info, 0);
                    dialog.dismiss();
                }
                break;
            // Clicks from any other view fall through and do nothing.
            default:
        }
    }
}
