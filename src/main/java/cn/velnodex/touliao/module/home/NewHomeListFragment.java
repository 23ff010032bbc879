/*
 * Shows a two-column grid of friend items with pull-to-refresh and paged loading, and sends its
 * requests to a HomePresenter, which it gives itself as the HomeView. Full lists arriving through
 * onDataLoaded or as a HomeFriend EventBus event go through showItems, which replaces the adapter
 * data, while pages arriving through onRequestLoadMoreSuccess are appended. itemOffset is the
 * paging cursor: onRefresh and applyFilter reset it to 0, and each answered page adds 20.
 * lastRefreshTime drives a two-minute staleness check when the page is resumed or shown again.
 * Static lists and the click and greet flags are shared by every instance, and a floating
 * red-packet icon slides aside while the list scrolls.
 */
package cn.velnodex.touliao.module.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import api.ApiClient;
import user.UserManager;

import cn.velnodex.touliao.dialog.RedPacketDialog;
import cn.velnodex.touliao.module.home.adapter.HomListAdapter;
import cn.velnodex.touliao.web.BrowserView;
import cn.velnodex.touliao.widget.HomeItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.netease.nim.R;
import com.pingan.baselibs.pagerfragment.BasePagerFragment;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.BackFloat;
import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.Friend;
import com.dalretec.modellib.data.model.HomeFloat;
import com.dalretec.modellib.data.model.HomeFriend;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.home.BaseMultiItem;

import storage.DataManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import observer.BaseObserver;

import contract.HomeView;

import io.realm.Realm;

import presenter.HomePresenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import utils.AnimUtils;
import util.ScreenUtils;
import util.ToastUtils;

import navigation.Navigator;

/**
 * Besides the refresh and load-more hooks, it takes the presenter's HomeView callbacks and the
 * adapter's child-view clicks.
 */
public class NewHomeListFragment extends BasePagerFragment
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, HomeView {

    @BindView(cn.yusuanfu.qiaoqiao.R.id.ry_home_list)
    public RecyclerView mFriendRecycleView;
    @BindView(cn.yusuanfu.qiaoqiao.R.id.refreshLayout)
    public SwipeRefreshLayout mRefreshLayout;
    @BindView(cn.yusuanfu.qiaoqiao.R.id.iv_sn_icon)
    public ImageView iv_sn_icon;
    @BindView(cn.yusuanfu.qiaoqiao.R.id.iv_sn_close)
    public ImageView iv_sn_close;
    /**
     * Only read when the close icon is tapped: if its callback URL is non-empty, that URL is
     * reported with "&click=close".
     */
    public HomeFloat homeFloat;
    public String clickUrl = "";
    public List<BannerInfo> banners;
    /**
     * Time in epoch milliseconds of the last refresh, filter or load-more request. refreshIfStale
     * compares the current time against it.
     */
    public long lastRefreshTime;
    /**
     * Mirrors onHiddenChanged so that onResume does not refresh a fragment that is hidden.
     */
    public boolean hidden = false;
    public FrameLayout bannerContainer;
    /**
     * 条目起始 offset
     */
    public int itemOffset;
    /**
     * Number of grid columns. Items of type 0 span all of them and every other item takes one.
     */
    public int spanCount = 2;
    public HomListAdapter adapter;
    public UserInfo userInfo;
    /**
     * Defaults to 1 when the "pos" argument is absent, and is sent with every refresh request.
     */
    public int tabPosition = 1;
    public String tabName;
    /**
     * Its header count is updated in showItems so that item spacing accounts for the recommend
     * header.
     */
    public HomeItemDecoration itemDecoration;
    /**
     * Bound from the com.netease.nim resource set rather than the app's own R. It is shown when a
     * full load returns zero items.
     */
    public @BindView(R.id.emptyBg)
    RelativeLayout emptyBg;
    public HomePresenter presenter;
    /**
     * Natural width of the red-packet icon, measured once in initView. It is the distance btnHide
     * and btnShow slide the icon.
     */
    public int iconWidth;

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return cn.yusuanfu.qiaoqiao.R.layout.home_new_list_fragement;
    }

    /**
     * Makes the first onResume skip the staleness check, so only later resumes can trigger a
     * refresh.
     */
    public boolean firstResume = true;
    public String screenProvince = "";  //筛选:位置
    public String screenCity = "";      //筛选:城市
    /**
     * Holds "1" or "0" when a filter is applied, and "" when filters are cleared.
     */
    public String screenVerified = "";  //筛选:是否视频认证


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistering in onDestroy, so HomeFriend events reach
        // getAdapterData for the fragment's whole lifetime.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            tabName = bundle.getString("tabName");
            tabPosition = bundle.getInt("pos", 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard keeps onDestroy from unregistering a subscriber that is no longer registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Late presenter callbacks check these fields for null, so a response that arrives after
        // destruction does not touch released views.
        mFriendRecycleView = null;
        adapter = null;
        mRefreshLayout = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            // Re-showing the fragment reloads the list only when the last refresh was more than
            // two minutes ago.
            refreshIfStale();
        }
    }

    /**
     * Runs on the main thread because it touches views. UserManager.getCurrentUser() must be non-null
     * here. Gender 1 hides the red-packet icon; any other value shows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAdapterData(HomeFriend homeFriend) {
        userInfo = UserManager.getCurrentUser();
        iv_sn_icon.setVisibility((userInfo.realmGet$gender() == 1) ? View.GONE : View.VISIBLE);
        showItems(homeFriend.getSearchData(), homeFriend.getWebBanner(), homeFriend.getTopResult());
    }

    public final void addScrollListener() {
        mFriendRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Static, so the one-second click window in isClickAllowed is shared by every instance and
     * tab.
     */
    public static long lastClickTime;

    /**
     * Static holder for the top list that is handed to Navigator.openTopList.
     */
    public static List<Friend> friends;

    public static List getFriends() {
        return friends;
    }

    public static List setFriends(List list) {
        friends = list;
        return friends;
    }

    /**
     * Attached with addOnItemTouchListener in initView. An item that carries a Friend saves it and
     * opens its detail, and an item without one but of type 3 opens its top list.
     */
    public OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (!isClickAllowed()) return;
            FragmentActivity activity = getActivity();
            if (activity == null) return;

            Friend friend = ((BaseMultiItem) NewHomeListFragment.this.adapter.getItem(position)).item;
            if (friend != null) {
                // copyToRealmOrUpdate inserts the friend or overwrites the stored copy with the
                // same primary key, and this happens before navigation starts.
                DataManager.getRealm().executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.copyToRealmOrUpdate(friend);
                    }
                });
                // The current paging offset, the tapped position and the active filters are passed
                // along with the user id.
                Navigator.openUserDetail(activity, friend.realmGet$userid(), tabName, itemOffset, position, "NewHomeListFragment", screenProvince, screenCity, screenVerified);
            } else if (NewHomeListFragment.this.adapter.getItem(position).itemType == 3) {
                // The list is stored in the static field first and then read back through
                // getFriends for navigation.
                setFriends(NewHomeListFragment.this.adapter.getItem(position).topList);
                Navigator.openTopList(NewHomeListFragment.this.getActivity(), getFriends());
            }
        }
    };


    /**
     * True while the icon is in place. Hiding then runs once per scroll instead of on every state
     * change.
     */
    public boolean iconShown = true;

    @Override
    public void initDo() {
        mFriendRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (iv_sn_icon == null) {
                    return;
                }
                // A drag followed by a fling reports DRAGGING, SETTLING and then IDLE. The icon
                // hides on DRAGGING only, because iconShown is false by SETTLING, and it slides
                // back on IDLE.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    NewHomeListFragment.this.btnShow();
                    iconShown = true;
                } else if (iconShown) {
                    NewHomeListFragment.this.btnHide();
                    iconShown = false;
                }
            }
        });
    }


    @Override
    public void initView() {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Without this guard, a second call would add another decoration and touch listener to the
        // same RecyclerView.
        if (initialized) return;
        if (presenter == null) {
            presenter = new HomePresenter(this);
        }
        // Measuring with UNSPECIFIED specs gives the icon's natural width before any layout pass
        // has run.
        int wSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int hSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        iv_sn_icon.measure(wSpec, hSpec);
        iconWidth = iv_sn_icon.getMeasuredWidth();

        // 列表初始化
        mRefreshLayout.setBackgroundColor(0);
        mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.blue_57aef5));
        mRefreshLayout.setOnRefreshListener(this);

        userInfo = UserManager.getCurrentUser();
        // With no current user, setup stops before the adapter exists and before initialized is
        // set. A later call can retry, and meanwhile callbacks that check adapter do nothing.
        if (userInfo == null)
            return;
        iv_sn_icon.setVisibility((userInfo.realmGet$gender() == 1) ? View.GONE : View.VISIBLE);
        final int itemSpace = getResources().getDimensionPixelSize(cn.yusuanfu.qiaoqiao.R.dimen.space_friend_list_item);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, spanCount);
        mFriendRecycleView.setLayoutManager(layoutManager);
        adapter = new HomListAdapter(new ArrayList<>());
        // Item spacing comes from the space_friend_list_item dimension, and the decoration also
        // keeps a reference to the adapter.
        itemDecoration = new HomeItemDecoration(adapter, spanCount, itemSpace);
        mFriendRecycleView.addItemDecoration(itemDecoration);
        // The adapter calls onLoadMoreRequested when the list scrolls near its end.
        adapter.setOnLoadMoreListener(this, mFriendRecycleView);
        mFriendRecycleView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        mFriendRecycleView.setAdapter(adapter);
        mFriendRecycleView.addOnItemTouchListener(itemClickListener);
        // With spanCount 2, a type-0 item returns 2 and fills a whole row, while any other item
        // returns 1 and takes half a row. A position with no data item, such as a header or
        // footer, falls back to 1.
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                BaseMultiItem multiItem = adapter.getItem(position);
                if (multiItem == null) {
                    return 1;
                }
                return multiItem.getItemType() == 0 ? spanCount : 1;
            }
        });
        // Set only after the full setup, so an early return above leaves the fragment
        // uninitialized.
        initialized = true;
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        BaseMultiItem item = (BaseMultiItem) adapter.getItem(position);
        if (item == null || !isClickAllowed()) {
            return;
        }
        int id = view.getId();
        // Taps on the greet button or on its surrounding layout both send a greeting to the row's
        // friend.
        if (id == cn.yusuanfu.qiaoqiao.R.id.greet_sb || id == cn.yusuanfu.qiaoqiao.R.id.rl_greet) { // 点击了又他的招呼按钮
            greetFriend(item.item);
        }
    }

    /**
     * lastGreetUserId and greetEnabled together decide whether a repeat greeting is sent or
     * answered with a toast.
     */
    public String lastGreetUserId;
    public static boolean greetEnabled = false;

    /**
     * Allows at most one click per 1000 ms across all instances. A click at t=5000 passes and
     * stores 5000, a click at t=5600 is refused without moving the stamp, and a click at t=6000
     * passes again.
     */
    public static boolean isClickAllowed() {
        if (System.currentTimeMillis() - lastClickTime >= 1000) {
            lastClickTime = System.currentTimeMillis();
            return true;
        } else {
            return false;
        }
    }

    public final void greetFriend(Friend item) {
        // The toast appears only when the same user is greeted again after enableGreet has set the
        // flag. Greeting A sends the request and clears the flag, and tapping A again sends
        // another request until enableGreet runs.
        if (!TextUtils.equals(lastGreetUserId, item.realmGet$userid()) || !greetEnabled) {
            greetEnabled = false;
            lastGreetUserId = item.realmGet$userid();
            presenter.greet(item.realmGet$userid(), null, getActivity());
        } else {
            ToastUtils.show("已经与Ta打过招呼了哦~");
        }
    }

    public HomeRecommendHeadView headView;

    /**
     * Builds the recommend header lazily and fills it only for a non-empty list. Attaching it to
     * the adapter is left to setHeaderVisible.
     */
    public final void updateHeadView(List<Friend> dataList, List<BannerInfo> webData) {
        if (getActivity() == null) {
            return;
        }
        if (dataList != null && !dataList.isEmpty()) {
            if (headView == null) {
                headView = new HomeRecommendHeadView(getActivity());
            }
            headView.showData(dataList, webData);
        }
    }

    /**
     * Called through the debounced listeners installed by the view binding.
     */
    @OnClick({cn.yusuanfu.qiaoqiao.R.id.iv_sn_icon, cn.yusuanfu.qiaoqiao.R.id.iv_sn_close})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case cn.yusuanfu.qiaoqiao.R.id.iv_sn_icon:
                RedPacketDialog d = new RedPacketDialog();
                d.setOpened(false);
                d.show(getActivity().getSupportFragmentManager(), null);
                break;
            case cn.yusuanfu.qiaoqiao.R.id.iv_sn_close:
                iv_sn_icon.setVisibility(View.GONE);
                iv_sn_close.setVisibility(View.GONE);
                // The icon and close button are hidden locally first, whatever the server later
                // answers.
                if (homeFloat != null && !TextUtils.isEmpty(homeFloat.realmGet$callback())) {
                    clickUrl = homeFloat.realmGet$callback() + "&click=close";
                    checkFloatAd(clickUrl);
                }
                break;
        }
    }

    /**
     * Stores the visibility that onResume later checks. When the page is visible, a refresh
     * request shows the spinner and sends a request, using the READ_CACHE preference with a
     * default of true; any other call only runs the staleness check.
     */
    @Override
    public void loadData(boolean isRefresh, boolean visible) {
        pageVisible = visible;
        if (visible && mRefreshLayout != null) {
            if (presenter == null) {
                presenter = new HomePresenter(this);
            }
            if (isRefresh) {
                // 请求数据
                lastRefreshTime = System.currentTimeMillis();
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(true);
                }
                addScrollListener();
                // A request is sent only once initView has loaded the current user.
                if (userInfo != null) {
                    presenter.refreshList(tabName, PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.READ_CACHE, true), userInfo, 3, tabPosition, true, 20, screenProvince, screenCity, screenVerified);
                }
            } else {
                refreshIfStale();
            }
            presenter.onPageShown();
        }
    }

    /**
     * The threshold is 120000 ms and the comparison is strict. With the last refresh at 0, a check
     * at 130000 refreshes and a check at exactly 120000 does not. Otherwise web banners are
     * rebuilt from the stored list.
     */
    public final void refreshIfStale() {
        // 超过两分钟未刷新则重新加载
        long duration = System.currentTimeMillis() - lastRefreshTime;
        boolean b = duration > 2 * 60 * 1000;
        Log.e("dur", "" + b);
        if (b) {
            onRefresh();
        } else {
            if (bannerContainer != null && banners != null) {
                for (BannerInfo banner : banners) {
                    if ("webview".equals(banner.realmGet$container())) {
                        addBannerView(banner);
                    }
                }
            }
            Log.e("重新创建", "重新创建");
        }
    }

    /**
     * Each call clears the container before adding a new full-width browser view 70 dp high, so
     * when several banners are "webview", only the last one in the loop stays.
     */
    public final void addBannerView(BannerInfo info) {
        BrowserView browserView = new BrowserView(new WeakReference<Context>(getContext()));
        browserView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(70)));
        browserView.loadUrl(info.realmGet$url());
        bannerContainer.removeAllViews();
        bannerContainer.addView(browserView);
    }

    /**
     * Unlike loadData, this always passes false for the cache argument. Before a presenter exists,
     * only the offset and timestamp change.
     */
    @Override
    public void onRefresh() {
        itemOffset = 0;
        lastRefreshTime = System.currentTimeMillis();
        if (presenter != null) {
            presenter.refreshList(tabName, false, userInfo, 3, tabPosition, true, 20, screenProvince, screenCity, screenVerified);
        }
    }

    public boolean pageVisible;

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
        } else if (!hidden && isVisible() && pageVisible) {
            refreshIfStale();
        }
        if (presenter != null) {
            presenter.onPageShown();
        }
    }

    /**
     * A null list, or one answered after onDestroy, changes nothing. An empty list ends paging;
     * otherwise the page is appended to the adapter and to the static allItems.
     */
    @Override
    public void onRequestLoadMoreSuccess(final List<BaseMultiItem> items) {
        if (items != null && adapter != null) {
            currentItems = items;
            // allItems grows page by page after a full load and holds the union of everything
            // shown.
            allItems.addAll(items);
            adapter.addData(items);
            if (items.size() == 0) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            // The offset grows by 20 for each answered page, including an empty one. After a
            // refresh it is 20, and after one more page it is 40.
            itemOffset += 20;
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // Load-more is ignored while a pull refresh is running, so a page fetched with the old
        // offset cannot mix with the reset list. A load-more request also counts as a refresh for
        // the staleness check.
        if (!mRefreshLayout.isRefreshing()) {
            lastRefreshTime = System.currentTimeMillis();
            presenter.loadMore(tabName, itemOffset, userInfo, spanCount, screenProvince, screenCity, screenVerified);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void showError(String message, boolean isRefresh) {
        ToastUtils.show(message);
        if (isRefresh) {
            if (mRefreshLayout != null)
                mRefreshLayout.setRefreshing(false);
        } else {
            if (adapter != null)
                adapter.loadMoreFail();
        }
    }

    @Override
    public void onDataLoaded(List<BaseMultiItem> items, List<BannerInfo> banners, List<Friend> searchData, List<Friend> topData) {
        showItems(items, banners, topData);
    }


    /**
     * items must be non-null, because its size is read first. Both static lists are replaced, the
     * list is scrolled back to the top, and the offset is advanced by 20.
     */
    public final void showItems(List<BaseMultiItem> items, List<BannerInfo> banners, List<Friend> topData) {
        if (items.size() == 0) {
            emptyBg.setVisibility(View.VISIBLE);
        } else {
            emptyBg.setVisibility(View.GONE);
        }
        if (mRefreshLayout != null)
            mRefreshLayout.setRefreshing(false);
        updateHeadView(topData, banners);
        currentItems = items;
        allItems.clear();
        allItems.addAll(currentItems);
        if (adapter != null) {
            // The header count is set before setNewData so that spacing for the new items is
            // worked out with the current header.
            itemDecoration.setHeaderCount(adapter.getHeaderLayoutCount());
            adapter.setNewData(items);
        }
        if (mFriendRecycleView != null) {
            mFriendRecycleView.scrollToPosition(0);
        }
        itemOffset += 20;
    }

    /**
     * Static, so every instance and anything calling getAllItems sees the most recently loaded
     * page.
     */
    public static List<BaseMultiItem> currentItems;
    public static List<BaseMultiItem> allItems = new ArrayList<>();
    public boolean initialized;

    /**
     * 控制搜索推荐
     */
    @Override
    public void setHeaderVisible(boolean b) {
        if (adapter == null) {
            return;
        }
        if (headView == null) {
            headView = new HomeRecommendHeadView(getActivity());
        }
        if (b && headView.getParent() == null) {
            adapter.addHeaderView(headView, 0);
        } else if (!b && headView.getParent() != null) {
            adapter.removeHeaderView(headView);
        }
    }

    public static List<BaseMultiItem> getAllItems() {
        return allItems;
    }

    public static List<Friend> getCachedFriends() {
        return friends;
    }


    /**
     * Static. After this call, a repeat greeting to the last greeted user shows a toast instead of
     * sending a request.
     */
    public static void enableGreet() {
        greetEnabled = true;
    }


    /**
     * Slides the icon right by its own width over 300 ms at a constant speed. btnShow plays the
     * same move in reverse.
     */
    public void btnHide() {
        AnimUtils.createAnimator(iv_sn_icon,
                "translationX", 0, iconWidth,
                300, new LinearInterpolator()).start();
    }

    public void btnShow() {
        AnimUtils.createAnimator(iv_sn_icon,
                "translationX", iconWidth, 0,
                300, new LinearInterpolator()).start();
    }


    /**
     * A response whose action is "close" hides both icons. An error only shows its message.
     */
    public final void checkFloatAd(String url) {
        ApiClient.getBackFloat(url).subscribe(new BaseObserver<BackFloat>() {
            @Override
            public void onError(String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onNext(BackFloat backFloat) {
                super.onNext(backFloat);
                if (!TextUtils.isEmpty(backFloat.float_ad.action)) {
                    if (backFloat.float_ad.action.equals("close")) {
                        iv_sn_icon.setVisibility(View.GONE);
                        iv_sn_close.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 重置搜索条件
     */
    public void applyFilter(boolean inFilter, int pos) {
        // With pos 0 the first set of stored filter keys is read, and any other pos reads the _NEW
        // keys. A missing string key keeps the current value, and a missing verified flag gives
        // "1". Either way, the list is reloaded from offset 0 with the spinner shown.
        if (inFilter) {
            //显示筛选条件
            final PropertiesUtil properties = PropertiesUtil.getInstance();
            if (pos == 0) {
                screenProvince = properties.getString(PropertiesUtil.SpKey.SCREEN_PROVINCE, screenProvince);
                screenCity = properties.getString(PropertiesUtil.SpKey.SCREEN_CITY, screenCity);
                screenVerified = properties.getBoolean(PropertiesUtil.SpKey.HAS_VIDEO_VERIFIED, true) ? "1" : "0";
            } else {
                screenProvince = properties.getString(PropertiesUtil.SpKey.SCREEN_PROVINCE_NEW, screenProvince);
                screenCity = properties.getString(PropertiesUtil.SpKey.SCREEN_CITY_NEW, screenCity);
                screenVerified = properties.getBoolean(PropertiesUtil.SpKey.HAS_VIDEO_VERIFIED_NEW, true) ? "1" : "0";
            }
        } else {
            screenProvince = "";
            screenCity = "";
            screenVerified = "";
        }
        mRefreshLayout.setRefreshing(true);
        itemOffset = 0;
        lastRefreshTime = System.currentTimeMillis();
        if (presenter != null) {
            presenter.refreshList(tabName, PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.READ_CACHE, true),
                    userInfo, 3, tabPosition, true, 20, screenProvince, screenCity, screenVerified);
        }
    }

}
