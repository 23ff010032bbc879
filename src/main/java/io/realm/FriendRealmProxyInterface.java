/*
 * Declares a getter and a setter for each field of a friend entry: plain profile strings and ints,
 * a to-one link to a live-status object, and three lists. SearchResult holds a RealmList of these
 * entries.
 */
package io.realm;

import com.dalretec.modellib.data.model.Friend_Live;
import com.dalretec.modellib.data.model.Friend_Tags;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.Friend}.
 */
public interface FriendRealmProxyInterface {
    String realmGet$userid();

    void realmSet$userid(String value);

    String realmGet$nickname();

    void realmSet$nickname(String value);

    String realmGet$avatar();

    void realmSet$avatar(String value);

    String realmGet$age();

    void realmSet$age(String value);

    int realmGet$gender();

    void realmSet$gender(int value);

    String realmGet$city();

    void realmSet$city(String value);

    String realmGet$signtext();

    void realmSet$signtext(String value);

    /**
     * Online status is an int, the same as gender.
     */
    int realmGet$online();

    void realmSet$online(int value);

    String realmGet$new_target();

    void realmSet$new_target(String value);

    String realmGet$videoRateText();

    void realmSet$videoRateText(String value);

    Friend_Live realmGet$live();

    void realmSet$live(Friend_Live value);

    /**
     * tags and tags_name are both RealmLists of Friend_Tags (url, w, h), while review_tags holds
     * plain strings.
     */
    RealmList<Friend_Tags> realmGet$tags();

    void realmSet$tags(RealmList<Friend_Tags> value);

    RealmList<Friend_Tags> realmGet$tags_name();

    void realmSet$tags_name(RealmList<Friend_Tags> value);

    RealmList<String> realmGet$review_tags();

    void realmSet$review_tags(RealmList<String> value);
}
