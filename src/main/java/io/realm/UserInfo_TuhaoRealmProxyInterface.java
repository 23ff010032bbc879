package io.realm;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.UserInfo_Tuhao}.
 */
public interface UserInfo_TuhaoRealmProxyInterface {
    String realmGet$level();

    void realmSet$level(String value);

    String realmGet$icon();

    void realmSet$icon(String value);
}
