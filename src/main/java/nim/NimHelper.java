package nim;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import chat.ChatNavigator;

/** Names to show for accounts. */
public class NimHelper {

    /** account's user name, or the account while unknown. */
    public static String getDisplayName(String account) {
        return getTeamMemberDisplayName(null, account);
    }

    /** account's name in the team teamId: its user name, or the account while unknown. */
    public static String getTeamMemberDisplayName(String teamId, String account) {
        UserInfo info = ChatNavigator.getUserInfoProvider().getUserInfo(account);
        return info == null || info.getName() == null ? account : info.getName();
    }
}
