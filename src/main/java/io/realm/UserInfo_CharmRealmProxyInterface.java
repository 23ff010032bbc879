package io.realm;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.UserInfo_Charm}.
 */
public interface UserInfo_CharmRealmProxyInterface {
    String realmGet$level();

    void realmSet$level(String value);
}
