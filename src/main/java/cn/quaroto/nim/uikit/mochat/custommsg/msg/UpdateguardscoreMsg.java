package cn.quaroto.nim.uikit.mochat.custommsg.msg;

/** The guard score between the two chat partners changed. */
public class UpdateguardscoreMsg extends BaseCustomMsg {
    public String guardscore;

    public UpdateguardscoreMsg() {
        super("UPDATE_GUARDSCORE");
    }
}
