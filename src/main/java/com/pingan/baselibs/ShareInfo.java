package com.pingan.baselibs;

import java.io.Serializable;

/**
 * What to share and where: type is the content kind (0 image, 2 link), shareType the target.
 */
public class ShareInfo implements Serializable {
    public int type;
    public int shareType;
    public String title;
    public String content;
    public String targetUrl;
    public String imgUrl;
}
