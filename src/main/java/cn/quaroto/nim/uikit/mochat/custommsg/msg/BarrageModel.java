package cn.quaroto.nim.uikit.mochat.custommsg.msg;

import java.io.Serializable;

/** One barrage line: who sent it and what it says. */
public class BarrageModel implements Serializable {
    public String nickname;
    public String avatar;
    public String content;
}
