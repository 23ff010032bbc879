/*
 * Displays a chat message whose attachment is a GetBottle in one of three layouts: an audio card
 * with a playable clip, a picture card that opens a full-screen preview, or a text-only card.
 * inflateContentView registers the holder with EventBus, looks up the views and attaches the click
 * handlers. bindContentView then picks the layout and, for audio, sets up a MediaPlayer. The play
 * and prepared flags are shared by the player callbacks, the audio click handler, pause and
 * playMedia. A "stroy" string posted on EventBus stops the player and ends the registration.
 */
package cn.quaroto.nim.uikit.business.session.viewholder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.luck.picture.lib.entity.LocalMedia;
import cn.quaroto.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import cn.quaroto.nim.uikit.mochat.custommsg.fromnimdemo.GetBottle;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import cn.luck.picture.lib.PictureSelector;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import image.ImageLoader;
import image.CornerTransform;

public class MsgViewHolderBottle extends MsgViewHolderBase {

    private LinearLayout llName;
    private LinearLayout llAudio;
    private LinearLayout llNameAudio;

    private ImageView ivCardPlay;
    private RoundedImageView ivHead;
    private RoundedImageView ivHeadAudio;

    private TextView tvName;
    private TextView tvCenter;
    private TextView tvAudioTime;
    private TextView tvNameAudio;
    private TextView tvCenterAudio;
    private RelativeLayout rlBottlePic;
    private RelativeLayout rlBottleAudio;
    private ImageView ivPic;

    private GetBottle bottle;

    /**
     * Taken from ivCardPlay in inflateContentView, and started or stopped in step with the player
     * so the icon animates only while audio plays.
     */
    private AnimationDrawable mAnimationDrawable;
    private MediaPlayer mediaPlayer;
    /**
     * When true, the next click on llAudio starts playback; when false, it pauses. It is reset to
     * true on completion and whenever a new sound is loaded.
     */
    private boolean play = true;
    /**
     * Set only by the onPrepared callback, so clicks do nothing until prepareAsync has finished
     * loading.
     */
    private boolean prepared;

    /**
     * Source of the current player; bindContentView compares it with bottle.sound to decide
     * whether to rebuild.
     */
    private String audioFile;

    public MsgViewHolderBottle(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Receives every String posted to the default bus, on the main thread, but acts only on
     * "stroy". It unregisters first so no later strings reach this holder, then stops and frees
     * the player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Destroy(String  eventMsg) {
        if (TextUtils.equals(eventMsg,"stroy")){
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        stopPlayer();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void bindContentView() {
        // A null attachment skips every branch, so the views keep whatever the previous bind
        // showed.
        bottle = (GetBottle) message.getAttachment();
        if (bottle != null) {
            // Sound takes priority over pictures; the text-only layout is used only when both are
            // empty.
            if (!TextUtils.isEmpty(bottle.sound)) {
                ImageLoader.loadAvatar(bottle.avatar, ivHeadAudio);
                tvNameAudio.setText(bottle.nickname);

                // A new player is built and prepared when a bind brings another sound; a rebind
                // of the same message keeps the one that may be playing.
                if (mediaPlayer == null || !TextUtils.equals(audioFile, bottle.sound)) {
                    audioFile = bottle.sound;
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    if (mAnimationDrawable != null) {
                        mAnimationDrawable.stop();
                    }
                    play = true;
                    prepared = false;
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // Resetting play means the next click calls start() again, which on a
                    // completed MediaPlayer replays from the beginning.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mAnimationDrawable.stop();
                            play = true;
                        }
                    });
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            prepared = true;
                        }
                    });
                    // prepareAsync() loads in the background. If setting the source throws
                    // IOException, the error is printed and the player stays unprepared.
                    try {
                        mediaPlayer.setDataSource(audioFile);
                        mediaPlayer.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                rlBottleAudio.setVisibility(View.VISIBLE);
                rlBottlePic.setVisibility(View.GONE);

                llAudio.setVisibility(View.VISIBLE);
                // soundTime is read as milliseconds and divided with integer division, so "4500"
                // gives 4 and shows "4S". A non-numeric value throws NumberFormatException.
                tvAudioTime.setText(Integer.parseInt(bottle.soundTime) / 1000 + "S");
                tvCenterAudio.setText(bottle.description);
            } else if (!TextUtils.isEmpty(bottle.pictures)) {
                ImageLoader.loadAvatar(bottle.avatar, ivHead);
                tvName.setText(bottle.nickname);
                rlBottlePic.setVisibility(View.VISIBLE);
                llAudio.setVisibility(View.GONE);
                rlBottleAudio.setVisibility(View.GONE);
                tvCenter.setText(bottle.description);
                ImageLoader.load(bottle.pictures, ivPic, new CornerTransform(5));
            } else {
                // With neither sound nor picture, the audio card is reused with llAudio hidden, so
                // only the avatar, name and description appear.
                ImageLoader.loadAvatar(bottle.avatar, ivHeadAudio);
                tvNameAudio.setText(bottle.nickname);
                rlBottlePic.setVisibility(View.GONE);
                llAudio.setVisibility(View.GONE);
                rlBottleAudio.setVisibility(View.VISIBLE);
                tvCenterAudio.setText(bottle.description);
            }
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_bottom;
    }

    @Override
    public void inflateContentView() {
        // The guard prevents a second registration if the view is inflated again; only Destroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        ivCardPlay = findViewById(R.id.iv_card_play);
        ivHead = findViewById(R.id.iv_head);
        tvName = findViewById(R.id.tv_name);
        llName = findViewById(R.id.ll_name);
        tvCenter = findViewById(R.id.tv_center);
        ivPic = findViewById(R.id.iv_pic);
        rlBottlePic = findViewById(R.id.rl_bottle_pic);

        ivHeadAudio = findViewById(R.id.iv_head_audio);
        tvNameAudio = findViewById(R.id.tv_name_audio);
        llNameAudio = findViewById(R.id.ll_name_audio);
        tvCenterAudio = findViewById(R.id.tv_center_audio);
        llAudio = findViewById(R.id.ll_audio);
        rlBottleAudio = findViewById(R.id.rl_bottle_audio);
        // The cast requires iv_card_play's drawable in the layout to be an AnimationDrawable.
        mAnimationDrawable = (AnimationDrawable) ivCardPlay.getDrawable();

        tvAudioTime = findViewById(R.id.tv_audio_time);

        llAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While play is true and the player is still preparing, the click is ignored and
                // play stays true, so a later click can still start it.
                if (play) {
                    if (!prepared) {
                        return;
                    }
                    play = false;
                    //开始播放音频
                    playMedia();
                } else {
                    play = true;
                    //暂停播放
                    pause();
                }
            }
        });
        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview gets a one-item list whose path is the bottle picture URL, opened at
                // index 0; context must be an Activity for the cast to succeed.
                if (bottle != null) {
                    List<LocalMedia> selectList = new ArrayList<>();
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(bottle.pictures);
                    selectList.add(localMedia);
                    PictureSelector.create((Activity) context).themeStyle(R.style.picture_default_style).externalPicturePreview(0, selectList);
                }
            }
        });
    }

    /**
     * After pause(), a later start() resumes from the paused position rather than the beginning.
     */
    public void pause() {
        mediaPlayer.pause();
        mAnimationDrawable.stop();
    }

    public void playMedia() {
        mediaPlayer.start();
        mAnimationDrawable.start();
    }

    //停止播放
    public void stopPlayer() {
        // stop, reset and release run in that order; any exception, such as one from calling stop
        // in an illegal state, is printed and swallowed so the fields are still cleared. With
        // mediaPlayer null, the next bindContentView with a sound builds a fresh player.
        if (null != mediaPlayer) {
            try {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mAnimationDrawable.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaPlayer = null;
            mAnimationDrawable = null;
        }

    }

    /**
     * These overrides return constants, so every bottle message gets the same middle placement,
     * long-click result, background value 0 on both sides and no read receipt.
     */
    @Override
    public boolean isMiddleItem() {
        return true;
    }

    @Override
    public boolean onItemLongClick() {
        return true;
    }

    @Override
    public int leftBackground() {
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }

    @Override
    public boolean shouldDisplayReceipt() {
        return false;
    }
}
