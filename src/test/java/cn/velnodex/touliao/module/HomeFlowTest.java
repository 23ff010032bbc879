package cn.velnodex.touliao.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalretec.modellib.data.model.Friend;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.home.BaseMultiItem;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;
import cn.quaroto.nim.uikit.business.recent.RecentContactsFragment;
import cn.velnodex.touliao.module.blogs.BlogListFragment;
import cn.velnodex.touliao.module.home.FriendDetailsActivity;
import cn.velnodex.touliao.module.home.HomeFragment;
import cn.velnodex.touliao.module.home.HomeListFragment;
import cn.velnodex.touliao.module.home.NewHomeListFragment;
import cn.velnodex.touliao.module.mine.MineKit;
import cn.velnodex.touliao.module.msg.Conversation_fragment;
import cn.velnodex.touliao.module.msg.FollowWebFragment;
import cn.velnodex.touliao.module.msg.MainMsgFragment;
import cn.velnodex.touliao.web.BrowserActivity;
import cn.velnodex.touliao.web.BrowserView;
import com.pingan.baselibs.utils.PropertiesUtil;
import cn.velnodex.touliao.module.rank.RankWebFragment;
import cn.velnodex.touliao.nim.NimManager;
import cn.yusuanfu.qiaoqiao.R;
import cn.yusuanfu.qiaoqiao.launch.Host;
import server.Phone;
import server.Server;
import user.UserManager;

/** The home shell, the home lists, matching and the message tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeFlowTest {
    @Before
    public void setUp() throws Exception {
        MineKit.start();
        NimManager.initIfNeeded(RuntimeEnvironment.getApplication()); // as the app's start does
        NewHomeListFragment.lastClickTime = 0;
        HomeListFragment.lastClickTime = 0;
    }

    @After
    public void tearDown() {
        Server.stop();
    }

    /** Signs phone in with an SMS code and a complete profile, keeps it as the current user; returns the id. */
    private String signIn(String phone, String nickname, int gender) throws Exception {
        String id = MineKit.signIn(phone);
        ApiClient.execute("user/update", JsonObject.class, "nickname", nickname, "gender", gender);
        UserManager.saveUserInfo(MineKit.profile(id));
        return id;
    }

    /** Fetches and stores the start-up config, as the start screen does, then opens the home screen. */
    private static Host openHome() {
        Host host = new Host();
        MineKit.fetchConfig(host);
        host.launch(new Intent(host.app, HomeActivity.class));
        host.waitFor(800);
        // the first list comes with the backend's answer
        HomeFragment home = (HomeFragment) ((HomeActivity) host.top()).fragments[0];
        assertTrue(host.waitUntil(() -> ((NewHomeListFragment) home.pagerAdapter.getItem(0)).itemOffset > 0, 10_000));
        return host;
    }

    /** Waits until home offers the daily sign-in, which comes with the backend's answer. */
    private static void waitForSignIn(Host host) {
        assertTrue(host.waitUntil(() -> host.dialog() != null, 10_000));
    }

    /** Waits until page i of the home tab shows its list from the backend (a page came, and no reload is on its way). */
    private static void waitForPage(Host host, int i) {
        HomeFragment home = (HomeFragment) ((HomeActivity) host.top()).fragments[0];
        assertTrue(host.waitUntil(() -> ((HomeListFragment) home.pagerAdapter.getItem(i)).pageOffset > 0
                && !((HomeListFragment) home.pagerAdapter.getItem(i)).refreshLayout.isRefreshing(), 10_000));
    }

    /** The backend's web page at url, as the signed-in user sees it. */
    private static String page(String url) throws Exception {
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        page.setRequestProperty("token", PropertiesUtil.getInstance().getString(ApiClient.TOKEN, ""));
        return new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The class name of the screen last started (in this build or not). */
    private static String started(Host host) {
        return host.unresolved.isEmpty() ? host.top().getClass().getName() : host.unresolved.getLast().getComponent().getClassName();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The first view under v showing text, or null. */
    private static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(text(v))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** the shell shows five tabs and the home tab's first list holds the other users. */
    @Test
    public void homeShowsTabsAndUsers() throws Exception {
        signIn("13900001001", "小红", 2);
        signIn("13900001002", "小兰", 2);
        signIn("13900001004", "小美", 2);
        signIn("13900001005", "小丽", 2); // four users: room for the nearby and banner rows
        signIn("13900001003", "小明", 1);
        Host host = openHome();
        TabLayout tabs = (TabLayout) host.find("bottom_navigation");
        assertEquals(5, tabs.getTabCount());
        assertEquals("私播", tabs.getTabAt(0).getText());
        assertEquals(View.VISIBLE, host.find("rl_web").getVisibility());

        RecyclerView list = (RecyclerView) host.find("ry_home_list");
        assertNotNull(findText(list, "小红"));
        assertNotNull(findText(list, "小兰"));
        // the recommended header asks for another batch.
        RecyclerView top = (RecyclerView) host.find("rl_toprecommend");
        Object batch = ((BaseQuickAdapter<?, ?>) top.getAdapter()).getData();
        host.click("tv_next");
        host.waitUntil(() -> ((BaseQuickAdapter<?, ?>) top.getAdapter()).getData() != batch, 10_000); // the next batch
        assertEquals(3, top.getAdapter().getItemCount());
        // the backend's banner follows the nearby row; a picture opens its link (video verification).
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        ViewGroup pages = (ViewGroup) ((ViewGroup) host.find("banner")).getChildAt(0);
        pages.getChildAt(0).performClick();
        host.settle();
        assertEquals(NameAuthActivity.class, host.top().getClass());
        host.back();
        // Back while the list's next page is on its way closes home, and the late page is dropped.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        host.back();
        host.waitFor(500);
        assertTrue(host.stack.isEmpty());
    }

    /** the home banner's link share opens the share dialog, which hands WeChat the share's title and the caller's link. */
    @Test
    public void bannerShareHandsWeChatTheLink() throws Exception {
        for (int i = 3; i < 7; i++) {
            signIn("1390000112" + i, "小红" + i, 2);
        }
        String me = signIn("13900001122", "小明", 1);
        Host host = openHome();
        waitForSignIn(host);
        host.click("iv_close"); // the daily sign-in
        RecyclerView list = (RecyclerView) host.find("ry_home_list");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1); // the banner row, on screen
        host.waitFor(100);
        host.tap("banner 3");
        String shared = MineKit.printed(() -> {
            host.click("tv_weixin");
            host.waitUntil(() -> MineKit.printedSoFar().contains(" share to "), 10_000);
        });
        assertTrue(shared, shared.contains("WXActionActivity share to wx_qiaoqiao: 悄悄 " + ApiClient.baseUrl() + "/share/" + me + " "));
    }

    /** home offers the daily sign-in while today's is open; signing in shows the reward; a second try is refused. */
    @Test
    public void dailySignInOnce() throws Exception {
        signIn("13900001091", "小明", 1);
        Host host = openHome();
        waitForSignIn(host);
        host.click("skip_btn");
        host.waitForText("获得2金币", 10_000);
        assertEquals("获得2金币", text(host.find("tv_num")));
        host.click("iv_close");
        assertEquals(null, openHome().dialog());

        signIn("13900001092", "小红", 2);
        host = openHome();
        ApiClient.execute("user/sign", JsonObject.class); // signed in meanwhile on another phone
        waitForSignIn(host);
        host.click("skip_btn");
        host.waitUntil(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
    }

    /** the blog and mine tabs open their pages; do-not-disturb on the mine page marks the mine tab. */
    @Test
    public void blogAndMineTabs() throws Exception {
        signIn("13900001061", "小明", 1);
        Host host = openHome();
        TabLayout tabs = (TabLayout) host.find("bottom_navigation");
        tabs.getTabAt(2).select();
        host.waitFor(300);
        assertTrue(((HomeActivity) host.top()).fragments[2] instanceof BlogListFragment);
        assertEquals(View.GONE, host.find("rl_web").getVisibility());

        tabs.getTabAt(4).select();
        // the mine page's settings come from the backend (and are kept) before its switch is used
        assertTrue(host.waitUntil(() -> !PropertiesUtil.getInstance().getString("system_settings", "").isEmpty(), 10_000));
        host.click("dnd_mode");
        host.waitUntil(() -> "我的·勿扰".equals(tabs.getTabAt(4).getText()), 10_000);
        assertEquals("我的·勿扰", tabs.getTabAt(4).getText());
    }

    /** a greeting from the list is sent as a chat message, listed on the message tab; a second one is refused. */
    @Test
    public void greetThenSeeSessionOnMessageTab() throws Exception {
        NIMClient.getService(MsgService.class).clearMsgDatabase(true); // the IM stand-in keeps other tests' greetings
        signIn("13900001011", "小红", 2);
        signIn("13900001012", "小明", 1);
        Host host = openHome();
        RecyclerView list = (RecyclerView) host.find("ry_home_list");
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        host.waitFor(100);
        host.click("greet_sb");
        host.waitUntil(() -> "打招呼成功".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals("打招呼成功", ShadowToast.getTextOfLatestToast());
        NewHomeListFragment.lastClickTime = 0;
        host.click("greet_sb");
        assertEquals("已经与Ta打过招呼了哦~", ShadowToast.getTextOfLatestToast());

        ((TabLayout) host.find("bottom_navigation")).getTabAt(3).select();
        host.waitFor(500);
        RecentContactsFragment recents = ((MainMsgFragment) ((HomeActivity) host.top()).fragments[3]).recentContactsFragment;
        assertEquals(1, recents.adapter.getData().size());
        assertEquals("你好呀，很高兴认识你~", text(host.find("tv_message")));
        host.click("tv_clear");
        assertEquals(0, recents.adapter.getData().size());
    }

    /**
     * the "新人" tab lists newest first and has the filter button, swiped or tapped to
     * (活跃 has none); a video-verified filter leaves nobody and shows the empty view.
     */
    @Test
    public void newTabOrderAndVerifiedFilter() throws Exception {
        signIn("13900001021", "小红", 2);
        signIn("13900001022", "小兰", 2);
        signIn("13900001023", "小明", 1);
        Host host = openHome();
        HomeFragment home = (HomeFragment) ((HomeActivity) host.top()).fragments[0];
        waitForSignIn(host);
        host.click("iv_close"); // the daily sign-in
        home.viewPager.setCurrentItem(2);
        host.waitFor(500);
        assertEquals(View.VISIBLE, host.find("btn_srceen").getVisibility());
        host.tap("活跃");
        assertEquals(View.GONE, host.find("btn_srceen").getVisibility());
        host.tap("新人");
        assertEquals(View.VISIBLE, host.find("btn_srceen").getVisibility());
        waitForPage(host, 2); // the tab's own load comes back before the filtered one is asked for
        HomeListFragment page = (HomeListFragment) home.pagerAdapter.getItem(2);
        assertEquals(2, page.adapter.getData().size());
        assertEquals("小兰", page.adapter.getItem(0).item.realmGet$nickname());
        host.tap("btn_srceen");
        host.tap("confirm_text"); // the filter sheet shows; its defaults filter nothing
        waitForPage(host, 2);

        PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.HAS_VIDEO_VERIFIED_NEW, true);
        page.refreshWithFilter(true, 1);
        waitForPage(host, 2);
        assertEquals(0, page.adapter.getData().size());
        assertEquals(View.VISIBLE, page.emptyBg.getVisibility());
    }

    /**
     * a list asks for its next page as a swipe brings its end on screen (every user once),
     * and a pull down at its top reloads it (a user who signed up since shows first on 新人).
     */
    @Test
    public void swipesPageTheListAndPullRefreshesIt() throws Exception {
        for (int i = 1; i <= 22; i++) {
            signIn("139000012" + (10 + i), "女" + i, 2);
        }
        signIn("13900001200", "小明", 1);
        Host host = openHome();
        waitForSignIn(host);
        host.click("iv_close"); // the daily sign-in
        for (int i = 0; i < 6; i++) {
            host.swipe("up");
        }
        HomeFragment home = (HomeFragment) ((HomeActivity) host.top()).fragments[0];
        List<String> names = new ArrayList<>();
        for (Object row : ((NewHomeListFragment) home.pagerAdapter.getItem(0)).adapter.getData()) {
            Friend user = ((BaseMultiItem) row).item;
            if (user != null) {
                names.add(user.realmGet$nickname());
            }
        }
        assertEquals(22, names.size());
        assertEquals(22, new HashSet<>(names).size());

        host.tap("新人");
        host.waitFor(500); // the list is laid out at its top before the pull
        waitForPage(host, 2);
        Phone.signUp("13900001299", "女23", 2);
        host.swipe("down");
        waitForPage(host, 2); // the pull's reload
        HomeListFragment page = (HomeListFragment) home.pagerAdapter.getItem(2);
        assertEquals("女23", page.adapter.getItem(0).item.realmGet$nickname());
    }

    /** The start command taps what the screen shows now: a card's greet button on each tab, with no shot taken. */
    @Test
    public void tapsGreetButtonsAsTheScreenShowsThem() throws Exception {
        for (int i = 1; i < 5; i++) {
            signIn("1390000113" + i, "小红" + i, 2);
        }
        signIn("13900001130", "小明", 1);
        Host host = openHome();
        waitForSignIn(host);
        host.click("iv_close"); // the daily sign-in
        host.tap("greet_sb 1");
        host.waitUntil(() -> "打招呼成功".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals("打招呼成功", ShadowToast.getTextOfLatestToast());
        host.tap("活跃");
        host.waitFor(500); // the pager scrolls to the tab
        waitForPage(host, 1); // the tab's first list comes with the backend's answer
        HomeListFragment.lastClickTime = 0;
        int toasts = ShadowToast.shownToastCount();
        host.tap("greet_sb 3");
        host.waitUntil(() -> ShadowToast.shownToastCount() > toasts, 10_000);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("打招呼成功", ShadowToast.getTextOfLatestToast());
    }

    /** women see the floating red-packet icon, which opens the red-packet dialog; men don't see it. */
    @Test
    public void redPacketIconForWomenOnly() throws Exception {
        signIn("13900001081", "小明", 1);
        signIn("13900001082", "小红", 2);
        Host host = openHome();
        assertEquals(View.VISIBLE, host.find("iv_sn_icon").getVisibility());
        host.click("iv_sn_icon");
        assertNotNull(host.dialog());
        host.dialog().dismiss();
        // Its × tells the float's callback, which answers close.
        NewHomeListFragment page = (NewHomeListFragment) ((HomeFragment) ((HomeActivity) host.top()).fragments[0]).pagerAdapter.getItem(0);
        page.iv_sn_close.performClick();
        Map<?, ?> reports = (Map<?, ?>) MineKit.serverField("floatReports");
        host.waitUntil(() -> reports.containsKey(UserManager.getCurrentUser().realmGet$userid()), 10_000);
        assertEquals(View.GONE, page.iv_sn_icon.getVisibility());
        assertEquals(List.of("close"), ((Map<?, ?>) MineKit.serverField("floatReports")).get(UserManager.getCurrentUser().realmGet$userid()));

        signIn("13900001081", "小明", 1);
        assertEquals(View.GONE, openHome().find("iv_sn_icon").getVisibility());
    }

    /** from the first home user, 下一个 visits each user in the grid's order, past the nearby and banner rows, to the last; 上一个 steps back. */
    @Test
    public void profileWalkFollowsTheHomeGrid() throws Exception {
        String[] men = {"阿一", "阿二", "阿三", "阿四"};
        for (int i = 0; i < men.length; i++) {
            signIn("1390000111" + i, men[i], 1);
        }
        signIn("13900001119", "小红", 2);
        Host host = openHome();
        host.tap("ry_home_list 0");
        host.waitUntil(() -> "阿一".equals(text(host.find("tv_name"))), 10_000);
        assertEquals("阿一", text(host.find("tv_name")));
        for (String name : new String[]{"阿二", "阿一", "阿二", "阿三", "阿四", "阿四"}) {
            FriendDetailsActivity.lastClickTime = 0;
            // back once from 阿二; at 阿四, the page's last row is a user, so nothing is read past it
            host.click(name.equals("阿一") ? "tv_last" : "tv_next");
            host.waitFor(600); // kept: at the last step the page must not move
            host.waitUntil(() -> name.equals(text(host.find("tv_name"))), 10_000);
            assertEquals(name, text(host.find("tv_name")));
        }
    }

    /** the matching tab shows a planet per user; the speed button opens one user's profile. */
    @Test
    public void matchingShowsPlanetsAndOpensProfile() throws Exception {
        signIn("13900001031", "小红", 2);
        signIn("13900001032", "小兰", 2);
        signIn("13900001033", "小明", 1);
        Host host = openHome();
        // the list's nearby row loads the avatars of its two online users
        assertNotNull(((ImageView) host.find("iv_head_two")).getDrawable());
        assertNotNull(((ImageView) host.find("iv_head_three")).getDrawable());
        ((TabLayout) host.find("bottom_navigation")).getTabAt(1).select();
        host.waitUntil(() -> ((ViewGroup) host.find("soulPlanetView")).getChildCount() == 2, 10_000); // the users come from the backend
        assertEquals(2, ((ViewGroup) host.find("soulPlanetView")).getChildCount());
        host.click("btn_speed");
        assertTrue(started(host).endsWith("FriendDetailsActivity"));
    }

    /** the ranking button opens the in-app page, loaded from the backend, which ranks by gifts received. */
    @Test
    public void rankingOpensWebPage() throws Exception {
        String her = signIn("13900001041", "小红", 2);
        signIn("13900001042", "小明", 1);
        ApiClient.execute("user/sign", JsonObject.class);
        ApiClient.execute("gift/give", JsonObject.class, "giftid", 1, "number", 2, "multi", 1, "userid", her, "forward", her, "source", "user");
        Host host = openHome();
        host.click("iv_rank");
        assertEquals(BrowserActivity.class, host.top().getClass());
        BrowserView web = ((BrowserActivity) host.top()).browserView;
        String url = ApiClient.baseUrl() + "/user/topusers.php";
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(page(url).contains("<li>小红 — 收到礼物 2</li>"));
    }

    /** the ranking tab page titles itself and loads the ranking page; a pull reloads it with the last page as referer. */
    @Test
    public void rankTabLoadsRankingPage() throws Exception {
        signIn("13900001071", "小明", 1);
        Host host = openHome();
        RankWebFragment rank = new RankWebFragment();
        ((HomeActivity) host.top()).getSupportFragmentManager().beginTransaction().add(R.id.fl_content, rank).commitNow();
        host.settle();
        assertEquals("榜单", rank.getTitleBar().titleView.getText().toString());
        String url = ApiClient.baseUrl() + "/user/topusers.php";
        assertEquals(url, shadowOf(rank.browserView).getLastLoadedUrl());
        rank.onPageLoaded(url);
        rank.onRefresh();
        assertEquals(url, shadowOf(rank.browserView).getLastAdditionalHttpHeaders().get("Referer"));
    }

    /** with no calls the call log is empty; "who viewed me" lists a viewer of my profile. */
    @Test
    public void callLogEmptyAndViewers() throws Exception {
        String me = signIn("13900001051", "小明", 1);
        signIn("13900001052", "小红", 2);
        ApiClient.execute("user/info", UserInfo.class, "userid", me);
        signIn("13900001051", "小明", 1);
        Host host = openHome();
        ((TabLayout) host.find("bottom_navigation")).getTabAt(3).select();
        MainMsgFragment msg = (MainMsgFragment) ((HomeActivity) host.top()).fragments[3];
        msg.viewPager.setCurrentItem(2);
        host.waitFor(500);
        assertEquals(0, ((Conversation_fragment) msg.pagerAdapter.getItem(2)).callLogAdapter.getData().size());

        FollowWebFragment viewers = (FollowWebFragment) msg.pagerAdapter.getItem(3);
        String url = ApiClient.baseUrl() + "/user/followlist/viewlist.php";
        assertEquals(url, shadowOf(viewers.browserView).getLastLoadedUrl());
        assertTrue(page(url).contains("<li>小红</li>"));
    }
}
