/*
 * Shows another user's posts in a list and handles taps on them. initView reads the "friendid"
 * extra, closes the screen when it is missing, and fills the adapter from that user's info. Row
 * and child taps go to BlogPresenter, and the BlogView callbacks below take its results to update
 * the adapter or navigate. The presenter is created in initDo and detached in onDestroy, and
 * clickedPosition carries the tapped row from a child click to the delete callback.
 */
package cn.velnodex.touliao.module.blogs;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import user.UserManager;

import cn.velnodex.touliao.dialog.BlogPerfectDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.R;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.dynamic.DynamicDetailModel;
import com.dalretec.modellib.data.model.dynamic.DynamicModel;

import dialog.ConfirmDialog;

import contract.BlogView;

import io.reactivex.disposables.Disposable;
import io.realm.RealmList;

import presenter.BlogPresenter;

import api.ApiObserver;

import chat.ChatNavigator;

import util.JsonUtil;

import click.ClickUtil;

import navigation.Navigator;

/**
 * 对方的动态
 */
public class FriendBlogActivity extends BaseActivity
        implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BlogView {

    /**
     * Built in initDo with this activity as its view; every praise, delete and detail request goes
     * through it.
     */
    private BlogPresenter presenter;

    /**
     * Written on every child click. onBlogDeleted removes the row at this index, not at the id
     * it receives.
     */
    private int clickedPosition;
    private BlogAdapter adapter;

    @BindView(cn.yusuanfu.qiaoqiao.R.id.rl_friend_blog)
    RecyclerView rl_friend_blog;

    @Override
    public void initDo() {
        presenter = new BlogPresenter(this);
    }

    @Override
    public void initView() {
        setTitle("动态");
        setLeftText("");

        // Without a friend id there is nothing to load, so the screen closes before the list or
        // the listeners are set up.
        String friendId = getIntent().getStringExtra("friendid");
        if (friendId == null) {
            finish();
            return;
        }
        rl_friend_blog.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BlogAdapter();
        rl_friend_blog.setAdapter(adapter);
        // The list is filled from the friend's user info, not from the presenter, so onBlogsLoaded
        // stays empty. The error callback is empty too, so a failed load leaves the list blank.
        UserManager.getUserInfo(friendId).subscribe(new ApiObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo info) {
                // Replaces the adapter's data with the posts held on the user's blog, so each row
                // is one DynamicModel from that blog.
                adapter.setNewData(info.realmGet$blog().realmGet$dynamicModels());
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public int getContentViewId() {
        return cn.yusuanfu.qiaoqiao.R.layout.activity_friend_blog;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.detachView();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Stored before the null and fast-click checks, so even an ignored tap changes the row
        // that a later onBlogDeleted removes.
        clickedPosition = position;
        DynamicModel item = (DynamicModel) adapter.getItem(position);
        if (item == null || ClickUtil.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.iv_head://用户信息
                Navigator.toUserInfo(this, item.realmGet$userid());
                break;
            case cn.yusuanfu.qiaoqiao.R.id.tv_praise://点赞
                // A value of 1 means this user already praised the post. Any other value sends the
                // request with the position, so onPraised can update that row.
                if (1 == item.realmGet$praised()) {
                    //已点赞过则不处理
                } else {
                    presenter.praise(item.realmGet$blogid(), position);
                }
                break;
            case cn.yusuanfu.qiaoqiao.R.id.tv_chat://去聊天
                ChatNavigator.startChat(this, item.realmGet$userid(), null);
                break;
            case R.id.tv_share://分享
                new BlogShareDialog().setShareId(item.realmGet$blogid()).show(getSupportFragmentManager(), null);
                break;
            case cn.yusuanfu.qiaoqiao.R.id.tv_delete://删除
                ConfirmDialog.create(this, null, "该条内容删除后不可恢复，确定删除吗？", true, new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Runs only once the user confirms the warning, so cancelling leaves the
                        // post and the list as they were.
                        presenter.deleteBlog(item.realmGet$blogid(), position);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
                break;
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {//详情
        if (ClickUtil.isFastClick())
            return;
        // A current user whose avatar URL contains "iconurl/default" gets the prompt dialog
        // instead, and no detail is requested.
        if (UserManager.getCurrentUser().realmGet$avatar().contains("iconurl/default")) {
            //头像是默认头像 弹出引导对话框
            new BlogPerfectDialog().show(getSupportFragmentManager(), null);
        } else {
            DynamicModel item = (DynamicModel) adapter.getItem(position);
            if (item == null)
                return;
            // The position travels with the request so onBlogClick can hand it on to the detail
            // screen.
            presenter.loadBlogDetail(item.realmGet$blogid(), position);
        }
    }

    @Override
    public void onBlogsLoaded(RealmList<DynamicModel> models) {

    }

    @Override
    public void onBlogClick(DynamicDetailModel model, int pos) {
        // The detail screen receives the post serialized as JSON, together with the row position.
        Navigator.toBlogDetail(this, JsonUtil.toJson(model.blog), pos);
    }

    @Override
    public void onPraised(int pos) {//点赞成功，计算一下本地的数量
        DynamicModel item = adapter.getItem(pos);
        if (item == null)
            return;
        // Updates the row locally instead of reloading: a count of 4 becomes 5 and praised becomes
        // 1, which makes the praise check in onItemChildClick skip further taps on this row.
        item.realmSet$praises(item.realmGet$praises() + 1);
        item.realmSet$praised(1);
        adapter.notifyItemChanged(pos);
    }

    @Override
    public void showTip(String msg) {

    }

    @Override
    public void onLoadFailed(String msg) {

    }

    @Override
    public void onBlogDeleted(int id) {
        adapter.getData().remove(clickedPosition);
        // Redraws the whole list, since every row after the removed one moves up by one index.
        adapter.notifyDataSetChanged();
    }
}
