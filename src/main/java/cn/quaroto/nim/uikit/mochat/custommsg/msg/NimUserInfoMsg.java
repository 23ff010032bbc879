package cn.quaroto.nim.uikit.mochat.custommsg.msg;

/** A user card: whose card and the name to show. */
public class NimUserInfoMsg extends BaseCustomMsg {
    public String userid;
    public String nickname;
    public String avatar;

    public NimUserInfoMsg() {
        super("NIM_USERINFO");
    }
}
