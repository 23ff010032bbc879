package io.realm;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.MedalsInfo}.
 */
public interface MedalsInfoRealmProxyInterface {
    String realmGet$title();

    void realmSet$title(String value);
}
