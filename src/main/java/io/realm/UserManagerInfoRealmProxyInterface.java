package io.realm;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.UserManagerInfo}.
 */
public interface UserManagerInfoRealmProxyInterface {
    int realmGet$isadmin();

    void realmSet$isadmin(int value);

    int realmGet$freeze_user();

    void realmSet$freeze_user(int value);

    int realmGet$freeze_action();

    void realmSet$freeze_action(int value);
}
