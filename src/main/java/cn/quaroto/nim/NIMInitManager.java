/*
 * One shared instance holds three SDK observers that forward team and user events to
 * ChatNavigator's observables. Member updates pass on as the SDK's list, a single removed member
 * is wrapped in a list, and user info changes are reduced to account ids. init(true) subscribes
 * all three and init(false) unsubscribes them, passing the same final observer objects both times
 * so the SDK can match them.
 */
package cn.quaroto.nim;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.team.TeamServiceObserve;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

import chat.ChatNavigator;

/**
 * Relays the SDK's team member and user info changes to the observers registered with
 * ChatNavigator.
 */
public class NIMInitManager {
    private static final NIMInitManager instance = new NIMInitManager();

    public static NIMInitManager getInstance() {
        return instance;
    }

    private final Observer<List<TeamMember>> memberUpdate = new Observer<List<TeamMember>>() {
        @Override
        public void onEvent(List<TeamMember> members) {
            ChatNavigator.getTeamMemberObservable().notifyMembersAdded(members);
        }
    };

    private final Observer<TeamMember> memberRemove = new Observer<TeamMember>() {
        @Override
        public void onEvent(TeamMember member) {
            // notifyMembersRemoved takes a list, so the one removed member becomes a list of size
            // 1.
            List<TeamMember> members = new ArrayList<>();
            members.add(member);
            ChatNavigator.getTeamMemberObservable().notifyMembersRemoved(members);
        }
    };

    private final Observer<List<NimUserInfo>> userInfoUpdate = new Observer<List<NimUserInfo>>() {
        @Override
        public void onEvent(List<NimUserInfo> users) {
            // Listeners get only account ids, in the SDK's order; two changed users give two ids.
            List<String> accounts = new ArrayList<>();
            for (NimUserInfo user : users) {
                accounts.add(user.getAccount());
            }
            ChatNavigator.getAccountObservable().notifyAccountsUpdated(accounts);
        }
    };

    /** register true starts relaying, false stops it. */
    public void init(boolean register) {
        TeamServiceObserve teamObserve = NIMClient.getService(TeamServiceObserve.class);
        teamObserve.observeMemberUpdate(memberUpdate, register);
        teamObserve.observeMemberRemove(memberRemove, register);
        NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(userInfoUpdate, register);
    }
}
