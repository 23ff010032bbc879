/*
 * Declares getters and setters for a guardian's two int fields (isAngel, guardscore) and two
 * String fields (button, description).
 */
package io.realm;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.ChatRequest_Guardian}.
 */
public interface ChatRequest_GuardianRealmProxyInterface {
    /**
     * isAngel is a primitive int here, while UserInfo_Guardian declares it as a nullable Integer.
     */
    int realmGet$isAngel();

    void realmSet$isAngel(int value);

    int realmGet$guardscore();

    void realmSet$guardscore(int value);

    String realmGet$button();

    void realmSet$button(String value);

    String realmGet$description();

    void realmSet$description(String value);
}
