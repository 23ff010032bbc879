/*
 * Exercises the user profile screen FriendDetailsActivity and the screens around it (search,
 * nearby list, blogs, album, gifts, video calls) against the replacement server under Robolectric.
 * Tests sign in several users through the local signIn helper; the last signIn decides who is
 * viewing, so the order of sign-ins decides whether a page is the user's own or someone else's.
 * openProfile launches the page and blocks until the profile and its gifts have loaded. started
 * reports the screen last launched even when that class is not in the build. The home-list tests
 * fill NewHomeListFragment's static lists before they launch the page.
 */
package cn.velnodex.touliao.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalretec.modellib.data.model.Friend;
import com.dalretec.modellib.data.model.home.BaseMultiItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;
import cn.velnodex.touliao.dialog.BlogPerfectDialog;
import cn.velnodex.touliao.dialog.CallVideoDialog;
import cn.velnodex.touliao.dialog.CompleteInfoDialog;
import cn.velnodex.touliao.module.blogs.BlogMineActivity;
import cn.velnodex.touliao.module.blogs.BlogNewsActivity;
import cn.velnodex.touliao.module.blogs.FriendBlogActivity;
import cn.velnodex.touliao.nim.NimManager;
import cn.yusuanfu.qiaoqiao.launch.Host;
import presenter.HomePresenter;
import cn.velnodex.touliao.module.mine.MineKit;
import server.Server;
import user.UserManager;

/** The profile page, the search and the nearby list, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class FriendDetailsFlowTest {
    @Before
    public void setUp() throws Exception {
        MineKit.start();
        // lastClickTime is static and survives from one test to the next; setting it back to 0
        // keeps the first tap of a test from being dropped as a repeat tap.
        FriendDetailsActivity.lastClickTime = 0;
        NimManager.initIfNeeded(RuntimeEnvironment.getApplication()); // as the app's start does; the chat screen needs it
    }

    @After
    public void tearDown() {
        Server.stop();
    }

    /** Signs phone in with an SMS code, sets a complete profile (unless nickname is null) and keeps it; returns the user id. */
    private String signIn(String phone, String nickname, int gender) throws Exception {
        // MineKit.signIn returns the new user's id, which is also what the profile pages and the
        // API calls below take.
        String id = MineKit.signIn(phone);
        // A null nickname skips the profile update and leaves the user incomplete;
        // videoButtonBranches relies on this to reach CompleteInfoDialog.
        if (nickname != null) {
            ApiClient.execute("user/update", JsonObject.class, "nickname", nickname, "gender", gender);
            // The freshly fetched profile is stored as the current user, so screens that read
            // UserManager see the nickname and gender just set.
            UserManager.saveUserInfo(MineKit.profile(id));
        }
        return id;
    }

    private static Host openProfile(String userId) {
        Host host = new Host();
        host.launch(new Intent(host.app, FriendDetailsActivity.class).putExtra("friendid", userId));
        // the profile, then its gifts, come from the backend
        assertTrue(host.waitUntil(() -> host.top() instanceof FriendDetailsActivity && ((FriendDetailsActivity) host.top()).gifts != null, 10_000));
        return host;
    }

    /** The class name of the screen last started (in this build or not). */
    private static String started(Host host) {
        // Once anything has gone into unresolved, the answer comes from the last unresolved
        // intent's component, even if a resolvable screen was started after it; otherwise it is
        // the top activity's class.
        return host.unresolved.isEmpty() ? host.top().getClass().getName() : host.unresolved.getLast().getComponent().getClassName();
    }

    private static String text(Host host, String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    /** Clicks the view showing text in the top window (action sheet items have no id). */
    private static void clickText(Host host, String text) {
        // The search starts at the root of the top window, so it finds views in a dialog or action
        // sheet that is showing.
        View v = findText(host.root(), text);
        assertNotNull("no \"" + text + "\"", v);
        v.performClick();
        // settle lets the work posted by the click run before the caller checks the result.
        host.settle();
    }

    /**
     * Depth-first and in child order, returning the first match; the match is on the whole text,
     * so "关注" does not match a button that reads "取消关注".
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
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

    /** another user's page shows the profile; the gift row opens the received gifts. */
    @Test
    public void profileShowsUserAndReceivedGifts() throws Exception {
        String her = signIn("13900000011", "小红", 2);
        signIn("13900000012", "小明", 1);
        ApiClient.execute("user/sign", JsonObject.class);
        // The viewer gives her two of gift 1; the gifts screen below shows this as one row with
        // the count X2.
        ApiClient.execute("gift/give", JsonObject.class, "giftid", 1, "number", 2, "multi", 1, "userid", her, "forward", her, "source", "user");

        Host host = openProfile(her);
        assertEquals("小红", text(host, "tv_name"));
        assertEquals("ID：" + her, text(host, "tv_id"));
        assertEquals("她的礼物", text(host, "gift_title"));
        // Someone else's page shows the bottom action bar and hides the publish-blog entry;
        // ownPageAndMissingId checks the reverse.
        assertEquals(View.VISIBLE, host.find("bottom_bar").getVisibility());
        assertEquals(View.GONE, host.find("ll_blog_send").getVisibility());

        host.click("gift_subtitle");
        assertEquals(MoreGiftActivity.class, host.top().getClass());
        RecyclerView list = (RecyclerView) host.find("pull_recycler_view");
        // One give makes one row, whatever its count.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("X2", text(host, "tv_name_sum"));
        assertEquals("玫瑰", text(host, "tv_name"));
    }

    /** follow, then unfollow; the server holds the follow in between. */
    @Test
    public void followThenUnfollow() throws Exception {
        String her = signIn("13900000021", "小红", 2);
        signIn("13900000022", "小明", 1);
        Host host = openProfile(her);
        // The button reads 关注 because the viewer does not follow her yet.
        assertEquals("关注", text(host, "btn_follow"));

        host.click("btn_follow");
        host.waitUntil(() -> "取消关注".equals(text(host, "btn_follow")), 10_000);
        assertEquals("取消关注", text(host, "btn_follow"));
        // Besides the button text, the server's follow list is checked: its first entry is her.
        JsonArray follows = ApiClient.execute("user/followlist", JsonArray.class, "offset", 0, "limit", 20);
        assertEquals(her, follows.get(0).getAsJsonObject().get("userid").getAsString());

        host.click("btn_follow");
        host.waitUntil(() -> "关注".equals(text(host, "btn_follow")), 10_000);
        assertEquals("关注", text(host, "btn_follow"));
        // After the unfollow the server's list is empty.
        assertEquals(0, ApiClient.<JsonArray>execute("user/followlist", JsonArray.class, "offset", 0, "limit", 20).size());
    }

    /** report with a reason, then blacklist after confirming; the menu then offers to undo it. */
    @Test
    public void reportAndBlacklist() throws Exception {
        String her = signIn("13900000031", "小红", 2);
        signIn("13900000032", "小明", 1);
        Host host = openProfile(her);

        host.click("tv_title_right");
        clickText(host, "举报");
        ListView reasons = ((AlertDialog) host.dialog()).getListView();
        // The first reason in the AlertDialog's list is chosen by simulating an item click on its
        // first child.
        reasons.performItemClick(reasons.getChildAt(0), 0, 0);
        host.waitUntil(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());

        host.click("tv_title_right");
        clickText(host, "拉黑");
        // Blacklisting goes through a confirm dialog before the request is sent.
        clickText(host, "确定");
        host.waitUntil(() -> "加入黑名单成功".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals("加入黑名单成功", ShadowToast.getTextOfLatestToast());
        // The page's own copy of the viewed user is updated too: blocked becomes 1.
        assertEquals(1, ((FriendDetailsActivity) host.top()).viewedUser.realmGet$blocked());

        host.click("tv_title_right");
        clickText(host, "取消拉黑");
        host.waitUntil(() -> "移除黑名单成功".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals("移除黑名单成功", ShadowToast.getTextOfLatestToast());
    }

    /** gift opens the gift shop, a second greeting is refused, chat opens the P2P session. */
    @Test
    public void giftGreetAndChatFromProfile() throws Exception {
        String her = signIn("13900000041", "小红", 2);
        signIn("13900000042", "小明", 1);
        Host host = openProfile(her);

        host.click("btn_gift");
        // The gift button opens a dialog (the shop) rather than a new activity; back closes it.
        Dialog shop = host.dialog();
        assertNotNull(shop);
        host.back();

        host.click("btn_greet");
        host.waitUntil(() -> "打招呼成功".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals("打招呼成功", ShadowToast.getTextOfLatestToast());
        // The pause keeps the second tap from being dropped as a repeat tap, so it reaches the
        // already-greeted check, whose toast is asserted with no waitUntil.
        host.waitFor(1000);
        host.click("btn_greet");
        assertEquals("已经与Ta打过招呼了哦~", ShadowToast.getTextOfLatestToast());

        host.click("btn_chat");
        // started is used because the chat screen may not resolve in this build.
        assertTrue(started(host).endsWith(".P2PMessageActivity"));
    }

    /** The own page: "edit" in the title, no bottom bar, the publish entry; no id closes the page. */
    @Test
    public void ownPageAndMissingId() throws Exception {
        String me = signIn("13900000051", "小明", 1);
        Host host = openProfile(me);
        assertEquals("编辑", text(host, "tv_title_right"));
        assertEquals(View.VISIBLE, host.find("ll_blog_send").getVisibility());
        assertEquals(View.GONE, host.find("bottom_bar").getVisibility());
        assertEquals(View.GONE, host.find("btn_follow").getVisibility());
        host.click("ll_blog_send");
        assertTrue(started(host).endsWith("blogs.PostImgDynamicActivity"));

        Host none = new Host();
        // Without a friendid extra the page toasts and finishes, leaving no activity on the stack.
        none.launch(new Intent(none.app, FriendDetailsActivity.class));
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertTrue(none.stack.isEmpty());
    }

    /** search by id opens the profile; an empty or unknown id only toasts. */
    @Test
    public void searchOpensProfile() throws Exception {
        String her = signIn("13900000061", "小红", 2);
        signIn("13900000062", "小明", 1);
        Host host = new Host();
        host.launch(new Intent(host.app, SearchActivity.class));

        // With the id field empty the search is refused locally, without waiting for the server.
        host.click("btn_search");
        assertEquals("请输入正确的用户ID", ShadowToast.getTextOfLatestToast());
        // An id no user has gives the server's not-found toast and the search screen stays on top.
        host.type("et_userid", "99999999");
        host.click("btn_search");
        host.waitUntil(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(SearchActivity.class, host.top().getClass());

        host.type("et_userid", her);
        host.click("btn_search");
        host.waitUntil(() -> host.top() instanceof FriendDetailsActivity && "小红".equals(text(host, "tv_name")), 10_000);
        assertEquals(FriendDetailsActivity.class, host.top().getClass());
        assertEquals("小红", text(host, "tv_name"));
        // The profile opened from the search must still be open, not finishing.
        assertFalse(host.top().isFinishing());
    }

    /** the nearby list shows the home list's cached users; greet (once), chat and open a profile. */
    @Test
    public void nearbyGreetsChatsAndOpensProfile() throws Exception {
        String her = signIn("13900000071", "小红", 2);
        signIn("13900000072", "小明", 1);
        HomePresenter.HomePage page = ApiClient.execute("home/list", HomePresenter.HomePage.class,
                "tab", "recommend", "offset", 0, "limit", 20, "gender", 1);
        // NearbyActivity reads its rows from the fragment's cache, so the cache is filled before
        // the activity is launched.
        NewHomeListFragment.setFriends(page.friends);
        Host host = new Host();
        host.launch(new Intent(host.app, NearbyActivity.class));
        assertEquals("小红", text(host, "tv_name"));

        host.click("greet_sb");
        host.waitUntil(() -> "打招呼成功".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals("打招呼成功", ShadowToast.getTextOfLatestToast());
        // Here the refusal arrives asynchronously, so the test waits for its toast.
        host.click("greet_sb");
        host.waitUntil(() -> "已经与Ta打过招呼了哦~".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals("已经与Ta打过招呼了哦~", ShadowToast.getTextOfLatestToast());

        ((RecyclerView) host.find("pull_recycler_view")).getChildAt(0).performClick();
        host.waitUntil(() -> host.top() instanceof FriendDetailsActivity && "小红".equals(text(host, "tv_name")), 10_000);
        assertEquals(FriendDetailsActivity.class, host.top().getClass());
        assertEquals("小红", text(host, "tv_name"));
        // Back returns to the nearby list so that its message button can be tapped.
        host.back();

        host.click("send_msg");
        assertTrue(started(host).endsWith(".P2PMessageActivity"));
    }

    /** next/last step through the home list the page was opened from; a second tap within 1 s is ignored; the end stays. */
    @Test
    public void nextAndLastWalkTheHomeList() throws Exception {
        signIn("13900000081", "阿强", 1);
        signIn("13900000082", "阿伟", 1);
        signIn("13900000083", "小红", 2);
        HomePresenter.HomePage page = ApiClient.execute("home/list", HomePresenter.HomePage.class,
                "tab", "recommend", "offset", 0, "limit", 20, "gender", 2);
        // allItems is static, so rows left over from an earlier test are cleared first.
        NewHomeListFragment.allItems.clear();
        // Each friend is wrapped in a BaseMultiItem row in server order, as the home list would
        // hold it.
        for (Friend friend : page.friends) {
            BaseMultiItem row = new BaseMultiItem();
            row.item = friend;
            NewHomeListFragment.allItems.add(row);
        }
        // The names are read from the server's order, so the test does not hard-code who comes
        // first.
        String first = page.friends.get(0).realmGet$nickname(), second = page.friends.get(1).realmGet$nickname();
        Host host = new Host();
        // The extras tell the page which list and tab it came from; HOME_OFFSET 20 equals the
        // limit used for the fetch, which is where the next page starts.
        host.launch(new Intent(host.app, FriendDetailsActivity.class).putExtra("friendid", page.friends.get(0).realmGet$userid())
                .putExtra("HOME_CLSNAME", "NewHomeListFragment").putExtra("HOME_FRIENDLIST", "recommend").putExtra("HOME_OFFSET", 20));
        host.waitUntil(() -> first.equals(text(host, "tv_name")), 10_000);
        assertEquals(first, text(host, "tv_name"));
        // On the first row there is no previous user, so 上一个 is hidden.
        assertEquals(View.GONE, host.find("tv_last").getVisibility());

        host.click("tv_next");
        // The second tap comes within the 1 s window and is ignored, so the page moves one step,
        // to the second user, not two.
        host.click("tv_next");
        host.waitFor(600); // kept: the second tap must not move on
        host.waitUntil(() -> second.equals(text(host, "tv_name")), 10_000);
        assertEquals(second, text(host, "tv_name"));
        assertEquals(View.VISIBLE, host.find("tv_last").getVisibility());

        // The pause lets the 1 s window pass so that the tap on tv_last counts.
        host.waitFor(1000);
        host.click("tv_last");
        host.waitUntil(() -> first.equals(text(host, "tv_name")), 10_000);
        assertEquals(first, text(host, "tv_name"));

        // At the end of the list the next page is empty: the last profile stays.
        host.waitFor(1000);
        // Worked case: the first tap moves from the first to the second user; 1.6 s later the
        // second tap asks past the end, gets an empty page, and the second user stays.
        host.click("tv_next");
        host.waitFor(1600);
        host.click("tv_next");
        host.waitFor(600);
        assertEquals(second, text(host, "tv_name"));
    }

    /** at the last loaded user, 下一个 asks for the next page and shows its first user, skipping none. */
    @Test
    public void nextAtTheLoadedEndShowsTheNextPagesFirstUser() throws Exception {
        signIn("13900000121", "阿一", 1);
        signIn("13900000122", "阿二", 1);
        signIn("13900000123", "阿三", 1);
        signIn("13900000124", "小红", 2);
        // Fetching with limit 1 loads only the first user, so the page has nothing loaded after
        // the current one.
        HomePresenter.HomePage page = ApiClient.execute("home/list", HomePresenter.HomePage.class,
                "tab", "recommend", "offset", 0, "limit", 1, "gender", 2);
        NewHomeListFragment.allItems.clear();
        BaseMultiItem row = new BaseMultiItem();
        row.item = page.friends.get(0);
        NewHomeListFragment.allItems.add(row); // the home list has loaded only 阿一 so far
        Host host = new Host();
        // HOME_OFFSET 1 makes the next-page request start at offset 1, the position just after the
        // single loaded row.
        host.launch(new Intent(host.app, FriendDetailsActivity.class).putExtra("friendid", row.item.realmGet$userid())
                .putExtra("HOME_CLSNAME", "NewHomeListFragment").putExtra("HOME_FRIENDLIST", "recommend").putExtra("HOME_OFFSET", 1));
        host.waitUntil(() -> "阿一".equals(text(host, "tv_name")), 10_000);

        host.click("tv_next"); // the next page (阿二, 阿三) comes from the backend
        // The wait is for any change of name; the exact assertion then shows whether 阿二 came up or
        // a user was skipped.
        host.waitUntil(() -> !"阿一".equals(text(host, "tv_name")), 10_000);
        assertEquals("阿二", text(host, "tv_name"));
    }

    /**
     * the profile lists the user's blogs; praise; a row asks a viewer still on the default
     * avatar to complete the profile; the owner deletes a blog after confirming.
     */
    @Test
    public void profileBlogs() throws Exception {
        String her = signIn("13900000091", "小红", 2);
        // She publishes the blog while she is the signed-in user, before the viewer signs in.
        ApiClient.execute("blog/publish", JsonObject.class, "content", "今天天气不错", "attach", "http://localhost/a.png");
        signIn("13900000092", "小明", 1);
        Host host = openProfile(her);
        FriendDetailsActivity page = (FriendDetailsActivity) host.top();
        // The blog list arrives with the page, so it already holds her single blog.
        assertEquals(1, page.blogAdapter.getData().size());

        host.waitFor(1000); // ClickUtil takes one blog click a second
        host.click("tv_praise");
        // The lambda reads the adapter again on each poll, so it sees the praised flag flip to 1
        // after the server replies.
        host.waitUntil(() -> ((FriendDetailsActivity) host.top()).blogAdapter.getData().get(0).realmGet$praised() == 1, 10_000);
        assertEquals(1, page.blogAdapter.getData().get(0).realmGet$praised());
        host.waitFor(1000);
        ((RecyclerView) host.find("rv_dynamic")).getChildAt(0).performClick();
        host.settle();
        // The newest fragment on the page must be the profile-completion dialog, not a blog
        // screen.
        assertTrue(lastFragment(host) instanceof BlogPerfectDialog);
        // Back dismisses the dialog, leaving the profile on top for the heading tap.
        host.back();
        host.click("dynamic_title"); // the heading opens all of her blogs
        host.waitUntil(() -> host.top() instanceof FriendBlogActivity
                && ((BaseQuickAdapter<?, ?>) ((RecyclerView) host.find("rl_friend_blog")).getAdapter()).getData().size() == 1, 10_000);
        assertEquals(FriendBlogActivity.class, host.top().getClass());
        assertEquals(1, ((RecyclerView) host.find("rl_friend_blog")).getAdapter().getItemCount());

        // She signs in again, which makes her page the viewer's own and shows the delete control
        // on her blogs.
        signIn("13900000091", "小红", 2);
        Host own = openProfile(her);
        page = (FriendDetailsActivity) own.top();
        own.waitFor(1000);
        own.click("tv_delete");
        // The delete is only sent after the confirm dialog's OK.
        own.click("confirm_ok");
        own.waitUntil(() -> ((FriendDetailsActivity) own.top()).blogAdapter.getData().isEmpty(), 10_000);
        assertEquals(0, page.blogAdapter.getData().size());
        // On the user's own page the heading opens BlogMineActivity instead of FriendBlogActivity.
        own.click("dynamic_title"); // my blogs, then their notices
        assertEquals(BlogMineActivity.class, own.top().getClass());
        own.waitFor(1000);
        own.click("tv_title_right");
        assertEquals(BlogNewsActivity.class, own.top().getClass());
    }

    /** video: an incomplete profile gets the complete-info dialog, a woman the call dialog, a man the call screen. */
    @Test
    public void videoButtonBranches() throws Exception {
        String her = signIn("13900000101", "小红", 2);
        // He is left incomplete and is the viewer for the first branch.
        String him = signIn("13900000102", null, 0);
        Host host = openProfile(her);
        host.click("btn_video");
        // An incomplete viewer gets CompleteInfoDialog instead of a call.
        assertTrue(lastFragment(host) instanceof CompleteInfoDialog);

        // The viewer is now a woman (gender 2) looking at his page, so the call dialog shows.
        signIn("13900000103", "小芳", 2);
        host = openProfile(him);
        host.click("btn_video");
        assertTrue(lastFragment(host) instanceof CallVideoDialog);

        // He signs in again with a nickname and gender 1, which completes his profile; a man
        // viewing her page then starts AvChatActivity.
        signIn("13900000102", "小明", 1);
        host = openProfile(her);
        host.click("btn_video");
        assertTrue(started(host).endsWith(".AvChatActivity"));
    }

    private static Object lastFragment(Host host) {
        List<Fragment> all = ((FriendDetailsActivity) host.top()).getSupportFragmentManager().getFragments();
        // The last entry of the fragment manager's list is taken as the newest; with no fragments,
        // get(-1) throws and fails the test.
        return all.get(all.size() - 1);
    }

    /** album: another user's photo opens the photo viewer; on the own page the leading cell opens album management. */
    @Test
    public void albumOpensViewerOrManagement() throws Exception {
        String her = signIn("13900000111", "小红", 2);
        // She saves one photo while signed in, so it belongs to her album.
        ApiClient.execute("photo/save", JsonObject.class, "photos", "[{\"url\":\"http://localhost/p.png\",\"order\":0,\"status\":0}]");
        Host own = openProfile(her);
        RecyclerView photos = (RecyclerView) own.find("rv_photo");
        // Her own album has 2 cells: the leading management cell and the one photo.
        assertEquals(2, photos.getAdapter().getItemCount());
        photos.getChildAt(0).performClick();
        own.settle();
        assertTrue(started(own).endsWith("mine.ManagePhotoActivity"));

        signIn("13900000112", "小明", 1);
        Host host = openProfile(her);
        photos = (RecyclerView) host.find("rv_photo");
        // Another viewer sees only the photo, so the first cell is the photo itself.
        assertEquals(1, photos.getAdapter().getItemCount());
        photos.getChildAt(0).performClick();
        host.settle();
        assertTrue(started(host).endsWith("mine.PhotoViewActivity"));
    }
}
