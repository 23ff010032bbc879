package cn.quaroto.nim.uikit.mochat.custommsg.msg;

/** Asks the clients in room msgroomid to join it again. */
public class TeamReJoinMsg extends BaseCustomMsg {
    public String msgroomid;

    public TeamReJoinMsg() {
        super("TEAM_REJOIN");
    }
}
