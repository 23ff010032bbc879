/*
 * Shows a paged list of call logs fetched from the server and lets the user call back or open a
 * caller's profile from a row. initDo wires the RecyclerView, adapter and refresh layout to this
 * fragment as listener. Becoming visible, resuming and pull-to-refresh each reset pageOffset to 0
 * and request the first 20 entries through loadCallLogs, while load-more calls it with the current
 * pageOffset. Its success callback replaces or appends rows depending on whether pageOffset is 0.
 * pageOffset and callLogs are the shared paging state, changed only after a successful response.
 */
package cn.velnodex.touliao.module.msg;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import api.ApiClient;

import cn.velnodex.touliao.adapter.CallLogAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.R;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.pingan.baselibs.pagerfragment.BasePagerFragment;
import com.dalretec.modellib.data.model.CallLogData;

import callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import navigation.Navigator;

import avchat.AVChatLauncher;

public class Conversation_fragment extends BasePagerFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemLongClickListener {
    @BindView(R.id.call_log_list)
    public RecyclerView call_log_list;
    /**
     * Offset of the next page to request, advanced by 20 after each successful load; 0 means the
     * next response replaces the list instead of appending to it.
     */
    public int pageOffset = 20;

    public CallLogAdapter callLogAdapter;

    @BindView(R.id.refreshLayout)
    public SwipeRefreshLayout refreshLayout;

    @BindView(R.id.call_log_null_layout)
    public LinearLayout call_log_null_layout;

    /**
     * Holds only the most recent page returned by the server, not every row shown, so its size
     * tells whether that page was full.
     */
    public List<CallLogData> callLogs = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return cn.yusuanfu.qiaoqiao.R.layout.call_log_fragment;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initDo() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        call_log_list.setLayoutManager(linearLayoutManager);

        callLogAdapter = new CallLogAdapter();
        call_log_list.setAdapter(callLogAdapter);
        callLogAdapter.setOnLoadMoreListener(this, call_log_list);
        callLogAdapter.setOnItemChildClickListener(this);
        callLogAdapter.setOnItemLongClickListener(this);
        callLogAdapter.setOnItemClickListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.blue_57aef5));
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onVisibleChanged(boolean visible, boolean viewCreated) {
        // Reloads only once the view exists, because the success callback uses the bound views.
        if (viewCreated && visible) {
            pageOffset = 0;
            loadCallLogs(0, 20);
        }
    }

    public void loadCallLogs(final int offset, int limit) {
        ApiClient.getCallLogs(offset, limit)
                .subscribe(new ResultCallback<List<CallLogData>>() {
                    @Override
                    public void onSuccess(List<CallLogData> datas) {
                        super.onSuccess(callLogs);
                        if (datas == null) {
                            return;
                        }
                        callLogs = datas;
                        // The empty placeholder appears only when the first page comes back empty;
                        // an empty later page just ends load-more.
                        if (callLogs.size() == 0 && pageOffset == 0) {
                            call_log_null_layout.setVisibility(View.VISIBLE);
                        } else {
                            call_log_null_layout.setVisibility(View.GONE);
                        }
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }

                        // Example: a first load returning 20 rows replaces the adapter data and
                        // moves pageOffset to 20; a load-more at offset 20 returning 7 rows
                        // appends them and moves pageOffset to 40, and the next load-more then
                        // ends because callLogs holds 7.
                        if (pageOffset == 0) {
                            callLogAdapter.setNewData(callLogs);
                            refreshLayout.setRefreshing(false);
                        } else {
                            if (callLogs.size() > 0) {
                                callLogAdapter.addData(callLogs);
                                callLogAdapter.loadMoreComplete();
                            } else {
                                callLogAdapter.loadMoreEnd();
                            }
                        }
                        pageOffset += 20;
                    }

                    @Override
                    public void onError(String error) {
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                        // A failed first-page load only stops the spinner; a failed load-more also
                        // marks the adapter's load-more as failed.
                        if (pageOffset != 0) {
                            callLogAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
        // Row data comes from the adapter's list by position, so it covers all appended pages
        // rather than only callLogs.
        CallLogData callLogData = (CallLogData) adapter.getData().get(position);
        if (callLogData == null) {
            return;
        }
        if (viewId == cn.yusuanfu.qiaoqiao.R.id.call_back_text) {
            try {
                // Starts a video call back to the row's user; getContext() is cast to Activity,
                // and any exception from the launch is printed instead of propagated.
                AVChatLauncher.start((Activity) getContext(),
                        callLogData.userid, AVChatType.VIDEO);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (viewId == cn.yusuanfu.qiaoqiao.R.id.iv_photo) {
            Navigator.openUserInfo(getActivity(), callLogData.userid);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        return false;
    }

    @Override
    public void onLoadMoreRequested() {
        if (callLogs == null) {
            return;
        }
        // Another page is requested only when no pull-to-refresh is running and the last page was
        // full at 20 rows; otherwise load-more is ended.
        if (!refreshLayout.isRefreshing() && callLogs.size() >= 20) {
            loadCallLogs(pageOffset, 20);
        } else {
            callLogAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onRefresh() {
        pageOffset = 0;
        loadCallLogs(0, 20);
    }

    @Override
    public void onResume() {
        super.onResume();
        pageOffset = 0;
        loadCallLogs(0, 20);
    }
}
