/*
 * Nickname editor that prefills the field from the current user, shows a clear icon while the
 * field has text, and submits through UserManager when the pink title-bar save label is tapped. A
 * successful update flags an open FriendDetailsActivity for reload and closes the screen, while a
 * failure keeps it open for another try.
 */
package cn.velnodex.touliao.module.other;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.velnodex.touliao.module.home.FriendDetailsActivity;
import cn.yusuanfu.qiaoqiao.R;

import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserUpdateResp;

import text.StringUtils;

import dialog.LoadingDialog;

import manager.ActivityStack;

import callback.ResultCallback;

import user.UserManager;

import util.ToastUtils;

public class NickNameActivity extends BaseActivity implements TextWatcher {

    public LoadingDialog progressDialog;

    @BindView(R.id.et_nickname)
    public EditText etNickname;
    @BindView(R.id.iv_delete)
    public ImageView ivDelete;

    @Override
    public int getContentViewId() {
        return R.layout.activity_nick_name;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initDo() {
        progressDialog = new LoadingDialog(this);

        setBackButton();
        setTitle(R.string.nickname);
        setRightTextStyle(getString(R.string.save), R.color.pink);

        // The icon starts hidden with GONE, and afterTextChanged later switches it between VISIBLE
        // and INVISIBLE.
        ivDelete.setVisibility(View.GONE);
        // The watcher is added before the prefill, so setText triggers afterTextChanged and a
        // non-empty nickname shows the clear icon at once.
        etNickname.addTextChangedListener(this);

        UserInfo userInfo = UserManager.getCurrentUser();
        // Without a current user the field stays empty and the icon stays hidden.
        if (userInfo == null) return;
        etNickname.setText(userInfo.realmGet$nickname());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Only the title bar's right text submits; other clicks are left to the base class.
        if (v.getId() == com.netease.nim.R.id.tv_title_right) {
            submitNickname();
        }
    }

    @OnClick
    public void onViewClicked() {
        // Clearing goes through the watcher, which then hides the icon.
        etNickname.setText("");
    }

    public final void submitNickname() {
        String nickname = etNickname.getText().toString();
        // Whitespace-only input is rejected, but the untrimmed text is what gets sent, so " Tom "
        // goes out with its spaces.
        if (TextUtils.isEmpty(nickname.trim())) {
            ToastUtils.show(R.string.input_correct_nickname_please);
            return;
        }

        progressDialog.show();
        UserManager.updateNickname(nickname).subscribe(new ResultCallback<UserUpdateResp>() {
            @Override
            public void onSuccess(UserUpdateResp data) {
                ToastUtils.show("您的昵称正在审核中，请耐心等待", false, true);
                FriendDetailsActivity obj = (FriendDetailsActivity) ActivityStack.getInstance().getActivity(FriendDetailsActivity.class);
                if (obj != null) {
                    obj.setNeedsReload(true);
                }
                progressDialog.dismiss();
                NickNameActivity.this.finish();
            }

            @Override
            public void onError(String errMsg) {
                ToastUtils.show(com.netease.nim.R.string.update_failed);
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // INVISIBLE keeps the icon's space in the layout, unlike the initial GONE.
        ivDelete.setVisibility(StringUtils.isEmpty(text) ? View.INVISIBLE : View.VISIBLE);
    }
}
