/*
 * Shows a paged, pull-to-refresh list of blog posts of the type given in the "type" argument.
 * Pages are loaded through BlogPresenter, and results come back through the BlogView callbacks.
 * The offset field drives paging: a refresh resets it to 0, each successful load adds 20, and the
 * callbacks treat offset 0 as the first page, replacing the data instead of appending to it. Row
 * and child clicks open a profile, detail, share or chat, or send a praise or a delete, and the
 * results of praise and delete are applied in place by position. A BlogListCallback, if set, hears
 * scroll state changes and first-page loads of the "follow" type.
 */
package cn.velnodex.touliao.module.blogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import user.UserManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.R;
import com.pingan.baselibs.pagerfragment.BasePagerFragment;
import com.dalretec.modellib.data.model.dynamic.DynamicDetailModel;
import com.dalretec.modellib.data.model.dynamic.DynamicModel;

import contract.BlogView;

import io.realm.RealmList;

import presenter.BlogPresenter;

import dialog.ConfirmDialog;

import chat.ChatNavigator;

import util.JsonUtil;

import click.ClickUtil;

import navigation.Navigator;

public class BlogListFragment extends BasePagerFragment implements BlogView, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rv_list)
    public RecyclerView rv_list;
    @BindView(cn.yusuanfu.qiaoqiao.R.id.refreshLayout)
    public SwipeRefreshLayout refreshLayout;

    /**
     * Created in initDo and detached in onDestroy; every load, praise, delete and detail request
     * goes through it.
     */
    public BlogPresenter presenter;
    public BlogAdapter adapter;

    /**
     * Read from the "type" argument. It is passed unchanged to every loadBlogs call and compared
     * with "follow" to decide whether the callback hears about a first page.
     */
    public String blogType;
    //  是否隐藏
    public boolean hidden = true;
    /**
     * Guards initView, so a second call does not create a second adapter or register the listeners
     * twice.
     */
    public boolean viewInitialized;
    //  分页
    public int offset;
    /**
     * Optional; every use is null-checked, so the fragment works without it.
     */
    public BlogListCallback callback;

    @Override
    public int getContentViewId() {
        return cn.yusuanfu.qiaoqiao.R.layout.fragment_blog_list;
    }

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        blogType = bundle.getString("type");
    }

    @Override
    public void initDo() {
        presenter = new BlogPresenter(this);
    }

    @Override
    public void initView() {
        if (viewInitialized) {
            return;
        }
        viewInitialized = true;

        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BlogAdapter();
        rv_list.setAdapter(adapter);
        ((SimpleItemAnimator) rv_list.getItemAnimator()).setSupportsChangeAnimations(false);

        refreshLayout.setFocusableInTouchMode(true);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.blue_57aef5));
        refreshLayout.setOnRefreshListener(this);

        adapter.setEnableLoadMore(true);

        View emptyView = LayoutInflater.from(getContext()).inflate(cn.yusuanfu.qiaoqiao.R.layout.view_empty_hint, null);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("好像有点冷清，你来热个场吧");
        adapter.setEmptyView(emptyView);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        // Registering with rv_list lets the adapter call onLoadMoreRequested as the list nears its
        // end.
        adapter.setOnLoadMoreListener(this, rv_list);

        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (callback != null) {
                    callback.onScrollStateChanged(BlogListFragment.this, newState);
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 101 is handled. The result carries "from_tag", a data index into the
        // adapter's list, and a "type".
        if (requestCode == 101) {
            if (data == null) {
                return;
            }
            int fromTag = data.getIntExtra("from_tag", -1);
            String type = data.getStringExtra("type");
            // A missing or out-of-range index is ignored, so remove and setData never get a bad
            // index; for example, from_tag 5 with 5 items returns here.
            if (fromTag < 0 || adapter == null || adapter.getData().size() <= fromTag) {
                return;
            }
            // A delete result drops the row. Any other type replaces the row with the model parsed
            // from the "data" JSON, and a null parse result leaves the row as it was.
            if ("blog_delete".equals(type)) {
                adapter.getData().remove(fromTag);
                adapter.notifyDataSetChanged();
            } else {
                DynamicModel model = JsonUtil.fromJson(data.getStringExtra("data"), DynamicModel.class);
                if (model != null) {
                    adapter.setData(fromTag, model);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is only assigned in initDo, so it is null if that never ran.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
    }

    public int clickPosition;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        clickPosition = position;
        DynamicModel model = (DynamicModel) adapter.getItem(position);
        // Null rows and fast repeat taps are dropped before any action.
        if (model == null || ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_head:
                //  跳转用户信息
                Navigator.toUserInfo(getActivity(), model.realmGet$userid());
                break;
            case R.id.tv_share:
                //  分享
                new BlogShareDialog().setShareId(model.realmGet$blogid()).show(getFragmentManager(), null);
                break;
            case cn.yusuanfu.qiaoqiao.R.id.tv_praise:
                //  赞!
                if (1 == model.realmGet$praised()) {
                    return;
                }
                presenter.praise(model.realmGet$blogid(), position);
                break;
            case cn.yusuanfu.qiaoqiao.R.id.tv_chat:
                ChatNavigator.startChat(getContext(), model.realmGet$userid(), null);
                break;
            case cn.yusuanfu.qiaoqiao.R.id.tv_delete:
                // Deletion starts only after the user confirms. The captured position goes to the
                // presenter, and onBlogDeleted removes by such a position as a data index.
                ConfirmDialog.create(getContext(), null, "该条内容删除后不可恢复，确定删除吗？", true, new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        presenter.deleteBlog(model.realmGet$blogid(), position);
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show();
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
        UserManager.ensureLogin();
        DynamicModel model = (DynamicModel) adapter.getItem(position);
        if (model == null) {
            return;
        }
        presenter.loadBlogDetail(model.realmGet$blogid(), position);
    }

    @Override
    public void onLoadMoreRequested() {
        // While a pull-to-refresh runs, load-more is skipped, so a page at the old offset is not
        // appended after the reset to 0.
        if (refreshLayout.isRefreshing()) {
            return;
        }
        presenter.loadBlogs(blogType, offset);
    }

    @Override
    public void onRefresh() {
        // A refresh during a load-more is skipped, so the pending page cannot be taken as the
        // first page.
        if (adapter.isLoading()) {
            refreshLayout.setRefreshing(false);
            return;
        }
        // Reset before the request, so that onBlogsLoaded and onLoadFailed see 0 and handle the
        // reply as the first page.
        offset = 0;
        refreshLayout.setRefreshing(true);
        presenter.loadBlogs(blogType, offset);
    }

    @Override
    public void onBlogsLoaded(RealmList<DynamicModel> models) {
        // Any reply, even an empty one, shows the list, so the adapter's empty view can appear.
        if (rv_list.getVisibility() == View.GONE) {
            rv_list.setVisibility(View.VISIBLE);
        }
        // offset still holds the value the request was made with, because it is only advanced at
        // the end of this method.
        if (offset == 0) {
            if ("follow".equals(blogType)) {
                if (callback != null) {
                    callback.onBlogFocusRefresh();
                }
            }
            adapter.setNewData(models);
            refreshLayout.setRefreshing(false);
        } else {
            // A null or empty later page ends paging with loadMoreEnd; anything else is appended
            // and load-more is re-armed.
            if (models != null && models.size() > 0) {
                adapter.addData(models);
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }
        // The topic header is removed and re-added on every load, so one BlogTopicView sits above
        // the rows afterwards.
        adapter.removeAllHeaderView();
        adapter.addHeaderView(new BlogTopicView(getContext()));
        // Advances by the page size whatever the page held. For example, it goes from 0 to 20
        // after a refresh, then from 20 to 40 after the first load-more.
        offset += 20;
    }

    @Override
    public void onBlogDeleted(int position) {
        // position is a data index, so headers need no adjustment; notifyDataSetChanged redraws
        // the whole list.
        adapter.getData().remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadFailed(String errMsg) {
        if (rv_list.getVisibility() == View.GONE) {
            rv_list.setVisibility(View.VISIBLE);
        }
        // Uses the same first-page test as onBlogsLoaded. A failed refresh just stops the spinner,
        // and a failed load-more puts the adapter's footer in its failed state.
        if (offset == 0) {
            refreshLayout.setRefreshing(false);
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onPraised(int position) {
        // getItem takes a data index, but notifyItemChanged needs an adapter position, which
        // counts header rows. For example, data index 3 under one header redraws adapter row 4.
        DynamicModel model = adapter.getItem(position);
        if (model == null) {
            return;
        }
        // The count and the flag are changed on the held model, not reloaded.
        model.realmSet$praises(model.realmGet$praises() + 1);
        model.realmSet$praised(1);
        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
    }

    @Override
    public void showTip(String msg) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the fragment is shown, each resume re-sends the not-hidden state through
        // onHiddenChanged, so the base class handler runs again.
        if (!hidden) {
            onHiddenChanged(false);
        }
    }

    @Override
    public void onVisibleChanged(boolean isVisibleToUser, boolean isViewCreated) {
        // Becoming visible triggers a refresh when the view has just been created, or when offset
        // is still 0, meaning no page has succeeded since the last reset.
        if (isVisibleToUser && isViewCreated) {
            onRefresh();
        } else if (isVisibleToUser && offset == 0) {
            onRefresh();
        }
    }

    public void setCallback(BlogListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBlogClick(DynamicDetailModel model, int position) {
        // Only the blog part of the detail model is passed, serialized as JSON, together with the
        // row's position.
        Navigator.toBlogDetail(this, JsonUtil.toJson(model.blog), position);
    }
}
