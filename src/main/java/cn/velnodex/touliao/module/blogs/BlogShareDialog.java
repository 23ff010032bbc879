/*
 * A bottom-anchored share sheet that, once its views are set up, fetches an encrypted share
 * configuration for shareId and wires four buttons to hand a ShareInfo to Navigator's QQ or WeChat
 * share routes. setShareId has to be called before initViews runs, because the fetch reads the
 * field at that point. The decrypted config lands in shareConfig, which the single click listener
 * reads, so taps before it arrives do nothing. The two WeChat targets need the share image on
 * local storage, so a missing file is downloaded behind a loading dialog before the share starts.
 */
package cn.velnodex.touliao.module.blogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Environment;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import api.ApiClient;
import manager.ConfigManager;
import user.UserManager;

import cn.yusuanfu.qiaoqiao.R;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pingan.baselibs.ShareInfo;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.DailyShare;
import com.dalretec.modellib.data.model.ShareConfig;
import com.dalretec.modellib.data.model.UserInfo;

import observer.BaseObserver;

import common.AppUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;

import api.ApiObserver;

import okhttp3.ResponseBody;

import util.DecryptUtils;
import util.ScreenUtils;
import util.ToastUtils;

import dialog.LoadingDialog;

import navigation.Navigator;

public class BlogShareDialog extends BaseDialogFragment {

    @Override
    public int getDialogWidth() {
        return ScreenUtils.DIALOG_WIDTH;
    }

    /**
     * Anchors the sheet to the bottom edge of the screen.
     */
    @Override
    public int getDialogGravity() {
        return Gravity.BOTTOM;
    }

    public TextView weixinView;
    public TextView  weixinCircleView;
    public TextView  qqView;
    public TextView  qzoneView;
    /**
     * Decrypted share settings: null until the fetch started in initViews succeeds, and read on
     * every button tap.
     */
    public ShareConfig shareConfig;
    public RoundedImageView topImageView;
    /**
     * Sent to ApiClient.fetchShare from initViews, so it must already be set when the views are
     * initialised.
     */
    public String shareId;

    /**
     * Returns this so the id can be set in the same expression that creates the dialog.
     */
    public BlogShareDialog setShareId(String shareId) {
        this.shareId = shareId;
        return this;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_blog_share;
    }

    @Override
    public void initViews() {
        View view = getView();
        weixinView=view.findViewById(R.id.tv_weixin);
        weixinCircleView=view.findViewById(R.id.tv_weixin_circle);
        qqView=view.findViewById(R.id.tv_qq);
        qzoneView=view.findViewById(R.id.tv_qzone);
        topImageView =view.findViewById(com.netease.nim.R.id.iv_top);

        // userInfo must be non-null here. Gender 1 selects the man artwork, and any other value,
        // including 0, selects the woman artwork.
        UserInfo userInfo= UserManager.getCurrentUser();
        topImageView.setImageResource(userInfo.realmGet$gender()==1?R.mipmap.ic_blog_share_man:R.mipmap.ic_blog_share_woman);
        // Tapping the header image opens the share web page through Navigator, titled with the
        // share string.
        topImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openWebPage(getActivity(),"https://app.example/pay/share.php",getString(R.string.share),true);
            }
        });
        // shareConfig stays null until this succeeds; a failed fetch says so and leaves every
        // share button inert for the life of the dialog.
        ApiClient.fetchShare(shareId).subscribe(new ApiObserver<DailyShare>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(DailyShare dailyShare) {
                // The payload arrives as Base64 text. It is decoded to bytes, decrypted with
                // AppUtils.key, then parsed as ShareConfig JSON.
                byte[] bytes= Base64.decode(dailyShare.realmGet$content(),Base64.DEFAULT);
                // new String decodes the decrypted bytes with the platform default charset before
                // Gson parses them.
                shareConfig =new Gson().fromJson(new String(DecryptUtils.decrypt(bytes,AppUtils.key)),ShareConfig.class);
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtils.show(R.string.load_share_data_failed);
            }
        });

       // One listener serves all four buttons and picks the target by view id.
       View.OnClickListener listener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come before the config arrives, or after a failed fetch, are ignored
                // without any feedback.
                if(shareConfig==null)
                    return;


                // The base fields are copied from the config. type is always 2, and shareType is
                // set per target below: 2 for QQ, 0 for WeChat chat, 1 for WeChat moments and 3
                // for Qzone.
                ShareInfo info=new ShareInfo();
                info.type=2;
                info.title=shareConfig.title;
                info.content=shareConfig.content;
                info.targetUrl=shareConfig.targetUrl;
                info.imgUrl=shareConfig.imgUrl;
                info.shareType=0;
                switch (v.getId()){
                    case R.id.tv_qq:
                        // QQ and Qzone both need the qq block. When it is absent, the tap does
                        // nothing and the sheet stays open.
                        if(shareConfig.qq!=null){
                            info.shareType=2;
                            Navigator.shareToQq(BlogShareDialog.this.getActivity(),shareConfig.qq.appid,info,0);
                            dismiss();
                        }
                        break;
                    case R.id.tv_weixin:
                        if(shareConfig.weixin!=null){
                            info.shareType=0;
                            // The cache file name is the Base64 of the image URL, with NO_WRAP so
                            // it stays on one line. For example, an imgUrl of "ab" maps to "YWI=".
                            // The same URL always maps to the same file, so a later share reuses
                            // the earlier download.
                            String name= Base64.encodeToString(shareConfig.imgUrl.getBytes(),Base64.NO_WRAP);
                            // The image is stored in the app's own external Pictures directory.
                            File applicationFile = new File(BlogShareDialog.this.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES),name);
                            String filePath=applicationFile.getAbsolutePath();
                            // An existing file is shared at once, with its local path replacing
                            // the remote imgUrl in info.
                            if(applicationFile.exists()){
                                info.imgUrl=filePath;
                                Navigator.shareToWeixin(BlogShareDialog.this.getActivity(),shareConfig.weixin.appid,info,0);
                                dismiss();
                            }else {
                                // The loading dialog covers the download and is dismissed on both
                                // completion and error.
                                LoadingDialog loadingDialog=new LoadingDialog(getContext());
                                loadingDialog.show();
                                // ConfigManager.download writes the image to filePath. info.imgUrl
                                // is switched to that path and WeChat is launched only on
                                // completion.
                                ConfigManager.download(shareConfig.imgUrl,filePath).subscribe(new BaseObserver<ResponseBody>() {
                                    @Override
                                    public void onComplete() {
                                        super.onComplete();
                                        info.imgUrl=filePath;
                                        Navigator.shareToWeixin(BlogShareDialog.this.getActivity(),shareConfig.weixin.appid,info,0);
                                        dismiss();
                                        loadingDialog.dismiss();
                                    }

                                    @Override
                                    public void onError(String message) {
                                        // On failure the share sheet stays open, so the user can
                                        // tap again.
                                        ToastUtils.show(R.string.load_share_data_failed);
                                        loadingDialog.dismiss();
                                    }
                                });
                            }
                        }
                        break;
                    case R.id.tv_weixin_circle:
                        if(shareConfig.weixin!=null){
                            // Same flow as the chat branch above; only shareType 1 differs.
                            info.shareType=1;
                            String name= Base64.encodeToString(shareConfig.imgUrl.getBytes(),Base64.NO_WRAP);
                            File applicationFile = new File(BlogShareDialog.this.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES),name);
                            String filePath=applicationFile.getAbsolutePath();
                            if(applicationFile.exists()){
                                info.imgUrl=filePath;
                                Navigator.shareToWeixin((Activity) getContext(),shareConfig.weixin.appid,info,0);
                                dismiss();
                            }else {
                                LoadingDialog loadingDialog=new LoadingDialog(getContext());
                                loadingDialog.show();
                                ConfigManager.download(shareConfig.imgUrl,filePath).subscribe(new BaseObserver<ResponseBody>() {
                                    @Override
                                    public void onComplete() {
                                        super.onComplete();
                                        info.imgUrl=filePath;
                                        Navigator.shareToWeixin(BlogShareDialog.this.getActivity(),shareConfig.weixin.appid,info,0);
                                        dismiss();
                                        loadingDialog.dismiss();
                                    }

                                    @Override
                                    public void onError(String message) {
                                        ToastUtils.show(R.string.load_share_data_failed);
                                        loadingDialog.dismiss();
                                    }
                                });
                            }

                        }
                        break;
                    case R.id.tv_qzone:
                        // Qzone reuses the QQ app id and shareToQq, and only shareType 3 tells it
                        // apart from the QQ target.
                        if(shareConfig.qq!=null){
                            info.shareType=3;
                            Navigator.shareToQq(BlogShareDialog.this.getActivity(),shareConfig.qq.appid,info,0);
                            dismiss();
                        }
                        break;
                }
            }
        };
        qqView.setOnClickListener(listener);
        weixinView.setOnClickListener(listener);
        weixinCircleView.setOnClickListener(listener);
        qzoneView.setOnClickListener(listener);


    }
}
