package io.realm;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.UserInfo_VipList}.
 */
public interface UserInfo_VipListRealmProxyInterface {
    String realmGet$name();

    void realmSet$name(String value);

    String realmGet$expired();

    void realmSet$expired(String value);

    String realmGet$ext_description();

    void realmSet$ext_description(String value);
}
