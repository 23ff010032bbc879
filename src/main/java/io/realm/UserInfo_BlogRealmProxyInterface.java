package io.realm;

import com.dalretec.modellib.data.model.dynamic.DynamicModel;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.UserInfo_Blog}.
 */
public interface UserInfo_BlogRealmProxyInterface {
    RealmList<DynamicModel> realmGet$dynamicModels();

    void realmSet$dynamicModels(RealmList<DynamicModel> value);
}
