/*
 * Shows one received bottle in a dialog. initViews fills in the sender's avatar, name and age
 * badge and reveals one content block chosen from the bottle's fields. onClick routes taps to
 * dismissing, replying in chat, audio playback, picture preview or the sender's profile. Playback
 * state lives in mediaPlayer, firstPlay and paused, which startPlay, togglePlay and releasePlayer
 * share; the play icon's AnimationDrawable and the audioProgress view follow that state. The
 * player is released in both dismiss() and onDismiss(), so it is freed on either close path.
 */
package cn.velnodex.touliao.module.bottle.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.luck.picture.lib.entity.LocalMedia;
import cn.velnodex.touliao.module.bottle.AudioProgress;
import cn.yusuanfu.qiaoqiao.R;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.msg.GetBottle;

import cn.luck.picture.lib.PictureSelector;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import chat.ChatNavigator;
import image.ImageLoader;
import navigation.Navigator;
import util.ScreenUtils;

public class BottleAudioDialog extends BaseDialogFragment implements View.OnClickListener {
    @BindView(R.id.iv_head)
    public RoundedImageView ivHead;
    @BindView(cn.yusuanfu.qiaoqiao.R.id.tv_name)
    public TextView tvName;

    @BindView(R.id.tv_age)
    public TextView tvAge;
    @BindView(R.id.iv_label)
    public ImageView ivLabel;
    @BindView(cn.yusuanfu.qiaoqiao.R.id.iv_vip)
    public ImageView ivVip;
    @BindView(cn.yusuanfu.qiaoqiao.R.id.ll_tags)
    public LinearLayout llTags;
    @BindView(cn.yusuanfu.qiaoqiao.R.id.btn_still)
    public LinearLayout btnStill;
    @BindView(cn.yusuanfu.qiaoqiao.R.id.btn_reply)
    public LinearLayout btnReply;
    @BindView(R.id.iv_play)
    public ImageView ivPlay;
    @BindView(cn.yusuanfu.qiaoqiao.R.id.audio_progress)
    public AudioProgress audioProgress;
    @BindView(cn.yusuanfu.qiaoqiao.R.id.tv_text_pic)
    public TextView tvTextPic;
    @BindView(R.id.iv_pic)
    public ImageView ivPic;
    @BindView(cn.yusuanfu.qiaoqiao.R.id.tv_text)
    public TextView tvText;
    @BindView(R.id.rl_text)
    public RelativeLayout rlText;
    @BindView(cn.yusuanfu.qiaoqiao.R.id.rl_audio)
    public RelativeLayout rlAudio;
    @BindView(cn.yusuanfu.qiaoqiao.R.id.rl_pic)
    public RelativeLayout rlPic;

    /**
     * Set through setBottle. The picture tap and the audio completion handler read its fields
     * without a null check, so they rely on a bottle having been set.
     */
    public GetBottle bottle;
    /**
     * Copied from bottle.sound in initViews and used as the data source on each startPlay call; it
     * stays null when the bottle has no sound.
     */
    public String soundPath = null;
    public MediaPlayer mediaPlayer;
    /**
     * True whenever no playback is under way: at creation, after completion and after a failed
     * prepare. While it is true, the next play tap builds a fresh player instead of toggling the
     * old one.
     */
    public boolean firstPlay = true;
    /**
     * Records a pause made by togglePlay; it is checked together with isPlaying() to choose
     * between pausing and resuming.
     */
    public boolean paused = false;
    public AnimationDrawable animationDrawable;

    @Override
    public void dismiss() {
        releasePlayer();
        super.dismiss();
    }

    @Override
    public int getDialogWidth() {
        // Leaves 80dp, as converted by dp2px, of horizontal space beside the dialog. For example,
        // if dp2px(80) returns 240, a 1080px-wide screen gives an 840px dialog.
        return ScreenUtils.screenWidth - ScreenUtils.dp2px(80.0F);
    }

    public final void togglePlay() {
        // Only reached once firstPlay is false, which holds only while a player from startPlay
        // exists. Pausing needs both isPlaying() and !paused; any other state, such as after a
        // pause, starts the player again and resumes the animation and progress together.
        if (mediaPlayer.isPlaying() && !paused) {
            paused = true;
            mediaPlayer.pause();
            animationDrawable.stop();
            audioProgress.pause();
        } else {
            paused = false;
            animationDrawable.start();
            mediaPlayer.start();
            audioProgress.resume();
        }
    }

    /**
     * Builds a new player on every call. prepare() is synchronous, so loading soundPath blocks the
     * calling thread. An IOException is logged and firstPlay is set back, and the animation and
     * progress are left stopped.
     */
    public void startPlay() {
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // At the natural end the dialog returns to its first-play state. firstPlay true makes the
        // next tap rebuild the player, and the progress bar goes back to 0 with its maximum taken
        // from bottle.soundTime, which must parse as a float; for example, "12" gives 12.0.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                firstPlay = true;
                animationDrawable.stop();
                audioProgress.stop(true);
                audioProgress.setProgress(0.0F);
                audioProgress.setMaxProgress(Float.parseFloat(bottle.soundTime));
            }
        });
        try {
            // setDataSource and prepare run before any UI change, so the animation and progress
            // only start once the audio is ready.
            mediaPlayer.setDataSource(soundPath);
            mediaPlayer.prepare();
            mediaPlayer.start();
            animationDrawable.start();
            audioProgress.start();
        } catch (IOException e) {
            firstPlay = true;
            e.printStackTrace();
        }
    }

    public BottleAudioDialog setBottle(GetBottle bottle) {
        this.bottle = bottle;
        return this;
    }

    /**
     * Repeated calls do nothing once mediaPlayer is null, so dismiss() and onDismiss() can both
     * call it.
     */
    public void releasePlayer() {
        if (mediaPlayer != null) {
            // stop() has its own try because it can throw when the player was never prepared, and
            // reset() and release() must still run after that.
            try {
                mediaPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mediaPlayer.reset();
                mediaPlayer.release();
                animationDrawable.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Nulling the field marks the player as gone for the next releasePlayer and startPlay
            // calls.
            mediaPlayer = null;
        }
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        // Touches outside the dialog do not cancel it; it closes through btn_still, a reply, or
        // other dismiss paths.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bottle_audio;
    }

    @OnClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_still:
                dismiss();
                break;
            case R.id.btn_reply:
                if (bottle != null) {
                    // Opens a chat with the sender and passes the whole bottle along. The dialog
                    // closes only when a bottle is present.
                    ChatNavigator.startChat(getContext(), bottle.userid, bottle);
                    dismiss();
                }
                break;
            case R.id.iv_play:
                // The first tap prepares and starts playback; later taps pause or resume it.
                if (firstPlay) {
                    firstPlay = false;
                    startPlay();
                } else {
                    togglePlay();
                }
                break;
            case R.id.iv_pic:
                // Wraps the single picture path in a one-item list and opens the preview at index
                // 0. The context must be an Activity for the cast to succeed.
                List<LocalMedia> selectList = new ArrayList<>();
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(bottle.pictures);
                selectList.add(localMedia);
                PictureSelector.create((Activity) getContext())
                        .themeStyle(R.style.picture_default_style)
                        .externalPicturePreview(0, selectList);
                break;
            // rl_head has no bound field; only its click listener is attached, for this case.
            case R.id.rl_head:
                if (bottle != null){
                    Navigator.openUserInfo(getActivity(), bottle.userid);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        releasePlayer();
        super.onDismiss(dialog);
    }

    @Override
    public void initViews() {
        // The play icon's drawable must be an AnimationDrawable or this cast fails. togglePlay,
        // startPlay, the completion handler and releasePlayer all drive it.
        animationDrawable = (AnimationDrawable) ivPlay.getDrawable();
        if (bottle != null) {
            tvAge.setText(bottle.age);
            ImageLoader.load(bottle.avatar, ivHead);
            tvName.setText(bottle.nickname);
            // gender 1 selects the male background and icon; every other value, including 0,
            // selects the female ones.
            tvAge.setBackgroundResource(bottle.gender == 1 ? R.drawable.bg_male_age : R.drawable.bg_female_age);
            tvAge.setCompoundDrawablesWithIntrinsicBounds(bottle.gender == 1 ? R.drawable.ic_sex_male : R.drawable.ic_sex_female, 0, 0, 0);
            // Only one content block is shown: audio first, then a picture, otherwise plain text.
            if (!TextUtils.isEmpty(bottle.sound)) {
                rlAudio.setVisibility(View.VISIBLE);
                audioProgress.setMaxProgress(audioProgress.getProgress());
                soundPath = bottle.sound;
                // The progress bar starts empty, with its maximum equal to the sound length parsed
                // from bottle.soundTime.
                audioProgress.setProgress(0.0F);
                audioProgress.setMaxProgress(Float.parseFloat(bottle.soundTime));
            } else if (!TextUtils.isEmpty(bottle.pictures)) {
                rlPic.setVisibility(View.VISIBLE);
                tvTextPic.setText(bottle.description);
                ImageLoader.load(bottle.pictures, ivPic);
            } else {
                rlText.setVisibility(View.VISIBLE);
                tvText.setText(bottle.description);
            }
        }

    }

}
