package title;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import nim.NimHelper;

/** Titles of chat screens. */
public class TitleHelper {

    /** The peer's name for a p2p chat, the account itself otherwise. */
    public static String getDisplayTitle(String sessionId, SessionTypeEnum sessionType) {
        return sessionType == SessionTypeEnum.P2P ? NimHelper.getTeamMemberDisplayName(sessionId, sessionId) : sessionId;
    }
}
