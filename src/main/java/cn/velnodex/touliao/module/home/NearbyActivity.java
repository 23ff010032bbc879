/*
 * Shows nearby people in a vertical list, seeded from the friends cached by NewHomeListFragment,
 * and lets the user greet them, chat with them or open them. initView creates the HomePresenter,
 * sets up the list and attaches two listeners: child clicks on the greet and message buttons, and
 * row clicks that save the Friend to Realm before navigating. sendGreeting checks lastUserId
 * against the static greeted flag, which markGreeted sets, to refuse a repeat greeting to the same
 * person. The HomeView callbacks are empty, so presenter results do not change this list.
 */
package cn.velnodex.touliao.module.home;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.velnodex.touliao.module.home.adapter.NearbyListAdapter;
import cn.yusuanfu.qiaoqiao.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.Friend;
import com.dalretec.modellib.data.model.home.BaseMultiItem;

import storage.DataManager;

import contract.HomeView;

import io.realm.Realm;

import presenter.HomePresenter;

import java.util.List;

import router.Router;

import chat.ChatNavigator;

import util.ToastUtils;

import navigation.Navigator;

public class NearbyActivity extends BaseActivity implements HomeView {


    @BindView(R.id.pull_recycler_view)
    public RecyclerView pull_recycler_view;

    public NearbyListAdapter adapter;

    public HomePresenter presenter;

    public String lastUserId;

    /**
     * Static, so it is shared by every instance and outlives the activity; sendGreeting clears it
     * before each new request.
     */
    public static boolean greeted;

    @Override
    public int getContentViewId() {
        return R.layout.activity_nearby;
    }

    @Override
    public void initDo() {

    }

    @Override
    public void initView() {
        setBackButton();
        setTitle("附近的人");
        // Created only once, so a repeated initView reuses the existing presenter.
        if (presenter == null) {
            presenter = new HomePresenter(this);
        }
        pull_recycler_view.setClipToPadding(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        pull_recycler_view.setLayoutManager(linearLayoutManager);
        adapter = new NearbyListAdapter();
        pull_recycler_view.setAdapter(adapter);
        // When the cache is null the list stays empty, since the empty HomeView callbacks never
        // fill it.
        if (NewHomeListFragment.getCachedFriends() != null) {
            adapter.setNewData(NewHomeListFragment.getCachedFriends());
        }
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Friend info = (Friend) adapter.getItem(position);
                if (info == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.greet_sb:
                        sendGreeting(info);
                        break;
                    case R.id.send_msg:
                        // The message button reads the row again from getData and opens a chat
                        // with that user id.
                        Friend friend = (Friend) adapter.getData().get(position);
                        if (friend == null) {
                            return;
                        }
                        ChatNavigator.startChat(NearbyActivity.this,
                                friend.realmGet$userid(), null);
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final Friend friend = NearbyActivity.this.adapter.getData().get(position);
                if (friend == null) return;
                // executeTransaction runs synchronously, so the Friend is inserted or updated in
                // Realm before either navigation below starts.
                DataManager.getRealm().executeTransaction(new Realm.Transaction() {

                    @Override
                    public void execute(Realm realm) {
                        realm.copyToRealmOrUpdate(friend);
                    }
                });
                // A non-empty new_target route takes priority; otherwise the profile opens by user
                // id.
                if (!TextUtils.isEmpty(friend.realmGet$new_target())) {
                    Router.navigate(NearbyActivity.this, friend.realmGet$new_target());
                } else {
                    Navigator.openUserInfo(NearbyActivity.this, friend.realmGet$userid());
                }
            }
        });
    }

    public final void sendGreeting(Friend friend) {
        // This only blocks a repeat once markGreeted has run: greet A, success, then A again shows
        // the toast, but greeting B in between moves lastUserId to B, so A can be greeted again.
        if (TextUtils.equals(lastUserId, friend.realmGet$userid()) && greeted) {
            ToastUtils.show("已经与Ta打过招呼了哦~");
            return;
        }
        // Cleared first so the flag only reflects the new lastUserId once markGreeted runs.
        greeted = false;
        lastUserId = friend.realmGet$userid();
        presenter.greet(friend.realmGet$userid(), null, this);
    }

    /**
     * Sets the shared flag that sendGreeting checks together with lastUserId.
     */
    public static void markGreeted() {
        greeted = true;
    }

    @Override
    public void onDataLoaded(List<BaseMultiItem> items, List<BannerInfo> bannerInfos, List<Friend> dialogs, List<Friend> data) {

    }

    @Override
    public void appendData(List<BaseMultiItem> items) {

    }

    @Override
    public void showError(String errorMsg, boolean append) {

    }

    @Override
    public void setHeaderVisible(boolean headerVisible) {

    }

    @Override
    public boolean isTitleEnabled() {
        return true;
    }
}
