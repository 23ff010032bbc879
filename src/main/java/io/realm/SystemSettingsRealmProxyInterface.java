package io.realm;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.SystemSettings}.
 */
public interface SystemSettingsRealmProxyInterface {
    int realmGet$callaccept();

    void realmSet$callaccept(int value);

    int realmGet$msgaccept();

    void realmSet$msgaccept(int value);

    int realmGet$msgcharge();

    void realmSet$msgcharge(int value);
}
