/*
 * Binds each BlogNewsInfo to a row: avatar, nickname, time, the message as HTML, and the first
 * picture as a rounded thumbnail. A play mark appears when a video URL exists. The row then shows
 * either an icon image sized to its aspect ratio or the text content, depending on whether an icon
 * is present.
 */
package cn.velnodex.touliao.module.blogs;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.yusuanfu.qiaoqiao.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.dynamic.BlogNewsInfo;

import java.util.List;

import util.ScreenUtils;

import image.CornerTransform;
import image.ImageLoader;

import html.HtmlUtils;

public class BlogNewsAdapter extends BaseQuickAdapter<BlogNewsInfo, BaseViewHolder> {
    public BlogNewsAdapter() {
        super(R.layout.item_blog_news);
    }

    @Override
    public void convert(BaseViewHolder helper, BlogNewsInfo item) {
        ImageView ivHead = helper.getView(com.netease.nim.R.id.iv_head);
        TextView tvContent = helper.getView(R.id.tv_content);
        ImageView ivContent = helper.getView(R.id.iv_content);
        ImageLoader.loadAvatar(item.avatar, ivHead);

        List<String> pictureList = item.picturelist;
        // Rows are recycled, so the image is cleared when there are no pictures; otherwise a
        // previous row's thumbnail would stay.
        if (pictureList != null && !pictureList.isEmpty()) {
            ImageLoader.load(item.picturelist.get(0), ivContent, new CornerTransform(5));
        } else {
            ivContent.setImageDrawable(null);
        }
        helper.setText(com.netease.nim.R.id.tv_nick, item.nickname)
                .setText(R.id.tv_time, item.time)
                .setGone(R.id.iv_praise, item.icon != null)
                .setVisible(R.id.tv_content, item.icon == null)
                .setGone(R.id.iv_video_play, !TextUtils.isEmpty(item.video_url))
                .addOnClickListener(com.netease.nim.R.id.iv_head);
        HtmlUtils.setHtmlText(mContext, tvContent, item.msg, 0);

        if (item.icon != null) {
            ImageView ivPraise = helper.getView(R.id.iv_praise);
            ViewGroup.LayoutParams layoutParams = ivPraise.getLayoutParams();
            // This is float division, so h == 0 gives infinity or NaN instead of throwing, and in
            // that case the ratio is replaced by the fixed 40 dp width.
            float originRatio = (float) item.icon.realmGet$w() / item.icon.realmGet$h();
            float heightDp = 16.0F;
            layoutParams.height = ScreenUtils.dp2px(heightDp);
            float widthDp;
            if (item.icon.realmGet$h() == 0) {
                widthDp = 40.0F;
            } else {
                // Height is fixed at 16 dp and the width keeps the icon's aspect ratio; for
                // example, a 60 x 30 icon gets 16 dp high by 32 dp wide.
                widthDp = heightDp * originRatio;
            }
            layoutParams.width = ScreenUtils.dp2px(widthDp);
            ImageLoader.load(item.icon.realmGet$url(), ivPraise);
        }
    }
}
