package io.realm;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.DailyShare}.
 */
public interface DailyShareRealmProxyInterface {
    String realmGet$content();

    void realmSet$content(String value);
}
