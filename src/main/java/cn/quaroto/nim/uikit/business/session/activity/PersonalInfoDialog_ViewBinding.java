/*
 * Binds the personal-info dialog's views to their fields and routes clicks on its action views to
 * one handler. The constructor looks up 22 views by ID in the source view, stores each one on the
 * dialog, and gives 11 of them a debouncing click listener that calls the dialog's onViewClicked
 * with the clicked view. unbind reverses this: it clears the dialog's fields, removes those
 * listeners and drops its own references. unbind may run only once per binding, because a second
 * call finds target already null and throws.
 */
package cn.quaroto.nim.uikit.business.session.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.quaroto.nim.uikit.common.ui.widget.GrowingItemView;

import com.netease.nim.uikit.R;

public class PersonalInfoDialog_ViewBinding implements Unbinder {

    /**
     * The dialog that receives the looked-up views. unbind sets it to null, and that is how a
     * repeated unbind is detected.
     */
    public PersonalInfoDialog target;

    /**
     * The clickable views are also held here, apart from the dialog's own fields, so unbind can
     * still remove their listeners after it has cleared the dialog's fields.
     */
    public View tvReportView;

    public View tvForceView;

    public View tvManagerView;

    public View ivHeadView;

    public View btnChatView;

    public View btnVideoView;

    public View btnGiftView;

    public View btnFocusView;

    public View btnAudioForbidView;

    public View btnForbidMsgView;

    /**
     * Last of the 11 listener-bearing views. Any clickable view added to the constructor also
     * needs a field here and a matching listener removal in unbind.
     */
    public View btnForbidAccountView;


    /**
     * 视图初始化，容器中视图 ID 与 PersonalInfoDialog 中的视图对象一一对应
     * 同时添加点击事件 并 调用PersonalInfoDialog中的onViewClicked方法
     *
     * @param target 绑定 View 的容器对象
     * @param source 视图容器：用来获取并初始化视图
     */
    @UiThread
    public PersonalInfoDialog_ViewBinding(final PersonalInfoDialog target, View source) {
        // The target is stored first, so unbind can later find it even though the binding holds no
        // other reference to the dialog.
        this.target = target;

        // One scratch variable is reused for each clickable view: it is looked up, cast into the
        // dialog's field, saved in a binding field, and then given its listener.
        View view;
        // findRequiredView throws an IllegalStateException whose message includes the quoted
        // description when source has no view with this ID. Every ID used below must therefore
        // exist in the dialog's layout, or construction fails.
        view = Utils.findRequiredView(source, R.id.tv_report, "field 'tv_report' and method 'onViewClicked'");
        // castView throws if the found view is not a TextView, so the layout's widget type must
        // match the field's type.
        target.tv_report = Utils.castView(view, R.id.tv_report, "field 'tv_report'", TextView.class);
        tvReportView = view;
        // ButterKnife's DebouncingOnClickListener drops repeated clicks that arrive before the
        // earlier one has finished, so a double tap does not trigger an action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view forwards to the same onViewClicked, passing the view
                // itself, so the dialog has to tell the actions apart by the view's ID.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_force, "field 'tv_force' and method 'onViewClicked'");
        target.tv_force = Utils.castView(view, R.id.tv_force, "field 'tv_force'", TextView.class);
        tvForceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_manager, "field 'tv_manager' and method 'onViewClicked'");
        target.tv_manager = Utils.castView(view, R.id.tv_manager, "field 'tv_manager'", TextView.class);
        tvManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The avatar is an ImageView but gets the same click routing as the text buttons.
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onViewClicked'");
        target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
        ivHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These 11 views get no listener. findRequiredViewAsType combines the lookup and the type
        // check, and throws in the same way on a missing ID or a wrong type.
        target.rl_guardian = Utils.findRequiredViewAsType(source, R.id.rl_guardian, "field 'rl_guardian'", RelativeLayout.class);
        target.iv_guardian = Utils.findRequiredViewAsType(source, R.id.iv_guardian, "field 'iv_guardian'", ImageView.class);
        target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
        target.iv_gender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'iv_gender'", ImageView.class);
        target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
        target.flag_layout = Utils.findRequiredViewAsType(source, R.id.flag_layout, "field 'flag_layout'", LinearLayout.class);
        target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
        target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
        // The three value rows must be GrowingItemView instances in the layout, or the type check
        // throws.
        target.givRichValue = Utils.findRequiredViewAsType(source, R.id.giv_rich_value, "field 'givRichValue'", GrowingItemView.class);
        target.givCharmValue = Utils.findRequiredViewAsType(source, R.id.giv_charm_value, "field 'givCharmValue'", GrowingItemView.class);
        target.givFansValue = Utils.findRequiredViewAsType(source, R.id.giv_fans_value, "field 'givFansValue'", GrowingItemView.class);
        // The last seven clickable views follow the same pattern of lookup, cast, storage and
        // debounced forwarding.
        view = Utils.findRequiredView(source, R.id.btn_chat, "field 'btn_chat' and method 'onViewClicked'");
        target.btn_chat = Utils.castView(view, R.id.btn_chat, "field 'btn_chat'", TextView.class);
        btnChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_video, "field 'btn_video' and method 'onViewClicked'");
        target.btn_video = Utils.castView(view, R.id.btn_video, "field 'btn_video'", TextView.class);
        btnVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_gift, "field 'btn_gift' and method 'onViewClicked'");
        target.btn_gift = Utils.castView(view, R.id.btn_gift, "field 'btn_gift'", TextView.class);
        btnGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_focus, "field 'btn_focus' and method 'onViewClicked'");
        target.btn_focus = Utils.castView(view, R.id.btn_focus, "field 'btn_focus'", TextView.class);
        btnFocusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three forbid actions use the same single handler, so the dialog decides between them
        // only by view ID.
        view = Utils.findRequiredView(source, R.id.btn_audio_forbid, "field 'btn_audio_forbid' and method 'onViewClicked'");
        target.btn_audio_forbid = Utils.castView(view, R.id.btn_audio_forbid, "field 'btn_audio_forbid'", TextView.class);
        btnAudioForbidView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_forbid_msg, "field 'btn_forbid_msg' and method 'onViewClicked'");
        target.btn_forbid_msg = Utils.castView(view, R.id.btn_forbid_msg, "field 'btn_forbid_msg'", TextView.class);
        btnForbidMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_forbid_account, "field 'btn_forbid_account' and method 'onViewClicked'");
        target.btn_forbid_account = Utils.castView(view, R.id.btn_forbid_account, "field 'btn_forbid_account'", TextView.class);
        btnForbidAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A local copy keeps the dialog reachable for clearing its fields after this.target has
        // been set to null.
        PersonalInfoDialog target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before any other work, so even an unbind that fails partway counts as
        // done.
        this.target = null;

        // All 22 view fields on the dialog are set to null, so the dialog no longer keeps the view
        // tree alive after unbinding.
        target.tv_report = null;
        target.tv_force = null;
        target.tv_manager = null;
        target.iv_head = null;
        target.rl_guardian = null;
        target.iv_guardian = null;
        target.tv_nick = null;
        target.iv_gender = null;
        target.tv_age = null;
        target.flag_layout = null;
        target.tv_info = null;
        target.tv_sign = null;
        target.givRichValue = null;
        target.givCharmValue = null;
        target.givFansValue = null;
        target.btn_chat = null;
        target.btn_video = null;
        target.btn_gift = null;
        target.btn_focus = null;
        target.btn_audio_forbid = null;
        target.btn_forbid_msg = null;
        target.btn_forbid_account = null;

        // Each listener is removed before its view reference is dropped. The anonymous listeners
        // capture the dialog, and a view that outlives the binding would otherwise keep the dialog
        // reachable.
        this.tvReportView.setOnClickListener(null);
        this.tvReportView = null;
        this.tvForceView.setOnClickListener(null);
        this.tvForceView = null;
        this.tvManagerView.setOnClickListener(null);
        this.tvManagerView = null;
        this.ivHeadView.setOnClickListener(null);
        this.ivHeadView = null;
        this.btnChatView.setOnClickListener(null);
        this.btnChatView = null;
        this.btnVideoView.setOnClickListener(null);
        this.btnVideoView = null;
        this.btnGiftView.setOnClickListener(null);
        this.btnGiftView = null;
        this.btnFocusView.setOnClickListener(null);
        this.btnFocusView = null;
        this.btnAudioForbidView.setOnClickListener(null);
        this.btnAudioForbidView = null;
        this.btnForbidMsgView.setOnClickListener(null);
        this.btnForbidMsgView = null;
        // The order of these pairs does not matter; each view's listener is removed and its field
        // cleared independently.
        this.btnForbidAccountView.setOnClickListener(null);
        this.btnForbidAccountView = null;
    }
}
