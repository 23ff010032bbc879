package cn.quaroto.nim.uikit.mochat.custommsg.msg;

/** The current user was removed from the room msgroomid; msg says why. */
public class TeamKickOutMsg extends BaseCustomMsg {
    public String msg;
    public String msgroomid;

    public TeamKickOutMsg() {
        super("TEAM_KICKOUT");
    }
}
