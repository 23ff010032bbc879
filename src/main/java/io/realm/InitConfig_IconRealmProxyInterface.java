package io.realm;

import com.dalretec.modellib.data.model.InitConfig_Icon_Icon;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.InitConfig_Icon}.
 */
public interface InitConfig_IconRealmProxyInterface {
    String realmGet$key();

    void realmSet$key(String value);

    InitConfig_Icon_Icon realmGet$icon();

    void realmSet$icon(InitConfig_Icon_Icon value);
}
