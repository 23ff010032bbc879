package io.realm;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.UserInfo_Guardian}.
 */
public interface UserInfo_GuardianRealmProxyInterface {
    Integer realmGet$isAngel();

    void realmSet$isAngel(Integer value);

    String realmGet$avatar();

    void realmSet$avatar(String value);
}
