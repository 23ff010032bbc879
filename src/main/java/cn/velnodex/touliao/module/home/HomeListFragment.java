/*
 * Shows one tab of a paged grid of users that HomePresenter fills by calling back into
 * onFirstPageLoaded, onMoreDataLoaded and onLoadError. A reload sets pageOffset to zero and asks
 * for 20 items. Each delivered page adds 20 to pageOffset, and the next load-more request sends
 * that value as its offset. Visibility changes, onResume and onHiddenChanged go through
 * refreshIfStale, which weighs lastRefreshTime against the skipAutoRefresh flag set when an item
 * is opened. Loaded items are also kept in the static allItems and lastItems lists, and a floating
 * icon slides aside while the grid scrolls and opens a red-packet dialog when tapped.
 */
package cn.velnodex.touliao.module.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.OnClick;

import api.ApiClient;
import user.UserManager;

import cn.velnodex.touliao.dialog.RedPacketDialog;
import cn.velnodex.touliao.module.home.adapter.HomListAdapter;
import cn.velnodex.touliao.web.BrowserView;
import com.pingan.baselibs.widget.GridSpacingItemDecoration;
import cn.yusuanfu.qiaoqiao.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pingan.baselibs.pagerfragment.BasePagerFragment;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.BackFloat;
import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.FootPromptBean;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import utils.AnimUtils;
import util.ToastUtils;

import navigation.Navigator;

public class HomeListFragment extends BasePagerFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, HomeView {

    /**
     * Static, so every instance of this fragment shares it. A first-page load clears and refills
     * it, and a load-more appends to it, so it holds whatever tab loaded most recently.
     */
    public static List<BaseMultiItem> allItems = new ArrayList<>();

    /**
     * Only setGreeted sets this to true, and greetFriend sets it back to false before each
     * request. Together with lastGreetUserId it blocks a second greeting to the same user.
     */
    public static boolean hasGreeted = false;
    /**
     * Set when an item is tapped, and cleared by the next refreshIfStale call whichever path that
     * call takes.
     */
    public boolean skipAutoRefresh = false;
    public RecyclerView recyclerView;
    public HomListAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public ImageView snIcon, snClose;
    public String tabName;
    /**
     * pageOffset is the item offset of the next page to request. spanCount sets the grid's column
     * count and is also passed to loadMore.
     */
    public int pageOffset, spanCount = 2;
    public GridSpacingItemDecoration spacingDecoration;
    /**
     * Read from the "pos" argument in onCreate, falling back to 1.
     */
    public int tabPos = 1;
    public RelativeLayout emptyBg;
    public String lastGreetUserId;
    /**
     * iconShown records whether the floating icon sits at its resting position. isPageVisible
     * copies isViewCreated from onVisibleChanged, and onResume checks it.
     */
    public boolean iconShown = true, isPageVisible;
    /**
     * Measured once in getContentView and used as the icon's slide distance.
     */
    public int iconWidth;
    public HomePresenter presenter;
    /**
     * The three filter values travel with every list request and with every detail-page open.
     * Empty strings come from refreshWithFilter(false, ...).
     */
    public String province = "";
    public String city = "";
    public String videoVerified = "";
    /**
     * Wall-clock milliseconds of the last list request; refreshIfStale compares against it.
     */
    public long lastRefreshTime;
    public FootPromptBean footPrompt;
    public UserInfo currentUser;
    /**
     * Holds only the most recent page, whether it was a first page or a load-more page.
     */
    public static List<BaseMultiItem> lastItems;
    public BrowserView headWebView;
    public View contentView;
    public boolean viewInitialized;
    public FrameLayout floatContainer;
    /**
     * clearBrowserViews destroys every view in this list, empties floatContainer and then clears
     * the list.
     */
    public List<BrowserView> browserViews;
    public HomeFloat homeFloat;
    /**
     * Built in onViewClicked as the float's callback with "&click=close" appended.
     */
    public String closeCallbackUrl = "";

    /**
     * Last value passed to onHiddenChanged; onResume skips the staleness check while it is true.
     */
    public boolean hidden = false;

    /**
     * Static, so item taps and greet taps across all instances share a single one-second window.
     */
    public static long lastClickTime;
    private static final long CLICK_INTERVAL = 1000L;

    // Allows at most one click per second.
    public static boolean canClickNow() {
        long now = System.currentTimeMillis();
        // Example: with the last accepted click at 10000 ms, a click at 10999 gives 999 and is
        // rejected with the timestamp left unchanged, while a click at 11000 is accepted and
        // starts a new window.
        if (now - lastClickTime >= CLICK_INTERVAL) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    // Reloads when the last load is older than three minutes, except right after opening a detail page.
    public final void refreshIfStale() {
        // 180000 ms is three minutes. Both early returns clear skipAutoRefresh, so one item tap
        // suppresses at most one refresh.
        boolean due = (System.currentTimeMillis() - this.lastRefreshTime) > 180000L;
        if (!due) {
            this.skipAutoRefresh = false;
            return;
        }
        if (this.skipAutoRefresh) {
            this.skipAutoRefresh = false;
            return;
        }
        onRefresh();
    }

    /**
     * onCreate reads "tabName" and "pos" back from this bundle.
     */
    public static Bundle createArguments(String tabName, int spanCount, int pos) {
        Bundle args = new Bundle();
        args.putString("tabName", tabName);
        args.putInt("spanCount", spanCount);
        args.putInt("pos", pos);
        return args;
    }

    public static void setGreeted() {
        hasGreeted = true;
    }

    public static List<BaseMultiItem> getAllItems() {
        return allItems;
    }

    @Override
    public void onFragmentVisible(boolean firstTime) {
    }

    @Override
    public void onVisibleChanged(boolean isVisibleToUser, boolean isViewCreated) {
        // Tracks whether the view exists, not whether the user can see it.
        isPageVisible = isViewCreated;
        if (!isViewCreated) {
            // Web views are released whenever there is no created view.
            clearBrowserViews();
        }
        if (isViewCreated && refreshLayout != null) {
            // Becoming visible always reloads the first page with the spinner showing. It reads
            // the cache flag from preferences (default true), uses page size 20 and the current
            // filters, and is skipped when no user is signed in. Leaving view only runs the
            // staleness check.
            if (isVisibleToUser) {
                lastRefreshTime = System.currentTimeMillis();
                pageOffset = 0;
                refreshLayout.setRefreshing(true);
                addScrollListener();
                if (currentUser != null) {
                    presenter.loadHomeList(tabName, PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.READ_CACHE, true), currentUser, 2, tabPos, false, 20, province, city, videoVerified);
                }
            } else {
                refreshIfStale();
            }
        }
    }

    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for getAdapterData and is undone in onDestroy.
        EventBus.getDefault().register(this);
        Bundle args = getArguments();
        if (args != null) {
            tabName = args.getString("tabName");
            tabPos = args.getInt("pos", 1);
        }
        // May be null; onVisibleChanged and initDo check for that before using it.
        currentUser = UserManager.getCurrentUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAdapterData(final HomeFriend homeFriend) {
        currentUser = UserManager.getCurrentUser();
        snIcon.setVisibility(currentUser.realmGet$gender() == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public View getContentView() {
        final FragmentActivity context = getActivity();
        if (context == null) {
            return null;
        }
        if (presenter == null) {
            presenter = new HomePresenter(this);
        }
        // Inflation and listener setup happen once, and later calls return the same contentView.
        if (!viewInitialized) {
            contentView = getLayoutInflater().inflate(R.layout.home_list_fragement, null);
            headWebView = contentView.findViewById(R.id.head_web);
            emptyBg = contentView.findViewById(com.netease.nim.R.id.emptyBg);
            recyclerView = contentView.findViewById(R.id.ry_home_list);
            refreshLayout = contentView.findViewById(R.id.refreshLayout);
            snIcon = contentView.findViewById(R.id.iv_sn_icon);
            snClose = contentView.findViewById(R.id.iv_sn_close);
            // Measuring with UNSPECIFIED specs gives the icon's natural width before any layout
            // pass has run.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            snIcon.measure(w, h);
            iconWidth = snIcon.getMeasuredWidth();
            spacingDecoration = new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(com.netease.nim.R.dimen.space_10), true);
            recyclerView.addItemDecoration(spacingDecoration);
            recyclerView.setClipToPadding(false);
            recyclerView.setBackgroundColor(0);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
            recyclerView.setLayoutManager(gridLayoutManager);
            adapter = new HomListAdapter(new ArrayList<>());

            // Binds load-more to this RecyclerView; scrolling near the end calls
            // onLoadMoreRequested.
            adapter.setOnLoadMoreListener(this, recyclerView);
            recyclerView.setAdapter(adapter);
            // Taps on whole items go through itemClickListener, while taps on child views go to
            // onItemChildClick.
            recyclerView.addOnItemTouchListener(itemClickListener);
            adapter.setOnItemChildClickListener(this);
            refreshLayout.setBackgroundColor(0);
            refreshLayout.setColorSchemeColors(ContextCompat.getColor(context, com.netease.nim.R.color.blue_57aef5));
            refreshLayout.setOnRefreshListener(this);
            viewInitialized = true;
            // The head web view starts hidden.
            headWebView.setVisibility(View.GONE);
        }
        return contentView;
    }

    /**
     * Adds a scroll listener whose two callbacks only call the base implementation.
     */
    public final void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void initView() {
    }

    @Override
    public void initDo() {
        currentUser = UserManager.getCurrentUser();
        // With no user, the icon keeps the visibility the layout gives it.
        if (currentUser != null) {
            snIcon.setVisibility(currentUser.realmGet$gender() == 1 ? View.GONE : View.VISIBLE);
        }

        footPrompt = new FootPromptBean();
        footPrompt.setType(1);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (snIcon == null) {
                    return;
                }
                // The icon slides out when scrolling starts and back when scrolling stops.
                // iconShown makes the hide animation run once per scroll rather than on every
                // state change between dragging and settling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    btnShow();
                    iconShown = true;
                } else if (iconShown) {
                    btnHide();
                    iconShown = false;
                }
            }
        });
    }

    public OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Throttled before any work, sharing the window with child-view taps.
            if (!canClickNow()) {
                return;
            }
            FragmentActivity context = getActivity();
            if (context == null) {
                return;
            }
            // Set before opening the detail page so that the next refreshIfStale call does not
            // reload the list and scroll it back to the top.
            skipAutoRefresh = true;
            final BaseMultiItem mItem = (BaseMultiItem) HomeListFragment.this.adapter.getItem(position);
            final Friend friend = mItem.item;
            if (friend != null) {
                // copyToRealmOrUpdate stores the Friend, inserting or updating it, in a
                // transaction that finishes before navigation. The detail page receives the tab,
                // pageOffset, the tapped position and the filters.
                DataManager.getRealm().executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.copyToRealmOrUpdate(friend);
                    }
                });
                Navigator.openUserDetail(context, friend.realmGet$userid(), tabName, pageOffset, position, "HomeListFragment", province, city, videoVerified);
            }
        }
    };

    @Override
    public void onLoadError(String msg, boolean isRefresh) {
        ToastUtils.show(msg);
        if (isRefresh) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        } else if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onFirstPageLoaded(List<BaseMultiItem> response, List<BannerInfo> bannerInfoList, List<Friend> specialAccounts, List<Friend> recommendUsers) {
        // The empty background is shown only when the first page has no items.
        if (response.size() == 0) {
            emptyBg.setVisibility(View.VISIBLE);
        } else {
            emptyBg.setVisibility(View.GONE);
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // Both static lists are replaced by this page. Because every first-page request first sets
        // pageOffset to 0, it becomes 20 here, so the next load-more starts at item 20.
        lastItems = response;
        allItems.clear();
        allItems.addAll(lastItems);
        pageOffset += 20;
        if (adapter != null) {
            adapter.setNewData(response);
        }
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    public void btnHide() {
        // Slides the icon right by iconWidth over 300 ms at a constant rate; btnShow plays the
        // same move in reverse.
        AnimUtils.createAnimator(snIcon, "translationX", 0, iconWidth, 300, new LinearInterpolator()).start();
    }

    public void btnShow() {
        AnimUtils.createAnimator(snIcon, "translationX", iconWidth, 0, 300, new LinearInterpolator()).start();
    }

    @OnClick
    public void onViewClicked(View view) {
        // Close hides both the icon and the close button. When the float has a non-empty callback,
        // that callback with "&click=close" appended is sent through requestCloseFloat.
        switch (view.getId()) {
            case R.id.iv_sn_close:
                snIcon.setVisibility(View.GONE);
                snClose.setVisibility(View.GONE);
                if (homeFloat != null && !TextUtils.isEmpty(homeFloat.realmGet$callback())) {
                    closeCallbackUrl = homeFloat.realmGet$callback() + "&click=close";
                    requestCloseFloat(closeCallbackUrl);
                }
                break;
            case R.id.iv_sn_icon:
                // Tapping the icon opens a RedPacketDialog with setOpened(false).
                RedPacketDialog redPacketDialog = new RedPacketDialog();
                redPacketDialog.setOpened(false);
                redPacketDialog.show(getActivity().getSupportFragmentManager(), null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Showing the fragment runs the staleness check; hiding it releases the web views.
        if (!hidden) {
            refreshIfStale();
        } else {
            clearBrowserViews();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Needs three things at once: the fragment is not hidden, isVisible() is true, and
        // onVisibleChanged last reported a created view.
        if (!hidden) {
            if (isVisible() && isPageVisible) {
                refreshIfStale();
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The null check runs before the throttle, so a missing item does not use up the click
        // window.
        final BaseMultiItem item = (BaseMultiItem) adapter.getItem(position);
        if (item == null) {
            return;
        }
        if (!canClickNow()) {
            return;
        }
        switch (view.getId()) {
            // Both greet views lead to the same greeting.
            case R.id.greet_sb:
            case R.id.rl_greet:
                greetFriend(item.item);
                break;
        }
    }

    public final void greetFriend(Friend friend) {
        // Blocks a greeting only when it targets the same user as the last request and setGreeted
        // has been called since. Resetting hasGreeted before the request lets a retry through
        // until setGreeted runs again.
        if (TextUtils.equals(lastGreetUserId, friend.realmGet$userid()) && hasGreeted) {
            ToastUtils.show("已经与Ta打过招呼了哦~");
            return;
        }
        hasGreeted = false;
        lastGreetUserId = friend.realmGet$userid();
        presenter.greet(friend.realmGet$userid(), null, getActivity());
    }

    @Override
    public void onLoadMoreRequested() {
        // No load-more while a refresh is running, so a page cannot be requested with an offset
        // that the refresh is about to reset. Paging also counts as fresh for refreshIfStale.
        if (!refreshLayout.isRefreshing()) {
            lastRefreshTime = System.currentTimeMillis();
            presenter.loadMore(tabName, pageOffset, currentUser, spanCount, province, city, videoVerified);
        }
    }

    @Override
    public void onRefresh() {
        pageOffset = 0;
        lastRefreshTime = System.currentTimeMillis();
        // Pull-to-refresh passes false as the cache flag and 0 as the fourth argument, unlike the
        // visibility and filter loads, which read READ_CACHE and pass 2.
        presenter.loadHomeList(tabName, false, currentUser, 0, tabPos, false, 20, province, city, videoVerified);
    }

    /**
     * A fromPage of 0 reads the SCREEN_* keys and any other value reads the *_NEW keys. The
     * current values serve as defaults, and the verified flag defaults to true, which gives "1".
     * needFilter false clears all three filters.
     */
    public void refreshWithFilter(boolean needFilter, int fromPage) {
        if (needFilter) {
            if (fromPage == 0) {
                province = PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.SCREEN_PROVINCE, province);
                city = PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.SCREEN_CITY, city);
                boolean verified = PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.HAS_VIDEO_VERIFIED, true);
                videoVerified = verified ? "1" : "0";
            } else {
                province = PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.SCREEN_PROVINCE_NEW, province);
                city = PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.SCREEN_CITY_NEW, city);
                boolean verified = PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.HAS_VIDEO_VERIFIED_NEW, true);
                videoVerified = verified ? "1" : "0";
            }
        } else {
            province = "";
            city = "";
            videoVerified = "";
        }
        // Assumes the view has been built, because refreshLayout is used without a null check.
        refreshLayout.setRefreshing(true);
        pageOffset = 0;
        lastRefreshTime = System.currentTimeMillis();
        if (presenter != null) {
            presenter.loadHomeList(tabName, PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.READ_CACHE, true), currentUser, 2, tabPos, false, 20, province, city, videoVerified);
        }
    }

    @Override
    public void onMoreDataLoaded(final List<BaseMultiItem> response) {
        // A null response, or a call after onDestroy has cleared the adapter, is ignored and
        // pageOffset stays as it was.
        if (response != null && adapter != null) {
            lastItems = response;
            allItems.addAll(lastItems);
            adapter.addData(response);
            // An empty page ends load-more in the adapter, but pageOffset still grows by 20.
            // Example: after a first page at 20, one more page moves it to 40.
            if (response.size() == 0) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            pageOffset += 20;
        }
    }

    public final void requestCloseFloat(String callback) {
        // A failure shows the message as a toast. A reply hides the icon and close button only
        // when its float action is exactly "close".
        ApiClient.getBackFloat(callback).subscribe(new BaseObserver<BackFloat>() {
            @Override
            public void onError(String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onNext(BackFloat backFloat) {
                super.onNext(backFloat);
                if (!TextUtils.isEmpty(backFloat.float_ad.action)) {
                    if (backFloat.float_ad.action.equals("close")) {
                        HomeListFragment.this.snIcon.setVisibility(View.GONE);
                        HomeListFragment.this.snClose.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    public final void clearBrowserViews() {
        // Does nothing when the list is null or empty. Otherwise each view is destroyed before the
        // container is emptied and the list cleared.
        if (browserViews == null || browserViews.isEmpty()) {
            return;
        }
        for (int i = 0; i < browserViews.size(); i++) {
            browserViews.get(i).destroy();
        }
        floatContainer.removeAllViews();
        browserViews.clear();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Web views are released each time the fragment stops.
        clearBrowserViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate, then drops the view references; callbacks that
        // arrive later check adapter and refreshLayout for null.
        EventBus.getDefault().unregister(this);
        clearBrowserViews();
        recyclerView = null;
        adapter = null;
        refreshLayout = null;
    }

}
