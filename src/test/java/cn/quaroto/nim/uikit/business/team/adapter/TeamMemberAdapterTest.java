/*
 * Builds a TeamMemberAdapter over one member cell, one add cell and one delete cell, then clicks
 * their views to check how taps depend on the mode. The select and add callbacks given to the
 * constructor, and the remove listener set afterwards, each append a string to events. The final
 * list therefore records the kind and order of every handled tap. The member cell is clicked once
 * in NORMAL mode and again after the delete cell switched the adapter to DELETE mode, where its
 * name is redrawn with a "- " prefix.
 */
package cn.quaroto.nim.uikit.business.team.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.quaroto.nim.uikit.business.team.adapter.TeamMemberAdapter.TeamMemberItem;
import cn.quaroto.nim.uikit.business.team.adapter.TeamMemberAdapter.TeamMemberItemTag;
import cn.velnodex.touliao.nim.NimManager;
import listadapter.ListAdapterDelegate;
import listadapter.ListViewHolder;
import memberholder.TeamMemberHolder;

/** Member cells select in NORMAL mode; the "-" cell starts DELETE mode, where a member tap removes it. */
@RunWith(RobolectricTestRunner.class)
public class TeamMemberAdapterTest {

    @Test
    public void tapsFollowTheMode() {
        // NIM setup runs before any cell view is built.
        NimManager.initIfNeeded(RuntimeEnvironment.getApplication());
        List<String> events = new ArrayList<>();
        List<TeamMemberItem> items = Arrays.asList(
                new TeamMemberItem(TeamMemberItemTag.NORMAL, "a1", "Ann", "Annie"),
                new TeamMemberItem(TeamMemberItemTag.ADD, null, null, null),
                new TeamMemberItem(TeamMemberItemTag.DELETE, null, null, null));
        // With one view type and a TeamMemberHolder for every position, the member, add and delete
        // items are all rendered by the same holder class.
        ListAdapterDelegate delegate = new ListAdapterDelegate() {
            public int getViewTypeCount() {
                return 1;
            }

            public int getItemViewType(int position) {
                return 0;
            }

            public ListViewHolder createViewHolder(int viewType) {
                return new TeamMemberHolder();
            }
        };
        // The first lambda receives the tapped member's account and the second takes no argument,
        // matching the "select a1" and "add" entries expected at the end.
        TeamMemberAdapter adapter = new TeamMemberAdapter(RuntimeEnvironment.getApplication(), items, delegate,
                account -> events.add("select " + account), () -> events.add("add"));
        adapter.setListener(account -> events.add("remove " + account));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        // A null convertView makes the adapter inflate a fresh cell. The shown name is the item's
        // fourth argument, "Annie", not "Ann".
        View member = adapter.getView(0, null, parent);
        assertEquals("Annie", ((TextView) member.findViewById(R.id.textViewName)).getText().toString());
        member.performClick();
        adapter.getView(1, null, parent).performClick();
        // Clicking the delete cell adds nothing to events; its effect is the mode change asserted
        // next.
        adapter.getView(2, null, parent).performClick();
        assertEquals(TeamMemberAdapter.Mode.DELETE, adapter.getMode());
        // Passing the old view back as convertView rebinds that same view for DELETE mode, so the
        // later click hits the redrawn cell.
        member = adapter.getView(0, member, parent);
        assertEquals("- Annie", ((TextView) member.findViewById(R.id.textViewName)).getText().toString());
        member.performClick();
        // Exactly one select and one remove show that the same member cell was handled differently
        // before and after the mode changed.
        assertEquals(Arrays.asList("select a1", "add", "remove a1"), events);

        // exitDeleteMode returns true when it leaves DELETE mode. It returns false on the second
        // call because the adapter has already left it.
        assertTrue(adapter.exitDeleteMode());
        assertFalse(adapter.exitDeleteMode());
    }
}
