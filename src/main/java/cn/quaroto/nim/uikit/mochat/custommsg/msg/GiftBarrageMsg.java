package cn.quaroto.nim.uikit.mochat.custommsg.msg;

/** A barrage line sent together with a gift. */
public class GiftBarrageMsg extends BaseCustomMsg {
    public BarrageModel barrage;

    public GiftBarrageMsg() {
        super("GIFT_BARRAGE");
    }
}
