/*
 * Hosts the home screen's tabbed list pages. Tab definitions come from a cached InitConfig read
 * out of Realm in onCreate or, failing that, from ConfigManager, and they feed a HomePagerAdapter
 * that builds one list fragment per tab inside a ViewPager linked to a SlidingTabLayout. The tab
 * list and the HomePresenter are kept in static fields, so requestUserList can start a load from
 * outside once initView has run. The filter dialog reports back through onFilterChanged, which
 * records a filtered flag either for the first tab or for all other tabs together and forwards the
 * change to the current page's fragment. Page and tab selection keep currentPage in step and show
 * or hide the filter button, while visibility changes go to the current page and to HomeActivity.
 */
package cn.velnodex.touliao.module.home;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import manager.ConfigManager;

import cn.velnodex.touliao.base.BaseMainFragment;
import cn.velnodex.touliao.dialog.NotifyPermissionDialog;
import cn.velnodex.touliao.dialog.VideoScreenDialog;
import cn.velnodex.touliao.module.HomeActivity;
import cn.yusuanfu.qiaoqiao.R;

import com.flyco.tablayout.SlidingTabLayout;
import com.pingan.baselibs.pagerfragment.BaseFragmentPagerAdapter;
import com.pingan.baselibs.pagerfragment.BasePagerFragment;
import com.pingan.baselibs.pagerfragment.RealVisibleOnPageChangeListener;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.Friend;
import com.dalretec.modellib.data.model.HomeFriend;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.InitConfigTab;
import com.dalretec.modellib.data.model.SystemSettings;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.home.BaseMultiItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import callback.ResultCallback;

import contract.HomeView;

import io.realm.Realm;

import presenter.HomePresenter;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.List;
import java.util.Objects;

import app.AppContextHolder;

import navigation.Navigator;

public class HomeFragment extends BaseMainFragment implements HomeView, VideoScreenDialog.ScreenCallback {

    /**
     * Shared by every instance and null until onCreate finds a cached config or getInitData
     * succeeds; requestUserList uses the first entry's name as the list key.
     */
    public static List<InitConfigTab> tabConfigs;

    /**
     * Set in initView with this fragment passed as its view, and static so requestUserList can
     * reach it without an instance.
     */
    public static HomePresenter dataLoader;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.tabLayout)
    public SlidingTabLayout tabLayout;
    @BindView(R.id.layout_video_verify_tip)
    public View layoutVideoVerifyTip;
    @BindView(R.id.btn_search)
    public View btnSearch;
    @BindView(R.id.tv_fail_tips)
    public View tv_fail_tips;
    @BindView(R.id.btn_srceen)
    public ImageButton btn_srceen;
    /**
     * Mirrors the last onHiddenChanged value; onResume and onBecomeVisible skip their work while
     * it is true.
     */
    public boolean hidden;
    public HomePagerAdapter pagerAdapter;
    public SystemSettings settings;

    /**
     * Index of the selected page, updated by both the page listener and the tab listener; it picks
     * which fragment receives filter and lifecycle calls and is passed to the filter dialog as its
     * screen type.
     */
    public int currentPage;
    /**
     * Page 0 has its own filter flag, while every other page shares the second flag; both choose
     * the filter button icon when switching pages.
     */
    public boolean firstTabFiltered = false;
    public boolean otherTabFiltered = false;

    /**
     * Does nothing until both statics are set; the remaining arguments are fixed values passed
     * straight to loadHomeList.
     */
    public static void requestUserList(UserInfo filter) {
        if (dataLoader == null || tabConfigs == null) {
            return;
        }
        dataLoader.loadHomeList(tabConfigs.get(0).realmGet$name(), false, filter, 3, 1, true, 20, "", "", "");
    }

    /**
     * The icon swap shows whether a filter is active. Page 0 holds a NewHomeListFragment and later
     * pages a HomeListFragment (see createFragment), so the cast differs; a failed cast or lookup
     * is caught and printed, and the icon still updates.
     */
    @Override
    public void onFilterChanged(boolean isFiltered) {
        ImageButton screenButton = btn_srceen;
        if(isFiltered){
            screenButton.setImageResource(R.mipmap.icon_home_has_srceen);
        } else {
            screenButton.setImageResource(R.mipmap.icon_home_srceen);
        }
        if (currentPage == 0) {
            firstTabFiltered = isFiltered;
            try {
                NewHomeListFragment fragment = (NewHomeListFragment) pagerAdapter.getItem(currentPage);
                fragment.applyFilter(isFiltered, currentPage);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            otherTabFiltered = isFiltered;
            try {
                HomeListFragment listFragment = (HomeListFragment) pagerAdapter.getItem(currentPage);
                listFragment.refreshWithFilter(isFiltered, currentPage);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_live;
    }

    /**
     * The instanceof test also rejects a null host, so nothing happens when the fragment is
     * detached or hosted elsewhere.
     */
    public void notifyHomeActivity() {
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).refreshAdState();
        }
    }

    /**
     * Called from onResume and onHiddenChanged; HomeActivity is notified only while attached and
     * not hidden.
     */
    public final void onBecomeVisible() {
        if (getActivity() == null) {
            return;
        }
        if (!hidden) {
            notifyHomeActivity();
        }
    }

    /**
     * Bundles the four lists into one HomeFriend and posts it on the default EventBus, where any
     * HomeFriend subscriber, including getAdapterData, receives it.
     */
    @Override
    public void onHomeDataLoaded(List<BaseMultiItem> searchData, List<BannerInfo> webBanner, List<Friend> nearby, List<Friend> topResult) {
        HomeFriend packResult = new HomeFriend();
        packResult.setSearchData(searchData);
        packResult.setNearby(nearby);
        packResult.setTopResult(topResult);
        packResult.setWebBanner(webBanner);

        EventBus.getDefault().post(packResult);
    }

    /**
     * This and the next two presenter callbacks are left empty; only onHomeDataLoaded reacts to
     * results.
     */
    @Override
    public void onMultiItemsLoaded(List<BaseMultiItem> items) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onTipChanged(String tip, boolean isError) {
    }

    @Override
    public boolean showTitleBar() {
        return false;
    }

    /**
     * On success with at least one tab it stores the tabs and wires adapter, pager and tab strip;
     * a missing or empty list, or an error, shows the failure tip instead, and clicking that tip
     * calls this method again.
     */
    public final void getInitData() {
        ConfigManager.getInstance().fetchConfig(new ResultCallback<InitConfig>() {
            @Override
            public void onSuccess(InitConfig result) {
                if (result != null) {
                    // A null result keeps whatever tabs are already held, so an earlier list can
                    // still be used below.
                    tabConfigs = result.realmGet$hometab();
                }

                if ((tabConfigs == null) || tabConfigs.size() <= 0) {
                    tv_fail_tips.setVisibility(View.VISIBLE);
                    return;
                }
                // setViewPager comes after setAdapter because the tab strip builds its titles from
                // the pager's adapter.
                pagerAdapter.setData(tabConfigs);
                viewPager.setAdapter(pagerAdapter);
                tv_fail_tips.setVisibility(View.GONE);
                // Keeps every tab page alive; with 3 tabs the limit is 3, so switching never
                // destroys a list.
                viewPager.setOffscreenPageLimit(tabConfigs.size());
                tabLayout.setViewPager(viewPager);

            }

            @Override
            public void onError(String errMsg) {
                tv_fail_tips.setVisibility(View.VISIBLE);
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initDo() {
        if (tabLayout != null) {
            // Requires the tab strip to already have a title at index 0.
            tabLayout.getTitleView(0).setTypeface(Typeface.DEFAULT_BOLD);
            tabLayout.setCurrentTab(0);
            tabLayout.setSelected(true);
        }

        // Offer the notification permission prompt only once, and not for limited users
        boolean isLimited = PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.LIMITED, false);
        if (PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.FIRST_NOTIFY, true) && !isLimited) {
            // The flag is cleared before the permission check, so a user whose notifications are
            // already on is not asked later either.
            PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.FIRST_NOTIFY, false);
            if (!NotificationManagerCompat.from(AppContextHolder.getContext()).areNotificationsEnabled()) {
                NotifyPermissionDialog dialog = new NotifyPermissionDialog();
                // getActivity() must be non-null here.
                dialog.show(getActivity().getSupportFragmentManager(), null);
            }
        }
    }

    @Override
    public void initView() {
        // Registration is undone in onDestroy.
        EventBus.getDefault().register(this);
        pagerAdapter = new HomePagerAdapter();
        dataLoader = new HomePresenter(this);
        // A list left by onCreate or by an earlier instance skips the fetch and wires the pager
        // directly.
        if ((tabConfigs == null) || tabConfigs.size() <= 0) {
            getInitData();
        } else {
            pagerAdapter.setData(tabConfigs);
            viewPager.setAdapter(pagerAdapter);
            tv_fail_tips.setVisibility(View.GONE);
            viewPager.setOffscreenPageLimit(tabConfigs.size());
            tabLayout.setViewPager(viewPager);
        }
        viewPager.addOnPageChangeListener(new RealVisibleOnPageChangeListener(pagerAdapter) {
            @Override
            public void onPageSelected(int position) {
                // The base listener's handling runs first, before the local button logic.
                super.onPageSelected(position);

                // Leaving the first page: drop the bold style of its tab title
                if(currentPage==0 && tabLayout!=null){
                    tabLayout.getTitleView(0).setTypeface(Typeface.DEFAULT);
                }

                // Updated only after the check above, which needs the index of the page being
                // left.
                currentPage = position;
                // The filter button shows only on pages whose tab title equals one of these two
                // literal titles; the icon then follows firstTabFiltered for page 0 and
                // otherTabFiltered for any other page.
                if (
                        tabConfigs.get(position).realmGet$title().equals("视频")
                        || tabConfigs.get(position).realmGet$title().equals("新人")
                )
                {
                    //处理筛选
                    if(position == 0){
                        if(firstTabFiltered){
                            btn_srceen.setImageResource(R.mipmap.icon_home_has_srceen);
                        } else {
                            btn_srceen.setImageResource(R.mipmap.icon_home_srceen);
                        }
                    }else{
                        if(otherTabFiltered){
                            btn_srceen.setImageResource(R.mipmap.icon_home_has_srceen);
                        } else {
                            btn_srceen.setImageResource(R.mipmap.icon_home_srceen);
                        }
                    }
                    btn_srceen.setVisibility(View.VISIBLE);
                } else {
                    btn_srceen.setVisibility(View.GONE);
                }
            }
        });
        viewPager.setCurrentItem(0);
        settings = new SystemSettings();

        // Tab clicks decide by position instead of title: positions 0 and 2 show the button with
        // the same icon rule as the page listener, and any other position, such as 1, hides it.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0 || position == 2){
                    if(position == 0){
                        if(firstTabFiltered){
                            btn_srceen.setImageResource(R.mipmap.icon_home_has_srceen);
                        } else {
                            btn_srceen.setImageResource(R.mipmap.icon_home_srceen);
                        }
                    } else {
                        if(otherTabFiltered){
                            btn_srceen.setImageResource(R.mipmap.icon_home_has_srceen);
                        } else {
                            btn_srceen.setImageResource(R.mipmap.icon_home_srceen);
                        }
                    }
                    btn_srceen.setVisibility(View.VISIBLE);
                } else {
                    btn_srceen.setVisibility(View.GONE);
                }
                currentPage = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Inner class so its constructor can use the host's getActivity(), which must be non-null when
     * initView creates it.
     */
    public class HomePagerAdapter extends BaseFragmentPagerAdapter<InitConfigTab> {

        public HomePagerAdapter() {
            super(Objects.requireNonNull(getActivity()));
        }

        @Override
        public CharSequence getPageTitle(int position, InitConfigTab initConfigTab) {
            return initConfigTab.realmGet$title();
        }

        @Override
        public Fragment createFragment(int i, InitConfigTab page) {
            // Only the first page gets this flag and NewHomeListFragment; later pages get
            // HomeListFragment with the same kind of arguments.
            boolean dummyParent = i == 0;
            // The second argument is 3 when the tab name is a suffix of "discovery" and 2
            // otherwise; the last is the 1-based position, so page index 1 gets 2.
            Bundle args = HomeListFragment.createArguments(page.realmGet$name(), "discovery".endsWith(page.realmGet$name()) ? 3 : 2, (i + 1));
            return BasePagerFragment.newInstance(context, i == 0 ? NewHomeListFragment.class : HomeListFragment.class, args, dummyParent);
        }
    }

    /**
     * Its body is empty, but EventBus registration in initView needs at least one subscriber
     * method on this class.
     */
    @Subscribe
    public void getAdapterData(HomeFriend homeFriend) {
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageResumed();
        if (!hidden) {
            onBecomeVisible();
            // getItem is reached only when the adapter holds tabs, so currentPage points at an
            // existing page.
            if (pagerAdapter != null && pagerAdapter.getData() != null && pagerAdapter.getData().size() > 0) {
                pagerAdapter.getItem(currentPage).onResume();
            }
        }
    }

    public final void onPageResumed() {

    }

    /**
     * Reads the cached config before the views exist, so initView can build tabs without a fetch.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Realm realmStore = Realm.getDefaultInstance();
        InitConfig initConfig = realmStore.where(InitConfig.class).findFirst();
        if (initConfig != null) {
            // The copy is detached from Realm, so its tab list stays readable after the instance
            // is closed below.
            initConfig = realmStore.copyFromRealm(initConfig);
        }
        if (initConfig != null) {
            tabConfigs = initConfig.realmGet$hometab();
        }
        realmStore.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check covers the case where initView never ran and nothing was registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        this.hidden = hidden;
        // Passes the hidden change on to the current page's fragment, then notifies HomeActivity
        // when the fragment is shown.
        if (pagerAdapter != null && pagerAdapter.getItem(currentPage) != null) {
            pagerAdapter.getItem(currentPage).onHiddenChanged(hidden);
        }
        if (!hidden) {
            onBecomeVisible();
        }
    }

    @OnClick({R.id.layout_video_verify_tip, R.id.btn_search, R.id.btn_srceen,R.id.tv_fail_tips, R.id.iv_rank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_video_verify_tip:
                Navigator.openVideoVerify(getActivity());
                break;
            case R.id.btn_search:
                Navigator.openSearch(getActivity());
                break;
            case R.id.iv_rank:
                Navigator.openWeb(getActivity(), "https://app.example/user/topusers.php", null, true);
                break;
            case R.id.tv_fail_tips:
                // The failure tip doubles as a retry button.
                getInitData();
                break;
            case R.id.btn_srceen:
                // The dialog gets currentPage as its screen type and this fragment as its
                // callback, so onFilterChanged applies the result to the page that is current.
                VideoScreenDialog videoScreenDialog = new VideoScreenDialog();
                videoScreenDialog.setCallback(this);
                videoScreenDialog.setScreenType(currentPage);
                videoScreenDialog.show(getFragmentManager(), "home");
                break;

            default:
                break;
        }
    }
}
