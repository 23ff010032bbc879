package io.realm;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.LabelInfo}.
 */
public interface LabelInfoRealmProxyInterface {
    String realmGet$name();

    void realmSet$name(String value);

    String realmGet$value();

    void realmSet$value(String value);
}
