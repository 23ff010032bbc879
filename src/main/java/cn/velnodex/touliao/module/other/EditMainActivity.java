/*
 * Profile editing screen that shows the current user's avatar, video picture, nickname, gender,
 * birthday and signature, and lets the user change the avatar, nickname, birthday and signature.
 * refreshUserInfo reloads userInfo from UserManager on every resume, so edits made in the nickname
 * and signature screens appear on return. Avatar changes go from camera or album to an upload and
 * then an avatar update, and birthday changes go from the date picker to updateBirthday.
 * Successful saves mark an open FriendDetailsActivity for reload, and the loading dialog from
 * initView must exist before either save runs.
 */
package cn.velnodex.touliao.module.other;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import album.AlbumHelper;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.luck.picture.lib.entity.LocalMedia;
import cn.velnodex.touliao.dialog.SelectPhotoDialog;
import cn.velnodex.touliao.module.home.FriendDetailsActivity;
import cn.yusuanfu.qiaoqiao.R;

import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserUpdateResp;

import helper.DatePickerFactory;

import image.ImageLoader;
import media.MediaPicker;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import cn.luck.picture.lib.PictureSelector;

import java.util.List;

import dialog.LoadingDialog;

import manager.ActivityStack;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import callback.ResultCallback;

import org.greenrobot.eventbus.EventBus;

import navigation.Navigator;

import user.UserManager;

import utils.ConfirmSheet;
import util.ToastUtils;

public class EditMainActivity extends BaseActivity {

    /**
     * Filled from string resources by the binding class and used by refreshUserInfo to show
     * gender.
     */
    @BindString(com.netease.nim.R.string.gender_male)
    public String male;
    @BindString(com.netease.nim.R.string.gender_female)
    public String female;

    public SelectPhotoDialog photoDialog;
    public LoadingDialog loadingDialog;
    public DatePicker birthdayPicker;

    public UserInfo userInfo;

    /**
     * Holds the last result list from the media picker; each entry in it is uploaded on its own.
     */
    public List<LocalMedia> selectedMedia;

    @BindView(R.id.iv_photo)
    public ImageView ivPhoto;
    @BindView(R.id.xxsp_icon)
    public ImageView xxsp_icon;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.tv_sex)
    public TextView tvSex;
    @BindView(R.id.tv_birthday)
    public TextView tvBirthday;
    @BindView(R.id.tv_signature)
    public TextView tvSignature;

    @BindView(R.id.ll_photo)
    public LinearLayout llPhoto;
    @BindView(R.id.ll_nickname)
    public LinearLayout llNickname;
    @BindView(R.id.ll_sex)
    public LinearLayout llSex;
    @BindView(R.id.ll_birthday)
    public LinearLayout llBirthday;
    @BindView(R.id.ll_signature)
    public LinearLayout llSignature;
    @BindView(R.id.xxsp_line)
    public LinearLayout xxsp_line;
    @BindView(R.id.tv_head_text)
    public TextView tv_head_text;

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_main;
    }

    @Override
    public void initView() {
        setBackButton();
        setTitle(R.string.edit_info);

        // Created here because uploadAvatar and updateBirthday both show and dismiss this one
        // dialog.
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void initDo() {
        photoDialog = new SelectPhotoDialog(this);

        // Camera opens the media picker directly, while the album path first asks for confirmation
        // in showUploadHeadDialog.
        photoDialog.setOnSelectListener(new SelectPhotoDialog.PhotoSelectListener() {
            @Override
            public void onPhotographSelected() {
                MediaPicker.openCamera(EditMainActivity.this);
            }

            @Override
            public void onAlbumSelected() {
                showUploadHeadDialog();
            }
        });

        initBirthdayPicker();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are read, and only the media picker's request
        // code is handled.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case MediaPicker.REQUEST_CODE:
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    // Each selected item starts its own upload of its compressed file, so several
                    // items mean several uploads, and whichever succeeds last sets the shown
                    // avatar.
                    for (LocalMedia localMedia : selectedMedia) {
                        uploadAvatar(localMedia.getCompressPath());
                        Log.e("media", localMedia.getCompressPath());
                    }
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    @OnClick
    public void onViewClicked(View view) {
        // The gender row has no case here, so it is display only; the photo row opens the
        // camera-or-album dialog.
        switch (view.getId()) {
            case R.id.ll_photo:
                photoDialog.show();
                break;
            case R.id.ll_nickname:
                startActivity(new Intent(EditMainActivity.this, NickNameActivity.class));
                break;
            case R.id.ll_birthday:
                birthdayPicker.show();
                break;
            case R.id.ll_signature:
                startActivity(new Intent(EditMainActivity.this, SignatureActivity.class));
                break;
            case R.id.xxsp_line:
                // The live video screen starts only from the sheet's confirm callback.
                ConfirmSheet.show(this, getString(R.string.live_video_target), new ConfirmSheet.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        Navigator.startLiveVideo(EditMainActivity.this, 202, 0);
                    }
                });
                break;
        }
    }


    public final void initBirthdayPicker() {
        birthdayPicker = DatePickerFactory.create(this);
        birthdayPicker.setOnDatePickedListener(new OnDatePickedListener() {
            @Override
            public void onDatePicked(int year, int month, int day) {
                // The parts are not zero-padded: picking 1995, 3, 7 sends "1995-3-7" to
                // updateBirthday.
                String birthday = String.format("%s-%s-%s",
                        year, month, day);
                updateBirthday(birthday);
            }
        });
    }

    public final void showUploadHeadDialog() {
        // onConfirm is the only path to AlbumHelper here, so the album opens only after the user
        // confirms.
        ConfirmSheet.show(this, getString(com.netease.nim.R.string.local_upload_head_target), new ConfirmSheet.ConfirmCallback() {
            @Override
            public void onConfirm() {
                AlbumHelper.open(EditMainActivity.this, true);
            }
        });
    }

    public final void uploadAvatar(String target) {
        loadingDialog.show();
        // The URL from the image upload feeds the flatMap, so updateAvatar runs only after the
        // upload succeeds.
        UserManager
                .uploadImage(target)
                .flatMap(new Function<String, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(final String url) throws Exception {
                        // zip pairs the update response with that same URL and returns only the
                        // URL, so onSuccess receives the stored image address rather than the
                        // response.
                        return Single.zip(UserManager.updateAvatar(url), Single.just(url), new BiFunction<UserUpdateResp, String, String>() {
                            @Override
                            public String apply(UserUpdateResp userUpdateResp, String s) throws Exception {
                                return s;
                            }
                        });
                    }
                }).subscribe(new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Relies on userInfo having been loaded by refreshUserInfo. It writes the
                        // new URL and an is_pass_avatar of "1" into the cached user, so the check
                        // below always shows tv_head_text, then saves the record and posts it on
                        // the default EventBus.
                        userInfo.realmSet$avatar(result);
                        userInfo.realmSet$is_pass_avatar("1");
                        tv_head_text.setVisibility(TextUtils.equals(userInfo.realmGet$is_pass_avatar(), "1") ? View.VISIBLE : View.GONE);
                        UserManager.saveUserInfo(userInfo);
                        EventBus.getDefault().post(userInfo);
                        ImageLoader.load(result, ivPhoto);
                        ToastUtils.show("上传头像成功，请耐心等待审核", false, true);
                        // An open FriendDetailsActivity is told to reload so it does not keep the
                        // old avatar; null means it is not on the stack.
                        FriendDetailsActivity obj = (FriendDetailsActivity) ActivityStack.getInstance().getActivity(FriendDetailsActivity.class);
                        if (obj != null) {
                            obj.setNeedsReload(true);
                        }
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(String errMsg) {
                        // A failure in either the upload or the avatar update lands here, since
                        // the flatMap chain reports a single error.
                        ToastUtils.show(R.string.upload_failed);
                        loadingDialog.dismiss();
                    }
                });
    }


    /**
     * Sends the picked date string, and only on success is the birthday row updated, so a failed
     * update leaves the old text showing.
     */
    public final void updateBirthday(final String birthday) {
        loadingDialog.show();

        UserManager.updateBirthday(birthday).subscribe(new ResultCallback<UserUpdateResp>() {
            @Override
            public void onSuccess(UserUpdateResp data) {
                ToastUtils.show(com.netease.nim.R.string.update_success);
                FriendDetailsActivity obj = (FriendDetailsActivity) ActivityStack.getInstance().getActivity(FriendDetailsActivity.class);
                if (obj != null) {
                    obj.setNeedsReload(true);
                }
                loadingDialog.dismiss();
                tvBirthday.setText(birthday);
            }

            @Override
            public void onError(String errMsg) {
                ToastUtils.show(com.netease.nim.R.string.update_failed);
                loadingDialog.dismiss();
            }
        });
    }

    public final void refreshUserInfo() {
        userInfo = UserManager.getCurrentUser();
        // With no current user the method returns before touching any view, so the rows keep
        // whatever they showed before.
        if (userInfo == null) return;
        // The video picture icon is hidden when its URL is null or empty, and loaded otherwise.
        if (TextUtils.isEmpty(userInfo.realmGet$avatar_video_pictures())) {
            xxsp_icon.setVisibility(View.GONE);
        } else {
            xxsp_icon.setVisibility(View.VISIBLE);
            ImageLoader.load(userInfo.realmGet$avatar_video_pictures(), xxsp_icon);
        }

        ImageLoader.load(userInfo.realmGet$avatar(), ivPhoto);
        tvNickname.setText(userInfo.realmGet$nickname());
        // Gender 1 shows the male label, and any other value, including 0, shows the female label.
        tvSex.setText(userInfo.realmGet$gender() == 1 ? male : female);
        tvBirthday.setText(userInfo.realmGet$birthday());
        tvSignature.setText(userInfo.realmGet$signtext());
        // TextUtils.equals treats null as unequal, so a null flag hides the text just as any value
        // other than "1" does.
        tv_head_text.setVisibility(TextUtils.equals(userInfo.realmGet$is_pass_avatar(), "1") ? View.VISIBLE : View.GONE);
    }
}
