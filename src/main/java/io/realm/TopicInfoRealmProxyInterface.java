package io.realm;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.TopicInfo}.
 */
public interface TopicInfoRealmProxyInterface {
    String realmGet$name();

    void realmSet$name(String value);

    String realmGet$title();

    void realmSet$title(String value);

    String realmGet$textBg();

    void realmSet$textBg(String value);
}
