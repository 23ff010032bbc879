/*
 * Declares a realmGet$/realmSet$ pair for each of a gift's fields: identifiers, image and source
 * addresses, display text, and one int price.
 */
package io.realm;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.Gift}.
 */
public interface GiftRealmProxyInterface {
    String realmGet$id();

    void realmSet$id(String value);

    String realmGet$name();

    void realmSet$name(String value);

    String realmGet$image();

    void realmSet$image(String value);

    String realmGet$src();

    void realmSet$src(String value);

    String realmGet$special_zip();

    void realmSet$special_zip(String value);

    /**
     * Price is the only int field; limit and every other field are Strings.
     */
    int realmGet$price();

    void realmSet$price(int value);

    String realmGet$tips();

    void realmSet$tips(String value);

    String realmGet$tag();

    void realmSet$tag(String value);

    String realmGet$type();

    void realmSet$type(String value);

    String realmGet$limit();

    void realmSet$limit(String value);

    String realmGet$animType();

    void realmSet$animType(String value);
}
