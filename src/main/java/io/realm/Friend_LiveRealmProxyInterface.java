package io.realm;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.Friend_Live}.
 */
public interface Friend_LiveRealmProxyInterface {
    int realmGet$status();

    void realmSet$status(int value);
}
