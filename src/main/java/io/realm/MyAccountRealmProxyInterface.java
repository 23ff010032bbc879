package io.realm;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.MyAccount}.
 */
public interface MyAccountRealmProxyInterface {
    int realmGet$gold();

    void realmSet$gold(int value);

    String realmGet$coupon_text();

    void realmSet$coupon_text(String value);

    String realmGet$target();

    void realmSet$target(String value);
}
