/*
 * Gson parses a user record into this Realm object, which links to a live-state row and two lists
 * of tag rows. userid is the primary key, so a second user with the same id cannot be stored as a
 * new row; update-style writes overwrite the existing row instead. cascadeDelete removes the
 * linked rows before the user row, so none are left behind without an owner.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import io.realm.FriendRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * User shown in the home lists and search results. Rows are keyed by userid.
 */
public class Friend extends RealmObject implements FriendRealmProxyInterface {
    /**
     * This is the primary key. It must be unique among stored users and set before the object is
     * first stored, because Realm does not allow changing it on a managed row.
     */
    @PrimaryKey
    @SerializedName("userid")
    public String userid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("avatar")
    public String avatar;
    /**
     * age is kept as the text the server sends, not as a number.
     */
    @SerializedName("age")
    public String age;
    @SerializedName("gender")
    public int gender;
    @SerializedName("city")
    public String city;
    @SerializedName("signtext")
    public String signtext;
    @SerializedName("online")
    public int online;
    @SerializedName("new_target")
    public String new_target;
    @SerializedName("video_rate_text")
    public String videoRateText;
    /**
     * live is one linked Friend_Live row. Deleting only this user would leave that row stored,
     * which cascadeDelete prevents.
     */
    @SerializedName("live")
    public Friend_Live live;
    /**
     * tags and tags_name both link to separate Friend_Tags rows. Those rows outlive this user
     * unless they are removed with it.
     */
    @SerializedName("tags")
    public RealmList<Friend_Tags> tags;
    @SerializedName("tags_name")
    public RealmList<Friend_Tags> tags_name;
    /**
     * review_tags holds plain strings stored inside this row, so cascadeDelete has no separate
     * rows to delete for it.
     */
    @SerializedName("review_tags")
    public RealmList<String> review_tags;

    /**
     * Realm's managed copies override these accessors to reach the stored row. Code that may hold
     * a managed Friend, such as cascadeDelete, reads through them rather than the fields.
     */
    public String realmGet$userid() {
        return userid;
    }

    public void realmSet$userid(String userid) {
        this.userid = userid;
    }

    public String realmGet$nickname() {
        return nickname;
    }

    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }

    public String realmGet$avatar() {
        return avatar;
    }

    public void realmSet$avatar(String avatar) {
        this.avatar = avatar;
    }

    public String realmGet$age() {
        return age;
    }

    public void realmSet$age(String age) {
        this.age = age;
    }

    public int realmGet$gender() {
        return gender;
    }

    public void realmSet$gender(int gender) {
        this.gender = gender;
    }

    public String realmGet$city() {
        return city;
    }

    public void realmSet$city(String city) {
        this.city = city;
    }

    public String realmGet$signtext() {
        return signtext;
    }

    public void realmSet$signtext(String signtext) {
        this.signtext = signtext;
    }

    public int realmGet$online() {
        return online;
    }

    public void realmSet$online(int online) {
        this.online = online;
    }

    public String realmGet$new_target() {
        return new_target;
    }

    public void realmSet$new_target(String new_target) {
        this.new_target = new_target;
    }

    public String realmGet$videoRateText() {
        return videoRateText;
    }

    public void realmSet$videoRateText(String videoRateText) {
        this.videoRateText = videoRateText;
    }

    public Friend_Live realmGet$live() {
        return live;
    }

    public void realmSet$live(Friend_Live live) {
        this.live = live;
    }

    public RealmList<Friend_Tags> realmGet$tags() {
        return tags;
    }

    public void realmSet$tags(RealmList<Friend_Tags> tags) {
        this.tags = tags;
    }

    public RealmList<Friend_Tags> realmGet$tags_name() {
        return tags_name;
    }

    public void realmSet$tags_name(RealmList<Friend_Tags> tags_name) {
        this.tags_name = tags_name;
    }

    public RealmList<String> realmGet$review_tags() {
        return review_tags;
    }

    public void realmSet$review_tags(RealmList<String> review_tags) {
        this.review_tags = review_tags;
    }

    /**
     * Linked rows go first, since they are reached only through this row.
     */
    public void cascadeDelete() {
        // This must run inside a Realm write transaction on a managed object. Each link is checked
        // for null first, because a user parsed without live or tags has nothing to remove.
        if (realmGet$live() != null) {
            realmGet$live().deleteFromRealm();
        }
        if (realmGet$tags() != null) {
            // deleteAllFromRealm deletes the linked tag rows themselves, not just the links, and
            // leaves the list empty.
            realmGet$tags().deleteAllFromRealm();
        }
        if (realmGet$tags_name() != null) {
            realmGet$tags_name().deleteAllFromRealm();
        }
        // The user row is deleted last. After this call the object is invalid, and its accessors
        // can no longer be read.
        deleteFromRealm();
    }
}
