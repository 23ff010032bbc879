/*
 * Lets the user write a team announcement title and content and saves them to the team. onCreate
 * reads the team id that start put in the intent, limits the title to 64 and the content to 1024
 * characters, and wires the toolbar save text. saveAnnouncement checks the network and that the
 * title is not empty, then disables saving and gets the team from the local provider or by
 * fetching it. loadTeam stores the current announcement, and updateAnnouncement passes it with the
 * new title and content to AnnouncementHelper.build and sends the result. Success returns
 * RESULT_OK and finishes, while a failure enables saving again.
 */
package cn.quaroto.nim.uikit.business.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.quaroto.nim.uikit.common.activity.UI;
import com.pingan.baselibs.utils.NetworkUtil;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.Team;

import dialog.ProgressDialogUtils;

import options.ToolbarOptions;


import chat.ChatNavigator;

import callback.ResultCallback;

import announcement.AnnouncementHelper;

public class AdvancedTeamCreateAnnounceActivity extends UI {
    /**
     * Intent key shared by start, which writes the team id, and readTeamId, which reads it.
     */
    private static final String EXTRA_TID = "EXTRA_TID";

    public String teamId;

    /**
     * The team's current announcement as stored by loadTeam; updateAnnouncement reads it, so
     * loadTeam must run first.
     */
    public String announcement;

    public EditText titleEdit;

    public EditText contentEdit;

    public TextView saveText;

    /**
     * The caller gets RESULT_OK for this requestCode only after the server accepts the update.
     */
    public static void start(Activity activity, String teamId, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, AdvancedTeamCreateAnnounceActivity.class);
        intent.putExtra(EXTRA_TID, teamId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onBackPressed() {
        showKeyboard(false);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_advanced_team_create_announce);
        ToolbarOptions config = new ToolbarOptions();
        config.titleId = R.string.team_annourcement;
        setToolBar(R.id.toolbar, config);
        // teamId is read before the save button is wired, so it is set before any save can start.
        readTeamId();
        initEditTexts();
        initSaveButton();
    }

    public final void initEditTexts() {
        titleEdit = findViewById(R.id.team_announce_title);
        contentEdit = findViewById(R.id.team_announce_content);
        titleEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(64)});
        contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1024)});
    }

    public final void initSaveButton() {
        saveText = (TextView) findView(R.id.action_bar_right_clickable_textview);
        saveText.setText(R.string.save);
        saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAnnouncement();
            }
        });
    }

    public final void readTeamId() {
        Intent intent = getIntent();
        teamId = intent.getStringExtra(EXTRA_TID);
    }

    public final void saveAnnouncement() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.network_is_not_available, Toast.LENGTH_LONG).show();
            return;
        }

        // Only the title is required, and empty content is allowed; isEmpty checks length only, so
        // a title of spaces passes.
        if (TextUtils.isEmpty(titleEdit.getText().toString())) {
            Toast.makeText(this, R.string.team_announce_notice, Toast.LENGTH_SHORT).show();
            return;
        }

        // Disabled while the update is in flight so repeated taps send nothing more; each failure
        // callback below enables it again.
        saveText.setEnabled(false);

        Team t = ChatNavigator.getTeamProvider().getTeamById(teamId);
        if (t != null) {
            loadTeam(t);
            updateAnnouncement();
        } else {
            // The team is not cached locally, so it is fetched, and the update goes ahead only
            // when the fetch returns success with a team.
            ChatNavigator.getTeamProvider().fetchTeamById(teamId, new ResultCallback<Team>() {

                @Override
                public void onResult(boolean success, Team t, int code) {
                    if (success && t != null) {
                        loadTeam(t);
                        updateAnnouncement();
                    } else {
                        saveText.setEnabled(true);
                    }
                }
            });
        }
    }

    public final void updateAnnouncement() {
        String teamAnnouncement = AnnouncementHelper.build(announcement, titleEdit.getText().toString(), contentEdit.getText().toString());
        TeamService service = NIMClient.getService(TeamService.class);
        service.updateTeam(teamId, TeamFieldEnum.Announcement, teamAnnouncement).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                ProgressDialogUtils.dismiss();
                AdvancedTeamCreateAnnounceActivity.this.setResult(Activity.RESULT_OK);
                showKeyboard(false);
                AdvancedTeamCreateAnnounceActivity.this.finish();
                Toast.makeText(AdvancedTeamCreateAnnounceActivity.this, R.string.update_success, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed(int code) {
                ProgressDialogUtils.dismiss();
                saveText.setEnabled(true);
                // The update_failed string is formatted with the error code returned by the
                // server.
                Toast.makeText(AdvancedTeamCreateAnnounceActivity.this, String.format(getString(R.string.update_failed), code), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException(Throwable exception) {
                ProgressDialogUtils.dismiss();
                saveText.setEnabled(true);
            }
        });
    }

    public final void loadTeam(Team t) {
        // Both callers check for null before calling, so this branch closes the screen only for a
        // direct null call.
        if (t == null) {
            Toast.makeText(this, getString(R.string.team_not_exist), Toast.LENGTH_SHORT).show();
            showKeyboard(false);
            finish();
        } else {
            announcement = t.getAnnouncement();
        }
    }
}
