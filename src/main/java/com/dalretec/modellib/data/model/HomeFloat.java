package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import io.realm.HomeFloatRealmProxyInterface;
import io.realm.RealmObject;

/**
 * Floating ad of the home page. callback is the URL to report clicks to.
 */
public class HomeFloat extends RealmObject implements HomeFloatRealmProxyInterface {
    @SerializedName("callback")
    public String callback;

    public String realmGet$callback() {
        return callback;
    }

    public void realmSet$callback(String callback) {
        this.callback = callback;
    }
}
