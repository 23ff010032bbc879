/*
 * Read from JSON under cmd "TEAM_JOIN". GlobalAnimView.showJoinMsg passes the whole message to
 * JoinRoomAnimView.
 */
package cn.quaroto.nim.uikit.mochat.custommsg.msg;

import user.JoinUserInfo;

/** Someone entered the room. */
public class TeamJoinMsg extends BaseCustomMsg {
    public JoinUserInfo userinfo;

    public TeamJoinMsg() {
        super("TEAM_JOIN");
    }
}
