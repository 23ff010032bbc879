/*
 * Shows one blog post, handed in as JSON in the "data" extra: its author header, praise and
 * comment counters, tag icons, media, and a paged comment list. User actions go to
 * BlogDetailPresenter, whose results come back through the BlogDetailView callbacks, which update
 * the model and views. dynamicModel and commentOffset are shared state. Comments are fetched 20 at
 * a time, and commentOffset tracks the next page. Leaving by back or after a delete returns a
 * result carrying from_tag. The back result also carries the updated model, so the caller can
 * refresh its copy.
 */
package cn.velnodex.touliao.module.blogs;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import user.UserManager;

import cn.luck.picture.lib.entity.LocalMedia;
import com.pingan.baselibs.widget.GridSpacingItemDecoration;
import cn.yusuanfu.qiaoqiao.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.InitConfig_Icon_Icon;
import com.dalretec.modellib.data.model.dynamic.BlogCommentInfo;
import com.dalretec.modellib.data.model.dynamic.DynamicModel;

import dialog.ConfirmDialog;

import config.IconConfigManager;

import io.realm.RealmList;

import cn.luck.picture.lib.PictureSelector;

import blog.BlogDetailPresenter;
import blog.BlogDetailView;

import java.util.ArrayList;
import java.util.List;

import chat.ChatNavigator;

import util.JsonUtil;
import util.ScreenUtils;
import util.ToastUtils;

import click.ClickUtil;

import image.ImageLoader;

import navigation.Navigator;

public class BlogDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
        BlogDetailView, CommentInputHelper.InputListener, BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.iv_label)
    public ImageView iv_label;

    @BindView(R.id.iv_vip)
    public ImageView iv_vip;

    @BindView(R.id.tv_nick)
    public TextView tv_nick;

    @BindView(R.id.tv_time)
    public TextView tv_time;

    @BindView(R.id.tv_delete)
    public TextView tv_delete;

    @BindView(R.id.tv_desc)
    public TextView tv_desc;

    @BindView(R.id.ll_tags)
    public LinearLayout ll_tags;

    @BindView(R.id.tv_comment)
    public TextView tv_comment;

    @BindView(R.id.tv_praise)
    public TextView tv_praise;

    @BindView(R.id.tv_chat)
    public TextView tv_chat;

    @BindView(R.id.tv_comment_more)
    public TextView tv_comment_more;

    @BindView(R.id.rv_list)
    public RecyclerView rv_list;

    @BindView(R.id.rv_comment)
    public RecyclerView rv_comment;

    @BindView(R.id.tv_location)
    public TextView tv_location;

    @BindView(R.id.tv_age)
    public TextView tv_age;

    @BindView(R.id.ll_root)
    public LinearLayout ll_root;

    @BindView(R.id.nl_wrap)
    public NestedScrollView nl_wrap;
    @BindView(R.id.ll_comment)
    public LinearLayout ll_comment;

    @BindView(R.id.v_line)
    public View v_line;
    /**
     * Parsed in initDo; praise and comment callbacks change it, and onBackPressed sends it back to
     * the caller.
     */
    public DynamicModel dynamicModel;
    public BlogDetailPresenter presenter;
    public CommentInputHelper commentInputHelper;
    public BlogCommentAdapter commentAdapter;
    /**
     * Read from the "from_tag" extra (default 0) and echoed unchanged in both result intents.
     */
    public int fromTag;
    /**
     * Offset of the next comment page. It is raised by 20 after every load and reset to 0 to
     * reload from the top.
     */
    public int commentOffset = 0; //加载评论偏移量

    @Override
    public int getContentViewId() {
        return R.layout.activity_blog_detail;
    }

    @OnClick({R.id.iv_head, R.id.tv_chat, R.id.tv_comment, R.id.tv_praise, R.id.tv_share, R.id.tv_title_back, R.id.tv_delete})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                if (dynamicModel == null) return;
                Navigator.openUserProfile(this, dynamicModel.realmGet$userid());
                break;
            case R.id.tv_chat:
                if (dynamicModel == null) return;
                ChatNavigator.startChat(this, dynamicModel.realmGet$userid(), null);
                break;
            case R.id.tv_comment:
                // A null target makes the next sent comment a top-level comment rather than a
                // reply.
                commentInputHelper.setReplyTarget(null, null);
                commentInputHelper.showInput();
                break;
            case R.id.tv_praise:
                if (dynamicModel == null) return;
                presenter.praise(dynamicModel.realmGet$blogid(), 0);
                break;
            case R.id.tv_share:
                new BlogShareDialog().setShareId(dynamicModel.realmGet$blogid()).show(getSupportFragmentManager(), null);
                break;
            case R.id.tv_title_back:
                onBackPressed();
                break;
            case R.id.tv_delete:
                if (dynamicModel != null) {
                    // The blog is deleted only after the user confirms. Success arrives in
                    // onDeleteSuccess.
                    ConfirmDialog.create(this, null, "该条内容删除后不可恢复，确定删除吗？", true, new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            presenter.deleteBlog(dynamicModel.realmGet$blogid());
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show();
                }
                break;
        }
    }

    @Override
    public void onSendComment(String s, String id) {
        BlogCommentInfo reply = new BlogCommentInfo();
        reply.realmSet$blog_id(dynamicModel.realmGet$blogid());
        presenter.sendComment(dynamicModel.realmGet$blogid(), id, s);
    }

    @Override
    public void initDo() {
        // Without a "from_tag" extra, fromTag keeps its field default of 0.
        dynamicModel = JsonUtil.fromJson(getIntent().getStringExtra("data"), DynamicModel.class);
        fromTag = getIntent().getIntExtra("from_tag", fromTag);
        // A missing or unparsable payload ends the screen here. The return keeps everything below
        // from touching a null model.
        if (dynamicModel == null) {
            ToastUtils.show("获取详情失败");
            finish();
            return;
        }
        // Only the author sees the delete action; everyone except the author sees the chat action.
        boolean isSelf = UserManager.getCurrentUser().realmGet$userid().equals(dynamicModel.realmGet$userid());
        tv_delete.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        presenter = new BlogDetailPresenter(this);
        ImageLoader.loadAvatar(dynamicModel.realmGet$avatar(), iv_head);
        tv_chat.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        tv_nick.setText(dynamicModel.realmGet$nickname());
        tv_time.setText(dynamicModel.realmGet$lasttime());
        tv_praise.setText(String.valueOf(dynamicModel.realmGet$praises()));
        tv_age.setText(dynamicModel.realmGet$age());
        tv_desc.setVisibility(TextUtils.isEmpty(dynamicModel.realmGet$description()) ? View.GONE : View.VISIBLE);
        tv_desc.setText(dynamicModel.realmGet$description());
        tv_comment.setText(dynamicModel.realmGet$comments());
        tv_age.setBackgroundResource(dynamicModel.realmGet$gender() == 1 ? R.drawable.bg_male_age : R.drawable.bg_female_age);
        tv_age.setCompoundDrawablesWithIntrinsicBounds(1 == dynamicModel.realmGet$gender() ? R.drawable.ic_sex_male : R.drawable.ic_sex_female, 0, 0, 0);
        // praised == 1 selects the pink filled icon; any other value selects the grey empty one.
        // onPraiseSuccess switches to the filled state later.
        tv_praise.setCompoundDrawablesWithIntrinsicBounds(1 == dynamicModel.realmGet$praised() ? R.mipmap.ic_prise_p : R.mipmap.ic_prise_n, 0, 0, 0);
        tv_praise.setTextColor(ContextCompat.getColor(this, 1 == dynamicModel.realmGet$praised() ? R.color.pink : R.color.black_999999));
        String iconTag = "";
        // Same rule as in BlogCommentAdapter: wealth level for a gender-1 user with a tuhao
        // record, otherwise charm level, otherwise an empty tag.
        if (dynamicModel.realmGet$gender() == 1 && dynamicModel.realmGet$tuhao() != null) {
            iconTag = String.format("wealth_%s", dynamicModel.realmGet$tuhao().realmGet$level());
        } else if (dynamicModel.realmGet$charm() != null) {
            iconTag = String.format("charm_%s", dynamicModel.realmGet$charm().realmGet$level());
        }
        showIcon(IconConfigManager.getInstance().getIcon(iconTag), iv_label);
        String vipTag = String.format("vip_%s", dynamicModel.realmGet$vip());
        showIcon(IconConfigManager.getInstance().getIcon(vipTag), iv_vip);
        //显示标签
        ll_tags.removeAllViews();
        if (dynamicModel.realmGet$tags() != null) {
            // Null entries are skipped. Each tag gets its own ImageView with a 5 dp left margin,
            // and showIcon sizes it 16 dp high.
            for (int i = 0; i < dynamicModel.realmGet$tags().size(); i++) {
                InitConfig_Icon_Icon icon = dynamicModel.realmGet$tags().get(i);
                if (icon == null) continue;
                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = ScreenUtils.dp2px(5.0F);
                imageView.setLayoutParams(layoutParams);
                showIcon(icon, imageView);
                ImageLoader.load(icon.realmGet$url(), imageView);
                ll_tags.addView(imageView);
            }
            ll_tags.setVisibility(View.VISIBLE);
        } else {
            ll_tags.setVisibility(View.GONE);
        }

        BaseQuickAdapter<String, BaseViewHolder> adapter;
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, ScreenUtils.dp2px(5.0F), false);
        // Posts with no video and a picture count other than 1 get a 3-column grid with 5 dp
        // spacing, e.g. 4 pictures. A single picture, or any video, uses one full-width column.
        if (TextUtils.isEmpty(dynamicModel.realmGet$video_url()) && dynamicModel.realmGet$picturelist().size() != 1) {
            rv_list.addItemDecoration(decoration);
            rv_list.setLayoutManager(new GridLayoutManager(this, 3));
            adapter = new BlogPicAdapter(dynamicModel.realmGet$video_url(), 3, dynamicModel.realmGet$picturelist());
        } else {
            if (!TextUtils.isEmpty(dynamicModel.realmGet$video_url())) {
                //视频添加
                if (dynamicModel.realmGet$picturelist() == null) {
                    dynamicModel.realmSet$picturelist(new RealmList<>());
                }
                // When a video post has no pictures, the video URL becomes the only list item, so
                // the single-column adapter still has one row to show.
                if (dynamicModel.realmGet$picturelist().isEmpty()) {
                    dynamicModel.realmGet$picturelist().add(dynamicModel.realmGet$video_url());
                }
            }
            rv_list.setLayoutManager(new LinearLayoutManager(this));
            adapter = new BlogPicAdapter(dynamicModel.realmGet$video_url(), 1, dynamicModel.realmGet$picturelist());
            rv_list.removeItemDecoration(decoration);
        }
        rv_list.setNestedScrollingEnabled(false);
        rv_list.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        commentInputHelper = new CommentInputHelper(this, ll_root, this);
        // Always starts from offset 0, so the first result replaces the list in onCommentsLoaded.
        presenter.loadComments(dynamicModel.realmGet$blogid(), 0);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_comment.setLayoutManager(layoutManager);
        commentAdapter = new BlogCommentAdapter();
        rv_comment.setAdapter(commentAdapter);
        rv_comment.setFocusable(false);
        layoutManager.setSmoothScrollbarEnabled(true);
        rv_comment.setHasFixedSize(true);
        // Both lists sit inside nl_wrap, so their own nested scrolling is turned off and the outer
        // scroll view moves the page.
        rv_comment.setNestedScrollingEnabled(false);
        commentAdapter.setOnItemClickListener(this);
        commentAdapter.setEnableLoadMore(true);
        commentAdapter.setOnItemChildClickListener(this);
        // Load-more is tied to rv_comment; reaching the end calls onLoadMoreRequested with the
        // current commentOffset.
        commentAdapter.setOnLoadMoreListener(this, rv_comment);
    }

    /**
     * Same sizing as in BlogCommentAdapter: 16 dp high, width 16 dp times w/h, or 40 dp when h is
     * 0.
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

    @Override
    public void initView() {
        setTitle("动态详情");
        // The title bar's back view gets a text label and is made visible; v_line is hidden.
        getTitleLayout().backView.setText("返回");
        getTitleLayout().backView.setVisibility(View.VISIBLE);
        v_line.setVisibility(View.GONE);
    }


    @Override
    public void onPraiseSuccess(int type) {
        // Updates the model as well as the views, so the praised state and count go back to the
        // caller in onBackPressed.
        dynamicModel.realmSet$praised(1);
        dynamicModel.realmSet$praises(dynamicModel.realmGet$praises() + 1);
        tv_praise.setText(String.valueOf(dynamicModel.realmGet$praises()));
        tv_praise.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_prise_p, 0, 0, 0);
        tv_praise.setTextColor(ContextCompat.getColor(this, R.color.pink));
    }

    @Override
    public void onDeleteSuccess() {
        Intent intent = new Intent();
        // The result carries type "blog_delete" and no "data", which tells it apart from the
        // back-press result.
        intent.putExtra("from_tag", fromTag);
        intent.putExtra("type", "blog_delete");
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCommentAudit() {
        ToastUtils.show("您的动态评论正在审核中，请耐心等待", false, true);
        if (commentInputHelper != null) {
            commentInputHelper.hideInput();
        }
        // Resetting the offset makes the reload replace the list from the first page instead of
        // appending.
        commentOffset = 0;
        presenter.loadComments(dynamicModel.realmGet$blogid(), commentOffset);
    }

    @Override
    public void onError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The current model, with any praise or comment changes, goes back as JSON under the same
        // "data" key this screen was started with.
        intent.putExtra("data", JsonUtil.toJson(dynamicModel));
        intent.putExtra("from_tag", fromTag);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The input helper was created in initDo. This check covers the case where initDo finished
        // early before creating it.
        if (this.commentInputHelper != null) {
            this.commentInputHelper.release();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        BlogCommentInfo comment = (BlogCommentInfo) adapter.getItem(position);
        // ClickUtil.isFastClick drops rapid repeat taps. Only the avatar child view is handled,
        // opening the commenter's profile.
        if (comment == null || ClickUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_head:
                Navigator.openUserProfile(this, comment.realmGet$userid());
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (dynamicModel == null) return;
        // This listener serves both lists. A comment tap makes the comment a reply target, while a
        // media tap plays the video or previews the pictures.
        if (adapter instanceof BlogCommentAdapter) {
            BlogCommentInfo comment = ((BlogCommentAdapter) adapter).getItem(position);
            if (comment == null) return;
            // The reply target id is the comment's replyto_id, and the shown name is the
            // commenter's nickname.
            commentInputHelper.setReplyTarget(comment.realmGet$replyto_id(), comment.realmGet$nickname());
            commentInputHelper.showInput();
        } else {
            if (!TextUtils.isEmpty(dynamicModel.realmGet$video_url())) {
                //视频
                Navigator.openVideo(this, dynamicModel.realmGet$video_url());
            } else {
                List<LocalMedia> medias = new ArrayList<>();
                if (dynamicModel.realmGet$picturelist() == null) return;
                // Every picture is wrapped as a LocalMedia, and the preview opens at the tapped
                // position.
                for (int i = 0; i < dynamicModel.realmGet$picturelist().size(); i++) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(dynamicModel.realmGet$picturelist().get(i));
                    medias.add(media);
                }
                PictureSelector.create(this).themeStyle(R.style.picture_default_style).externalPicturePreview(position, medias);
            }
        }
    }

    @Override
    public void onCommentsLoaded(List<BlogCommentInfo> data) {
        // A full page of 20 means more may exist; a shorter page ends load-more. For example, 20
        // then 7 results leave offset 40 and load-more ended.
        if (data != null && data.size() >= 20) {
            commentAdapter.loadMoreComplete();
        } else {
            commentAdapter.loadMoreEnd();
        }
        // The first page replaces the adapter data. Its size is written into the model's comment
        // count and the counter view, the page is stored on the model, and the page scrolls to the
        // top.
        if (commentOffset == 0) {
            commentAdapter.setNewData(data);
            //同步到动态
            dynamicModel.realmSet$comments(String.valueOf(data.size()));
            RealmList<BlogCommentInfo> list = new RealmList<>();
            list.addAll(data);
            dynamicModel.realmSet$blog_comment(list);
            tv_comment.setText(String.valueOf(data.size()));
            nl_wrap.scrollTo(0, 0);
        } else {
            commentAdapter.addData(data);
        }
        // Raised on every load, whether the page was replaced or appended.
        commentOffset += 20;
    }

    @Override
    public void onCommentLoadFailed(String msg) {
        // Ignores failures that arrive while the screen is closing. loadMoreFail lets the user
        // retry the same offset.
        if (isFinishing()) return;
        if (commentAdapter != null) commentAdapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadComments(dynamicModel.realmGet$blogid(), commentOffset);
    }
}
