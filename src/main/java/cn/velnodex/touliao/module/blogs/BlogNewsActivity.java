/*
 * Lists BlogNewsInfo items in a paged, pull-to-refresh list loaded through BlogNewsPresenter,
 * which answers through the BlogNewsView callbacks. The offset field runs paging: a refresh sets
 * it to 0, each showNews adds 20, and 0 marks a reply as the first page. Tapping a row asks the
 * presenter to open the related post, whose detail arrives in openBlogDetail; tapping an avatar
 * opens that user's profile. initDo wires up the list and starts the first load itself.
 */
package cn.velnodex.touliao.module.blogs;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.R;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.dynamic.BlogNewsInfo;
import com.dalretec.modellib.data.model.dynamic.DynamicDetailModel;

import i0.BlogNewsView;

import j0.BlogNewsPresenter;

import util.JsonUtil;
import util.ToastUtils;

import click.ClickUtil;

import navigation.Navigator;

import java.util.List;

public class BlogNewsActivity extends BaseActivity implements BlogNewsView, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(com.netease.nim.R.id.rv_list)
    public RecyclerView rv_list;
    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout refreshLayout;

    public BlogNewsPresenter presenter;
    public BlogNewsAdapter adapter;
    public int offset;

    @Override
    public int getContentViewId() {
        return cn.yusuanfu.qiaoqiao.R.layout.activity_blog_news;
    }

    @Override
    public void initView() {
        setBackButton();
        setTitle("互动提醒");
    }

    /**
     * All list setup happens here rather than in initView. The method ends by calling onRefresh,
     * so the first page is requested as soon as the screen is set up.
     */
    @Override
    public void initDo() {
        presenter = new BlogNewsPresenter(this);
        adapter = new BlogNewsAdapter();
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rv_list.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);

        refreshLayout.setFocusableInTouchMode(true);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.blue_57aef5));
        refreshLayout.setOnRefreshListener(this);

        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, rv_list);
        rv_list.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

        View emptyView = getLayoutInflater().inflate(cn.yusuanfu.qiaoqiao.R.layout.view_empty_hint, null);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("您还没有新的消息哦");
        adapter.setEmptyView(emptyView);

        onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Fast repeat taps and null rows are ignored, and only the avatar child is acted on.
        if (ClickUtil.isFastClick()) {
            return;
        }
        BlogNewsInfo info = (BlogNewsInfo) adapter.getItem(position);
        if (info == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_head:
                Navigator.toUserInfo(this, info.userid);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        BlogNewsInfo info = (BlogNewsInfo) adapter.getItem(position);
        if (info == null) {
            return;
        }
        presenter.openNews(info.blogid, position);
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page that starts at the current offset, which showNews advanced after the
        // previous reply.
        presenter.loadNews(offset);
    }

    @Override
    public void onRefresh() {
        // A refresh during a load-more is skipped, so the pending page cannot be taken as the
        // first page.
        if (adapter.isLoading()) {
            refreshLayout.setRefreshing(false);
            return;
        }
        offset = 0;
        refreshLayout.setRefreshing(true);
        presenter.loadNews(offset);
    }

    @Override
    public void showNews(List<BlogNewsInfo> news) {
        rv_list.setVisibility(View.VISIBLE);
        // offset still holds the request's value here; it only moves at the end of this method.
        if (offset == 0) {
            refreshLayout.setRefreshing(false);
            adapter.setNewData(news);
        } else {
            // A full page of 20 keeps load-more armed, while a shorter one ends paging; for
            // example, 12 items are appended and no further page is asked for. A null page is
            // shown as a load failure.
            if (news != null) {
                if (news.size() < 20) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                adapter.addData(news);
            } else {
                adapter.loadMoreFail();
            }
        }
        // Advances by the page size after every reply, for example from 0 to 20 after a refresh.
        offset += 20;
    }


    @Override
    public void openBlogDetail(DynamicDetailModel model, int position) {
        // Only the post part of the detail is passed, serialized as JSON, together with the row
        // position.
        Navigator.toNewsBlogDetail(this, JsonUtil.toJson(model.blog), position);
    }

    @Override
    public void showLoadError(String errMsg) {
        // Once the activity is finishing, no view is updated and no toast is shown.
        if (isFinishing()) {
            return;
        }
        rv_list.setVisibility(View.VISIBLE);
        // The error text is toasted first. Then either the spinner or the load-more footer is
        // reset, using the same first-page test as showNews.
        ToastUtils.show(errMsg);
        if (offset == 0) {
            refreshLayout.setRefreshing(false);
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }
}
