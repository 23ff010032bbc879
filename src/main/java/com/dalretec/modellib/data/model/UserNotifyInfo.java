/*
 * A plain Gson holder, not a Realm object, with five boolean switches; a key missing from the JSON
 * leaves its switch at Java's default false.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Local ringtone/vibration/float switches for messages and calls.
 */
public class UserNotifyInfo {
    @SerializedName("msg_ring")
    public boolean msgRing;
    @SerializedName("msg_vibrate")
    public boolean msgVibrate;
    @SerializedName("msg_float")
    public boolean msgFloat;
    @SerializedName("call_ring")
    public boolean callRing;
    @SerializedName("call_vibrate")
    public boolean callVibrate;
}
