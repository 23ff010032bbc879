package io.realm;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.Friend_Tags}.
 */
public interface Friend_TagsRealmProxyInterface {
    String realmGet$url();

    void realmSet$url(String value);

    int realmGet$w();

    void realmSet$w(int value);

    int realmGet$h();

    void realmSet$h(int value);
}
