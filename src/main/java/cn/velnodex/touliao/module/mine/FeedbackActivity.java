/*
 * Feedback form. Tapping the title bar's right text submits the contact and description fields
 * through FeedbackService and shows a loading dialog until the result arrives. A description that
 * is empty after trimming is rejected with a toast and nothing is sent. Success closes the screen,
 * while failure keeps the entered text for another try.
 */
package cn.velnodex.touliao.module.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import dialog.LoadingDialog;

import manager.FeedbackService;

import com.netease.nim.R;
import com.pingan.baselibs.base.BaseActivity;

import net.CallResponse;
import callback.ResultCallback;

import util.ToastUtils;

public class FeedbackActivity extends BaseActivity {

    public LoadingDialog progressDialog;

    /**
     * The two fields take their ids from different R classes: this one from the app package, the
     * description from com.netease.nim.
     */
    @BindView(cn.yusuanfu.qiaoqiao.R.id.editText_contact)
    public EditText editTextContact;

    @BindView(R.id.editText_description)
    public EditText editTextDescription;

    @Override
    public int getContentViewId() {
        return cn.yusuanfu.qiaoqiao.R.layout.activity_feedback;
    }

    @Override
    public void initDo() {
    }

    @Override
    public void initView() {
        setBackButton();
        setTitle(R.string.user_feedback);
        // Passing this as the listener routes the right-text tap into onClick below.
        setRightText(getString(R.string.commit), this);
        this.progressDialog = new LoadingDialog(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.tv_title_right) {
            // Only the description is required, and it is checked after trimming. The contact is
            // sent as typed, even empty, and the description is sent untrimmed.
            if ("".equals(this.editTextDescription.getText().toString().trim())) {
                ToastUtils.show(R.string.no_feedback_content);
                return;
            }
            // The dialog is dismissed in both callbacks, so it closes on success and on error.
            this.progressDialog.show();
            FeedbackService.submitFeedback(this.editTextContact.getText().toString(), this.editTextDescription.getText().toString()).subscribe(new ResultCallback<CallResponse>() {
                @Override
                public void onSuccess(CallResponse callResponse) {
                    ToastUtils.show(R.string.feedback_success);
                    FeedbackActivity.this.progressDialog.dismiss();
                    FeedbackActivity.this.finish();
                }

                @Override
                public void onError(String str) {
                    ToastUtils.show(R.string.feedback_failed);
                    FeedbackActivity.this.progressDialog.dismiss();
                }
            });
        }
    }
}
