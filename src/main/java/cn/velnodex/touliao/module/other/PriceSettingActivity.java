/*
 * Shows the current video and voice answer prices from the cached user and sends taps on the price
 * rows, the promote image and the text-answer row to other screens. The view is inflated from
 * activity_charge_settings, and PriceSettingActivity_ViewBinding injects the fields and forwards
 * those four clicks to onViewClicked. The labels are refreshed in onResume, so a rate name saved
 * on the pick screen shows on return.
 */
package cn.velnodex.touliao.module.other;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import dialog.LoadingDialog;

import user.UserManager;

import com.netease.nim.R;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.SystemSettings;
import com.dalretec.modellib.data.model.UserInfo;

import router.Router;
import navigation.Navigator;

public class PriceSettingActivity extends BaseActivity {

    @BindView(cn.yusuanfu.qiaoqiao.R.id.tv_video_answer)
    public TextView tvVideoAnswer;
    @BindView(cn.yusuanfu.qiaoqiao.R.id.tv_voice_answer)
    public TextView tvVoiceAnswer;
    @BindView(cn.yusuanfu.qiaoqiao.R.id.ll_video_answer)
    public LinearLayout ll_video_answer;
    @BindView(cn.yusuanfu.qiaoqiao.R.id.ll_voice_answer)
    public LinearLayout ll_voice_answer;

    @BindDrawable(R.mipmap.ic_check)
    public Drawable check;
    @BindDrawable(R.mipmap.ic_uncheck)
    public Drawable uncheck;

    @BindView(cn.yusuanfu.qiaoqiao.R.id.iv_promote)
    public ImageView iv_promote;

    public SystemSettings systemSettings = new SystemSettings();

    @Override
    public void initDo() {
       systemSettings.realmSet$msgcharge(2);
    }

    @Override
    public void initView() {
        setBackButton();
        setTitle(getString(R.string.price_setting));
        loadingDialog = new LoadingDialog(this);
    }

    public LoadingDialog loadingDialog;

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return cn.yusuanfu.qiaoqiao.R.layout.activity_charge_settings;
    }


    @Override
    public void onResume() {
        // Reading on every resume rather than once keeps the labels in step with the pick screen;
        // a null user leaves the labels unchanged.
        super.onResume();
        UserInfo userInfo = UserManager.getCurrentUser();
        if (userInfo != null) {
            tvVideoAnswer.setText(userInfo.realmGet$videoRateText());
            tvVoiceAnswer.setText(userInfo.realmGet$audioRateText());
            // The promote image is hidden for gender 1 and shown for any other value.
            iv_promote.setVisibility(userInfo.realmGet$gender() == 1 ? View.GONE : View.VISIBLE);
        }

    }


    @OnClick({cn.yusuanfu.qiaoqiao.R.id.ll_video_answer, cn.yusuanfu.qiaoqiao.R.id.ll_voice_answer, cn.yusuanfu.qiaoqiao.R.id.iv_promote, cn.yusuanfu.qiaoqiao.R.id.ll_text_answer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case cn.yusuanfu.qiaoqiao.R.id.ll_video_answer:
                // 0 opens the video list and 1 the voice list, the same codes PriceItemActivity
                // reads as its type.
                Navigator.openPriceItem(this, 0);
                break;

            case cn.yusuanfu.qiaoqiao.R.id.ll_voice_answer:
                Navigator.openPriceItem(this, 1);
                break;

            // Opens a help page through the router's webview scheme rather than through Navigator.
            case cn.yusuanfu.qiaoqiao.R.id.iv_promote:
                Router.open(this, "mimilive://webview?url=https://app.example/help/moliaoxingji.php");
                break;

            case cn.yusuanfu.qiaoqiao.R.id.ll_text_answer:
                Navigator.openWebView(this,"https://app.example/setting/webwenchat_v2.php",getString(cn.yusuanfu.qiaoqiao.R.string.text_answer),true);
                break;
        }
    }


}
