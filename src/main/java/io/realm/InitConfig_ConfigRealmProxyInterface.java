package io.realm;

import com.dalretec.modellib.data.model.InitConfig_Icon;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.InitConfig_Config}.
 */
public interface InitConfig_ConfigRealmProxyInterface {
    RealmList<String> realmGet$lgmode();

    void realmSet$lgmode(RealmList<String> value);

    RealmList<InitConfig_Icon> realmGet$icons();

    void realmSet$icons(RealmList<InitConfig_Icon> value);
}
