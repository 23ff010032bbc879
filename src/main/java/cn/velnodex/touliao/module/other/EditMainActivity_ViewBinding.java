/*
 * ButterKnife binder for EditMainActivity. Its constructor fills every @BindView field from the
 * inflated layout, gives the five clickable rows a debouncing listener that calls onViewClicked
 * with the tapped view, and resolves the two gender strings. unbind reverses this once, nulling
 * the fields and detaching the listeners through the saved row views.
 */
package cn.velnodex.touliao.module.other;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yusuanfu.qiaoqiao.R;

public class EditMainActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value afterwards marks the binding as already released.
     */
    public EditMainActivity target;

    /**
     * Kept only so that unbind can remove the click listeners set here; the activity's own fields
     * are nulled separately.
     */
    public View llPhotoView;
    public View llNicknameView;
    public View llBirthdayView;
    public View llSignatureView;
    public View xxspLineView;

    @UiThread
    public EditMainActivity_ViewBinding(EditMainActivity target, View source) {
        this.target = target;

        // Required lookups throw when the id is absent or has the wrong type, and the quoted
        // description names the field in the message.
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        target.xxsp_icon = Utils.findRequiredViewAsType(source, R.id.xxsp_icon, "field 'xxsp_icon'", ImageView.class);
        View view;
        // Found once as a plain View, so the same object is cast into the field, kept for unbind
        // and given the click listener.
        view = Utils.findRequiredView(source, R.id.ll_photo, "field 'llPhoto' and method 'onViewClicked'");
        target.llPhoto = Utils.castView(view, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
        llPhotoView = view;
        // DebouncingOnClickListener drops further clicks fired before the main thread gets past
        // the current one, so a double tap opens one dialog or screen. The view is passed on so
        // that onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_nickname, "field 'llNickname' and method 'onViewClicked'");
        target.llNickname = Utils.castView(view, R.id.ll_nickname, "field 'llNickname'", LinearLayout.class);
        llNicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        // The gender row is bound without a listener, which is why taps on it never reach
        // onViewClicked.
        target.llSex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday' and method 'onViewClicked'");
        target.llBirthday = Utils.castView(view, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
        llBirthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_signature, "field 'llSignature' and method 'onViewClicked'");
        target.llSignature = Utils.castView(view, R.id.ll_signature, "field 'llSignature'", LinearLayout.class);
        llSignatureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.xxsp_line, "field 'xxsp_line' and method 'onViewClicked'");
        target.xxsp_line = Utils.castView(view, R.id.xxsp_line, "field 'xxsp_line'", LinearLayout.class);
        xxspLineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_head_text = Utils.findRequiredViewAsType(source, R.id.tv_head_text, "field 'tv_head_text'", TextView.class);

        // The strings come from the layout's context resources and fill the @BindString fields
        // that refreshUserInfo reads.
        Resources res = source.getContext().getResources();
        target.male = res.getString(com.netease.nim.R.string.gender_male);
        target.female = res.getString(com.netease.nim.R.string.gender_female);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditMainActivity target = this.target;
        // Checking before clearing makes a second unbind throw instead of failing on null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPhoto = null;
        target.xxsp_icon = null;
        target.llPhoto = null;
        target.tvNickname = null;
        target.llNickname = null;
        target.tvSex = null;
        target.llSex = null;
        target.tvBirthday = null;
        target.llBirthday = null;
        target.tvSignature = null;
        target.llSignature = null;
        target.xxsp_line = null;
        target.tv_head_text = null;

        // Listeners are detached from the saved views so the layout no longer holds callbacks that
        // reach the activity.
        llPhotoView.setOnClickListener(null);
        llPhotoView = null;
        llNicknameView.setOnClickListener(null);
        llNicknameView = null;
        llBirthdayView.setOnClickListener(null);
        llBirthdayView = null;
        llSignatureView.setOnClickListener(null);
        llSignatureView = null;
        xxspLineView.setOnClickListener(null);
        xxspLineView = null;
    }
}
