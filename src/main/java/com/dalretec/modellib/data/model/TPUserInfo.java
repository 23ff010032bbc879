package com.dalretec.modellib.data.model;

import java.io.Serializable;

/**
 * User info returned by a third-party login (WeChat or QQ).
 */
public class TPUserInfo implements Serializable {
}
