/*
 * Edits the video-call beauty settings stored in PropertiesUtil. On open, the sliders and the
 * original/natural choice are loaded from the stored values, and the panel starts hidden. Natural
 * shows the two strength sliders. Confirm saves the slider values, or zeros when original is
 * chosen. Cancel, or a tap on the blank area, calls initDo again, which reloads the stored values
 * and so discards unsaved changes.
 */
package cn.velnodex.touliao.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.yusuanfu.qiaoqiao.R;

import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.PropertiesUtil;

/**
 * Beauty settings for video calls: the start button opens the panel, "original" turns beauty off,
 * "natural" shows the strength sliders; confirm keeps BEAUTY_LEVEL (0-5) and FILTER_LEVEL (0-1),
 * which the video call applies, cancel drops the changes.
 */
public class BeautySetActivity extends BaseActivity {
    public AVChatSurfaceViewRenderer videoAnchorRender;
    public LinearLayout videoBeautyLayout;
    public RelativeLayout videoBeautyBlankView;
    public LinearLayout videoBeautyContentView;
    public LinearLayout videoBeautyOrigin;
    public ImageView videoBeautyOriginIv;
    public LinearLayout videoBeautyNatural;
    public ImageView videoBeautyNaturalIv;
    public LinearLayout videoBeautyStrength;
    public SeekBar videoBeautyDipStrengthControlSb;
    public SeekBar videoBeautyContrastStrengthControlSb;
    public TextView videoBeautyConfirm;
    public TextView videoBeautyCancel;

    @Override
    public int getContentViewId() {
        return R.layout.activity_beauty_set;
    }

    @Override
    public void initView() {
        setBackButton();
        setTitle("美颜设置");
        // The start button is not in this list; the code shown never attaches a listener to it.
        for (View v : new View[]{videoBeautyBlankView, videoBeautyOrigin, videoBeautyNatural, videoBeautyConfirm, videoBeautyCancel}) {
            v.setOnClickListener(this);
        }
    }

    @Override
    public void initDo() {
        int beauty = PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.BEAUTY_LEVEL, 0);
        videoBeautyDipStrengthControlSb.setProgress(beauty);
        // FILTER_LEVEL is stored from 0 to 1 while the slider runs from 0 to 100: a stored 0.35
        // puts the slider at 35.
        videoBeautyContrastStrengthControlSb.setProgress(Math.round(100 * PropertiesUtil.getInstance().getFloat(PropertiesUtil.SpKey.FILTER_LEVEL, 0F)));
        // A stored beauty level of 0 opens with original selected and the sliders hidden.
        showNatural(beauty > 0);
        // Also runs on cancel, through initDo, so cancelling closes the panel as well.
        videoBeautyLayout.setVisibility(View.GONE);
    }

    private void showNatural(boolean natural) {
        videoBeautyOriginIv.setSelected(!natural);
        videoBeautyNaturalIv.setSelected(natural);
        videoBeautyStrength.setVisibility(natural ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's handling runs first for every tap, before the ids below.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.start_beauty_btn) {
            videoBeautyLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.video_beauty_origin) {
            showNatural(false);
        } else if (id == R.id.video_beauty_natural) {
            showNatural(true);
        } else if (id == R.id.video_beauty_button_confirm) {
            // The selected state of the natural icon is the only record of which option is chosen.
            boolean natural = videoBeautyNaturalIv.isSelected();
            // Choosing original stores 0 whatever the sliders show, so their positions are kept
            // only under natural.
            PropertiesUtil.getInstance().putInt(PropertiesUtil.SpKey.BEAUTY_LEVEL, natural ? videoBeautyDipStrengthControlSb.getProgress() : 0);
            // Converts the slider back to the 0-1 range: 35 becomes 0.35F.
            PropertiesUtil.getInstance().putFloat(PropertiesUtil.SpKey.FILTER_LEVEL, natural ? videoBeautyContrastStrengthControlSb.getProgress() / 100F : 0F);
            videoBeautyLayout.setVisibility(View.GONE);
        } else if (id == R.id.video_beauty_button_cancel || id == R.id.video_beauty_blank_view) {
            // Reloading from storage undoes any slider or option change made since the last
            // confirm.
            initDo();
        }
    }
}
