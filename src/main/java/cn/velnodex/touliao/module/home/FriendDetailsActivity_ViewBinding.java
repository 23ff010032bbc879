/*
 * Connects the views of a FriendDetailsActivity layout to the activity's fields, hooks up its
 * click handlers and loads two gender strings, and can later undo all of it. The constructor looks
 * up each view by id under source, checks its type, and stores it on the target. For the nine
 * clickable views it also keeps the view in a field of this binding and sets a debouncing listener
 * that forwards to target.onClick. unbind clears the target's view fields, removes those
 * listeners, and throws if it is called a second time.
 */
package cn.velnodex.touliao.module.home;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.quaroto.nim.uikit.mochat.GlobalAnimView;
import cn.yusuanfu.qiaoqiao.R;

import com.pingan.baselibs.widget.MarqueeView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FriendDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value means the bindings are gone, which
     * is what unbind checks before doing anything.
     */
    public FriendDetailsActivity target;

    /**
     * These view fields exist only so unbind can remove their listeners; the activity gets its own
     * typed references to most of the same views.
     */
    public View btnFollowView;

    public View blogSendView;

    public View btnChatView;

    public View btnVideoView;

    public View btnGreetView;

    public View giftSubtitleView;

    public View tvNextView;

    public View tvLastView;

    /**
     * btn_gift is bound only for its click, so this field is the only reference to that view and
     * the activity has no field for it.
     */
    public View btnGiftView;

    /**
     * Must run on the UI thread; any required id missing from source, or a view of the wrong type,
     * makes the lookup throw with the quoted field description in the message.
     */
    @UiThread
    public FriendDetailsActivity_ViewBinding(final FriendDetailsActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error message if the lookup or cast fails.
        view = Utils.findRequiredView(source, R.id.btn_follow, "field 'mBtnFollow' and method 'onClick'");
        target.mBtnFollow = Utils.castView(view, R.id.btn_follow, "field 'mBtnFollow'", TextView.class);
        btnFollowView = view;
        // All nine listeners call the same target.onClick, so the activity must tell the clicks
        // apart by the view passed in, usually by its id; the debouncing base class suppresses
        // rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // mBottomBar is stored as a plain View with no type check, so any view type in the layout
        // is accepted.
        target.mBottomBar = Utils.findRequiredView(source, R.id.bottom_bar, "field 'mBottomBar'");
        target.ll_blog = Utils.findRequiredViewAsType(source, R.id.ll_blog, "field 'll_blog'", LinearLayout.class);
        // Ids here come from two R classes, this app's and com.netease.nim.R, so the layout must
        // contain views using ids from both.
        target.ivHead = Utils.findRequiredViewAsType(source, com.netease.nim.R.id.iv_head, "field 'ivHead'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_blog_send, "field 'll_blog_send' and method 'onClick'");
        // ll_blog_send is also kept untyped, as a View, unlike the other clickable views.
        target.ll_blog_send = view;
        blogSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.marquee = Utils.findRequiredViewAsType(source, com.netease.nim.R.id.marquee, "field 'marquee'", MarqueeView.class);
        // ObservableScrollView has no import, so it resolves to the class in this same package.
        target.scrollView = Utils.findRequiredViewAsType(source, com.netease.nim.R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
        view = Utils.findRequiredView(source, com.netease.nim.R.id.btn_chat, "field 'btnChat' and method 'onClick'");
        target.btnChat = Utils.castView(view, com.netease.nim.R.id.btn_chat, "field 'btnChat'", Button.class);
        btnChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.netease.nim.R.id.btn_video, "field 'btnVideo' and method 'onClick'");
        target.btnVideo = Utils.castView(view, com.netease.nim.R.id.btn_video, "field 'btnVideo'", Button.class);
        btnVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_greet, "field 'btn_greet' and method 'onClick'");
        target.btn_greet = Utils.castView(view, R.id.btn_greet, "field 'btn_greet'", Button.class);
        btnGreetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.globalAnimView = Utils.findRequiredViewAsType(source, R.id.v_glob_anim, "field 'globalAnimView'", GlobalAnimView.class);
        target.iv_greet_gift = Utils.findRequiredViewAsType(source, R.id.iv_greet_gift, "field 'iv_greet_gift'", ImageView.class);
        target.img_gift = Utils.findRequiredViewAsType(source, R.id.img_gift, "field 'img_gift'", ImageView.class);
        target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
        target.rv_label = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rv_label'", RecyclerView.class);
        target.rvDynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'rvDynamic'", RecyclerView.class);
        target.dynamic_title = Utils.findRequiredViewAsType(source, R.id.dynamic_title, "field 'dynamic_title'", TextView.class);
        target.medalTitle = Utils.findRequiredViewAsType(source, R.id.medal_title, "field 'medalTitle'", TextView.class);
        // medal_subtitle is cast to RelativeLayout here, so this activity's layout must use that
        // type for the id.
        target.medalSubtitle = Utils.findRequiredViewAsType(source, R.id.medal_subtitle, "field 'medalSubtitle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.gift_subtitle, "field 'gift_subtitle' and method 'onClick'");
        target.gift_subtitle = Utils.castView(view, R.id.gift_subtitle, "field 'gift_subtitle'", RelativeLayout.class);
        giftSubtitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.gift_title = Utils.findRequiredViewAsType(source, R.id.gift_title, "field 'gift_title'", TextView.class);
        target.rv_vip_info = Utils.findRequiredViewAsType(source, R.id.rv_vip_info, "field 'rv_vip_info'", RecyclerView.class);
        target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        view = Utils.findRequiredView(source, com.netease.nim.R.id.tv_next, "field 'tv_next' and method 'onClick'");
        target.tv_next = Utils.castView(view, com.netease.nim.R.id.tv_next, "field 'tv_next'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_last, "field 'tv_last' and method 'onClick'");
        target.tv_last = Utils.castView(view, R.id.tv_last, "field 'tv_last'", TextView.class);
        tvLastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.friend_data = Utils.findRequiredViewAsType(source, R.id.friend_data, "field 'friend_data'", TextView.class);
        // This lookup is for the click handler only, so its description names just the method.
        view = Utils.findRequiredView(source, R.id.btn_gift, "method 'onClick'");
        btnGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The strings are read once from the source view's resources at bind time and are not
        // refreshed unless the binding is created again.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.male = res.getString(com.netease.nim.R.string.gender_male);
        target.female = res.getString(com.netease.nim.R.string.gender_female);
    }

    /**
     * Subclasses overriding this must call super, as the CallSuper annotation requires.
     */
    @Override
    @CallSuper
    public void unbind() {
        FriendDetailsActivity target = this.target;
        // A second unbind fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later call fails the guard above.
        this.target = null;

        // The male and female strings are not cleared; only view references are released.
        target.mBtnFollow = null;
        target.mBottomBar = null;
        target.ll_blog = null;
        target.ivHead = null;
        target.ll_blog_send = null;
        target.marquee = null;
        target.scrollView = null;
        target.btnChat = null;
        target.btnVideo = null;
        target.btn_greet = null;
        target.globalAnimView = null;
        target.iv_greet_gift = null;
        target.img_gift = null;
        target.rv_photo = null;
        target.rv_label = null;
        target.rvDynamic = null;
        target.dynamic_title = null;
        target.medalTitle = null;
        target.medalSubtitle = null;
        target.gift_subtitle = null;
        target.gift_title = null;
        target.rv_vip_info = null;
        target.tvSignature = null;
        target.tvId = null;
        target.tv_next = null;
        target.tv_last = null;
        target.tv_name = null;
        target.friend_data = null;

        // Detaches each listener before dropping the reference, so the views stop calling back
        // into the activity.
        btnFollowView.setOnClickListener(null);
        btnFollowView = null;
        blogSendView.setOnClickListener(null);
        blogSendView = null;
        btnChatView.setOnClickListener(null);
        btnChatView = null;
        btnVideoView.setOnClickListener(null);
        btnVideoView = null;
        btnGreetView.setOnClickListener(null);
        btnGreetView = null;
        giftSubtitleView.setOnClickListener(null);
        giftSubtitleView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;
        tvLastView.setOnClickListener(null);
        tvLastView = null;
        btnGiftView.setOnClickListener(null);
        btnGiftView = null;
    }
}
