/*
 * Drives sharing from an encrypted, Base64-encoded JSON payload, usually read from a URI's query
 * parameters. The constructor decodes and decrypts the payload into a ShareConfig. share() then
 * picks one of two dialogs. With no link_share value, it caches the share image locally and shows
 * an image preview dialog with two WeChat and two QQ targets. Otherwise it shows a bottom-anchored
 * link dialog whose clicks are handled by LinkShareClickListener. Both paths build ShareInfo
 * objects and hand them to Navigator with the appids carried in the config.
 */
package cn.velnodex.touliao.tag.action;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.yusuanfu.qiaoqiao.R;

import com.google.gson.Gson;
import com.pingan.baselibs.ShareInfo;
import com.dalretec.modellib.data.model.ShareConfig;

import observer.BaseObserver;

import java.io.File;


import okhttp3.ResponseBody;

import util.DecryptUtils;
import util.ToastUtils;

import image.ImageLoader;

import dialog.LoadingDialog;

import navigation.Navigator;

import common.AppUtils;

import manager.ConfigManager;

public class ShareAction extends BaseAction {
    /**
     * Public and mutable: share() replaces image with the local cache path, and
     * LinkShareClickListener reads the config fields directly.
     */
    public ShareConfig config;
    /**
     * Null selects the image dialog; any non-null value, even an empty one, selects the link
     * dialog.
     */
    public final String linkShare;


    public ShareAction(Activity activity, String content, String linkShare) {
        super(activity);
        // The content parameter is Base64-decoded, decrypted with AppUtils.key, turned into a
        // String using the platform charset and parsed by Gson; share() still checks config for
        // null before use.
        config = new Gson().fromJson(new String(DecryptUtils.decrypt(
                Base64.decode(content, Base64.DEFAULT), AppUtils.key)), ShareConfig.class);
        this.linkShare = linkShare;
    }

    public static ShareAction fromUri(Activity activity, Uri uri) {
        // A missing link_share parameter yields null and so selects the image dialog.
        return new ShareAction(activity, uri.getQueryParameter("content"),
                uri.getQueryParameter("link_share"));
    }


    @Override
    public void share() {
        // Both modes need config.image, so a config without an image shows no dialog at all, even
        // when a link is to be shared.
        if (config == null || TextUtils.isEmpty(config.image)){
            return;
        }

        if (linkShare == null) {
            // Cached under the Base64 of the image URL's bytes in the app's external pictures
            // directory, the same scheme LinkShareClickListener uses.
            String name = Base64.encodeToString(config.image.getBytes(), Base64.NO_WRAP);
            File picture = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
            final String absolutePath = picture.getAbsolutePath();
            if (picture.exists()) {
                config.image = absolutePath;//设置本地路劲
                showImageDialog();
            } else {
                LoadingDialog loadingDialog = new LoadingDialog(activity);
                loadingDialog.show();
                // showImageDialog runs only after the download completes, because it loads
                // config.image as a local file; on error a toast is shown and no dialog appears.
                ConfigManager.download(config.image, absolutePath).subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Must be set before showImageDialog, which builds a file URI from it.
                        config.image = absolutePath;
                        showImageDialog();
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        ToastUtils.show(R.string.load_share_data_failed);
                        loadingDialog.dismiss();
                    }

                });
            }
        } else {
            showLinkDialog();
        }
    }


    /**
     * Expects config.image to already hold a local file path, as share() arranges. It shows the
     * preview with the four share targets and the close button all wired to one listener.
     */
    public final void showImageDialog() {
        View linkShareView = activity.getLayoutInflater().inflate(R.layout.dialog_share, null);
        ViewHolder viewHolder = new ViewHolder(linkShareView);
        final AlertDialog dialog = new AlertDialog.Builder(activity).setView(linkShareView).create();
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareInfo info = new ShareInfo();
                // type is 0 for a plain image share and 2 only when a link share is set; share()
                // never routes the link case here, but a direct caller could.
                if (linkShare == null) {
                    info.type = 0;
                } else {
                    info.type = 2;
                }
                info.imgUrl = config.image;

                info.shareType = 0;
                // The WeChat buttons map to shareType 0 and 1 and the QQ buttons to 2 and 3; a
                // target whose platform settings are missing does nothing and leaves the dialog
                // open.
                switch (v.getId()) {
                    case R.id.tv_weixin:
                        if (config.weixin == null) {

                        } else {
                            info.shareType = 0;
                            Navigator.shareWeixin(activity, config.weixin.appid, info, 0);
                            dialog.dismiss();
                        }
                        break;
                    case R.id.tv_weixin_circle:
                        if (config.weixin == null) {

                        } else {
                            info.shareType = 1;
                            Navigator.shareWeixin(activity, config.weixin.appid, info, 0);
                            dialog.dismiss();
                        }
                        break;
                    case R.id.tv_qq:
                        if (config.qq == null) {

                        } else {
                            info.shareType = 2;
                            Navigator.shareQq(activity, config.qq.appid, info, 0);
                            dialog.dismiss();
                        }
                        break;
                    case R.id.tv_qzone:
                        if (config.qq == null) {

                        } else {
                            info.shareType = 3;
                            Navigator.shareQq(activity, config.qq.appid, info, 0);
                            dialog.dismiss();
                        }
                        break;
                    // The close button's id comes from com.netease.nim.R, matching its binding in
                    // ViewHolder.
                    case com.netease.nim.R.id.btn_close:
                        dialog.dismiss();
                        break;
                }
            }
        };
        viewHolder.btnClose.setOnClickListener(listener);
        viewHolder.tvQq.setOnClickListener(listener);
        viewHolder.tvQzone.setOnClickListener(listener);
        viewHolder.tvWeixin.setOnClickListener(listener);
        viewHolder.tvWeixinCircle.setOnClickListener(listener);
        // config.image is treated as a filesystem path and turned into a file URI for ImageLoader.
        ImageLoader.load(Uri.fromFile(new File(config.image)).toString(), viewHolder.image);
        dialog.show();
        // The window is changed after show() so that the width from dialog_share_width and the
        // transparent background apply to the shown dialog.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = activity.getResources().getDimensionPixelSize(R.dimen.dialog_share_width);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawable(null);
    }


    /**
     * No image is prepared here: LinkShareClickListener caches images per tap for the WeChat
     * targets, and this layout binds no close button.
     */
    public final void showLinkDialog() {

        View view = activity.getLayoutInflater().inflate(R.layout.dialog_share_link, null);
        ViewHolderLink viewHolderLink = new ViewHolderLink(view);
        AlertDialog dialogLink = new AlertDialog.Builder(activity).setView(view).create();
        LinkShareClickListener linkShareClickListener = new LinkShareClickListener(this, dialogLink);
        viewHolderLink.tvWeixin.setOnClickListener(linkShareClickListener);
        viewHolderLink.tvWeixinCircle.setOnClickListener(linkShareClickListener);
        viewHolderLink.tvQq.setOnClickListener(linkShareClickListener);
        viewHolderLink.tvQzone.setOnClickListener(linkShareClickListener);
        dialogLink.show();

        Window window = dialogLink.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(null);
            WindowManager.LayoutParams params = window.getAttributes();
            // Anchored to the bottom and stretched to the full display width.
            params.gravity = Gravity.BOTTOM;
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            params.width = wm.getDefaultDisplay().getWidth();
            window.setAttributes(params);
        }
    }

    /**
     * ButterKnife.bind fills these fields through ShareAction$ViewHolderLink_ViewBinding, which
     * throws if any of the four ids is absent from the inflated view.
     */
    public static class ViewHolderLink {
        @BindView(R.id.tv_weixin)
        public TextView tvWeixin;
        @BindView(R.id.tv_weixin_circle)
        public TextView tvWeixinCircle;
        @BindView(R.id.tv_qq)
        public TextView tvQq;
        @BindView(R.id.tv_qzone)
        public TextView tvQzone;

        public ViewHolderLink(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Mixes ids from com.netease.nim.R (image and close button) with the app's own R; the layout
     * inflated in showImageDialog must contain all six views.
     */
    public static class ViewHolder {
        @BindView(com.netease.nim.R.id.image)
        public ImageView image;
        @BindView(R.id.tv_weixin)
        public TextView tvWeixin;
        @BindView(R.id.tv_weixin_circle)
        public TextView tvWeixinCircle;
        @BindView(R.id.tv_qq)
        public TextView tvQq;
        @BindView(R.id.tv_qzone)
        public TextView tvQzone;
        @BindView(com.netease.nim.R.id.btn_close)
        public ImageButton btnClose;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
