// Stand-in for the NIM SDK's TeamService: teams and their members in memory; joins also go through Transport's relay.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.Client;
import com.netease.nimlib.DoneFuture;
import com.netease.nimlib.Transport;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TeamService {

    private final Map<String, Team> teams = new HashMap<>();

    /**
     * Joins the signed-in account to team tid (made here on first join): the relay, which holds the
     * teams, is asked first; then the answer is that it is in already, if it was.
     */
    public InvocationFuture<Team> applyJoinTeam(String tid, String postscript) {
        int code = Transport.joinTeam(tid, Client.account);
        if (code != ResponseCode.RES_SUCCESS) {
            return DoneFuture.failed(code);
        }
        if (!Client.teamMembers.computeIfAbsent(tid, k -> new HashSet<>()).add(Client.account)) {
            return DoneFuture.failed(ResponseCode.RES_ETEAM_ALREADY_IN);
        }
        Client.fire(Client.memberUpdateObservers, Collections.singletonList(new TeamMember(tid, Client.account)));
        return DoneFuture.success(teams.computeIfAbsent(tid, k -> new Team()));
    }

    public InvocationFuture<Void> quitTeam(String tid) {
        if (!Client.teamMembers.getOrDefault(tid, new HashSet<>()).remove(Client.account)) {
            return DoneFuture.failed(ResponseCode.RES_ETEAM_NOT_MEMBER);
        }
        Client.fire(Client.memberRemoveObservers, new TeamMember(tid, Client.account));
        return DoneFuture.success(null);
    }

    /** The team, if the signed-in account is in it; null otherwise. */
    public Team queryTeamBlock(String tid) {
        return isMember(tid) ? teams.get(tid) : null;
    }

    /** The members of a team the signed-in account is in: those the relay's server holds, if there is a relay. */
    public InvocationFuture<List<TeamMember>> queryMemberList(String tid) {
        if (!isMember(tid)) {
            return DoneFuture.failed(ResponseCode.RES_ETEAM_NOT_MEMBER);
        }
        if (Transport.relay != null) {
            return Transport.fetchMembers(tid);
        }
        List<TeamMember> members = new ArrayList<>();
        for (String account : Client.teamMembers.get(tid)) {
            members.add(new TeamMember(tid, account));
        }
        return DoneFuture.success(members);
    }

    /** Muting only stops notifications, which this client does not show; members may do it. */
    public InvocationFuture<Void> muteTeam(String tid, TeamMessageNotifyTypeEnum notifyType) {
        return isMember(tid) ? DoneFuture.success(null) : DoneFuture.failed(ResponseCode.RES_ETEAM_NOT_MEMBER);
    }

    /** Sets a field (the announcement) of a team the signed-in account is in. */
    public InvocationFuture<Void> updateTeam(String tid, TeamFieldEnum field, Serializable value) {
        if (!isMember(tid)) {
            return DoneFuture.failed(ResponseCode.RES_ETEAM_NOT_MEMBER);
        }
        teams.get(tid).setAnnouncement((String) value);
        return DoneFuture.success(null);
    }

    private boolean isMember(String tid) {
        return Client.teamMembers.getOrDefault(tid, new HashSet<>()).contains(Client.account);
    }
}
