/*
 * Aggregates a user's profile as parsed by Gson. It has scalar identity, flag and rate fields,
 * plus nested RealmObjects and RealmLists for the album, medals, profile rows, VIP memberships,
 * blog, charm, wealth, guardian, growth badges, tags and management. Every field has a
 * realmGet$/realmSet$ pair. getUserid and getAvatar read through those accessors rather than the
 * fields, so they also work on a Realm-managed copy. Because the class is both a RealmObject and
 * Serializable, an unmanaged instance can be passed as a Serializable extra. MsgUserInfo.from
 * copies the id, nickname and avatar out of it.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.UserInfoRealmProxyInterface;
import java.io.Serializable;

/**
 * Full profile of a user.
 */
public class UserInfo extends RealmObject implements Serializable, UserInfoRealmProxyInterface {
    /**
     * Read through getUserid or realmGet$userid; MsgUserInfo.from copies it.
     */
    @SerializedName("userid")
    public String userid;
    @SerializedName("username")
    public String username;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("avatar_l")
    public String avatarL;
    @SerializedName("avatar_video_pictures")
    public String avatar_video_pictures;
    /**
     * gender is an int while age is a String, so a missing "gender" key reads as 0 but a missing
     * "age" stays null.
     */
    @SerializedName("gender")
    public int gender;
    @SerializedName("age")
    public String age;
    @SerializedName("birthday")
    public String birthday;
    @SerializedName("city")
    public String city;
    @SerializedName("signtext")
    public String signtext;
    /**
     * Uses the same "setinfo" key and int type as LoginInfo.setinfo, so both classes read that
     * value the same way.
     */
    @SerializedName("setinfo")
    public int setinfo;
    /**
     * This field and the three below it are Strings, not ints or booleans. A missing key leaves
     * null, and callers must compare the text.
     */
    @SerializedName("setpasswd")
    public String setpasswd;
    @SerializedName("is_pass_avatar")
    public String is_pass_avatar;
    @SerializedName("is_app_save")
    public String is_app_save;
    @SerializedName("is_signed")
    public String is_signed;
    /**
     * isfollowed and blocked are ints, so an absent key reads as 0.
     */
    @SerializedName("isfollowed")
    public int isfollowed;
    @SerializedName("blocked")
    public int blocked;
    /**
     * An int, so it is 0 when the key is missing.
     */
    @SerializedName("video_verified")
    public int videoVerified;
    /**
     * The video and audio rates arrive as ints, and their display texts arrive as separate
     * Strings. The class keeps both as sent and derives neither from the other.
     */
    @SerializedName("video_rate")
    public int videoRate;
    @SerializedName("audio_rate")
    public int audioRate;
    @SerializedName("video_rate_text")
    public String videoRateText;
    @SerializedName("audio_rate_text")
    public String audioRateText;
    /**
     * From here on the fields are nested. A single RealmObject field stays null when its key is
     * missing, and RealmList fields hold the parsed arrays so Realm can store them as linked rows.
     */
    @SerializedName("album_photo")
    public Album_Photo album_photo;
    @SerializedName("medals")
    public MedalsInfo medals;
    /**
     * The RealmList keeps the rows in the order the server sent them.
     */
    @SerializedName("profile")
    public RealmList<LabelInfo> profile;
    @SerializedName("viplist")
    public RealmList<UserInfo_VipList> viplist;
    @SerializedName("blog")
    public UserInfo_Blog blog;
    @SerializedName("charm")
    public UserInfo_Charm charm;
    @SerializedName("tuhao")
    public UserInfo_Tuhao tuhao;
    @SerializedName("guardian")
    public UserInfo_Guardian guardian;
    @SerializedName("growing")
    public RealmList<UserInfo_Growing> growing;
    @SerializedName("tags")
    public RealmList<UserInfo_Tag> tags;
    @SerializedName("management")
    public UserManagerInfo management;

    /**
     * On an unmanaged object, each realmGet$/realmSet$ pair below reads or writes its field
     * directly. For a managed object, Realm's proxy overrides them to use the database, so code
     * that may hold a managed copy should call these methods rather than touch the fields.
     */
    public String realmGet$userid() {
        return userid;
    }

    public void realmSet$userid(String userid) {
        this.userid = userid;
    }

    public String realmGet$username() {
        return username;
    }

    public void realmSet$username(String username) {
        this.username = username;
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

    public String realmGet$avatarL() {
        return avatarL;
    }

    public void realmSet$avatarL(String avatarL) {
        this.avatarL = avatarL;
    }

    public String realmGet$avatar_video_pictures() {
        return avatar_video_pictures;
    }

    public void realmSet$avatar_video_pictures(String avatar_video_pictures) {
        this.avatar_video_pictures = avatar_video_pictures;
    }

    public int realmGet$gender() {
        return gender;
    }

    public void realmSet$gender(int gender) {
        this.gender = gender;
    }

    public String realmGet$age() {
        return age;
    }

    public void realmSet$age(String age) {
        this.age = age;
    }

    public String realmGet$birthday() {
        return birthday;
    }

    public void realmSet$birthday(String birthday) {
        this.birthday = birthday;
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

    public int realmGet$setinfo() {
        return setinfo;
    }

    public void realmSet$setinfo(int setinfo) {
        this.setinfo = setinfo;
    }

    public String realmGet$setpasswd() {
        return setpasswd;
    }

    public void realmSet$setpasswd(String setpasswd) {
        this.setpasswd = setpasswd;
    }

    public String realmGet$is_pass_avatar() {
        return is_pass_avatar;
    }

    public void realmSet$is_pass_avatar(String is_pass_avatar) {
        this.is_pass_avatar = is_pass_avatar;
    }

    public String realmGet$is_app_save() {
        return is_app_save;
    }

    public void realmSet$is_app_save(String is_app_save) {
        this.is_app_save = is_app_save;
    }

    public String realmGet$is_signed() {
        return is_signed;
    }

    public void realmSet$is_signed(String is_signed) {
        this.is_signed = is_signed;
    }

    public int realmGet$isfollowed() {
        return isfollowed;
    }

    public void realmSet$isfollowed(int isfollowed) {
        this.isfollowed = isfollowed;
    }

    public int realmGet$blocked() {
        return blocked;
    }

    public void realmSet$blocked(int blocked) {
        this.blocked = blocked;
    }

    public int realmGet$videoVerified() {
        return videoVerified;
    }

    public void realmSet$videoVerified(int videoVerified) {
        this.videoVerified = videoVerified;
    }

    public int realmGet$videoRate() {
        return videoRate;
    }

    public void realmSet$videoRate(int videoRate) {
        this.videoRate = videoRate;
    }

    public int realmGet$audioRate() {
        return audioRate;
    }

    public void realmSet$audioRate(int audioRate) {
        this.audioRate = audioRate;
    }

    public String realmGet$videoRateText() {
        return videoRateText;
    }

    public void realmSet$videoRateText(String videoRateText) {
        this.videoRateText = videoRateText;
    }

    public String realmGet$audioRateText() {
        return audioRateText;
    }

    public void realmSet$audioRateText(String audioRateText) {
        this.audioRateText = audioRateText;
    }

    /**
     * The object accessors return the linked RealmObject, or null when the response had no such
     * key.
     */
    public Album_Photo realmGet$album_photo() {
        return album_photo;
    }

    public void realmSet$album_photo(Album_Photo album_photo) {
        this.album_photo = album_photo;
    }

    public MedalsInfo realmGet$medals() {
        return medals;
    }

    public void realmSet$medals(MedalsInfo medals) {
        this.medals = medals;
    }

    /**
     * The list accessors hand back the RealmList itself, so changing it changes this object's
     * list. On a managed object, such changes must happen inside a Realm write transaction.
     */
    public RealmList<LabelInfo> realmGet$profile() {
        return profile;
    }

    public void realmSet$profile(RealmList<LabelInfo> profile) {
        this.profile = profile;
    }

    public RealmList<UserInfo_VipList> realmGet$viplist() {
        return viplist;
    }

    public void realmSet$viplist(RealmList<UserInfo_VipList> viplist) {
        this.viplist = viplist;
    }

    public UserInfo_Blog realmGet$blog() {
        return blog;
    }

    public void realmSet$blog(UserInfo_Blog blog) {
        this.blog = blog;
    }

    public UserInfo_Charm realmGet$charm() {
        return charm;
    }

    public void realmSet$charm(UserInfo_Charm charm) {
        this.charm = charm;
    }

    public UserInfo_Tuhao realmGet$tuhao() {
        return tuhao;
    }

    public void realmSet$tuhao(UserInfo_Tuhao tuhao) {
        this.tuhao = tuhao;
    }

    public UserInfo_Guardian realmGet$guardian() {
        return guardian;
    }

    public void realmSet$guardian(UserInfo_Guardian guardian) {
        this.guardian = guardian;
    }

    public RealmList<UserInfo_Growing> realmGet$growing() {
        return growing;
    }

    public void realmSet$growing(RealmList<UserInfo_Growing> growing) {
        this.growing = growing;
    }

    public RealmList<UserInfo_Tag> realmGet$tags() {
        return tags;
    }

    public void realmSet$tags(RealmList<UserInfo_Tag> tags) {
        this.tags = tags;
    }

    public UserManagerInfo realmGet$management() {
        return management;
    }

    public void realmSet$management(UserManagerInfo management) {
        this.management = management;
    }

    /**
     * A convenience getter that delegates to realmGet$userid, so it also works on a Realm-managed
     * instance.
     */
    public String getUserid() {
        return realmGet$userid();
    }

    /**
     * Works like getUserid, and returns the small avatar rather than avatarL.
     */
    public String getAvatar() {
        return realmGet$avatar();
    }
}
