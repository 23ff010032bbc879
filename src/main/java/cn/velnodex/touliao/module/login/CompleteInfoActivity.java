/*
 * Runs the profile step after login: initDo prefills the form from an optional third-party profile
 * in the intent, initView wires the avatar picker, gender switch and birthday watcher, and
 * submitRegistration validates the form before chaining a profile update into a user fetch. Gender
 * drives the nickname: choosing male requests a random name and shows the change row, while
 * choosing female clears the name and hides that row. The sex, nickname and avatarUrl fields are
 * written by these callbacks and read when the form is submitted. On success the main screen
 * opens, after a red packet dialog closes if the update returned one.
 */
package cn.velnodex.touliao.module.login;

import pick.HeadPickDialog;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import user.UserManager;

import cn.yusuanfu.qiaoqiao.R;

import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.QQUserInfo;
import com.dalretec.modellib.data.model.RandomName;
import com.dalretec.modellib.data.model.TPUserInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserUpdateResp;
import com.dalretec.modellib.data.model.WXUserInfo;

import callback.ResultCallback;

import io.reactivex.SingleSource;

import helper.DatePickerFactory;
import picker.ImagePicker;
import o0.InputWatcher;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;

import io.reactivex.functions.Function;

import utils.ConfirmSheet;
import util.StatusBarUtil;
import util.ToastUtils;

import image.ImageLoader;

import dialog.LoadingDialog;

import navigation.Navigator;

/**
 * Profile completion after login. It collects nickname, gender, birthday and avatar, sends them
 * through UserManager.updateUserInfo, reloads the user, and then opens the main screen.
 */
public class CompleteInfoActivity extends BaseActivity {
    /**
     * Holds the birthday string that submitRegistration sends as it stands, either the default or
     * the last picked date.
     */
    @BindView(R.id.tv_birthday)
    public TextView btnBirthday;
    @BindView(R.id.btn_start)
    public TextView btn_start;

    @BindView(R.id.iv_head)
    public ImageView ivHead;
    @BindView(R.id.rg_gender)
    public RadioGroup rg_gender;
    @BindView(R.id.et_nickname)
    public EditText et_nickname;
    @BindView(R.id.tv_regist_content)
    public TextView tv_regist_content;
    @BindView(R.id.random_img)
    public ImageView random_img;
    /**
     * Mirrors sex as text, and is one of the two views watched by the InputWatcher that restyles
     * the start button.
     */
    @BindView(R.id.tv_sex)
    public TextView tv_sex;
    /**
     * Row holding the change-name control, visible only while male is selected.
     */
    @BindView(R.id.changethe)
    public LinearLayout changethe;


    public HeadPickDialog headPickDialog;
    public DatePicker datePicker;
    public ImagePicker imagePicker;
    public LoadingDialog loadingDialog;

    public String nickname;
    public String avatarUrl;
    /**
     * 1 for male and 2 for female, as set by the gender listener; submitRegistration rejects 0.
     */
    public int sex = 1;
    public int lastSex = 1;
    /**
     * Read from stored properties, empty when none was saved, and passed to updateUserInfo.
     */
    public String registerId;

    /**
     * Saved during the flatMap stage so the final success callback can read the red packet.
     */
    public UserUpdateResp updateResp;
    /**
     * When null, submitRegistration sends the user back to the login screen.
     */
    public LoginInfo loginInfo;
    /**
     * Full turn about the view's center; its duration is set in onChangename.
     */
    public RotateAnimation mAnim;

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_complete_info;
    }

    @Override
    public boolean isTitleEnabled() {
        return false;
    }

    @Override
    public void initDo() {
        // The extra is optional; without it the form keeps its defaults.
        TPUserInfo userInfo = (TPUserInfo) getIntent().getSerializableExtra("userInfo");
        if (userInfo != null) {
            String nickname = "";
            if (userInfo instanceof WXUserInfo) {
                WXUserInfo wxInfo = (WXUserInfo) userInfo;
                nickname = wxInfo.nickname;
                avatarUrl = wxInfo.headimgurl;
                tv_sex.setText(sex + "");
            } else if (userInfo instanceof QQUserInfo) {
                QQUserInfo qqInfo = (QQUserInfo) userInfo;
                nickname = qqInfo.nickname;
                avatarUrl = qqInfo.figureurlQq2;
                tv_sex.setText(sex + "");
            }
            ImageLoader.loadAvatar(avatarUrl, ivHead);
            // Male is checked whatever gender the third-party profile reports.
            rg_gender.check(R.id.rb_male);
            // randomizeNickname's asynchronous result writes et_nickname when it arrives while male
            // is selected, so it can replace this prefilled name.
            et_nickname.setText(nickname);
        }
        initDatePicker();
        registerId = PropertiesUtil.getInstance().getString("registerId", "");
        loginInfo = UserManager.getLoginInfo();
    }

    @Override
    public void initView() {
        immersive = false;
        StatusBarUtil.setColor(this, 0, 0);
        // Created here but only started from onChangename, which gives it a 500 ms duration.
        mAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        loadingDialog = new LoadingDialog(this);

        imagePicker = new ImagePicker(this);
        // A picked or captured file goes straight to uploadAvatar.
        imagePicker.setCallback(new ImagePicker.Callback() {
            @Override
            public void onResult(String filePath) {
                uploadAvatar(filePath);
            }
        });
        // Initial random-name request; its result is applied only if male is still selected when
        // it arrives.
        randomizeNickname();
        tv_sex.setText(sex + "");

        headPickDialog = new HeadPickDialog(this);
        headPickDialog.setCallback(new HeadPickDialog.Callback() {
            @Override
            public void onCamera() {
                showCameraUploadSheet();
            }

            @Override
            public void onLocal() {
                showLocalUploadSheet();
            }
        });

        rg_gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_female:
                        sex = 2;
                        lastSex = sex;
                        tv_sex.setText(sex + "");
                        // Clears the name so the user types one; a random name arriving later is
                        // dropped by the sex check in randomizeNickname.
                        et_nickname.setText("");
                        changethe.setVisibility(View.GONE);
                        break;
                    case R.id.rb_male:
                        sex = 1;
                        lastSex = sex;
                        tv_sex.setText(sex + "");
                        changethe.setVisibility(View.VISIBLE);
                        // Requests a fresh random name, which overwrites anything already typed.
                        randomizeNickname();
                        break;
                }
            }
        });
        // Watches the birthday and sex texts; the listener turns the start button and label pink
        // when it reports input, and gray otherwise.
        InputWatcher watcher = new InputWatcher(btnBirthday, tv_sex);
        watcher.setListener(new InputWatcher.Listener() {
            @Override
            public void onStateChanged(boolean hasInput) {
                if (hasInput) {
                    btn_start.setBackground(getResources().getDrawable(com.netease.nim.R.drawable.common_bg_pink_round30_sp));
                    tv_regist_content.setTextColor(getResources().getColor(R.color.pink));
                } else {
                    btn_start.setBackground(getResources().getDrawable(com.netease.nim.R.drawable.bg_regist));
                    tv_regist_content.setTextColor(getResources().getColor(com.netease.nim.R.color.black_999999));
                }
            }
        });
        // With this default, the empty-birthday check in submitRegistration only fails if the
        // field is cleared.
        btnBirthday.setText("1995-01-01");
    }

    public final void initDatePicker() {
        datePicker = DatePickerFactory.create(this);

        datePicker.setOnDatePickedListener(new OnDatePickedListener() {
            @Override
            public void onDatePicked(int year, int month, int day) {
                String date = String.format("%s-%s-%s", year, month, day);
                // Month and day are not zero-padded: 1995, 3, 7 gives 1995-3-7, unlike the default
                // 1995-01-01.
                btnBirthday.setText(String.format("%s-%s-%s", year, month, day));
            }
        });
    }

    public final void showCameraUploadSheet() {
        // The camera opens only after the user confirms the sheet; the gallery sheet below works
        // the same way.
        ConfirmSheet.show(this, getString(com.netease.nim.R.string.camera_upload_target), new ConfirmSheet.ConfirmCallback() {
            @Override
            public void onConfirm() {
                imagePicker.openCamera();
            }
        });
    }

    public final void showLocalUploadSheet() {
        ConfirmSheet.show(this, getString(com.netease.nim.R.string.local_upload_head_target), new ConfirmSheet.ConfirmCallback() {
            @Override
            public void onConfirm() {
                imagePicker.openGallery();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker sees the result first, and an accepted image reaches uploadAvatar through its
        // callback.
        imagePicker.handleResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void randomizeNickname() {
        UserManager.getRandomName().subscribe(new ResultCallback<RandomName>() {
            @Override
            public void onSuccess(RandomName result) {
                // Drops results that arrive after the user switched to female, so the cleared name
                // stays empty.
                if (sex != 1) {
                    return;
                }
                nickname = result.data;
                et_nickname.setText(result.data);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Checks login, nickname, sex and birthday in that order; the first failure shows a toast and
     * stops, and a missing login also opens the login screen and closes this one.
     */
    public final void submitRegistration() {
        String birthday = btnBirthday.getText().toString();
        nickname = et_nickname.getText().toString();
        if (loginInfo == null) {
            ToastUtils.show(com.netease.nim.R.string.login_invalid);
            Navigator.toLogin(this);
            finish();
            return;
        }
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.show(getString(R.string.complete_nick_hint));
            return;
        }
        if (sex == 0) {
            ToastUtils.show(getString(R.string.complete_sex_hint));
            return;
        }
        if (TextUtils.isEmpty(birthday)) {
            ToastUtils.show(getString(R.string.complete_birth_hint));
            return;
        }

        // The loading dialog is shown only while the activity is not finishing.
        if (!isFinishing()) {
            loadingDialog.show();
        }
        // avatarUrl stays null if neither a third-party profile nor an upload has set it.
        UserManager.updateUserInfo(nickname, birthday, sex, avatarUrl, registerId, "")
                .flatMap(new Function<UserUpdateResp, SingleSource<UserInfo>>() {
                    @Override
                    public SingleSource<UserInfo> apply(UserUpdateResp updateResp) throws Exception {
                        CompleteInfoActivity.this.updateResp = updateResp;
                        // The user fetch runs only after the update succeeds; a failure in either
                        // stage ends in onError below.
                        return UserManager.getUserInfo(loginInfo.realmGet$userid());
                    }
                })
                .subscribe(new ResultCallback<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo result) {
                        loadingDialog.dismiss();
                        // The red packet dialog appears only when the update response carries one.
                        // Home opens once it is closed: finishing now would close it with this screen.
                        if (updateResp != null && updateResp.redpacket != null) {//存在红包
                            RedPacketDialog dialog = new RedPacketDialog()
                                    .setOpened(false)
                                    .setRedPacket(updateResp.redpacket);
                            // Home opens on the dialog's destroy event, however the dialog is
                            // closed.
                            dialog.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                                if (event == Lifecycle.Event.ON_DESTROY) {
                                    Navigator.toMain(CompleteInfoActivity.this);
                                    finish();
                                }
                            });
                            dialog.show(getSupportFragmentManager(), null);
                            // Returns so the main screen is not opened a second time right away.
                            return;
                        }
                        //去主页
                        Navigator.toMain(CompleteInfoActivity.this);
                        finish();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.show(msg);
                        // On failure the user stays on the form and can submit again.
                        loadingDialog.dismiss();
                    }
                });

    }

    /**
     * Uploads the local file and, on success, adopts the returned URL as the avatar sent at
     * submit; on failure the previous avatarUrl is kept.
     */
    public final void uploadAvatar(String filePath) {
        if (!isFinishing()) {
            loadingDialog.show();
        }
        UserManager.uploadImage(filePath).subscribe(new ResultCallback<String>() {
            @Override
            public void onSuccess(String url) {
                avatarUrl = url;
                ImageLoader.loadAvatar(avatarUrl, ivHead);
                ToastUtils.show(R.string.upload_success);
                loadingDialog.dismiss();
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(R.string.upload_failed);
                loadingDialog.dismiss();
            }
        });
    }

    public void onChangename(View view) {
        mAnim.setDuration(500);
        // The spin is purely visual; the new name still lands only if male is selected.
        random_img.startAnimation(mAnim);
        randomizeNickname();
    }

    /**
     * The head and birthday dialogs are null-checked because they are created in initView and
     * initDo.
     */
    @OnClick({R.id.fl_head, R.id.btn_start, R.id.ll_birthday})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_start:
                submitRegistration();
                break;
            case R.id.fl_head:
                if (headPickDialog != null && !isFinishing()) {
                    headPickDialog.show();
                }
                break;
            case R.id.ll_birthday:
                if (datePicker != null) {
                    datePicker.show();
                }
                break;
        }
    }
}
