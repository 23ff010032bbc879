/*
 * Exercises the blog screens against the local API server. Helpers sign users in with a full
 * profile, publish blogs and read feeds through ApiClient, then open activities in a Host and
 * drive rows of their RecyclerViews. Rows are reached by forcing a layout so view holders exist,
 * and taps go through clickIn, which clears ClickUtil's debounce timestamp so back-to-back taps
 * are not dropped. Backend answers arrive asynchronously, so most checks poll with waitUntil for
 * up to 10 s before asserting. Screens the Host cannot resolve are read through started, from the
 * last unresolved intent.
 */
package cn.velnodex.touliao.module.blogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;
import click.ClickUtil;
import cn.velnodex.touliao.module.mine.MineKit;
import cn.yusuanfu.qiaoqiao.launch.Host;
import server.Server;
import user.UserManager;

/** Blogs: feeds, detail and comments, publishing, notices, topics, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class BlogFlowTest {
    @Before
    public void setUp() throws Exception {
        MineKit.start();
    }

    @After
    public void tearDown() {
        Server.stop();
    }

    /** Signs phone in with a complete profile (an own avatar unless defaultAvatar); returns the user id. */
    private String signIn(String phone, String nickname, boolean defaultAvatar) throws Exception {
        // MineKit.signIn yields the id; the update then fills nickname and gender and sets the
        // avatar, where an empty string leaves the default avatar.
        String id = MineKit.signIn(phone);
        ApiClient.execute("user/update", JsonObject.class, "nickname", nickname, "gender", 1,
                "avatar", defaultAvatar ? "" : "http://localhost/own.png");
        // The refreshed profile is stored locally, so screens read the updated nickname and avatar
        // rather than the sign-in data.
        UserManager.saveUserInfo(MineKit.profile(id));
        return id;
    }

    private static void publish(String text) throws Exception {
        // Every blog published through this helper carries exactly one picture and no video, so
        // its stored picture list has one entry.
        ApiClient.execute("blog/publish", Object.class, "content", text, "attach", "http://localhost/p.png", "video", "");
    }

    private static JsonArray blogs(String type) throws Exception {
        // type selects the feed, "myblog" for the signed-in user's own blogs or "new" for the
        // latest; offset 0 reads the first page.
        return ApiClient.execute("blog/list", JsonArray.class, "type", type, "offset", 0);
    }

    /**
     * key and value become one intent extra; value may be null, as with "x", when the screen needs
     * none. The 500 ms wait lets the first load start.
     */
    private static Host open(Class<?> screen, String key, String value) {
        Host host = new Host();
        host.launch(new Intent(host.app, screen).putExtra(key, value));
        host.waitFor(500);
        return host;
    }

    /** Waits until the list holds at least n rows (besides its header), which come from the backend. */
    private static void waitForRows(Host host, String list, int n) {
        // The adapter's data holds only backend items, so a header row is not counted; the
        // assertion fails if n items have not arrived within 10 s.
        assertTrue(host.waitUntil(() -> ((BaseQuickAdapter<?, ?>) ((RecyclerView) host.find(list)).getAdapter()).getData().size() >= n, 10_000));
    }

    private static String text(View root, String id) {
        // Views are named by their resource id names, resolved at runtime against the app's
        // package.
        int res = root.getResources().getIdentifier(id, "id", root.getContext().getPackageName());
        return ((TextView) root.findViewById(res)).getText().toString();
    }

    private static View row(Host host, String list, int position) {
        RecyclerView rv = (RecyclerView) host.find(list);
        // Measuring and laying out at 480x4000 lets the RecyclerView bind holders for its
        // positions; without it findViewHolderForAdapterPosition can return null. In lists with
        // the topic header, position 1 is the first blog.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps id inside row, or the row itself for null (ClickUtil drops taps within a second of the last: reset it first). */
    private static void clickIn(Host host, View row, String id) throws Exception {
        // lastClickTime is a static field, so it is reset through reflection; at 0 the next tap is
        // always more than a second after the "last" one.
        Field last = ClickUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        (id == null ? row : row.findViewById(host.app.getResources().getIdentifier(id, "id", host.app.getPackageName()))).performClick();
        // settle and then 500 ms give the tap's dialog, launch or request time to start before the
        // caller checks.
        host.settle();
        host.waitFor(500);
    }

    private static String started(Host host) {
        // A screen the Host could not resolve is taken from the last unresolved intent's class
        // name; otherwise the top activity's class counts as started.
        return host.unresolved.isEmpty() ? host.top().getClass().getName() : host.unresolved.getLast().getComponent().getClassName();
    }

    /** my blogs list (type myblog, under the topic header): a row shows, its picture opens the preview, praise counts once, delete removes it after confirming. */
    @Test
    public void myBlogsPraiseAndDelete() throws Exception {
        signIn("13800000001", "甲", false);
        publish("第一条动态");
        Host host = open(BlogMineActivity.class, "x", null);
        waitForRows(host, "rv_list", 1);
        View row = row(host, "rv_list", 1);
        assertEquals("第一条动态", text(row, "tv_desc"));
        // The row's picture grid is a nested RecyclerView whose id comes from the com.netease.nim
        // R class; laying it out makes holder 0 exist for the single picture.
        RecyclerView pictures = row.findViewById(com.netease.nim.R.id.rv_list);
        pictures.layout(0, 0, 480, 400);
        clickIn(host, pictures.findViewHolderForAdapterPosition(0).itemView, null);
        // "1/1" is the preview's page counter for the blog's only picture.
        assertNotNull(findText(host.root(), "1/1"));
        host.back();
        clickIn(host, row(host, "rv_list", 1), "tv_praise");
        host.waitUntil(() -> "1".equals(text(row(host, "rv_list", 1), "tv_praise")), 10_000);
        assertEquals("1", text(row(host, "rv_list", 1), "tv_praise"));
        // The backend confirms the praise was counted once on the stored blog.
        assertEquals(1, blogs("myblog").get(0).getAsJsonObject().get("praised").getAsInt());
        clickIn(host, row(host, "rv_list", 1), "tv_delete");
        // Delete asks first; confirm_ok is the dialog's accept button.
        host.click("confirm_ok");
        // The fragment's adapter empties only when the delete's answer arrives, so the test polls
        // its data instead of the backend.
        host.waitUntil(() -> ((BlogListFragment) ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments().get(0)).adapter.getData().isEmpty(), 10_000);
        assertEquals(0, blogs("myblog").size());
        assertEquals(0, ((BlogListFragment) ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments().get(0)).adapter.getData().size());
    }

    /** BlogListFragment: a praise tapped on another row while a confirmed delete is on its way leaves that row; the confirmed one goes. */
    @Test
    public void deleteRemovesTheConfirmedRowThoughAnotherWasTappedMeanwhile() throws Exception {
        signIn("13800000001", "甲", false);
        publish("第一条动态");
        publish("第二条动态");
        Host host = open(BlogMineActivity.class, "x", null);
        waitForRows(host, "rv_list", 2);
        String kept = text(row(host, "rv_list", 1), "tv_desc");
        clickIn(host, row(host, "rv_list", 2), "tv_delete");
        host.find("confirm_ok").performClick(); // not settled: the delete's answer comes after the next tap
        // Row 1 is tapped while the delete of row 2 is still pending, so the two answers overlap.
        clickIn(host, row(host, "rv_list", 1), "tv_praise");
        BlogListFragment list = (BlogListFragment) ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments().get(0);
        // Exactly one row must remain, and its text must match the one captured before the delete.
        assertTrue(host.waitUntil(() -> list.adapter.getData().size() == 1, 10_000));
        assertEquals(kept, text(row(host, "rv_list", 1), "tv_desc"));
    }

    /** Clicks the view showing text in the top window (sheet items have no id). */
    private static void clickText(Host host, String text) {
        // Searches the top window depth-first and clicks the first exact match.
        View v = findText(host.root(), text);
        assertNotNull("no \"" + text + "\"", v);
        v.performClick();
        host.settle();
    }

    /**
     * Recursive depth-first walk; buttons count too, as they are TextViews. Returns the first view
     * whose text equals text exactly, or null.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** a topic feed lists others' blogs; a row opens its detail, the send button the publish screen. */
    @Test
    public void topicFeedOpensDetailAndPublish() throws Exception {
        signIn("13800000002", "乙", false);
        publish("乙的动态");
        signIn("13800000001", "甲", false);
        Host host = new Host();
        // The "new" feed shows no topic header, so its first blog sits at position 0.
        host.launch(new Intent(host.app, BlogActivityList.class).putExtra("tab", "new").putExtra("title", "最新"));
        waitForRows(host, "rv_list", 1);
        assertEquals("乙的动态", text(row(host, "rv_list", 0), "tv_desc"));
        clickIn(host, row(host, "rv_list", 0), null);
        // The detail may open as an unresolved intent, so started is polled instead of the top
        // activity.
        host.waitUntil(() -> BlogDetailActivity.class.getName().equals(started(host)), 10_000); // the detail comes from the backend first
        assertEquals(BlogDetailActivity.class.getName(), started(host));
        assertEquals("乙的动态", text(host.root(), "tv_desc"));
        host.back();
        host.click("btn_send");
        assertEquals(PostImgDynamicActivity.class.getName(), started(host));
    }

    /** on a blog's detail, comment, reply to the comment and praise; back hands the edited blog back. */
    @Test
    public void detailCommentReplyPraise() throws Exception {
        signIn("13800000002", "乙", false);
        publish("乙的动态");
        signIn("13800000001", "甲", false);
        // The blog id comes from the newest feed's first entry, and the detail JSON is handed over
        // as the "data" string extra.
        String id = blogs("new").get(0).getAsJsonObject().get("blogid").getAsString();
        JsonObject blog = ApiClient.<JsonObject>execute("blog/detail", JsonObject.class, "blogid", id).getAsJsonObject("blog");
        Host host = open(BlogDetailActivity.class, "data", blog.toString());
        host.click("tv_comment");
        // Tapping comment makes the input's parent container visible.
        assertEquals(View.VISIBLE, ((View) host.find("et_comment").getParent()).getVisibility());
        host.type("et_comment", "不错");
        host.click("tv_send_comment");
        host.waitUntil(() -> "1".equals(text(host.root(), "tv_comment")), 10_000);
        assertEquals("1", text(host.root(), "tv_comment"));
        // Tapping the first comment switches to reply mode; the hint names that comment's author.
        row(host, "rv_comment", 0).performClick();
        assertEquals("回复@甲", ((TextView) host.find("et_comment")).getHint().toString());
        host.type("et_comment", "谢谢");
        host.click("tv_send_comment");
        assertTrue(host.waitUntil(() -> "2".equals(text(host.root(), "tv_comment")), 10_000));
        // The reply is row 1, showing the replied-to author as title and the original comment as
        // quoted content.
        View reply = row(host, "rv_comment", 1);
        assertEquals("回复@甲:", text(reply, "tv_reply_title"));
        assertEquals("不错", text(reply, "tv_reply_content"));
        host.click("tv_praise");
        host.waitUntil(() -> "1".equals(text(host.root(), "tv_praise")), 10_000);
        assertEquals("1", text(host.root(), "tv_praise"));
        // The detail is held before back, since the result intent is read from the finished
        // activity and not from the new top.
        android.app.Activity detail = host.top();
        host.back();
        Intent result = org.robolectric.Shadows.shadowOf(detail).getResultIntent();
        JsonObject back = ApiClient.GSON.fromJson(result.getStringExtra("data"), JsonObject.class);
        // praises comes back as a number and comments as a string, hence the different getters.
        assertEquals(1, back.get("praises").getAsInt());
        assertEquals("2", back.get("comments").getAsString());
    }

    /** pick a picture with the media picker, write a text and publish it. */
    @Test
    public void publishPicture() throws Exception {
        signIn("13800000001", "甲", false);
        // A 3-byte a.jpg in the public pictures directory gives the picker exactly one file to
        // list.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.jpg"))) {
            out.write(new byte[]{1, 2, 3});
        }
        Host host = open(PostImgDynamicActivity.class, "x", null);
        PostImgDynamicActivity post = (PostImgDynamicActivity) host.top();
        MediaSelectActivity picker = openPicker(host);
        ListView list = findList(picker.getWindow().getDecorView());
        assertEquals(1, list.getCount());
        // Checking the list item stands in for the user's pick; the title bar's right view
        // confirms it.
        list.setItemChecked(0, true);
        picker.getTitleLayout().rightView.performClick();
        host.settle();
        // The picker's result is delivered by calling onActivityResult directly with request and
        // result code 100.
        post.onActivityResult(100, 100, null);
        // Two items: the picked picture together with the add cell tapped in openPicker.
        assertEquals(2, ((RecyclerView) host.find("rv_pic")).getAdapter().getItemCount());
        host.type("et_content", "新动态");
        host.click("tv_send");
        host.waitUntil(() -> "发布成功，等待后台审核".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals("发布成功，等待后台审核", ShadowToast.getTextOfLatestToast());
        JsonObject mine = blogs("myblog").get(0).getAsJsonObject();
        assertEquals("新动态", mine.get("description").getAsString());
        assertEquals(1, mine.getAsJsonArray("picturelist").size());
    }

    /** PostImgDynamicActivity: after the second picture's upload failed and its retry was cancelled, sending again uploads both. */
    @Test
    public void resendAfterCancelledRetryCarriesEveryPicture() throws Exception {
        signIn("13800000001", "甲", false);
        MineKit.onDevice("a.jpg", "b.jpg");
        Host host = open(PostImgDynamicActivity.class, "x", null);
        PostImgDynamicActivity post = (PostImgDynamicActivity) host.top();
        MediaSelectActivity picker = openPicker(host);
        ListView list = findList(picker.getWindow().getDecorView());
        list.setItemChecked(0, true);
        list.setItemChecked(1, true);
        // Keeps the second listed file so it can be deleted after picking, making its upload fail.
        File second = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), (String) list.getItemAtPosition(1));
        picker.getTitleLayout().rightView.performClick();
        host.settle();
        post.onActivityResult(100, 100, null);
        assertTrue(second.delete());
        host.click("tv_send");
        // Waits for the retry dialog the failed upload raises.
        assertTrue(host.waitUntil(() -> host.dialog() != null, 10_000)); // 文件上传失败，是否重试？
        host.click("confirm_cancel");
        // Puts the file back under the same name so the next send can upload it.
        MineKit.onDevice(second.getName());
        // clickIn is used because the first send tap may still fall inside ClickUtil's one-second
        // window.
        clickIn(host, host.root(), "tv_send");
        host.waitUntil(() -> "发布成功，等待后台审核".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        // The stored blog must carry both pictures, not only the one uploaded before the failure.
        assertEquals(2, blogs("myblog").get(0).getAsJsonObject().getAsJsonArray("picturelist").size());
    }

    /** Taps the publish screen's add cell and 确定: the media picker opens. */
    private static MediaSelectActivity openPicker(Host host) {
        // Position 0 of rv_pic is the add cell; its tap shows a dialog whose 确定 opens the picker.
        row(host, "rv_pic", 0).performClick();
        host.settle();
        clickText(host, "确定");
        return (MediaSelectActivity) host.top();
    }

    /**
     * Depth-first, returning the first ListView in the picker's window or null.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** praises and comments of others on my blog become notices; one opens the blog. */
    @Test
    public void interactionNotices() throws Exception {
        signIn("13800000001", "甲", false);
        publish("甲的动态");
        String id = blogs("myblog").get(0).getAsJsonObject().get("blogid").getAsString();
        signIn("13800000002", "乙", false);
        // The second user praises and comments on the first user's blog, giving the first user two
        // notices.
        ApiClient.execute("blog/praise", Object.class, "blogid", id);
        ApiClient.execute("blog/comment", Object.class, "blogid", id, "content", "好看");
        signIn("13800000001", "甲", false);
        Host host = open(BlogNewsActivity.class, "x", null);
        host.waitUntil(() -> ((BlogNewsActivity) host.top()).adapter.getData().size() == 2, 10_000);
        assertEquals(2, ((BlogNewsActivity) host.top()).adapter.getData().size());
        // Row 0 is the comment notice, carrying the comment text.
        assertEquals("好看", text(row(host, "rv_list", 0), "tv_content"));
        clickIn(host, row(host, "rv_list", 0), null);
        host.waitUntil(() -> BlogDetailActivity.class.getName().equals(started(host)), 10_000); // the detail comes from the backend first
        assertEquals(BlogDetailActivity.class.getName(), started(host));
    }

    /** the blog list's topic header leads to the topic page, which lists the configured topics and opens one. */
    @Test
    public void topicHeaderAndTopics() throws Exception {
        signIn("13800000001", "甲", false);
        publish("甲的动态");
        Host host = new Host();
        // Config is fetched before the blog screen opens, so the topic header and topic page have
        // topics to show.
        MineKit.fetchConfig(host);
        host = open(BlogMineActivity.class, "x", null);
        // Tapping position 2 of the header's rl_topic list must open the topic page.
        clickIn(host, row(host, "rl_topic", 2), "rLayout");
        assertEquals(BlogTopicActivity.class, host.top().getClass());
        assertEquals("#热门", text(row(host, "rl_recent_topic", 0), "tv_text"));
        clickIn(host, row(host, "rl_recent_topic", 0), "rLayout");
        assertEquals(BlogActivityList.class.getName(), started(host));
        // Opening the first recent topic, "#热门", passes tab "hot" to the feed.
        assertEquals("hot", host.top().getIntent().getStringExtra("tab"));
    }

    /** the video preview pauses and resumes on taps and closes on back; the share sheet opens the share page. */
    @Test
    public void videoPreviewAndShare() throws Exception {
        signIn("13800000001", "甲", false);
        publish("甲的动态");
        Host host = open(BlogVideoPreviewActivity.class, "data", "http://localhost/v.mp4");
        // A tap on the video pauses it and shows the play icon; tapping the icon hides it again.
        host.click("videoView");
        assertEquals(View.VISIBLE, host.find("iv_play").getVisibility());
        host.click("iv_play");
        assertEquals(View.GONE, host.find("iv_play").getVisibility());
        host.click("iv_back");
        // iv_back finishes the preview, leaving the stack empty.
        assertTrue(host.stack.isEmpty());
        Host mine = open(BlogMineActivity.class, "x", null);
        waitForRows(mine, "rv_list", 1);
        clickIn(mine, row(mine, "rv_list", 1), "tv_share");
        assertNotNull(mine.dialog());
        mine.click("iv_top");
        // iv_top in the share sheet leads to the browser, read through started.
        assertEquals("cn.velnodex.touliao.web.BrowserActivity", started(mine));
    }

    /** the sheet hands the backend's config of the blog to WeChat; once the blog is gone it has none, and says so. */
    @Test
    public void shareSheetHandsBlogConfigToWeChat() throws Exception {
        signIn("13800000004", "丁", false);
        // api.base holds the local server's base URL; the picture is placed under it and the
        // expected share link is built from it.
        String base = System.getProperty("api.base");
        ApiClient.execute("blog/publish", Object.class, "content", "丁的动态", "attach", base + "/share/logo.png", "video", "");
        String id = blogs("myblog").get(0).getAsJsonObject().get("blogid").getAsString();
        Host mine = open(BlogMineActivity.class, "x", null);
        waitForRows(mine, "rv_list", 1);
        View row = row(mine, "rv_list", 1); // under the topic header
        clickIn(mine, row, "tv_share");
        // the sheet takes taps once the blog's share config came from the backend
        assertTrue(mine.waitUntil(() -> ((FragmentActivity) mine.top()).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof BlogShareDialog && ((BlogShareDialog) f).shareConfig != null), 10_000));
        // The WeChat hand-off is checked through printed output, waiting until " share to " has
        // appeared.
        String printed = MineKit.printed(() -> {
            mine.click("tv_weixin");
            mine.waitUntil(() -> MineKit.printedSoFar().contains(" share to "), 10_000);
        });
        assertTrue(printed.contains("WXActionActivity share to wx_qiaoqiao: "));
        // The printed line must carry the blog's share URL, made of base and the blog id.
        assertTrue(printed.contains(" " + base + "/share/blog/" + id + " "));
        // Deleting the blog on the backend makes the next share-config request fail, which shows
        // the load-failure toast.
        ApiClient.execute("blog/delete", Object.class, "blogid", id);
        // The same row view is reused, as the list is not refreshed after the backend delete.
        clickIn(mine, row, "tv_share");
        mine.waitUntil(() -> "分享数据加载失败".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals("分享数据加载失败", ShadowToast.getTextOfLatestToast());
    }

    /** The rules: default avatars are sent to complete their profile; no double praise, no deleting others' blogs, no empty publish. */
    @Test
    public void rulesAndErrors() throws Exception {
        signIn("13800000002", "乙", false);
        publish("乙的动态");
        String id = blogs("myblog").get(0).getAsJsonObject().get("blogid").getAsString();
        // The third user keeps the default avatar, so publishing is blocked.
        signIn("13800000003", "丙", true);
        Host host = new Host();
        host.launch(new Intent(host.app, BlogActivityList.class).putExtra("tab", "new"));
        // For a default-avatar user, send opens a dialog whose tv_perfect leads to the profile
        // editor.
        host.click("btn_send");
        assertNotNull(host.dialog());
        host.click("tv_perfect");
        assertEquals("cn.velnodex.touliao.module.other.EditMainActivity", started(host));
        // The first praise succeeds; the loop expects a second praise and a delete of another
        // user's blog to fail with ApiError carrying the backend message. A call that returns
        // normally hits the AssertionError, which the ApiError catch does not swallow.
        ApiClient.execute("blog/praise", Object.class, "blogid", id);
        for (String[] call : new String[][]{{"blog/praise", "已经赞过了"}, {"blog/delete", "只能删除自己的动态"}}) {
            try {
                ApiClient.execute(call[0], Object.class, "blogid", id);
                throw new AssertionError(call[0]);
            } catch (com.dalretec.modellib.net.ApiError e) {
                assertEquals(call[1], e.getMessage());
            }
        }
        Host post = open(PostImgDynamicActivity.class, "x", null);
        post.click("tv_send");
        assertEquals("请选择图片或者视频", ShadowToast.getTextOfLatestToast());
        // A null "data" extra leaves the detail nothing to load, so it shows the failure toast.
        open(BlogDetailActivity.class, "data", null);
        assertEquals("获取详情失败", ShadowToast.getTextOfLatestToast());
    }
}
