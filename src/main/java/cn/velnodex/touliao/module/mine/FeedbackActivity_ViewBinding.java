/*
 * Binds FeedbackActivity's two EditText fields by id, with no click handlers. unbind nulls both
 * fields and throws IllegalStateException on a second call.
 */
package cn.velnodex.touliao.module.mine;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.R;

import butterknife.internal.Utils;

public class FeedbackActivity_ViewBinding implements Unbinder {
    public FeedbackActivity target;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity feedbackActivity, View view) {
        this.target = feedbackActivity;
        feedbackActivity.editTextDescription = Utils.findRequiredViewAsType(view, R.id.editText_description, "field 'editTextDescription'", EditText.class);
        // The contact id comes from the app's own R class, while the description id above comes
        // from com.netease.nim.R.
        feedbackActivity.editTextContact = Utils.findRequiredViewAsType(view, cn.yusuanfu.qiaoqiao.R.id.editText_contact, "field 'editTextContact'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackActivity feedbackActivity = this.target;
        if (feedbackActivity != null) {
            this.target = null;
            feedbackActivity.editTextDescription = null;
            feedbackActivity.editTextContact = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
