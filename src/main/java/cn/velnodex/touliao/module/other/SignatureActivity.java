/*
 * Edits the user's signature. The field is filled from the cached user, a counter shows how many
 * of 30 characters remain, and the right title button saves. Saving sends the text through
 * UserManager.updateSignature; on success the screen closes with a pending-review toast, and on
 * failure it stays open.
 */
package cn.velnodex.touliao.module.other;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import dialog.LoadingDialog;

import user.UserManager;

import cn.yusuanfu.qiaoqiao.R;

import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserUpdateResp;

import callback.ResultCallback;

import text.StringUtils;

import util.ToastUtils;

public class SignatureActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.et_signature)
    public EditText etSignature;
    @BindView(com.netease.nim.R.id.tv_num)
    public TextView tvNum;

    public LoadingDialog loadingDialog;

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_signature;
    }

    @Override
    public void initDo() {
        loadingDialog = new LoadingDialog(this);
        setBackButton();
        setTitle("个性签名");
        setRightTextStyle(getString(cn.yusuanfu.qiaoqiao.R.string.save), R.color.pink);
        // The listener is attached before setText, so loading the stored signature also updates
        // the counter.
        etSignature.addTextChangedListener(this);
        UserInfo userInfo = UserManager.getCurrentUser();
        if (userInfo == null) {
            return;
        }
        String signtext = userInfo.realmGet$signtext();
        etSignature.setText(signtext);
    }

    @Override
    public void initView() {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();
        if (StringUtils.isEmpty(str)) {
            tvNum.setText(String.format("%s", 30));
        } else {
            int length = str.length();
            tvNum.setText(String.format("%s", 30 - length));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The base handler runs first, and only the right title view triggers a save.
        if (view.getId() == com.netease.nim.R.id.tv_title_right) {
            saveSignature();
        }
    }

    public final void saveSignature() {
        String sSignature = etSignature.getText().toString();
        // Whitespace-only input is rejected, yet the untrimmed text is what gets sent.
        if (TextUtils.isEmpty(sSignature.trim())) {
            ToastUtils.show(cn.yusuanfu.qiaoqiao.R.string.input_correct_signature_please);
            return;
        }

        loadingDialog.show();
        UserManager.updateSignature(sSignature).subscribe(new ResultCallback<UserUpdateResp>() {
            @Override
            public void onSuccess(UserUpdateResp data) {
                ToastUtils.show("您的个性签名正在审核中，请耐心等待", false, true);
                loadingDialog.dismiss();
                finish();
            }

            @Override
            public void onError(String reason) {
                // A fixed failure message is shown instead of the reason, and the screen stays
                // open for another try.
                ToastUtils.show(com.netease.nim.R.string.update_failed);
                loadingDialog.dismiss();
            }
        });
    }

}
