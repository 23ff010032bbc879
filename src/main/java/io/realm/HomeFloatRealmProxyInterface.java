package io.realm;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.HomeFloat}.
 */
public interface HomeFloatRealmProxyInterface {
    String realmGet$callback();

    void realmSet$callback(String value);
}
