/*
 * Screen with two ways to share through WeChat. Each button asks UserManager for share data, then
 * Base64-decodes one encoded field, decrypts it with AppUtils.key and parses the result as
 * ShareConfig JSON. It then makes sure the image exists in the app's external pictures folder,
 * downloading it when absent, before handing a ShareInfo to Navigator.shareWeixin. The link button
 * shares a title, content, target URL and thumbnail, while the picture button shares only the
 * poster through shareImage. shareConfig is the state passed from the callbacks to shareImage, and
 * its image field is overwritten with the local path first.
 */
package cn.velnodex.touliao.module.mine;

import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import manager.ConfigManager;
import user.UserManager;

import cn.yusuanfu.qiaoqiao.R;

import com.google.gson.Gson;
import com.pingan.baselibs.ShareInfo;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.CollectShare;
import com.dalretec.modellib.data.model.ShareConfig;

import observer.BaseObserver;
import callback.ResultCallback;

import common.AppUtils;

import java.io.File;

import okhttp3.ResponseBody;

import util.DecryptUtils;
import util.ToastUtils;

import navigation.Navigator;

public class CollectActivity extends BaseActivity {
    @BindView(R.id.btn_link)
    public LinearLayout btnLink;
    @BindView(R.id.btn_pic)
    public LinearLayout btnPic;
    /**
     * Holds the share settings parsed by whichever request finished last; it is null until a
     * request succeeds. shareImage reads it.
     */
    public ShareConfig shareConfig;

    @Override
    public void initDo() {
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_collect;
    }

    @Override
    public void initView() {
        setBackButton();
        setTitle("收藏功能");
    }

    @Override
    @OnClick({R.id.btn_link, R.id.btn_pic})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_link) {
            // Share data is fetched fresh on every tap. The request's onError is empty, so a
            // failed request shows nothing to the user.
            UserManager.getInstance().requestShare(new ResultCallback<CollectShare>() {
                @Override
                public void onSuccess(CollectShare collectShare) {
                    super.onSuccess(collectShare);
                    // Steps run in order: Base64 decode, decrypt with AppUtils.key, turn the bytes
                    // into a String with the platform default charset, then parse the JSON into
                    // ShareConfig. No exception from any step is caught here.
                    CollectActivity.this.shareConfig = new Gson().fromJson(new String(DecryptUtils.decrypt(Base64.decode(collectShare.store_link_url, Base64.DEFAULT), AppUtils.key)), ShareConfig.class);
                    final ShareInfo shareInfo = new ShareInfo();
                    shareInfo.type = 2;
                    shareInfo.title = CollectActivity.this.shareConfig.title;
                    shareInfo.content = CollectActivity.this.shareConfig.content;
                    shareInfo.targetUrl = CollectActivity.this.shareConfig.targetUrl;
                    shareInfo.imgUrl = CollectActivity.this.shareConfig.imgUrl;
                    shareInfo.shareType = 2;
                    // The image is cached locally under the Base64 form of its URL
                    String encodeToString = Base64.encodeToString(CollectActivity.this.shareConfig.imgUrl.getBytes(), Base64.NO_WRAP);
                    File file = new File(CollectActivity.this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), encodeToString);
                    final String absolutePath = file.getAbsolutePath();
                    // A file cached by an earlier tap is reused as is, and the share then points
                    // at the local path instead of the remote URL.
                    if (file.exists()) {
                        shareInfo.imgUrl = absolutePath;
                        Navigator.shareWeixin(CollectActivity.this, CollectActivity.this.shareConfig.weixin.appid, shareInfo, 0);
                        return;
                    }
                    // Otherwise the image is downloaded to the same path, so the next tap finds it
                    // cached. Sharing happens only on completion, and a download error shows a
                    // toast and shares nothing.
                    ConfigManager.download(CollectActivity.this.shareConfig.imgUrl, absolutePath).subscribe(new BaseObserver<ResponseBody>() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                            shareInfo.imgUrl = absolutePath;
                            Navigator.shareWeixin(CollectActivity.this, CollectActivity.this.shareConfig.weixin.appid, shareInfo, 0);
                        }

                        @Override
                        public void onError(String str) {
                            ToastUtils.show("加载分享数据失败");
                        }
                    });
                }

                @Override
                public void onError(String str) {
                }
            });
        } else if (id == R.id.btn_pic) {
            // Same flow as the link button, but this one decrypts store_poster_url and caches and
            // shares the image field.
            UserManager.getInstance().requestShare(new ResultCallback<CollectShare>() {
                @Override
                public void onSuccess(CollectShare collectShare) {
                    super.onSuccess(collectShare);
                    CollectActivity.this.shareConfig = new Gson().fromJson(new String(DecryptUtils.decrypt(Base64.decode(collectShare.store_poster_url, Base64.DEFAULT), AppUtils.key)), ShareConfig.class);
                    // The poster is cached locally under the Base64 form of its URL
                    String encodeToString = Base64.encodeToString(CollectActivity.this.shareConfig.image.getBytes(), Base64.NO_WRAP);
                    File file = new File(CollectActivity.this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), encodeToString);
                    final String absolutePath = file.getAbsolutePath();
                    if (file.exists()) {
                        CollectActivity.this.shareConfig.image = absolutePath;
                        CollectActivity.this.shareImage();
                        return;
                    }
                    ConfigManager.download(CollectActivity.this.shareConfig.image, absolutePath).subscribe(new BaseObserver<ResponseBody>() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                            CollectActivity.this.shareConfig.image = absolutePath;
                            CollectActivity.this.shareImage();
                        }

                        @Override
                        public void onError(String str) {
                            ToastUtils.show("加载分享数据失败");
                        }
                    });
                }

                @Override
                public void onError(String str) {
                }
            });
        } else if (id != com.netease.nim.R.id.tv_title_back) {
        } else {
            finish();
        }
    }

    /**
     * Shares the poster as a bare picture. Both callers first set shareConfig.image to the local
     * file path, which is what gets shared.
     */
    public final void shareImage() {
        final ShareInfo shareInfo = new ShareInfo();
        shareInfo.type = 0;
        shareInfo.imgUrl = this.shareConfig.image;
        shareInfo.shareType = 2;
        Navigator.shareWeixin(this, this.shareConfig.weixin.appid, shareInfo, 0);
    }
}
