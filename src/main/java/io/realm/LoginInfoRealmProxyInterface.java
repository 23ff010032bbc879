/*
 * Declares getters and setters for the login result: user id, IM token and mobile as Strings, and
 * the setinfo flag as an int.
 */
package io.realm;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.LoginInfo}.
 */
public interface LoginInfoRealmProxyInterface {
    String realmGet$userid();

    void realmSet$userid(String value);

    String realmGet$imtoken();

    void realmSet$imtoken(String value);

    String realmGet$mobile();

    void realmSet$mobile(String value);

    int realmGet$setinfo();

    void realmSet$setinfo(int value);
}
