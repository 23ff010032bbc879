package cn.quaroto.nim.uikit.mochat.custommsg.msg;

/** A notice the service shows in a call's message list (msg is its text). */
public class LiveNoticeMsg extends BaseCustomMsg {
    public String msg;

    public LiveNoticeMsg() {
        super("LIVE_NOTICE");
    }
}
