/*
 * Binds each blog post to a row: author info, level and VIP icons, tag images, a nested picture or
 * video list and up to three comment previews. getDefItemViewType and onCreateDefViewHolder work
 * as a pair. Posts with a video or exactly one picture get type 111 and a one-column list, and all
 * others get 222 and a three-column grid. Each holder keeps its own BlogPicAdapter, which convert
 * refills on every bind. Avatar, praise, delete, chat and share taps are passed to the owner's
 * item-child listener, while picture taps open a video player or an image preview here.
 */
package cn.velnodex.touliao.module.blogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import user.UserManager;

import cn.luck.picture.lib.entity.LocalMedia;
import com.pingan.baselibs.widget.GridSpacingItemDecoration;
import cn.yusuanfu.qiaoqiao.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalretec.modellib.data.model.InitConfig_Icon_Icon;
import com.dalretec.modellib.data.model.dynamic.BlogCommentInfo;
import com.dalretec.modellib.data.model.dynamic.DynamicModel;

import config.IconConfigManager;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import cn.luck.picture.lib.PictureSelector;

import util.ScreenUtils;

import image.ImageLoader;

import navigation.Navigator;

/**
 * 动态的adapter
 */
public class BlogAdapter extends BaseQuickAdapter<DynamicModel, BaseViewHolder> {


    /**
     * Every row inflates item_blog_info; the view types differ only in how the nested picture list
     * is set up.
     */
    @SuppressLint("ClickableViewAccessibility")
    public BlogAdapter() {
        super(R.layout.item_blog_info);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseViewHolder helper, DynamicModel item) {
        ImageView iv_head = helper.getView(com.netease.nim.R.id.iv_head);
        TextView tv_praise = helper.getView(R.id.tv_praise);
        TextView tv_age = helper.getView(com.netease.nim.R.id.tv_age);
        TextView tv_delete = helper.getView(R.id.tv_delete);
        TextView tv_chat = helper.getView(R.id.tv_chat);
        // The poster's own posts show delete and hide chat, and other users' posts do the
        // opposite.
        boolean isMyself = UserManager.getCurrentUser().getUserid().equals(item.getUserid());
        tv_delete.setVisibility(isMyself ? View.VISIBLE : View.GONE);
        tv_chat.setVisibility(isMyself ? View.GONE : View.VISIBLE);
        ImageLoader.loadAvatar(item.getAvatar(), iv_head);
        // setGone shows a view when its flag is true, so the description and city appear only when
        // they are non-empty. The city gets a separator suffix, so X becomes "X   |   ".
        helper.setText(com.netease.nim.R.id.tv_nick, item.getNickname())
                .setText(R.id.tv_time, item.getLasttime())
                .setText(R.id.tv_praise, String.valueOf(item.getPraises()))
                .setText(com.netease.nim.R.id.tv_age, item.getAge())
                .setGone(R.id.tv_desc, !TextUtils.isEmpty(item.getDescription()))
                .setText(R.id.tv_desc, item.getDescription())
                .setText(R.id.tv_location, String.format("%s   |   ", item.getCity()))
                .setGone(R.id.tv_location, !TextUtils.isEmpty(item.getCity()))
                .setText(R.id.tv_comment, item.getComments())
                .setBackgroundRes(com.netease.nim.R.id.tv_age, 1 == item.getGender() ? R.drawable.bg_male_age : R.drawable.bg_female_age)
                .addOnClickListener(com.netease.nim.R.id.iv_head)
                .addOnClickListener(R.id.tv_praise)
                .addOnClickListener(R.id.tv_delete)
                .addOnClickListener(R.id.tv_chat)
                .addOnClickListener(com.netease.nim.R.id.tv_share);

        // Gender 1 gets the male background and icon, and any other value gets the female ones.
        tv_age.setCompoundDrawablesWithIntrinsicBounds(1 == item.getGender() ? R.drawable.ic_sex_male : R.drawable.ic_sex_female, 0, 0, 0);
        // A praised value of 1 selects the pressed icon and pink text; any other value selects the
        // normal icon and grey text.
        tv_praise.setCompoundDrawablesWithIntrinsicBounds(1 == item.getPraised() ? R.mipmap.ic_prise_p : R.mipmap.ic_prise_n, 0, 0, 0);
        tv_praise.setTextColor(ContextCompat.getColor(mContext, 1 == item.getPraised() ? R.color.pink : com.netease.nim.R.color.black_999999));
        // A male poster with wealth data shows his wealth-level icon; otherwise the charm level is
        // used when it is present. Example: gender 1 with wealth level 5 gives the key wealth_5.
        String key = "";
        if (item.getGender() == 1 && item.getTuhao() != null) {
            key = String.format("wealth_%s", item.getTuhao().getLevel());
        } else if (item.getCharm() != null) {
            key = String.format("charm_%s", item.getCharm().getLevel());
        }
        showTagIcon(IconConfigManager.getInstance().getIcon(key), helper.getView(com.netease.nim.R.id.iv_label));
        // The VIP key is built the same way, so VIP 2 gives vip_2. If no icon is found,
        // showTagIcon hides the view.
        String keyVip = String.format("vip_%s", item.getVip());
        showTagIcon(IconConfigManager.getInstance().getIcon(keyVip), helper.getView(R.id.iv_vip));
        LinearLayout ll_tags = helper.getView(R.id.ll_tags);
        // Rows are recycled, so the tag images from the previous post are cleared before new ones
        // are added.
        ll_tags.removeAllViews();
        if (item.getTags() != null) {
            // Null tags are skipped. Every other tag gets a new image view with a 5dp left gap,
            // which showTagIcon sizes and loads.
            for (int i = 0; i < item.getTags().size(); i++) {
                if (item.getTags().get(i) != null) {
                    ImageView imageView = new ImageView(mContext);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = ScreenUtils.dp2px(5);
                    imageView.setLayoutParams(layoutParams);

                      showTagIcon(item.getTags().get(i),imageView);
                    ImageLoader.load(item.getTags().get(i).getUrl(), imageView);
                    ll_tags.addView(imageView);
                }
            }
            // The strip is shown whenever the tag list exists, even when it is empty.
            ll_tags.setVisibility(View.VISIBLE);
        } else {
            ll_tags.setVisibility(View.GONE);
        }
        RecyclerView recyclerView = helper.getView(com.netease.nim.R.id.rv_list);
        // For a video post with no pictures, the video URL is put into the model's picture list so
        // the media list has one cell. This changes the model itself, so later binds find the list
        // non-empty and add nothing.
        if (!TextUtils.isEmpty(item.getVideo_url())) {
            if (item.getPicturelist() == null) {
                item.setPicturelist(new RealmList<String>());
            }
            if (item.getPicturelist().isEmpty()) {
                item.getPicturelist().add(item.getVideo_url());
            }
        }
        // The cast relies on onCreateDefViewHolder having set a BlogPicAdapter on this holder's
        // nested list.
        BlogPicAdapter blogPicAdapter = (BlogPicAdapter) recyclerView.getAdapter();
        blogPicAdapter.updatePictures(item.getVideo_url(), item.getPicturelist());
        //设置评论的内容
        LinearLayout ll_comment_wrap = helper.getView(R.id.ll_comment);
        // The comment block is hidden when there are no comments, and the "more" view shows only
        // when there are more than three. Example: five comments show three previews plus "more".
        helper.setGone(R.id.ll_comment_wrap, !(item.getBlog_comment() == null || item.getBlog_comment().isEmpty()))
                .setGone(R.id.tv_comment_more, item.getBlog_comment() != null && item.getBlog_comment().size() > 3);
        addCommentPreview(ll_comment_wrap, item.getBlog_comment());

    }


    /**
     * 增加几条评论预览
     */
    public final void addCommentPreview(LinearLayout layout_parent, List<BlogCommentInfo> list) {
        // A null list leaves the layout as it is. Otherwise the old rows are removed first,
        // because the views are recycled.
        if (list == null || layout_parent == null) {
            return;
        }
        layout_parent.removeAllViews();
        int maxCount = 3;
        // At most three comments are shown: 5 entries give 3 rows and 2 entries give 2 rows.
        int max = list.size() > maxCount ? maxCount : list.size();
        for (int i = 0; i < max; i++) {
            BlogCommentInfo item = list.get(i);
            // A null entry ends the preview, so every comment after it is skipped.
            if (item == null) {
                return;
            }
            TextView textView = new TextView(mContext);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every row except the last gets 10dp of bottom padding. With max 3, rows 0 and 1 are
            // padded and row 2 is not.
            if (max > i + 1) {
                textView.setPadding(0, 0, 0, ScreenUtils.dp2px(10));
            }
            textView.setMaxLines(1);
            textView.setTextSize(12);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(ContextCompat.getColor(mContext, com.netease.nim.R.color.black_333333));
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // A plain comment renders as "name：content", and a reply renders as "name 回复
            // other：content", with each name in its own span.
            if (TextUtils.isEmpty(item.getReplyto_userid())) {// 没有人回复他  就 某某人：留言的内容
                appendClickableName(item.getNickname() + "：", item.getUserid(), builder);
                builder.append(item.getContent());
            } else {
                appendClickableName(item.getNickname(), item.getUserid(), builder);
                builder.append(" 回复 ");
                appendClickableName(item.getReplyto_nickname() + "：", item.getReplyto_userid(), builder);
                builder.append(item.getContent());
            }
            textView.setText(builder);
            layout_parent.addView(textView);
        }


    }

    public final void appendClickableName(String name, String userId, SpannableStringBuilder builder) {
       // An empty name adds nothing to the builder.
       if (TextUtils.isEmpty(name)){
           return;
       }
        if (!TextUtils.isEmpty(name)) {
            SpannableString spannable = new SpannableString(name);
            final int color = ContextCompat.getColor(mContext, com.netease.nim.R.color.black_999999);
            // The span only recolours the name grey and removes the underline; its click handler
            // does nothing.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {  }
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            };
            // The span covers the whole name, including the trailing "：" when the caller adds one.
            spannable.setSpan(clickableSpan, 0, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(spannable);
        }
    }


    public final void showTagIcon(InitConfig_Icon_Icon item, ImageView iv) {
        // A missing icon config hides the view. Otherwise the view is shown and sized before the
        // image loads.
        if (item == null) {
            iv.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.VISIBLE);
            loadTagIconSized(item, iv, iv.getLayoutParams());
        }
    }

    /**
     * 按图标宽高比设置尺寸并加载等级、VIP、标签等图标
     */
    public final void loadTagIconSized(
            InitConfig_Icon_Icon tagIcon, ImageView targetView, ViewGroup.LayoutParams params
    ) {
        // Height is fixed at 16dp, and width keeps the icon's aspect ratio: w 60 and h 20 give a
        // ratio of 3 and a width of 48dp. A zero height gets a fixed 40dp width instead of the
        // ratio.
        float ratio = (float) tagIcon.getW() / (float) tagIcon.getH();
        params.height = ScreenUtils.dp2px(16f);
        params.width = ScreenUtils.dp2px(tagIcon.getH() == 0 ? 40f : 16f * ratio);
        ImageLoader.load(tagIcon.getUrl(), targetView);
    }


    /**
     * View type for posts shown as a single media item; every other post gets type 222.
     */
    public static final int TYPE_ONE_COMPLETE_PIC = 111;


    @Override
    public int getDefItemViewType(int position) {
        List<DynamicModel> data = getData();
        // Positions beyond the data, and null items, fall back to the default type.
        if (data.isEmpty() || data.size() <= position) {
            return super.getDefItemViewType(position);
        }
        if (data.get(position) == null) {
            return super.getDefItemViewType(position);
        } else {
            DynamicModel item = getData().get(position);
            // A video, or exactly one picture, selects the single-item layout. Example: three
            // pictures and no video give 222.
            if (!TextUtils.isEmpty(item.getVideo_url())) {
                return TYPE_ONE_COMPLETE_PIC;
            }
            if (item.getPicturelist().size() == 1) {
                return TYPE_ONE_COMPLETE_PIC;
            }
            // 没有视频，且图片不是一张
            return 222;
        }
    }

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateDefViewHolder(parent, viewType);
        // Only row layouts that contain the nested rv_list get a picture adapter. This runs once
        // per holder, so the grid spacing decoration is not added again when the row is rebound.
        RecyclerView rvPic = baseViewHolder.getView(com.netease.nim.R.id.rv_list);
        if (rvPic != null) {
            rvPic.setFocusable(false);
            BaseQuickAdapter<String, BaseViewHolder> padapter;
            ((SimpleItemAnimator) rvPic.getItemAnimator()).setSupportsChangeAnimations(false);
            // The single-item type gets a vertical list with BlogPicAdapter(1). Any other type
            // gets a three-column grid with 5dp gaps and BlogPicAdapter(3).
            if (viewType == TYPE_ONE_COMPLETE_PIC) {
                rvPic.setLayoutManager(new LinearLayoutManager(mContext));
                padapter = new BlogPicAdapter(1);
            } else {
                int spanCount = 3;
                rvPic.addItemDecoration(new GridSpacingItemDecoration(spanCount, ScreenUtils.dp2px(5), false));
                rvPic.setLayoutManager(new GridLayoutManager(mContext, spanCount));
                padapter = new BlogPicAdapter(spanCount);
            }
            // If the adapter has a video URL, any tap plays that video. Otherwise every picture
            // path becomes a LocalMedia and the preview opens at the tapped position.
            padapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    BlogPicAdapter blogPicAdapter = (BlogPicAdapter) adapter;
                    String videoUrl = blogPicAdapter.getVideoUrl();
                    if (!TextUtils.isEmpty(videoUrl)) {
                        Navigator.toVideoPlay(mContext, videoUrl);
                    } else {
                        List<LocalMedia> selectList = new ArrayList<LocalMedia>();
                        if (blogPicAdapter.getData().isEmpty()) {
                            return;
                        }
                        for (int i = 0; i < blogPicAdapter.getData().size(); i++) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(blogPicAdapter.getData().get(i));
                            selectList.add(localMedia);
                        }
                        // mContext must be an Activity for this cast to succeed.
                        PictureSelector.create((Activity) mContext)
                                .themeStyle(com.netease.nim.R.style.picture_default_style)
                                .externalPicturePreview(position, selectList);
                    }
                }
            });
            rvPic.setAdapter(padapter);
        }
        return baseViewHolder;
    }

}
