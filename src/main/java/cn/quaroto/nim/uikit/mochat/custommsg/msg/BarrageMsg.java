package cn.quaroto.nim.uikit.mochat.custommsg.msg;

/** A barrage line pushed to the room. */
public class BarrageMsg extends BaseCustomMsg {
    public BarrageModel barrage;

    public BarrageMsg() {
        super("BARRAGE");
    }
}
