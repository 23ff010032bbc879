/*
 * Declares accessors for a growth item: label and src as Strings, and value, width and height as
 * ints.
 */
package io.realm;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.UserInfo_Growing}.
 */
public interface UserInfo_GrowingRealmProxyInterface {
    String realmGet$label();

    void realmSet$label(String value);

    String realmGet$src();

    void realmSet$src(String value);

    int realmGet$value();

    void realmSet$value(int value);

    int realmGet$width();

    void realmSet$width(int value);

    int realmGet$height();

    void realmSet$height(int value);
}
