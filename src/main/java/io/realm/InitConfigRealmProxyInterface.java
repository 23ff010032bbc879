/*
 * Links the init configuration to one config object (login modes and icons) and to two lists: home
 * tabs and blog sub-tabs (TopicInfo).
 */
package io.realm;

import com.dalretec.modellib.data.model.InitConfigTab;
import com.dalretec.modellib.data.model.InitConfig_Config;
import com.dalretec.modellib.data.model.TopicInfo;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.InitConfig}.
 */
public interface InitConfigRealmProxyInterface {
    InitConfig_Config realmGet$config();

    void realmSet$config(InitConfig_Config value);

    RealmList<InitConfigTab> realmGet$hometab();

    void realmSet$hometab(RealmList<InitConfigTab> value);

    RealmList<TopicInfo> realmGet$sub_blogtab();

    void realmSet$sub_blogtab(RealmList<TopicInfo> value);
}
