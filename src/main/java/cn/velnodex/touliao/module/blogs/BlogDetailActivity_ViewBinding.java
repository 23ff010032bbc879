/*
 * Binds the blog detail screen's views into the fields of its activity and sends taps on seven
 * views to target.click. Every lookup is a required one, so a missing id fails at construction
 * instead of leaving a null field. Each tap listener is a DebouncingOnClickListener, which drops a
 * tap that comes before the previous one has been let through. The click views are kept in
 * clickViews so that unbind can detach their listeners. unbind then nulls every bound field and
 * may be called only once.
 */
package cn.velnodex.touliao.module.blogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.yusuanfu.qiaoqiao.R;

/**
 * Binds the detail screen's views and routes taps on the head, chat, comment, praise, share,
 * back and delete views to target.click.
 */
public class BlogDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null afterwards marks the binding as spent.
     */
    private BlogDetailActivity target;
    /**
     * Holds the views that got a click listener, in the order of ids, since tv_share and
     * tv_title_back have no field to clear them through.
     */
    private final View[] clickViews;

    @UiThread
    public BlogDetailActivity_ViewBinding(BlogDetailActivity target, View source) {
        this.target = target;
        // The description string names the field in the error thrown when a view is missing or of
        // the wrong type.
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.iv_label = Utils.findRequiredViewAsType(source, R.id.iv_label, "field 'iv_label'", ImageView.class);
        target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
        target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        target.ll_tags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'll_tags'", LinearLayout.class);
        target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
        target.tv_praise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tv_praise'", TextView.class);
        target.tv_chat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tv_chat'", TextView.class);
        target.tv_comment_more = Utils.findRequiredViewAsType(source, R.id.tv_comment_more, "field 'tv_comment_more'", TextView.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.rv_comment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rv_comment'", RecyclerView.class);
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
        target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        target.nl_wrap = Utils.findRequiredViewAsType(source, R.id.nl_wrap, "field 'nl_wrap'", NestedScrollView.class);
        target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
        // Bound as a plain View because no particular type is needed for it.
        target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
        // tv_delete is both a bound field and a click view, so it appears here as well as above.
        int[] ids = {R.id.iv_head, R.id.tv_chat, R.id.tv_comment, R.id.tv_praise, R.id.tv_share, R.id.tv_title_back, R.id.tv_delete};
        clickViews = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'click'");
            // One listener instance per view, each forwarding the tapped view so click can tell
            // them apart by id.
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.click(p0);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        BlogDetailActivity target = this.target;
        // A second unbind fails at once instead of running on fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fields keeps the activity from holding on to its views after unbinding.
        target.iv_head = target.iv_label = target.iv_vip = null;
        target.tv_nick = target.tv_time = target.tv_delete = target.tv_desc = target.tv_comment = null;
        target.tv_praise = target.tv_chat = target.tv_comment_more = target.tv_location = target.tv_age = null;
        target.ll_tags = target.ll_root = target.ll_comment = null;
        target.rv_list = target.rv_comment = null;
        target.nl_wrap = null;
        target.v_line = null;
        // Listeners are removed as well, because each one captured target and would still call
        // click.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
    }
}
