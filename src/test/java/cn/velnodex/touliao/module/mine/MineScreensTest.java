/*
 * Drives screens of the mine area under Robolectric, each test against a fresh local backend that
 * MineKit.start opens and tearDown stops. Tests work the screens through Host (clicks, taps,
 * typing, waits). They then check what the screen shows, what the app kept in PropertiesUtil
 * preferences, and what the server holds, read through serverField or profile. Sharing is checked
 * from what is printed to System.out while the actions run. Tests whose screens call the backend
 * sign in first; the notify, permission, teen-mode and beauty tests run without an account.
 */
package cn.velnodex.touliao.module.mine;

import static cn.velnodex.touliao.module.mine.MineKit.clickText;
import static cn.velnodex.touliao.module.mine.MineKit.onDevice;
import static cn.velnodex.touliao.module.mine.MineKit.open;
import static cn.velnodex.touliao.module.mine.MineKit.profile;
import static cn.velnodex.touliao.module.mine.MineKit.serverField;
import static cn.velnodex.touliao.module.mine.MineKit.signIn;
import static cn.velnodex.touliao.module.mine.MineKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalretec.modellib.data.model.Plist;
import com.dalretec.modellib.data.model.UserNotifyInfo;
import com.pingan.baselibs.utils.PropertiesUtil;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.quaroto.nim.ImSession;
import cn.velnodex.touliao.module.home.FriendDetailsActivity;
import cn.yusuanfu.qiaoqiao.launch.Host;
import server.Server;
import util.JsonUtil;

/** Album photos, notify settings, permission settings, feedback, teen mode and beauty settings. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    @Before
    public void setUp() throws Exception {
        // Preferences are cleared here too, so teen mode, beauty levels and notify switches start
        // with nothing stored and the getters below fall back to their defaults.
        MineKit.start();
    }

    @After
    public void tearDown() {
        Server.stop();
    }

    /** the link and the poster hand the configs the backend encoded for this user to WeChat. */
    @Test
    public void collectSharesLinkAndPosterToWeChat() throws Exception {
        String me = signIn("13900000206");
        Host h = open(CollectActivity.class);
        // The picture the poster share must hand on is in the app's Pictures folder, named by the
        // Base64 (NO_WRAP) encoding of this poster url.
        String poster = System.getProperty("api.base") + "/share/" + me + "/poster.png";
        File picture = new File(h.app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), Base64.encodeToString(poster.getBytes(), Base64.NO_WRAP));
        // printed captures System.out for the whole block; the waits inside use printedSoFar
        // because the shares are printed while the block is still running.
        String shared = MineKit.printed(() -> {
            h.click("btn_link");
            // Waiting for the first share line makes the link share come before the poster button
            // is clicked.
            h.waitUntil(() -> MineKit.printedSoFar().contains(" share to "), 10_000);
            h.click("btn_pic");
            h.waitUntil(() -> MineKit.printedSoFar().contains(picture.getPath()), 10_000);
        });
        // The link must appear with a space on each side, so a longer url that starts with the
        // same path does not match.
        assertTrue(shared, shared.contains(" " + System.getProperty("api.base") + "/share/" + me + " "));
        // The poster share must name wx_qiaoqiao, print null for the first two values and end with
        // the saved picture's path.
        assertTrue(shared, shared.contains("WXActionActivity share to wx_qiaoqiao: null null " + picture.getPath()));
    }

    @Test
    public void albumPhotosAreAddedViewedAndDeleted() throws Exception {
        String id = signIn("13900000201");
        // Two files go into the device's Pictures folder so the picker lists them by name as a.jpg
        // and b.jpg.
        onDevice("a.jpg", "b.jpg");
        Host h = open(new Intent(RuntimeEnvironment.getApplication(), FriendDetailsActivity.class).putExtra("friendid", id));
        // the add cell; the list gets its adapter once the profile has come
        assertTrue(h.waitUntil(() -> ((RecyclerView) h.find("rv_photo")).getAdapter() != null
                && ((RecyclerView) h.find("rv_photo")).getAdapter().getItemCount() == 1, 10_000));
        // Position 0 is the add cell, and tapping it opens ManagePhotoActivity.
        h.tap("rv_photo 0");
        assertEquals(ManagePhotoActivity.class, h.top().getClass());
        // The title's right button, then the album row, then 确定 bring up the picker, where files
        // are tapped by name and 完成 ends the pick.
        h.click("tv_title_right");
        h.click("rl_dialog_album");
        clickText(h, "确定");
        h.tap("a.jpg");
        h.tap("完成");
        RecyclerView added = (RecyclerView) h.find("rv_manage_list");
        assertTrue(h.waitUntil(() -> added.getAdapter().getItemCount() == 1, 10_000));
        // ManagePhotoActivity: the next pick starts empty, so a.jpg is not uploaded a second time
        h.click("tv_title_right");
        h.click("rl_dialog_album");
        clickText(h, "确定");
        h.tap("b.jpg");
        h.tap("完成");
        // The result of this wait is not asserted; the assertEquals on the next line reports a
        // second upload that did not arrive.
        h.waitUntil(() -> added.getAdapter().getItemCount() == 2, 10_000); // both uploaded and saved
        assertEquals(2, added.getAdapter().getItemCount());
        // The server profile must also hold two photos, so the picks were saved and not only
        // shown.
        assertEquals(2, profile(id).realmGet$album_photo().realmGet$list().size());
        h.back(); // the back key: 我的照片 has the profile reload
        // The details list must hold 3 items: the add cell and the two photos.
        assertTrue(h.waitUntil(() -> ((RecyclerView) h.find("rv_photo")).getAdapter().getItemCount() == 3, 10_000));
        h.tap("rv_photo 0");
        RecyclerView grid = (RecyclerView) h.find("rv_manage_list");
        // The manage grid holds only the two photos, without an add cell.
        assertEquals(2, grid.getAdapter().getItemCount());

        // The image view inside the row at position 1 is clicked, not the row itself.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(cn.yusuanfu.qiaoqiao.R.id.iv_manage_photo).performClick();
        h.settle();
        assertEquals(DeletePhotosActivity.class, h.top().getClass());
        h.click("tv_delete_report");
        ((androidx.appcompat.app.AlertDialog) h.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The result of this wait is not asserted; the assertEquals below reports a toast that
        // never came.
        h.waitUntil(() -> "照片删除成功".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals("照片删除成功", ShadowToast.getTextOfLatestToast());
        List<Plist> left = profile(id).realmGet$album_photo().realmGet$list();
        assertEquals(1, left.size());

        // The viewer is handed the remaining photos as JSON and starts at position 0, so its list
        // has one item.
        Host viewer = open(new Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity.class)
                .putExtra("dataList", JsonUtil.toJson(left)).putExtra("position", 0));
        assertEquals(1, ((RecyclerView) viewer.find("recyclerView")).getAdapter().getItemCount());
        viewer.click("tv_title_back");
        // The title's back button finishes the viewer, leaving no activity on top.
        assertEquals(null, viewer.top());
    }

    @Test
    public void notifySwitchesAreKeptPerAccount() {
        Host h = open(NotifySettingActivity.class);
        h.click("checkbox_ring_msg");
        // vibrate_call is clicked twice, so it ends in its starting state, which the assertion
        // below expects to be off.
        h.click("checkbox_vibrate_call");
        h.click("checkbox_vibrate_call");
        // The settings are kept under USER_NOTIFY followed by the IM account, giving each account
        // its own entry.
        String key = PropertiesUtil.SpKey.USER_NOTIFY + ImSession.getAccount();
        UserNotifyInfo info = JsonUtil.fromJson(PropertiesUtil.getInstance().getString(key, ""), UserNotifyInfo.class);
        assertTrue(info.msgRing);
        assertFalse(info.callVibrate);
        // A new screen must read the kept entry back with msgRing still on.
        h = open(NotifySettingActivity.class);
        assertTrue(((NotifySettingActivity) h.top()).userNotifyInfo.msgRing);
    }

    @Test
    public void permissionEntriesOpenSystemSettings() {
        // The activity is built with Robolectric directly, so the intents it starts can be read
        // from its shadow.
        SetJurisdictionctivity screen = Robolectric.buildActivity(SetJurisdictionctivity.class).setup().get();
        String[][] entries = {{"ll_open_window", Settings.ACTION_MANAGE_OVERLAY_PERMISSION},
                {"tv_backstage", Settings.ACTION_APPLICATION_DETAILS_SETTINGS}, {"tv_notify", Settings.ACTION_APP_NOTIFICATION_SETTINGS}};
        for (String[] entry : entries) {
            screen.findViewById(screen.getResources().getIdentifier(entry[0], "id", screen.getPackageName())).performClick();
            // Idling the main looper runs what the click posted before the started intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity returns started intents in order, so each entry checks the
            // intent its own click started.
            assertEquals(entry[1], shadowOf(screen).getNextStartedActivity().getAction());
        }
        // 600 ms of looper time pass before the overlay label is read, and it must read 暂未开启 then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("暂未开启", ((TextView) screen.findViewById(cn.yusuanfu.qiaoqiao.R.id.tv_open_window)).getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void feedbackNeedsADescriptionAndReachesTheServer() throws Exception {
        signIn("13900000202");
        Host h = open(FeedbackActivity.class);
        // Submitting with an empty description only shows a toast and leaves the screen open.
        h.click("tv_title_right");
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        h.type("editText_description", "视频卡顿");
        h.type("editText_contact", "qq 12345");
        h.click("tv_title_right");
        // Sending the feedback closes the screen, so top() becomes null.
        h.waitUntil(() -> h.top() == null, 10_000);
        assertEquals(null, h.top());
        List<String[]> feedback = (List<String[]>) serverField("feedback");
        // Each server entry is a String array; the description must be at index 2 of the first
        // entry.
        assertEquals("视频卡顿", feedback.get(0)[2]);
    }

    @Test
    public void teenModeLocksTheAppUntilTurnedOff() {
        Host h = open(TeenModeActivity.class);
        h.click("btn_teen_mode");
        assertTrue(PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.TEEN_MODE, false));
        // bootQuiet starts the app afresh; with TEEN_MODE stored, the first screen must be
        // TeenModeActivity, its button offering to turn the mode off.
        h = Host.bootQuiet();
        assertEquals(TeenModeActivity.class, h.top().getClass());
        assertEquals("关闭青少年模式", text(h, "btn_teen_mode"));
        h.click("btn_teen_mode");
        assertFalse(PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.TEEN_MODE, false));
        // Turning the mode off leaves either no screen or a screen other than TeenModeActivity.
        assertTrue(h.top() == null || h.top().getClass() != TeenModeActivity.class);
    }

    @Test
    public void beautyLevelsAreSavedOnConfirmOnly() {
        Host h = open(BeautySetActivity.class);
        h.click("start_beauty_btn");
        h.click("video_beauty_natural");
        ((SeekBar) h.find("beauty_dip_strength_control")).setProgress(3);
        ((SeekBar) h.find("beauty_contrast_strength_control")).setProgress(50);
        // Cancel must leave BEAUTY_LEVEL at its default of 0, even though levels were set.
        h.click("video_beauty_button_cancel");
        assertEquals(0, PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.BEAUTY_LEVEL, 0));
        h.click("start_beauty_btn");
        h.click("video_beauty_natural");
        ((SeekBar) h.find("beauty_dip_strength_control")).setProgress(3);
        ((SeekBar) h.find("beauty_contrast_strength_control")).setProgress(50);
        h.click("video_beauty_button_confirm");
        // After confirm, the dip bar's progress 3 is kept as BEAUTY_LEVEL, and the contrast bar's
        // progress 50 is kept as FILTER_LEVEL 0.5, i.e. 50/100.
        assertEquals(3, PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.BEAUTY_LEVEL, 0));
        assertEquals(0.5F, PropertiesUtil.getInstance().getFloat(PropertiesUtil.SpKey.FILTER_LEVEL, 0F), 0.001);
    }
}
