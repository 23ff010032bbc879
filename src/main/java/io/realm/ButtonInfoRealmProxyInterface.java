/*
 * Declares one getter and one setter for each of the button's four String fields (background
 * colour, tag, text, text colour), named realmGet$ or realmSet$ plus the field name.
 */
package io.realm;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.ButtonInfo}.
 */
public interface ButtonInfoRealmProxyInterface {
    String realmGet$background_color();

    void realmSet$background_color(String value);

    String realmGet$tag();

    void realmSet$tag(String value);

    String realmGet$text();

    void realmSet$text(String value);

    String realmGet$text_color();

    void realmSet$text_color(String value);
}
