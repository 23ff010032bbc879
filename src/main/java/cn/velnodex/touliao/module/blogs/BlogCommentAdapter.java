/*
 * Binds one blog comment per list row: avatar, nickname, time, gender-coloured age badge, and the
 * comment body rendered as HTML. A reply block is shown only when the comment names a reply
 * target. A rank badge and a VIP badge are looked up by tag through IconConfigManager. showIcon
 * hides the badge view when no icon is found; otherwise loadIconWithRatio sizes the view from the
 * icon's width and height before loading its URL.
 */
package cn.velnodex.touliao.module.blogs;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.yusuanfu.qiaoqiao.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.InitConfig_Icon_Icon;
import com.dalretec.modellib.data.model.dynamic.BlogCommentInfo;

import config.IconConfigManager;

import util.ScreenUtils;

import image.ImageLoader;

import html.HtmlUtils;

public class BlogCommentAdapter extends BaseQuickAdapter<BlogCommentInfo, BaseViewHolder> {

    public BlogCommentAdapter() {
        super(R.layout.item_blog_comment);
    }

    @Override
    public void convert(BaseViewHolder helper, BlogCommentInfo item) {
        ImageView iv_head = helper.getView(R.id.iv_head);
        ImageLoader.loadAvatar(item.realmGet$avatar(), iv_head);
        TextView tv_age = helper.getView(R.id.tv_age);
        // Gender 1 picks the male badge and icon; any other value picks the female ones.
        // addOnClickListener routes avatar taps to the OnItemChildClickListener set by the host.
        // setGone shows cl_reply only when replyto_userid is non-empty.
        helper.setText(R.id.tv_nick, item.realmGet$nickname())
                .setText(R.id.tv_time, item.realmGet$dateline())
                .setText(R.id.tv_age, item.realmGet$age())
                .setBackgroundRes(R.id.tv_age, item.realmGet$gender() == 1 ? R.drawable.bg_male_age : R.drawable.bg_female_age)
                .setText(R.id.tv_content, item.realmGet$content())
                .addOnClickListener(R.id.iv_head)
                .setGone(R.id.cl_reply, !TextUtils.isEmpty(item.realmGet$replyto_userid()))
                .setText(R.id.tv_reply_title, String.format("回复@%s:", item.realmGet$replyto_nickname()))
                .setText(R.id.tv_reply_content, item.realmGet$replyto_content());
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_reply_content = helper.getView(R.id.tv_reply_content);
        tv_age.setCompoundDrawablesWithIntrinsicBounds(1 == item.realmGet$gender() ? R.drawable.ic_sex_male : R.drawable.ic_sex_female, 0, 0, 0);
        // Runs after the plain setText calls above, so the HTML rendering is what stays in both
        // text views.
        HtmlUtils.setHtmlText(mContext, tv_content, item.realmGet$content(), 0);
        HtmlUtils.setHtmlText(mContext, tv_reply_content, item.realmGet$replyto_content(), 0);
        String iconTag = "";
        // A gender-1 user with a tuhao record gets "wealth_<level>", e.g. level 3 gives
        // "wealth_3". Anyone else with a charm record gets "charm_<level>". With neither, the
        // empty tag is still looked up, and showIcon decides visibility from the result.
        if (item.realmGet$gender() == 1 && item.realmGet$tuhao() != null) {
            iconTag = String.format("wealth_%s", item.realmGet$tuhao().realmGet$level());
        } else if (item.realmGet$charm() != null) {
            iconTag = String.format("charm_%s", item.realmGet$charm().realmGet$level());
        }
        showIcon(IconConfigManager.getInstance().getIcon(iconTag),helper.getView(R.id.iv_label));
        ImageView iv_vip = helper.getView(R.id.iv_vip);
        String vipTag = String.format("vip_%s", item.realmGet$vip());
        showIcon(IconConfigManager.getInstance().getIcon(vipTag), iv_vip);
    }

    /**
     * Fixes the height at 16 dp and scales the width by w/h. For example, w=32 and h=16 give scale
     * 2, so the width is 32 dp. When h is 0 the float division does not throw, and the width falls
     * back to 40 dp. The passed LayoutParams are changed in place.
     */
    public final void loadIconWithRatio(InitConfig_Icon_Icon icon, ImageView view, ViewGroup.LayoutParams layoutParams) {
        float scale = (float) icon.realmGet$w() / (float) icon.realmGet$h();
        layoutParams.height = ScreenUtils.dp2px(16.0F);
        layoutParams.width = ScreenUtils.dp2px(icon.realmGet$h() == 0 ? 40.0F : scale * 16.0F);
        ImageLoader.load(icon.realmGet$url(), view);
    }

    public final void showIcon(InitConfig_Icon_Icon icon, ImageView imageView) {
        if (icon == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            loadIconWithRatio(icon, imageView, imageView.getLayoutParams());
        }
    }
}
