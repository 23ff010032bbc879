/*
 * Shows a paged, pull-to-refresh list of blog posts for the tab given in the launching intent.
 * Pages are requested through BlogPresenter and come back through the BlogView callbacks. offset
 * is the shared paging cursor: onRefresh sets it to zero and onLoadMoreRequested passes it on.
 * onBlogsLoaded and onLoadFailed read it to tell a first page from an appended one, and
 * onBlogsLoaded then advances it by 20. Taps on rows and on row children go to the presenter or to
 * other screens, and a floating send button slides out while the list scrolls and back in when it
 * stops.
 */
package cn.velnodex.touliao.module.blogs;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import user.UserManager;

import cn.velnodex.touliao.dialog.BlogPerfectDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.R;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.dynamic.DynamicDetailModel;
import com.dalretec.modellib.data.model.dynamic.DynamicModel;

import dialog.ConfirmDialog;

import contract.BlogView;

import io.realm.RealmList;

import presenter.BlogPresenter;

import chat.ChatNavigator;

import utils.AnimUtils;
import util.JsonUtil;

import click.ClickUtil;

import navigation.Navigator;

/**
 * Serves as the presenter's view and as the refresh, load-more and click listener for its own list
 * and adapter.
 */
public class BlogActivityList extends BaseActivity implements BlogView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rv_list)
    public RecyclerView rv_list;
    @BindView(cn.yusuanfu.qiaoqiao.R.id.refreshLayout)
    public SwipeRefreshLayout refreshLayout;
    @BindView(cn.yusuanfu.qiaoqiao.R.id.btn_send)
    public ImageView btn_send;

    public BlogAdapter adapter;
    public BlogPresenter presenter;
    /**
     * Start index for the next page request; zero means the next result replaces the list instead
     * of being appended.
     */
    public int offset;
    /**
     * Tab value from the launching intent, sent unchanged with every page request.
     */
    public String tab;

    //点击的位置
    public int clickedPosition;

    @Override
    public int getContentViewId() {
        return cn.yusuanfu.qiaoqiao.R.layout.activity_blog_list;
    }

    @Override
    public void initDo() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        tab = intent.getStringExtra("tab");
        setTitle(intent.getStringExtra("title"));
        setLeftText("");

        // The presenter must exist before onRefresh, which uses it straight away to request the
        // first page.
        presenter = new BlogPresenter(this);
        onRefresh();
    }

    /**
     * 点击发布按钮时，如果用户还是默认头像，就先弹窗引导其完善资料
     */
    @SuppressLint("NewApi")
    @Override
    public void initView() {
        //测量发送按钮的宽度
        btn_send.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // A user whose avatar URL still contains the default icon path gets the profile-completion
        // dialog instead of the publish screen.
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getCurrentUser().getAvatar().contains("iconurl/default")) {
                    new BlogPerfectDialog().show(getSupportFragmentManager(), null);
                } else {
                    Navigator.toPublishBlog(BlogActivityList.this, 2);
                }
            }
        });
        // The button was measured with unspecified specs above, so its width is known before
        // layout. That width is the distance the button slides to the right when hidden.
        btnSendWidth = btn_send.getMeasuredWidth();

        rv_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BlogAdapter();
        rv_list.setAdapter(adapter);
        // Stopping always slides the button back in. Any other scroll state hides it only while
        // btnShown is true, so repeated drag and settle events do not restart the hide animation.
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // btn_send becomes null once the view bindings are cleared, and scroll events may
                // still arrive after that.
                if (btn_send == null){
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { //停止滑动
                    showSendButton();
                    btnShown = true;
                } else{
                    if (btnShown) {
                        hideSendButton();
                        btnShown = false;
                    }
                }
            }
        });

        ((SimpleItemAnimator) rv_list.getItemAnimator()).setSupportsChangeAnimations(false);

        refreshLayout.setFocusableInTouchMode(true);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(this,R.color.blue_57aef5));
        refreshLayout.setOnRefreshListener(this);
        adapter.setEnableLoadMore(true);
        View emptyView = LayoutInflater.from(this).inflate(cn.yusuanfu.qiaoqiao.R.layout.view_empty_hint, null);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("好像有点冷清，你来热个场吧");
        // The empty view shows whenever the adapter holds no rows, for example after a first page
        // with no posts.
        adapter.setEmptyView(emptyView);

        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        // Load-more is attached to rv_list, so the adapter calls onLoadMoreRequested as the list
        // nears its end.
        adapter.setOnLoadMoreListener(this, rv_list);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // This is stored before the null and fast-click checks, so it holds the last tapped row
        // even when the tap is ignored.
        clickedPosition = position;
        DynamicModel item = (DynamicModel) adapter.getItem(position);
        if (item == null) {
            return;
        }
        if (ClickUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_head:
                Navigator.toUserHome(this, item.getUserid());
                break;
            case cn.yusuanfu.qiaoqiao.R.id.tv_praise:
                // Blogs already praised (praised == 1) send no further request. onPraised is
                // what sets the flag locally.
                if (1 == item.getPraised()) return;
                presenter.praise(item.getBlogid(), position);
                break;
            case cn.yusuanfu.qiaoqiao.R.id.tv_delete:
                // The delete request reaches the presenter only after confirmation, and it carries
                // the position so that onBlogDeleted can remove the same row.
                ConfirmDialog.create(this, null, "该条内容删除后不可恢复，确定删除吗？", true, new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        presenter.deleteBlog(item.getBlogid(),position);
                    }
                    @Override
                    public void onCancel() { }
                }).show();
                break;
            case cn.yusuanfu.qiaoqiao.R.id.tv_chat:
                ChatNavigator.startChat(this, item.getUserid(),null);
                break;
            case R.id.tv_share:
                new BlogShareDialog().setShareId(item.getBlogid()).show(getSupportFragmentManager(), null);
                break;

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtil.isFastClick()) return;
        // This check runs before the item lookup, so a user with the default avatar cannot open
        // any post.
        if (UserManager.getCurrentUser().getAvatar().contains("iconurl/default")) {
            new BlogPerfectDialog().show(getSupportFragmentManager(), null);
            return;
        }
        DynamicModel item = (DynamicModel) adapter.getItem(position);
        if (item == null) {
            return;
        }
        // The presenter answers with onBlogClick, carrying the loaded detail and this same
        // position.
        presenter.loadBlogDetail(item.getBlogid(), position);


    }

    @Override
    public void onLoadMoreRequested() {
        // A running refresh owns offset, so load-more is skipped while the spinner is showing.
        // Otherwise the page at the current offset is requested.
        if (refreshLayout.isRefreshing()) return;
        presenter.loadBlogs(tab, offset);
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts paging from the first page. It also shows the spinner, which
        // onLoadMoreRequested checks so that no page load runs alongside it. A refresh during a
        // load-more is skipped, so the pending page cannot be taken as the first page.
        if (adapter.isLoading()) {
            refreshLayout.setRefreshing(false);
            return;
        }
        // For example, after three loaded pages offset is 60, and a refresh puts it back to 0.
        offset = 0;
        refreshLayout.setRefreshing(true);
        presenter.loadBlogs(tab, offset);
    }

    @Override
    public void onBlogsLoaded(RealmList<DynamicModel> list) {
        // The list is made visible on the first answer, whether it is data or a failure.
        if (rv_list.getVisibility() == View.GONE) {
            rv_list.setVisibility(View.VISIBLE);
        }
        // An offset of 0 means this answers a refresh. The data is replaced even by a null or
        // empty list, which lets the empty view appear.
        if (offset == 0) {

            adapter.setNewData(list);
            refreshLayout.setRefreshing(false);
        } else {
            // A later page with rows is appended. A null or empty later page tells the adapter
            // that nothing more can be loaded.
            if (list != null && list.size() > 0) {
                adapter.addData(list);
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }
        // offset advances on every result, including the end-of-list case. Example: the first page
        // moves it from 0 to 20, so the next load-more asks for offset 20.
        offset += 20;
    }

    @Override
    public void onBlogDeleted(int position) {
        // The row is removed at the position passed from the click and the whole list is redrawn,
        // so every row below moves up by one.
        adapter.getData().remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteFailed(String msg) {

    }

    @Override
    public void onLoadFailed(String msg) {
        if (rv_list.getVisibility() == View.GONE) {
            rv_list.setVisibility(View.VISIBLE);
        }
        // offset is left unchanged on failure, so a retry asks for the same page. A failed first
        // page only stops the spinner, while a failed later page marks the adapter's load-more as
        // failed.
        if (offset == 0) {
            refreshLayout.setRefreshing(false);
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onPraised(int position) {
        // The local model is updated directly: the count goes up by one and praised becomes 1,
        // which makes onItemChildClick ignore further praise taps on this row. Only this row is
        // rebound, and initView turns change animations off so it does not flash.
        DynamicModel item = adapter.getItem(position);
        if (item == null) return;
        item.realmSet$praises(item.getPraises() + 1);
        item.realmSet$praised(1);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onBlogClick(DynamicDetailModel model, int position) {
        // Only the blog part of the detail is serialized to JSON and handed to the detail screen,
        // together with the list position.
        String json = JsonUtil.toJson(model.blog);
        Navigator.toBlogDetail(this, json, position);
    }




    /****************************************************发送按钮显示隐藏的的动画****************************************/

    /*是否显示了*/
    public boolean btnShown = true;
    /*发送按钮的宽度*/
    public int btnSendWidth;

    /*隐藏按钮动画 交互设置为  线性变换*/
    public void hideSendButton() {
        // Slides the button right by its own measured width over 300 ms at a constant speed.
        // translationX moves only where the button is drawn, not its layout bounds.
        ObjectAnimator animator = AnimUtils.createAnimator(btn_send,"translationX",0,btnSendWidth,300,   new LinearInterpolator());
        animator.start();
    }
    /*展示按钮动画 交互设置为  线性变换*/
    public void showSendButton(){
        // Runs the hide animation in reverse, from btnSendWidth back to 0. It starts from the
        // hidden offset every time, because onScrollStateChanged calls it on every idle state.
        ObjectAnimator animator  = AnimUtils.createAnimator(btn_send,"translationX",btnSendWidth,0,300,  new LinearInterpolator());
        animator.start();
    }
}
