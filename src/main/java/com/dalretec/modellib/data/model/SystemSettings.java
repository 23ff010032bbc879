/*
 * Keeps three settings as ints that Gson parses and Realm persists, each behind its own
 * realmGet$/realmSet$ pair.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.SystemSettingsRealmProxyInterface;

/**
 * The user's call and message settings.
 */
public class SystemSettings extends RealmObject implements SystemSettingsRealmProxyInterface {
    /**
     * All three fields are ints, so a key missing from the response yields 0 rather than null. The
     * class only stores what the server sends and does not interpret the values.
     */
    @SerializedName("callaccept")
    public int callaccept;
    @SerializedName("msgaccept")
    public int msgaccept;
    @SerializedName("msgcharge")
    public int msgcharge;

    public int realmGet$callaccept() {
        return callaccept;
    }

    public void realmSet$callaccept(int callaccept) {
        this.callaccept = callaccept;
    }

    public int realmGet$msgaccept() {
        return msgaccept;
    }

    public void realmSet$msgaccept(int msgaccept) {
        this.msgaccept = msgaccept;
    }

    public int realmGet$msgcharge() {
        return msgcharge;
    }

    public void realmSet$msgcharge(int msgcharge) {
        this.msgcharge = msgcharge;
    }
}
