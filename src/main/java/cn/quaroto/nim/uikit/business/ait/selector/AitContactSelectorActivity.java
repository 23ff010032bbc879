/*
 * Builds a member list in code, fills it when TeamService answers the asynchronous member query,
 * and returns the tapped member through setResult. start uses startActivityForResult, so the
 * caller receives the card in onActivityResult under REQUEST_CODE. The context and click listener
 * are set on the adapter before it is attached, so they are in place before any row can be tapped.
 */
package cn.quaroto.nim.uikit.business.ait.selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quaroto.nim.uikit.business.team.adapter.TeamMemberListAdapter;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;

import chat.ChatNavigator;
import nim.NimHelper;

/**
 * Lists the other members of a team to @-mention one. The chosen member comes back (request code
 * REQUEST_CODE) as a card: "type" 3, its "userid" and "nick", as TeamMessageActivity.forwardUserCard
 * hands one on.
 */
public class AitContactSelectorActivity extends AppCompatActivity implements TeamMemberListAdapter.OnMemberClickListener {
    /**
     * 0x10 is 16; the starting activity compares its request code against this value.
     */
    public static final int REQUEST_CODE = 0x10;

    /** title, when set, replaces the screen's title; robot also offers robots (none here). */
    public static void start(Activity activity, String teamId, String title, boolean robot) {
        Intent intent = new Intent(activity, AitContactSelectorActivity.class)
                .putExtra("team", teamId).putExtra("title", title).putExtra("robot", robot);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        // With no title extra, the default prompt is used.
        setTitle(title != null ? title : "选择提醒的人");
        final TeamMemberListAdapter adapter = new TeamMemberListAdapter();
        adapter.context = this;
        adapter.clickListener = this;
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        setContentView(list);
        // The query is asynchronous, so the list stays empty until onSuccess runs, and stays empty
        // if the query fails.
        NIMClient.getService(TeamService.class).queryMemberList(getIntent().getStringExtra("team"))
                .setCallback(new RequestCallback<List<TeamMember>>() {
                    @Override
                    public void onSuccess(List<TeamMember> members) {
                        // Each success replaces the member list rather than adding to it, which is
                        // why the full refresh below is used.
                        adapter.members = new ArrayList<>();
                        for (TeamMember member : members) {
                            if (!member.getAccount().equals(ChatNavigator.getAccount())) {
                                adapter.members.add(member); // one does not @ oneself
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }

    @Override
    public void onMemberClick(TeamMember member) {
        // The nick is the member's display name within its own team, taken from NimHelper, not the
        // raw account. RESULT_OK with the type 3 card is what the caller reads.
        setResult(RESULT_OK, new Intent().putExtra("type", 3).putExtra("userid", member.getAccount())
                .putExtra("nick", NimHelper.getTeamMemberDisplayName(member.getTid(), member.getAccount())));
        // Finishing hands the result back to the activity that started this one.
        finish();
    }
}
