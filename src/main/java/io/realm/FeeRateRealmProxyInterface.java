package io.realm;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.FeeRate}.
 */
public interface FeeRateRealmProxyInterface {
    String realmGet$cid();

    void realmSet$cid(String value);

    String realmGet$name();

    void realmSet$name(String value);

    String realmGet$desc();

    void realmSet$desc(String value);

    int realmGet$selected();

    void realmSet$selected(int value);
}
