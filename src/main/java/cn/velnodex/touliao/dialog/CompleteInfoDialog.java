/*
 * Collects a nickname and gender and submits them as the user's profile. The name is either fixed
 * through withInfo or prefilled from a random name the server returns. Submitting updates the
 * profile, then reloads user info, and on success reports code 5 with the chosen gender to
 * resultCallback. Closing the dialog in any way before a successful submit reruns validation and
 * submission, so touching outside still tries to save; the completed flag stops that rerun once
 * saving has succeeded.
 */
package cn.velnodex.touliao.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import user.UserManager;

import cn.yusuanfu.qiaoqiao.R;

import com.pingan.baselibs.base.BaseDialogFragment;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.RandomName;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserUpdateResp;

import callback.ResultCallback;

import io.reactivex.SingleSource;

import io.reactivex.functions.Function;

import util.ToastUtils;

import dialog.LoadingDialog;

import navigation.Navigator;

/**
 * 允许点击空白区域取消。
 */
public class CompleteInfoDialog extends BaseDialogFragment implements View.OnClickListener {
    @BindView(R.id.btn_confirm)
    public Button btn_confirm;
    @BindView(R.id.ic_random)
    public LinearLayout ic_random;
    public LoadingDialog loadingDialog;
    @BindView(R.id.edit_name)
    public EditText edit_name;
    @BindView(R.id.rg_gender)
    public RadioGroup rg_gender;
    @BindView(R.id.ll_register)
    public LinearLayout ll_register;
    @BindView(R.id.ll_again)
    public LinearLayout ll_again;
    @BindView(R.id.tv_again)
    public TextView tv_again;
    @BindView(R.id.again_confirm)
    public TextView again_confirm;
    @BindView(R.id.again_centent)
    public TextView again_centent;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_name_title)
    public TextView tv_name_title;
    @BindView(R.id.rb_male)
    public RadioButton rb_male;
    public LoginInfo loginInfo;

    /**
     * 0 means no choice yet; initViews sets 1, and the radio group switches it between 1 and 2.
     */
    public int gender = 0;
    public String nickname;
    public String inviteCode;
    public String deviceToken;
    /**
     * Set only after a successful submit, and read by onDismiss.
     */
    public boolean completed = false;

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_complete_info;
    }

    @Override
    public void initViews() {
        gender = 1;
        loadingDialog = new LoadingDialog(getContext());
        loginInfo = UserManager.getLoginInfo();
        // An empty string when no device token has been stored; it is passed to the profile update
        // as is.
        deviceToken = PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.DEVICE_TOKEN, "");
        btn_confirm.setOnClickListener(this);
        ic_random.setOnClickListener(this);
        tv_again.setOnClickListener(this);
        again_confirm.setOnClickListener(this);

        edit_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor at the end whenever the text changes, including when a random
                // name replaces the field's content.
                edit_name.setSelection(s.length());
            }
        });
        // A nickname given through withInfo is shown read-only: the edit box and random button are
        // hidden, but the edit box still holds the name because validateInput reads it from there.
        if (!TextUtils.isEmpty(nickname)) {
            tv_name.setText(nickname);
            edit_name.setVisibility(View.GONE);
            tv_name.setVisibility(View.VISIBLE);
            ic_random.setVisibility(View.GONE);
            edit_name.setText(nickname);
            tv_name_title.setText("昵称：");
        } else {
            requestRandomName();
        }
        rg_gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Ids other than the two gender buttons leave gender unchanged.
                switch (i) {
                    case R.id.rb_male:
                        gender = 1;
                        break;
                    case R.id.rb_female:
                        gender = 2;
                        break;
                }
            }
        });
    }

    public final void requestRandomName() {
        UserManager.getRandomName().subscribe(new ResultCallback<RandomName>() {
            @Override
            public void onSuccess(RandomName name) {
                nickname = name.data;
                // The reply can arrive after the bindings are cleared, when edit_name is null; the
                // name is then kept only in nickname.
                if (edit_name != null){
                    edit_name.setText(nickname);
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {
            validateInput();
        } else if (v.getId() == R.id.ic_random) {
            requestRandomName();
        } else if (v.getId() == R.id.tv_again) {
            ll_again.setVisibility(View.GONE);
            ll_register.setVisibility(View.VISIBLE);
            // Checking the male button also sets gender to 1 through the radio group listener, if
            // it was not already checked.
            rb_male.setChecked(true);
        } else if (v.getId() == R.id.again_confirm) {
            ll_register.setVisibility(View.VISIBLE);
            ll_again.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Dismissing without a completed submit runs the same path as the confirm button.
        if (!completed) {
            validateInput();
        }
        super.onDismiss(dialog);
    }

    //必须在show之前调用
    public CompleteInfoDialog withInfo(String nickname, String inviteCode) {
        this.nickname = nickname;
        this.inviteCode = inviteCode;
        return this;
    }

    public final void validateInput() {
        // Without login info nothing can be saved, so the user is sent to log in and the dialog
        // closes.
        if (loginInfo == null) {
            ToastUtils.show(com.netease.nim.R.string.login_invalid);
            Navigator.toLogin(getActivity());
            dismiss();
            return;
        }
        // The nickname always comes from the edit box, overwriting any random or withInfo value;
        // an empty box stops here with a hint.
        nickname = edit_name.getText().toString();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.show(getString(R.string.complete_nick_hint));
            return;
        }
        if (gender == 0) {
            ToastUtils.show(getString(R.string.complete_sex_hint));
            return;
        }
        submitInfo();
    }

    public final void submitInfo() {
        // The loading dialog is skipped when the host activity is gone or finishing, so no window
        // is shown over it.
        if (getActivity() != null && !getActivity().isFinishing()) {
            loadingDialog.show();
        }
        UserManager.updateUserInfo(nickname, "", gender, inviteCode, deviceToken, "")
                .flatMap(new Function<UserUpdateResp, SingleSource<UserInfo>>() {
                    @Override
                    public SingleSource<UserInfo> apply(UserUpdateResp resp) throws Exception {
                        // This runs only after the update succeeds and fetches the fresh user
                        // record by the logged-in user id; a failure in either call goes to
                        // onError.
                        return UserManager.getUserInfo(loginInfo.realmGet$userid());
                    }
                })
                .subscribe(new ResultCallback<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo data) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // Set before dismiss() so the onDismiss that follows does not submit
                        // again.
                        completed = true;
                        if (resultCallback != null){
                            Intent intent = new Intent();
                            intent.putExtra("gender",gender);
                            resultCallback.onResult(5,intent);
                        }
                        dismiss();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        ToastUtils.show(errorMsg);
                        // completed stays false, so the dialog remains open and a later close
                        // tries again.
                        loadingDialog.dismiss();
                    }
                });
    }
}
