/*
 * Declares accessors for a team-message sender: id, nickname and avatar as Strings, and
 * right_icons as a RealmList of plain strings.
 */
package io.realm;


/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.msg.TeamMsgUserInfo}.
 */
public interface TeamMsgUserInfoRealmProxyInterface {
    String realmGet$userid();

    void realmSet$userid(String value);

    String realmGet$nickname();

    void realmSet$nickname(String value);

    String realmGet$avatar();

    void realmSet$avatar(String value);

    RealmList<String> realmGet$right_icons();

    void realmSet$right_icons(RealmList<String> value);
}
