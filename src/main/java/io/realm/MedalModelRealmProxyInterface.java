package io.realm;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.MedalModel}.
 */
public interface MedalModelRealmProxyInterface {
    String realmGet$image();

    void realmSet$image(String value);
}
