package cn.quaroto.nim.uikit.mochat.custommsg.fromnimdemo;

import cn.quaroto.nim.uikit.mochat.custommsg.msg.BaseCustomMsg;

/**
 * A drift bottle shown in chat: its owner and either a sound (url, length in ms) or pictures.
 */
public class GetBottle extends BaseCustomMsg {
    public String id;
    public String userid;
    public String from_userid;
    public String nickname;
    public String avatar;
    public String age;
    public String description;
    public String pictures;
    public String sound;
    public String soundTime;
    public String is_send_drift;

    public GetBottle() {
        super("DRIFT_BOTTLE");
    }
}
