package cn.quaroto.nim.uikit.mochat.custommsg.msg;

import java.io.Serializable;

/** Two users became guards of each other: both users, their scores, and the texts to show. */
public class GuardMsg extends BaseCustomMsg {
    public String msg;
    public String tips;
    public User user1;
    public User user2;

    public GuardMsg() {
        super("GUARD_SUCCESS");
    }

    public static class User implements Serializable {
        public String avatar;
        public int guardscore;
    }
}
