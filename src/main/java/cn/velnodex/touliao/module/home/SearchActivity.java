/*
 * A search screen that looks up a user by the id typed into etUserid and, on success, opens that
 * user's profile through Navigator; on failure it shows the error text as a toast. initView sets
 * up the loading dialog and the InputMethodManager that onViewClicked and the keyboard helpers
 * use, and it relies on etUserid already being bound. The soft keyboard is requested 200 ms after
 * the screen opens and is hidden when the search button is tapped. The loading dialog is shown
 * before the request and dismissed in both callbacks.
 */
package cn.velnodex.touliao.module.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import dialog.LoadingDialog;

import user.UserManager;

import com.netease.nim.R;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.UserInfo;

import callback.ResultCallback;

import java.util.Timer;
import java.util.TimerTask;

import util.ToastUtils;

import navigation.Navigator;

public class SearchActivity extends BaseActivity {


    @BindView(cn.yusuanfu.qiaoqiao.R.id.et_userid)
    public EditText etUserid;
    @BindView(cn.yusuanfu.qiaoqiao.R.id.btn_search)
    public Button btnSearch;

    public LoadingDialog loadingDialog;

    public InputMethodManager inputMethodManager;


    @Override
    public int getContentViewId() {
        return cn.yusuanfu.qiaoqiao.R.layout.activity_search;
    }

    @Override
    public void initView() {
        setBackButton();
        loadingDialog = new LoadingDialog(this);
        // The manager is reached through the EditText's context, so this line needs the bound
        // view; the helpers below check it for null.
        inputMethodManager = (InputMethodManager) etUserid.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        etUserid.requestFocus();
        showKeyboard(etUserid);
    }

    @Override
    public void initDo() {

    }

    @OnClick(cn.yusuanfu.qiaoqiao.R.id.btn_search)
    public void onViewClicked() {
        // The text is trimmed, so input made only of spaces counts as empty and is rejected below.
        String userId = etUserid.getText().toString().trim();

        // The keyboard is hidden before validation, so it closes even when the input is rejected.
        if (isKeyboardActive(etUserid)) {
            hideKeyboard(etUserid);
        }

        if (TextUtils.isEmpty(userId)) {
            ToastUtils.show(R.string.input_correct_userid_please);
            return;
        }

        loadingDialog.show();

        UserManager.getUserInfo(userId).subscribe(new ResultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo result) {
                // Opens the profile with the id from the returned record, not the typed text.
                Navigator.openUserInfo(SearchActivity.this, result.realmGet$userid());
                loadingDialog.dismiss();
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(msg);
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 当前页面弹出键盘
     */
    public void showKeyboard(final View view) {


        // One-shot timer: after its first run the task cancels its own Timer and ends that timer's
        // thread. The task runs on the Timer thread, not the UI thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
                }
                timer.cancel();
            }
        }, 200);
    }

    /**
     * 判断键盘是否已加载
     */
    public boolean isKeyboardActive(EditText et) {
        // The EditText argument is not used; the no-argument isActive() reports whether any view
        // is active for the input method.
        return inputMethodManager != null && inputMethodManager.isActive();
    }

    /**
     * 当前页面隐藏键盘
     */
    public void hideKeyboard(View view) {
        if (inputMethodManager != null) {
            if (inputMethodManager.isActive()) {
                // Hides the keyboard for the view's application window with no flags.
                inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            }
        }
    }
}
