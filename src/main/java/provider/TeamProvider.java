package provider;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import callback.ResultCallback;

/** The teams (rooms) of the signed-in account, as the IM client holds them. */
public class TeamProvider {

    /** The team, or null when the account is not in it. */
    public Team getTeamById(String teamId) {
        return NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
    }

    /** Tells callback the team (success) or that it is not one of the account's. */
    public void fetchTeamById(String teamId, ResultCallback<Team> callback) {
        Team team = getTeamById(teamId);
        callback.onResult(team != null, team, team != null ? ResponseCode.RES_SUCCESS : ResponseCode.RES_ETEAM_NOT_MEMBER);
    }
}
