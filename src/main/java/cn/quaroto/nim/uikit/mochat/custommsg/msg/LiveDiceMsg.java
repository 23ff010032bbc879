package cn.quaroto.nim.uikit.mochat.custommsg.msg;

/** A dice roll; point is the result. */
public class LiveDiceMsg extends BaseCustomMsg {
    public int point;

    public LiveDiceMsg() {
        super("LIVE_DICE");
    }
}
