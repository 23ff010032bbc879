/*
 * Drives a video verification screen where the user picks an avatar image and records a video,
 * then commits both to the server. Picks and recordings come back through onActivityResult, which
 * fills avatarPath, videoPath and the videoThumb preview. The commit button checks that an avatar
 * exists and that videoThumb is set. Then submit uploads a newly picked avatar, saves it on the
 * user record and chains into the video upload, which finishes the activity on success. Either
 * upload's error shows a toast and dismisses the loading dialog.
 */
package cn.velnodex.touliao.module;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import biz.CallRequestApi;
import user.UserManager;

import cn.luck.picture.lib.PictureSelector;
import cn.luck.picture.lib.entity.LocalMedia;
import cn.velnodex.touliao.dialog.SelectPhotoDialog;
import cn.yusuanfu.qiaoqiao.R;

import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserUpdateResp;

import org.greenrobot.eventbus.EventBus;

import net.CallResponse;
import callback.ResultCallback;

import pick.HeadPickDialog;

import java.io.File;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import io.reactivex.functions.Function;

import utils.ConfirmSheet;
import util.ToastUtils;

import photo.HeadPhotoHelper;
import media.MediaPicker;

import image.ImageLoader;

import dialog.LoadingDialog;

import navigation.Navigator;

import picker.ImagePicker;

public class NameAuthActivity extends BaseActivity {
    @BindView(R.id.iv_pic1)
    public ImageView ivPic1;
    @BindView(R.id.name_video_one)
    public ImageView name_video_one;

    @BindView(R.id.iv_video_state)
    public ImageView iv_video_state;


    /**
     * Only ever set to 0 here, by the head button; onActivityResult stores a picked image as the
     * avatar only while it is 0.
     */
    public int selectTarget;

    /**
     * Read from the SELECT_PIC preference when request code 100 returns; uploadVideo builds a File
     * from it, so it must be set before submit.
     */
    public String videoPath;
    /**
     * Non-null only when a frame could be read from the recorded video; the commit button requires
     * it, and onDestroy recycles it.
     */
    public Bitmap videoThumb;
    /**
     * Compressed path of the picked image; empty or null means the existing avatar is kept and
     * only the video is uploaded.
     */
    public String avatarPath;


    public List<LocalMedia> selectedMedia;

    public LoadingDialog loadingDialog;
    public ImagePicker pictureHelper;
    public HeadPickDialog photoPicker;
    public UserInfo userInfo;

    public SelectPhotoDialog selectPhotoDialog;


    @Override
    public int getContentViewId() {
        return R.layout.activity_name;
    }

    public final void submit() {
        uploadAvatar(avatarPath);
    }


    /**
     * Java中提取视频的第一帧：
     */
    public Bitmap extractVideoFrame() {
        //实例化MediaMetadataRetriever对象
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // Returns null when setDataSource rejects the path with IllegalArgumentException, and the
        // retriever is released in every case, with a failed release only logged. The frame time 1
        // is in microseconds with OPTION_CLOSEST_SYNC, so the result is the sync frame nearest the
        // start.
        try {
            //设置数据源
            if (videoPath != null) {
                retriever.setDataSource(videoPath);
            }

            //获取视频第一帧图片
            Bitmap bitmap = retriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            return bitmap;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    public final void recordVideo() {
        // Recording opens only after the user confirms the sheet.
        ConfirmSheet.show(NameAuthActivity.this, getString(R.string.live_video_target), new ConfirmSheet.ConfirmCallback() {
            @Override
            public void onConfirm() {
                Navigator.openVideoRecord(NameAuthActivity.this);
            }
        });
    }


    private void takeCameraPhoto() {
        ConfirmSheet.show(this, getString(com.netease.nim.R.string.camera_upload_target),
                new ConfirmSheet.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        pictureHelper.takePhoto();
                    }
                });
    }


    private void pickLocalPhoto() {
        ConfirmSheet.show(this, getString(com.netease.nim.R.string.local_upload_target), new ConfirmSheet.ConfirmCallback() {
            @Override
            public void onConfirm() {
                pictureHelper.pickPhoto();
            }
        });
    }


    /**
     * Reached from the album choice of selectPhotoDialog, while takeCameraPhoto and pickLocalPhoto
     * are reached from photoPicker.
     */
    private void pickHeadPhoto() {
        ConfirmSheet.show(this, getString(com.netease.nim.R.string.local_upload_head_target), new ConfirmSheet.ConfirmCallback() {
            @Override
            public void onConfirm() {
                HeadPhotoHelper.pick(NameAuthActivity.this, true);
            }
        });
    }


    public final void uploadAvatar(String filePath) {
        loadingDialog.show();
        // Submit passes avatarPath itself, so this check decides whether a new avatar is uploaded
        // first or the video upload starts at once.
        if (!TextUtils.isEmpty(avatarPath)) {
            // uploadImage yields the server file name. flatMap calls updateAvatar with it, and the
            // zip discards the update response and keeps the name, so onSuccess receives the file
            // name.
            UserManager.uploadImage(filePath).flatMap(new Function<String, SingleSource<String>>() {
                @Override
                public SingleSource<String> apply(String fileName) throws Exception {
                    return Single.zip(UserManager.updateAvatar(fileName), Single.just(fileName),
                            new io.reactivex.functions.BiFunction<UserUpdateResp, String, String>() {
                                @Override
                                public String apply(UserUpdateResp resp, String s) throws Exception {
                                    return s;
                                }
                            });
                }
            }).subscribe(new ResultCallback<String>() {
                @Override
                public void onError(String error) {
                    Toast.makeText(NameAuthActivity.this, error, Toast.LENGTH_LONG).show();
                    loadingDialog.dismiss();
                }

                @Override
                public void onSuccess(String filePath) {
                    //上传头像成功，保存头像
                    userInfo.realmSet$avatar(filePath);
                    // Status "1" is the pending state that initDo shows with the verifying icon.
                    userInfo.realmSet$is_pass_avatar("1");//待审核
                    UserManager.saveUserInfo(userInfo);
                    // Posts the updated user object so EventBus subscribers can refresh.
                    EventBus.getDefault().post(userInfo);

                    //上传头像成功，上传视频
                    uploadVideo();
                }
            });
        } else {
            uploadVideo();
        }
    }


    private void uploadVideo() {
        // Reached from commit only after videoThumb was set, which happens only after videoPath
        // was read from preferences.
        File file = new File(videoPath);
        CallRequestApi.uploadVideoFile(file).subscribe(new ResultCallback<CallResponse>() {
            @Override
            public void onError(String error) {
                Toast.makeText(NameAuthActivity.this, error, Toast.LENGTH_LONG).show();
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(CallResponse callResponse) {
                // The local recording is deleted only after the server accepts it, so a failed
                // upload leaves the file in place.
                File file2 = new File(videoPath);
                if (file2.exists()) {
                    file2.delete();
                }

                ToastUtils.show("提交资料成功");
                finish();
            }
        });
    }


    @Override
    public void initDo() {

        userInfo = UserManager.getCurrentUser();
        // is_pass_avatar "2" hides the state icon, "1" shows ic_video_verifying, and any other
        // value shows ic_video_verified.
        if (!TextUtils.equals(userInfo.realmGet$is_pass_avatar(), "2")) {
            if (TextUtils.equals(userInfo.realmGet$is_pass_avatar(), "1")) {  //待审核
                iv_video_state.setImageDrawable(getResources().getDrawable(R.mipmap.ic_video_verifying));
            } else {
                iv_video_state.setImageDrawable(getResources().getDrawable(R.mipmap.ic_video_verified));
            }
        } else {
            iv_video_state.setVisibility(View.GONE);
        }

        loadingDialog = new LoadingDialog(this);
        // Images from pictureHelper are shown in ivPic1 but never set avatarPath; only MediaPicker
        // results do.
        pictureHelper = new ImagePicker(this, false);
        pictureHelper.setOnPickListener(new ImagePicker.PickListener() {
            @Override
            public void onPicked(String filePath) {
                ImageLoader.load(filePath, ivPic1);

            }
        });

        // Shows the current avatar until a new one is picked.
        ImageLoader.load(userInfo.realmGet$avatar(), ivPic1);

        photoPicker = new HeadPickDialog(this);
        photoPicker.setTitle("请选择照片");
        photoPicker.setListener(new HeadPickDialog.Listener() {
            @Override
            public void onCameraSelected() {
                takeCameraPhoto();
            }

            @Override
            public void onAlbumSelected() {
                pickLocalPhoto();
            }
        });

        selectPhotoDialog = new SelectPhotoDialog(this);
        selectPhotoDialog.setOnSelectListener(new SelectPhotoDialog.PhotoSelectListener() {
            @Override
            public void onAlbumSelected() {
                pickHeadPhoto();
            }

            @Override
            public void onPhotographSelected() {
            }
        });
    }

    @Override
    public void initView() {
        getTitleLayout().setTitle("视频认证").setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to pictureHelper first, whatever the request code, so it can handle
        // its own requests.
        pictureHelper.onResult(requestCode, resultCode, data);
        // Request code 100 is handled whatever the resultCode, so the path is reread from
        // preferences even when the result is not RESULT_OK.
        if (requestCode == 100) {

            videoPath = PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.SELECT_PIC, "");
            if (extractVideoFrame() != null) {
                videoThumb = extractVideoFrame();
                name_video_one.setImageBitmap(videoThumb);
            }
        } else if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case MediaPicker.REQUEST_CODE:
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    // With several items each one is loaded in turn, so the last one stays in
                    // ivPic1 and, while selectTarget is 0, becomes avatarPath.
                    for (LocalMedia media : selectedMedia) {
                        ImageLoader.load(media.getCompressPath(), ivPic1);
                        if (selectTarget == 0) {
                            avatarPath = media.getCompressPath();
                        }
                    }
                    break;
            }
        }
    }

    @OnClick(value = {R.id.name_head, com.netease.nim.R.id.btn_commit, R.id.name_video})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.name_head:
                selectTarget = 0;
                selectPhotoDialog.show();
                break;
            case R.id.name_video:
                recordVideo();
                break;
            case com.netease.nim.R.id.btn_commit:
                // Commit needs either a newly picked avatar or a current avatar URL that does not
                // contain iconurl/default.
                if (TextUtils.isEmpty(avatarPath) && userInfo.realmGet$avatar().contains("iconurl/default")) {
                    ToastUtils.show("请选择您的头像！");
                    return;
                }

                if (videoThumb == null) {
                    ToastUtils.show("请上传视频认证！");
                    return;
                }
                submit();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the thumbnail's pixel memory once the screen is destroyed; the bitmap must not be
        // drawn after this.
        if (videoThumb != null) {
            videoThumb.recycle();
        }
    }
}
