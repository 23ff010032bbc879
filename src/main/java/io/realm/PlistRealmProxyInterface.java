package io.realm;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.Plist}.
 */
public interface PlistRealmProxyInterface {
    String realmGet$id();

    void realmSet$id(String value);

    String realmGet$src();

    void realmSet$src(String value);
}
