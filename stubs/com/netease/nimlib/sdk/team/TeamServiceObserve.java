// Stand-in for the NIM SDK's TeamServiceObserve: (un)registers observers of accounts joining and leaving teams.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.Client;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

public class TeamServiceObserve {

    public void observeMemberUpdate(Observer<List<TeamMember>> observer, boolean register) {
        Client.observe(Client.memberUpdateObservers, observer, register);
    }

    public void observeMemberRemove(Observer<TeamMember> observer, boolean register) {
        Client.observe(Client.memberRemoveObservers, observer, register);
    }
}
