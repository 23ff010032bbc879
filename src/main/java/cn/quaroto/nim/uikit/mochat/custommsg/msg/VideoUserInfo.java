package cn.quaroto.nim.uikit.mochat.custommsg.msg;

import java.io.Serializable;

/** The user a video-call prompt offers to call, and the price text of a video call with them. */
public class VideoUserInfo implements Serializable {
    public String userid;
    public String avatar;
    public String video_rate_text;
}
