/*
 * Screen for composing and publishing a post made of text, one picked media item, or a short
 * recorded voice clip. The picker selection is passed through a JSON string stored under the
 * SELECT_PIC key: onAddPicClick writes it, onActivityResult sets picsChanged, and loadSelectedPics
 * reads it back into mediaList and the grid adapter. Voice clips start from a press on the record
 * button, which drives the NIM AudioRecorder; its callbacks store audioFile and audioDuration, and
 * save_tv then moves the clip onto a card with its own player. Sending picks one of three paths by
 * what is on screen and ends in sendReview, which closes the screen on success; every failure path
 * makes btnSend clickable again.
 */
package cn.velnodex.touliao.module.bottle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import api.ApiClient;

import cn.luck.picture.lib.PictureSelector;
import cn.luck.picture.lib.entity.LocalMedia;
import cn.velnodex.touliao.adapter.GridImageAdapter;
import com.pingan.baselibs.widget.GridSpacingItemDecoration;

import com.netease.nim.R;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.Review;

import dialog.ConfirmDialog;

import callback.ApiSubscriber;
import callback.ResultCallback;

import permission.Permissions.AudioGroup;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nim.ChatUiKit;

import media.MediaUtils;

import config.UikitOptions;

import utils.ActivityRegistry;
import utils.ConfirmSheet;
import util.JsonUtil;
import util.ScreenUtils;
import util.ToastUtils;

import ui.StatusBarHelper;

import navigation.Navigator;

/**
 * 静态编辑界面
 */
public class StillActivity extends BaseActivity implements
    GridImageAdapter.OnPictureClickListener, GridImageAdapter.OnAddPicClickListener, IAudioRecordCallback {

    @BindView(R.id.audio_progress)
    public AudioProgress audioProgress;
    @BindView(R.id.card_audio_progress)
    public AudioProgress cardAudioProgress;
    @BindView(cn.yusuanfu.qiaoqiao.R.id.reload_tv)
    public ImageView reloadTv;
    @BindView(cn.yusuanfu.qiaoqiao.R.id.save_tv)
    public ImageView saveTv;
    @BindView(cn.yusuanfu.qiaoqiao.R.id.time_tv)
    public Chronometer timeTv;
    @BindView(R.id.tip_tv)
    public TextView tipTv;
    @BindView(R.id.tip2_tv)
    public TextView tip2Tv;
    @BindView(R.id.iv_record)
    public ImageView iv_record;

    @BindView(R.id.ic_record_audio)
    public ImageView icRecordAudio;
    @BindView(R.id.iv_card_record_audio)
    public ImageView ivCardRecordAudio;
    @BindView(cn.yusuanfu.qiaoqiao.R.id.btn_pic)
    public ImageView btnPic;
    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.rl_title)
    public RelativeLayout rlTitle;
    @BindView(cn.yusuanfu.qiaoqiao.R.id.btn_send)
    public TextView btnSend;
    @BindView(R.id.rv_pic)
    public RecyclerView rvPic;
    @BindView(cn.yusuanfu.qiaoqiao.R.id.btn_audio)
    public ImageView btnAudio;
    @BindView(R.id.ll_record)
    public LinearLayout llRecord;
    @BindView(R.id.rl_card)
    public ConstraintLayout rlCard;
    @BindView(R.id.ll_send)
    public LinearLayout llSend;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.iv_play)
    public ImageView ivPlay;
    @BindView(R.id.iv_card_play)
    public ImageView ivCardPlay;
    /**
     * Grid adapter for rvPic; it is created in initDo after the first loadSelectedPics call, so
     * that call sees it as null and skips the refresh.
     */
    public GridImageAdapter adapter;
    /**
     * Media chosen for the post; not null once loadSelectedPics has run, because a null list is
     * replaced with an empty one. Only element 0 is uploaded when sending.
     */
    public List<LocalMedia> mediaList;
    /**
     * Frame animations taken from the ivPlay and ivCardPlay drawables in initView; each runs while
     * its player plays and is stopped on pause, completion, a failed prepare and reset.
     */
    public AnimationDrawable audioAnim;
    public AnimationDrawable cardAudioAnim;
    /**
     * Created by prepareRecorder on the first press of iv_record and reused afterwards;
     * finishRecord uses it without a null check, so prepareRecorder must have run first.
     */
    public AudioRecorder recorder;
    public MediaPlayer audioPlayer;//音频播放
    public boolean recording = false;//是否录音中
    public File audioFile = null;//音频文件
    public long audioDuration = 0;//录音时长
    public boolean picsChanged = false; //图片是否改变
    /**
     * True only between a toggleAudio pause and the next resume; toggleAudio reads it together
     * with isPlaying to choose pause or resume, and resetAudioPlay clears it.
     */
    public boolean audioPaused = false;
    public boolean cardAudioPaused = false;
    /**
     * When true, the next play tap builds a fresh player through startAudioPlay; when false, taps
     * go to toggleAudio. It goes back to true on completion, on a failed prepare, and on re-record
     * or save.
     */
    public boolean playEnabled = true;
    public MediaPlayer cardPlayer;//卡片音频播放
    /**
     * Same role as playEnabled for the card player: true means the next iv_card_play tap runs
     * startCardAudioPlay, false means it toggles pause and resume.
     */
    public boolean cardPlayEnabled = true;

    @Override
    public boolean isTitleEnabled() {
        return false;
    }

    @Override
    public int getContentViewId() {
        // These side effects run before the layout id is returned: immersive mode is switched off
        // and the status bar is put into light mode.
        immersive = false;
        StatusBarHelper.setLightMode(this, true);
        return cn.yusuanfu.qiaoqiao.R.layout.activity_still;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initDo() {
        // Runs before the adapter exists, so with picsChanged false it only clears the stored
        // selection and makes mediaList an empty list instead of null.
        loadSelectedPics();
        adapter = new GridImageAdapter(this, this);
        adapter.setOnPictureClickListener(this);
        adapter.setList(mediaList);
        rvPic.setAdapter(adapter);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text lights the send button and clearing the text greys it out;
                // this changes only its look, because clickability is handled around sending.
                if (s.length() > 0) {
                    setSendButtonState(true);
                }else {
                    setSendButtonState(false);
                }
            }
        });

        iv_record.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // A press with no clip yet creates the recorder and starts recording only after
                // the audio permission group is confirmed; a press with a clip starts or toggles
                // playback instead.
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    if (audioFile == null){

                        // The recorder is created right away on the press, so finishRecord on the
                        // matching release has a recorder to complete even while the permission
                        // prompt is still open.
                        prepareRecorder();
                        String[][] permissionGroups = new String[][]{AudioGroup.permissions};
                        ConfirmSheet.requestPermissions(StillActivity.this, new ConfirmSheet.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                startRecord();
                            }
                        }, permissionGroups);
                    }else {
                        if(playEnabled){
                            startAudioPlay();
                        }else {
                            playEnabled = false;
                            toggleAudio();
                        }
                    }
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    // Release or cancel of the touch completes recording with cancel set to false,
                    // so a normal release keeps the clip; this also runs when the press only
                    // controlled playback.
                    finishRecord(false);
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false;
            }
        });
    }


    @Override
    public void initView() {
        // These casts need the ivPlay and ivCardPlay drawables in the layout to be
        // AnimationDrawable instances; any other drawable throws ClassCastException here.
        audioAnim = (AnimationDrawable) ivPlay.getDrawable();
        cardAudioAnim = (AnimationDrawable) ivCardPlay.getDrawable();

        ActivityRegistry.register(this);

        // Four-column grid; the spacing decoration is given the same column count of 4 and a 5dp
        // gap so its spacing lines up with the layout manager.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        rvPic.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dp2px(5), true));
        rvPic.setLayoutManager(manager);
    }

    @Override
    public void onPictureClick(int position, View v) {
       // Guards against an empty list before indexing mediaList with the adapter position.
       // MediaUtils.getPictureType yields 1 for image preview, 2 for video and 3 for audio, as the
       // case comments show; any other value does nothing.
       if( mediaList.size()>0){
           LocalMedia media = mediaList.get(position);
           switch (MediaUtils.getPictureType(media.getPictureType())) {
               case 1:
                   //预览全部图片
                   PictureSelector.create(this)
                           .themeStyle(R.style.picture_default_style)
                           .externalPicturePreview(position, mediaList);
                   break;
               case 2:
                   //预览视频
                   Navigator.toVideoPlay(this, media.getPath());
                   break;
               case 3:
                   //预览音频
                   PictureSelector.create(this).externalPictureAudio(media.getPath());
                   break;
           }
       }
    }

    //选择完图片后的回调
    @Override
    public void onAddPicClick(List<LocalMedia> cuts) {
        hideKeyboard();
        // The list is saved as JSON under SELECT_PIC before Navigator.openMediaPicker runs;
        // loadSelectedPics reads the same key back after onActivityResult sees result code 100, so
        // the write and the read must share this key.
        PropertiesUtil.getInstance().putString(PropertiesUtil.SpKey.SELECT_PIC,JsonUtil.toJson(cuts));
        mediaList = cuts;
        // Nothing is launched unless the sheet is confirmed, but mediaList has already been
        // replaced with cuts either way.
        ConfirmSheet.show(this, getString(cn.yusuanfu.qiaoqiao.R.string.live_video_target), new ConfirmSheet.ConfirmCallback() {
            @Override
            public void onConfirm() {
                Navigator.openMediaPicker(StillActivity.this,3);
            }
        });
    }

    //选择图片结束（响应结果码）
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 triggers a reload; any other result leaves mediaList and the stored
        // JSON as they are.
        if (resultCode == 100) {
            picsChanged = true;
            loadSelectedPics();
        }
    }
    //加载选中图片
    public final void loadSelectedPics(){
        // Two modes keyed on picsChanged: false wipes the stored selection to an empty string and
        // keeps mediaList; true replaces mediaList with the parsed JSON, and the null check below
        // covers a parse that returns null.
        if (!picsChanged){
            //重置
            PropertiesUtil.getInstance().putString(PropertiesUtil.SpKey.SELECT_PIC,"");
        }else {
            String picStr = PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.SELECT_PIC, "");
            mediaList = JsonUtil.parseList(picStr, LocalMedia.class);
        }

        if (mediaList == null){
            mediaList = new ArrayList<>();
        }

        // The refresh needs the adapter, and picsChanged is cleared only here, so during the first
        // call from initDo the flag is left unchanged. Every refresh also sets the selection limit
        // to 1.
        if (adapter != null){
            adapter.setList(mediaList);
            adapter.setSelectMax(1);
            adapter.notifyDataSetChanged();
            picsChanged = false;
        }
    }

    @Override
    public void onDestroy() {
        // resetCardAudioPlay releases cardPlayer but leaves the field set, so isPlaying or stop
        // can throw IllegalStateException here. The inner catch swaps in a new MediaPlayer so that
        // release has a usable instance; the outer catch ignores any remaining
        // IllegalStateException.
        if (cardPlayer != null) {
            try {
                if (cardPlayer.isPlaying()){
                    try {
                        cardPlayer.stop();
                    }catch (IllegalStateException e){
                        cardPlayer = null;
                        cardPlayer = new MediaPlayer();
                    }
                }
                cardPlayer.release();
                cardPlayer = null;
            } catch (IllegalStateException ignored) {
            }
        }
        // stop is called without an isPlaying check; an IllegalStateException from it is handled
        // the same way, by creating a new player only so it can be released.
        if (audioPlayer != null) {
            try {
                audioPlayer.stop();
            }catch (IllegalStateException e){
                audioPlayer = null;
                audioPlayer = new MediaPlayer();
            }
            audioPlayer.release();
            audioPlayer = null;
        }
        super.onDestroy();
    }

    //收起键盘
    public final void hideKeyboard(){
        // Hides the soft keyboard using etContent's window token and clears its focus;
        // onAddPicClick and the voice button call it before the sheet or the record panel takes
        // over.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.etContent.getWindowToken(),0);
        etContent.clearFocus();
    }

    public final void confirmExit(){
        // A confirmation appears only when media has been picked; text or a recorded clip alone
        // closes the screen at once.
        if (mediaList != null && mediaList.size()>0){
            String dialogContent = "取消后，内容将不会被保留。确定取消发布吗？";
            // Cancelling the dialog does nothing, so the screen stays open.
            ConfirmDialog.create(this, "提示", dialogContent, true, new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    finish();
                }

                @Override
                public void onCancel() {
                }
            }).show();
        }else {
            finish();
        }
    }

    @Override
    @OnClick({R.id.tv_cancel, cn.yusuanfu.qiaoqiao.R.id.btn_pic, cn.yusuanfu.qiaoqiao.R.id.btn_audio, cn.yusuanfu.qiaoqiao.R.id.btn_send, cn.yusuanfu.qiaoqiao.R.id.save_tv, cn.yusuanfu.qiaoqiao.R.id.reload_tv, R.id.iv_play,R.id.iv_card_play,R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case cn.yusuanfu.qiaoqiao.R.id.btn_audio:
                // Switches to voice mode: shows the record panel, clears the text (which greys the
                // send button through the TextWatcher), and hides the keyboard.
                llRecord.setVisibility(View.VISIBLE);
                etContent.setText("");
                setModeState(false);
                hideKeyboard();
                break;
            case cn.yusuanfu.qiaoqiao.R.id.btn_pic:
                // Text mode again: hides the record panel and the card, but unlike iv_close it
                // does not delete audioFile.
                setModeState(true);
                llRecord.setVisibility(View.GONE);
                rlCard.setVisibility(View.GONE); //关闭欣赏卡片，
                break;
            case cn.yusuanfu.qiaoqiao.R.id.btn_send:
                //判空
                if (TextUtils.isEmpty(etContent.getText().toString()) && audioFile==null && llRecord.getVisibility()==View.GONE && mediaList.size()==0) {
                    ToastUtils.show("请添加你要发布的内容~");
                    return;
                }

                // Blocks double sends while a request is in flight. The failure callbacks in
                // uploadCard, sendPic and sendReview make the button clickable again.
                btnSend.setClickable(false);
                // The path follows what is on screen, in this order: a visible card uploads the
                // clip, otherwise the first media item is uploaded, otherwise only the text is
                // published. uploadCard publishes no text.
                if ( rlCard.getVisibility() == View.VISIBLE ){
                    uploadCard(audioFile);
                }else if (mediaList.size()>0){
                    //包含图片，发布图片请求，包括视频
                    String url = mediaList.get(0).getPath();
                    // An item without a path cannot be uploaded, so the send stops and the button
                    // is made clickable again at once.
                    if(TextUtils.isEmpty(url)){
                        ToastUtils.show("上传失败，请重新选择文件~");
                        btnSend.setClickable(true);
                        return;
                    }else {
                        sendPic(url);
                    }
                }else {
                    //不包含图片或其他文件
                    sendReview(etContent.getText().toString(),null,null,null);
                }
                break;
            case cn.yusuanfu.qiaoqiao.R.id.reload_tv:
                // Re-record: stops playback, deletes the clip file and returns the panel to its
                // ready-to-record state.
                resetAudioPlay();
                if(audioFile != null){
                    audioFile.delete();
                }
                this.audioFile = null;
                playEnabled = true;
                setRecordState(false);
                break;
            case cn.yusuanfu.qiaoqiao.R.id.save_tv:
                // Moves the finished clip to the card: the card's progress view is rewound and its
                // maximum set to audioDuration from onRecordSuccess, and the panel player is
                // stopped.
                llRecord.setVisibility(View.GONE);
                rlCard.setVisibility(View.VISIBLE);
                playEnabled = true;
                setSendButtonState(true);
                //reset progress
                cardAudioProgress.setInitial(true);
                cardAudioProgress.setProgress(0);
                cardAudioProgress.setMaxProgress(audioDuration);

                //重置播放状态
                resetAudioPlay();
                setModeState(false);
                break;
            case R.id.iv_play:
                // The first tap builds a new player and plays; later taps pause or resume until
                // completion sets playEnabled back to true.
                if ( playEnabled ){
                    playEnabled = false;
                    startAudioPlay();
                }else {
                    toggleAudio();
                }
                break;
            case R.id.iv_card_play:
                if (cardPlayEnabled){
                    cardPlayEnabled = false;
                    startCardAudioPlay();
                }else {
                    toggleCardAudio();
                }
                break;
            case R.id.iv_close:
                // Discards the card: stops its player, deletes the clip, resets the record panel
                // for the next take and returns to text mode.
                resetCardAudioPlay();
                //删除录制的音频
                if(audioFile != null){
                    audioFile.delete();
                }
                cardPlayEnabled = true;
                this.audioFile = null;
                setRecordState(false);
                rlCard.setVisibility(View.GONE);
                setModeState(true);
                break;
            case R.id.tv_cancel:
                confirmExit();
                break;
        }
    }

    public final void prepareRecorder(){
        // Built once and reused for every recording; the record type comes from ChatUiKit's
        // options, and this activity receives the recorder callbacks.
        if (recorder == null) {
            UikitOptions config = ChatUiKit.getOptions();
            recorder = new AudioRecorder(StillActivity.this, config.recordType , 10, this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation as the cancel button.
        confirmExit();
    }

    public final void finishRecord(boolean cancel) {
        // setFlags with value 0 and the FLAG_KEEP_SCREEN_ON mask clears only that flag set by
        // startRecord; the outcome of completeRecord comes back through the callback methods
        // below.
        this.recording = false;
        this.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.recorder.completeRecord(cancel);
    }

    public final void startRecord() {
        // The screen stays on while recording; both progress views and the chronometer start
        // together, and the chronometer counts from the current elapsedRealtime.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        audioProgress.setRemember(true);
        cardAudioProgress.setRemember(true);
        this.recorder.startRecord();
        audioProgress.start();
        cardAudioProgress.start();
        timeTv.setBase(SystemClock.elapsedRealtime());
        timeTv.start();
    }

    @Override
    public void onRecordCancel() {
        // onRecordCancel and onRecordFail do the same steps: stop and rewind the chronometer, show
        // a toast, reset the panel progress and clear recording.
        timeTv.stop();
        timeTv.setBase(SystemClock.elapsedRealtime());
        Toast.makeText(this, "录音失败", Toast.LENGTH_SHORT).show();
        audioProgress.setInitial(true);
        this.recording = false;
    }

    @Override
    public void onRecordReady() {
    }

    @Override
    public void onRecordStart(File audioFile, RecordType recordType) {
        this.recording = true;
    }

    @Override
    public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
        // Stores the clip, then sets each progress view's maximum to the progress it reached while
        // recording; for example a bar stopped at 63 gets a maximum of 63.
        this.audioFile = audioFile;
        this.audioDuration = audioLength ;
        this.setRecordState(true);
        audioProgress.setMaxProgress(audioProgress.getProgress());
        cardAudioProgress.setMaxProgress(cardAudioProgress.getProgress());
    }

    @Override
    public void onRecordFail() {
        timeTv.stop();
        timeTv.setBase(SystemClock.elapsedRealtime());
        Toast.makeText(this, "录音失败", Toast.LENGTH_SHORT).show();
        audioProgress.setInitial(true);
        this.recording = false;
    }

    @Override
    public void onRecordReachedMaxTime(final int maxTime) {
        // The chronometer stops at once; confirming passes maxTime to handleEndRecord, while
        // cancelling only resets the record panel and leaves audioFile as it was.
        timeTv.stop();
        ConfirmDialog.create(this, "", "录音达到最大时间，是否保存？", false, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                recorder.handleEndRecord(true, maxTime);
            }

            @Override
            public void onCancel() {
                setRecordState(false);
            }
        }).show();
    }

    public final void toggleAudio(){
        // Pauses only while the player is playing and not already paused; any other state resumes
        // the player, animation and progress. audioPlayer is set by startAudioPlay, which runs
        // before playEnabled turns false on iv_play.
        if(audioPlayer.isPlaying() && !audioPaused){
            audioPaused = true;
            audioPlayer.pause();
            audioAnim.stop();
            audioProgress.pause();
        }else{
            audioPaused = false;
            audioAnim.start();
            audioPlayer.start();
            audioProgress.resume();
        }
    }
    public final void toggleCardAudio(){
        // Same pause and resume rule as toggleAudio, applied to the card player, animation and
        // progress view.
        if(cardPlayer.isPlaying() && !cardAudioPaused){
            cardAudioPaused = true;
            cardPlayer.pause();
            cardAudioAnim.stop();
            cardAudioProgress.pause();
        }else{
            cardAudioPaused = false;
            cardAudioAnim.start();
            cardPlayer.start();
            cardAudioProgress.resume();
        }
    }

    public void startAudioPlay(){
        // Each start uses a fresh player after releasing the old one, so playback begins at the
        // start of audioFile, which must be non-null here.
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        audioPlayer = new MediaPlayer();
        audioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // On completion the state resets so the next tap builds a fresh player, and the progress
        // bar returns to 0.
        audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                playEnabled = true;
                audioAnim.stop();
                audioProgress.setProgress(0);
            }
        });
        try {
            audioAnim.start();
            audioPlayer.setDataSource(audioFile.getPath());
            audioPlayer.prepare();
            audioPlayer.start();
            audioProgress.start();
        } catch (IOException e) {
            e.printStackTrace();
            audioAnim.stop();
            playEnabled = true;
        }
    }

    public void startCardAudioPlay(){
        // Card counterpart of startAudioPlay, with the same release-then-recreate order and the
        // same IOException handling.
        if (cardPlayer != null) {
            cardPlayer.release();
        }
        cardPlayer = new MediaPlayer();
        cardPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        cardPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                cardPlayEnabled = true;
                cardAudioAnim.stop();
                // Completion rewinds the card progress and sets its maximum back to audioDuration,
                // matching what save_tv sets.
                cardAudioProgress.setInitial(true);
                cardAudioProgress.setProgress(0);
                cardAudioProgress.setMaxProgress(audioDuration);
            }
        });
        try {
            cardAudioAnim.start();
            cardPlayer.setDataSource(audioFile.getPath());
            cardPlayer.prepare();
            cardPlayer.start();
            cardAudioProgress.start();
        } catch (IOException e) {
            e.printStackTrace();
            cardAudioAnim.stop();
            cardPlayEnabled = true;
        }
    }

    public final void setSendButtonState(boolean enabled){
        // Changes only the background and text colour; whether the button responds is set by
        // setClickable in onClick and the upload callbacks.
        this.btnSend.setBackgroundResource(enabled ? R.drawable.bg_bottle_text_yellow_round15_sp : R.drawable.bg_bottle_text_round15_sp);
        this.btnSend.setTextColor(enabled ? getResources().getColor(R.color.white) : getResources().getColor(R.color.gray_666666));
    }


    /**
     * 切换模式
     * @param mode 文字or语音
     */
    public void setModeState(boolean mode){

        // true is text mode: the pic button becomes non-clickable, the audio button clickable and
        // the send row visible; false reverses each of these and makes the text field
        // non-focusable.
        if (mode){
            //文字模式
            btnPic.setImageResource(cn.yusuanfu.qiaoqiao.R.mipmap.ic_bottle_pic_unchecked);
            btnAudio.setImageResource(cn.yusuanfu.qiaoqiao.R.mipmap.ic_bottle_audio_yes);
            btnPic.setClickable(false);
            btnAudio.setClickable(true);
            etContent.setFocusable(true);
            llSend.setVisibility(View.VISIBLE);
        }else {
            //图片+语音模式
            btnAudio.setImageResource(cn.yusuanfu.qiaoqiao.R.mipmap.ic_bottle_audio_checked);
            btnPic.setImageResource(cn.yusuanfu.qiaoqiao.R.mipmap.ic_bottle_pic_checked);
            btnPic.setClickable(true);
            btnAudio.setClickable(false);
            etContent.setFocusable(false);
            llSend.setVisibility(View.GONE);
        }
    }

    public void setRecordState(boolean state) {
        // true shows the finished-clip controls (reload and save) and hides the record button;
        // false restores the empty panel, resets the panel progress to a maximum of 100 and greys
        // the send button.
        if (state){
            reloadTv.setVisibility(View.VISIBLE);
            saveTv.setVisibility(View.VISIBLE);
            tipTv.setText("录制完成");
            tip2Tv.setText("试听");
            audioProgress.setInitial(false);
            timeTv.stop();

            //操作记录按钮
            iv_record.setVisibility(View.GONE);
        }else {
            reloadTv.setVisibility(View.GONE);
            saveTv.setVisibility(View.GONE);
            iv_record.setVisibility(View.VISIBLE);
            tipTv.setText("点击按钮开始录制");
            tip2Tv.setText("录音时长最高10秒哦~");
            audioProgress.setInitial(true);
            audioProgress.setMaxProgress(100);
            timeTv.stop();
            timeTv.setBase(SystemClock.elapsedRealtime());
            setSendButtonState(false);
        }
    }


    public void resetAudioPlay(){
        // Stops and releases the panel player but does not clear the field, so startAudioPlay and
        // onDestroy later find a non-null, released player. Exceptions are only logged.
        if(audioPlayer != null){
            try {
                audioPaused = false;
                audioAnim.stop();
                audioPlayer.stop();
                audioPlayer.reset();
                audioPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void resetCardAudioPlay(){
        // Card counterpart of resetAudioPlay: clears the pause flag, stops the animation and
        // releases the player while keeping the field.
        if (cardPlayer != null){
            try {
                cardAudioPaused = false;
                cardAudioAnim.stop();
                cardPlayer.stop();
                cardPlayer.reset();
                cardPlayer.release();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    //上传
    public final void uploadCard(File file){
        // Uploads the recorded file; on success the iconurl entry of the returned map is published
        // as the audio URL with audioDuration, and no text or image.
        ApiClient.uploadAudio(file).subscribe(new ResultCallback<Map<String,String>>() {
            @Override
            public void onSuccess(Map<String, String> data) {
                sendReview(null, null, data.get("iconurl"), audioDuration);
            }
            @Override
            public void onError(String msg) {
                ToastUtils.show(msg);
                btnSend.setClickable(true);
            }
        });
    }
    /**
     * 发布
     * @param url 图片文件路径
     */
    @SuppressLint("CheckResult")
    public final void sendPic(String url) {
        // Uploads the image at url, then publishes the returned picture URL with the current text;
        // a failure shows the message and makes the send button clickable again.
        ApiClient.uploadImage(url)
                .toObservable()
                .subscribeWith(new ApiSubscriber<String>() {
                    @Override
                    public void onFailed(String msg) {
                        super.onFailed(msg);
                        ToastUtils.show(msg);
                        btnSend.setClickable(true);
                    }

                    @Override
                    public void onNext(String pic) {
                        super.onNext(pic);
                        sendReview(etContent.getText().toString(),pic,null,null);
                    }
                });
    }

    /**
     * 发布请求
     * @param text 发布内容
     * @param img 图片url
     * @param audio 音频url
     * @param duration 音频时长
     */
    public final void sendReview(String text, String img, String audio, Long duration) {
        // The duration is sent as a string; on success the server's info message is shown and the
        // screen closes, and on error the message is shown and the send button is clickable again.
        ApiClient.publishReview(text,img,audio,String.valueOf(duration))
                .subscribe(new ResultCallback<Review>() {
                    @Override
                    public void onSuccess(Review review) {
                        super.onSuccess(review);
                        ToastUtils.show(review.info);
                        finish();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.show(msg);
                        btnSend.setClickable(true);
                    }
                });
    }

}
