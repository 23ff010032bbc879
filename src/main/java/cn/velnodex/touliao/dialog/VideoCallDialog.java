/*
 * Pre-call dialog for a video call to the user in userInfo. It shows that user's avatar and video
 * rate text, and offers close, call, and a link to the floating-window settings. Views are looked
 * up by id in initViews rather than injected. userInfo must be set before then, because initViews
 * reads it without a null check.
 */
package cn.velnodex.touliao.dialog;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.quaroto.nim.uikit.mochat.custommsg.msg.VideoUserInfo;
import cn.yusuanfu.qiaoqiao.R;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.pingan.baselibs.base.BaseDialogFragment;

import greet.GreetView;

import helper.FloatWindowHelper;
import util.ScreenUtils;

import image.ImageLoader;

import avchat.AVChatLauncher;

//手机端拨打视频电话程序
public class VideoCallDialog extends BaseDialogFragment implements GreetView, View.OnClickListener {
    public TextView tvClose; // 关闭
    public TextView tvCall; // 拨打
    public TextView tvOpenFloat; // 开启悬浮窗
    public TextView tvVideoPrice; // 视频价格

    public VideoUserInfo userInfo;

    @Override
    public int getDialogWidth() {
        // Width is the screen width minus 50 dp.
        return ScreenUtils.screenWidth - ScreenUtils.dp2px(50.0F);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_call_dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.call:
                // Starts a video call to userInfo.userid; the dialog itself stays open.
                AVChatLauncher.start(getActivity(), userInfo.userid, AVChatType.VIDEO);
                break;
            case R.id.openfloat:
                FloatWindowHelper.openFloatWindowSettings(getActivity());
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void initViews() {
        View view = getView();
        tvClose = view.findViewById(R.id.close);
        tvCall = view.findViewById(R.id.call);
        tvOpenFloat=view.findViewById(R.id.openfloat);
        tvVideoPrice=view.findViewById(R.id.video_price);
        // setFlags replaces every paint flag with the underline flag, which is why the next line
        // turns anti-aliasing back on.
        tvOpenFloat.getPaint().setFlags(Paint. UNDERLINE_TEXT_FLAG ); //下划线
        tvOpenFloat.getPaint().setAntiAlias(true);//抗锯齿
        tvOpenFloat.setOnClickListener(this);
        tvCall.setOnClickListener(this);
        tvClose.setOnClickListener(this);

        tvVideoPrice.setText(userInfo.video_rate_text);
        RoundedImageView video_rounde=view.findViewById(R.id.video_rounde);
        // A null or empty avatar leaves the image view with its layout default.
        if (!TextUtils.isEmpty(userInfo.avatar)){
            ImageLoader.load(userInfo.avatar,video_rounde);
        }

    }
}
