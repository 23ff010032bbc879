/*
 * Wraps a RealmList of DynamicModel entries from "dynamic_models", so a profile's blogs can be
 * stored in Realm along with the UserInfo that links to this object. The list is null when the key
 * is absent.
 */
package com.dalretec.modellib.data.model;

import com.dalretec.modellib.data.model.dynamic.DynamicModel;
import com.google.gson.annotations.SerializedName;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.UserInfo_BlogRealmProxyInterface;

/**
 * Latest blogs of a user.
 */
public class UserInfo_Blog extends RealmObject implements UserInfo_BlogRealmProxyInterface {
    @SerializedName("dynamic_models")
    public RealmList<DynamicModel> dynamicModels;

    public RealmList<DynamicModel> realmGet$dynamicModels() {
        return dynamicModels;
    }

    public void realmSet$dynamicModels(RealmList<DynamicModel> dynamicModels) {
        this.dynamicModels = dynamicModels;
    }
}
