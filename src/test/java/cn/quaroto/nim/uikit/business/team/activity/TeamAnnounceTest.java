/*
 * Drives the screen that writes a team announcement, against a test server and an IM session
 * signed in as a new account. After joining room1, the account first saves with no input and gets
 * a toast. It then saves a title and content, which closes the screen and stores the announcement
 * in room1's data as JSON. The same screen opened for room2, which this account never joined,
 * still has its save control enabled after a save attempt. tearDown stops the server started by
 * MineKit.start after the test.
 */
package cn.quaroto.nim.uikit.business.team.activity;

import static cn.velnodex.touliao.module.mine.MineKit.open;
import static cn.velnodex.touliao.module.mine.MineKit.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.team.TeamService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.velnodex.touliao.module.mine.MineKit;
import cn.yusuanfu.qiaoqiao.launch.Host;
import server.Server;

/** A team member writes the team's announcement; a title is required, and only members may. */
@RunWith(RobolectricTestRunner.class)
public class TeamAnnounceTest {

    @After
    public void tearDown() {
        Server.stop();
    }

    /**
     * Builds the intent with the team id under EXTRA_TID and hands it to MineKit.open, whose Host
     * then drives the opened screen.
     */
    private static Host announce(String tid) {
        return open(new Intent(RuntimeEnvironment.getApplication(), AdvancedTeamCreateAnnounceActivity.class).putExtra("EXTRA_TID", tid));
    }

    @Test
    public void memberSavesAnnouncementWithTitle() throws Exception {
        MineKit.start();
        String me = signIn("13600000001");
        // The IM login uses the account id that signIn returned, so the join and the announcement
        // below act as that account.
        NIMClient.getService(AuthService.class).login(new LoginInfo(me, "token"));
        TeamService teams = NIMClient.getService(TeamService.class);
        teams.applyJoinTeam("room1", null);
        Host host = announce("room1");
        // The first save comes before any title or content is typed.
        host.click("action_bar_right_clickable_textview");
        assertEquals("群公告", ShadowToast.getTextOfLatestToast());
        host.type("team_announce_title", "周末活动");
        host.type("team_announce_content", "周六晚上八点");
        host.click("action_bar_right_clickable_textview");
        // A null top activity means the screen finished once the save went through.
        assertNull(host.top());
        // The announcement is read back from the team's stored data and must hold the typed title
        // as a JSON field.
        assertTrue(teams.queryTeamBlock("room1").getAnnouncement().contains("\"title\":\"周末活动\""));

        // room2 was never joined, so this save is made by someone who is not a member.
        host = announce("room2");
        host.type("team_announce_title", "公告");
        host.click("action_bar_right_clickable_textview");
        assertEquals(true, host.find("action_bar_right_clickable_textview").isEnabled());
    }
}
