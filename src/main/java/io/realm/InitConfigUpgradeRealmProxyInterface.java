/*
 * Declares accessors for an upgrade notice: version, title, description and download are Strings,
 * and upgrade is an int.
 */
package io.realm;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.InitConfigUpgrade}.
 */
public interface InitConfigUpgradeRealmProxyInterface {
    /**
     * The version is a String, so any comparison between versions is left to the caller.
     */
    String realmGet$version();

    void realmSet$version(String value);

    String realmGet$title();

    void realmSet$title(String value);

    String realmGet$description();

    void realmSet$description(String value);

    String realmGet$download();

    void realmSet$download(String value);

    int realmGet$upgrade();

    void realmSet$upgrade(int value);
}
