package io.realm;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.InitConfigTab}.
 */
public interface InitConfigTabRealmProxyInterface {
    String realmGet$name();

    void realmSet$name(String value);

    String realmGet$title();

    void realmSet$title(String value);
}
