/*
 * Declares a realmGet$/realmSet$ pair for each field of a user profile. The fields are plain
 * strings and ints, to-one links to models for album photo, medals, blog, charm, tuhao, guardian
 * and management info, and RealmLists of profile labels, VIP entries, growth items and tags.
 * Nested values are reached by calling a link getter and then the getters of the linked model's
 * own interface, such as the blog's list of DynamicModel posts.
 */
package io.realm;

import com.dalretec.modellib.data.model.Album_Photo;
import com.dalretec.modellib.data.model.LabelInfo;
import com.dalretec.modellib.data.model.MedalsInfo;
import com.dalretec.modellib.data.model.UserInfo_Blog;
import com.dalretec.modellib.data.model.UserInfo_Charm;
import com.dalretec.modellib.data.model.UserInfo_Growing;
import com.dalretec.modellib.data.model.UserInfo_Guardian;
import com.dalretec.modellib.data.model.UserInfo_Tag;
import com.dalretec.modellib.data.model.UserInfo_Tuhao;
import com.dalretec.modellib.data.model.UserInfo_VipList;
import com.dalretec.modellib.data.model.UserManagerInfo;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.UserInfo}.
 */
public interface UserInfoRealmProxyInterface {
    String realmGet$userid();

    void realmSet$userid(String value);

    String realmGet$username();

    void realmSet$username(String value);

    String realmGet$nickname();

    void realmSet$nickname(String value);

    String realmGet$avatar();

    void realmSet$avatar(String value);

    String realmGet$avatarL();

    void realmSet$avatarL(String value);

    String realmGet$avatar_video_pictures();

    void realmSet$avatar_video_pictures(String value);

    int realmGet$gender();

    void realmSet$gender(int value);

    /**
     * Age and birthday are Strings, while gender is an int.
     */
    String realmGet$age();

    void realmSet$age(String value);

    String realmGet$birthday();

    void realmSet$birthday(String value);

    String realmGet$city();

    void realmSet$city(String value);

    String realmGet$signtext();

    void realmSet$signtext(String value);

    /**
     * setinfo is an int, as in LoginInfo, while setpasswd is a String.
     */
    int realmGet$setinfo();

    void realmSet$setinfo(int value);

    String realmGet$setpasswd();

    void realmSet$setpasswd(String value);

    /**
     * These three flags are Strings, unlike the int flags isfollowed and blocked that follow, so
     * they cannot be tested as numbers without parsing.
     */
    String realmGet$is_pass_avatar();

    void realmSet$is_pass_avatar(String value);

    String realmGet$is_app_save();

    void realmSet$is_app_save(String value);

    String realmGet$is_signed();

    void realmSet$is_signed(String value);

    int realmGet$isfollowed();

    void realmSet$isfollowed(int value);

    int realmGet$blocked();

    void realmSet$blocked(int value);

    int realmGet$videoVerified();

    void realmSet$videoVerified(int value);

    /**
     * The video and audio rates are stored as ints and, separately, as display Strings; each pair
     * is written on its own, so a setter on one does not update the other.
     */
    int realmGet$videoRate();

    void realmSet$videoRate(int value);

    int realmGet$audioRate();

    void realmSet$audioRate(int value);

    String realmGet$videoRateText();

    void realmSet$videoRateText(String value);

    String realmGet$audioRateText();

    void realmSet$audioRateText(String value);

    /**
     * The album photo and medals are single linked objects, while profile, viplist, growing and
     * tags are lists.
     */
    Album_Photo realmGet$album_photo();

    void realmSet$album_photo(Album_Photo value);

    MedalsInfo realmGet$medals();

    void realmSet$medals(MedalsInfo value);

    RealmList<LabelInfo> realmGet$profile();

    void realmSet$profile(RealmList<LabelInfo> value);

    RealmList<UserInfo_VipList> realmGet$viplist();

    void realmSet$viplist(RealmList<UserInfo_VipList> value);

    /**
     * The blog link leads to UserInfo_Blog, whose RealmList of DynamicModel holds the posts.
     */
    UserInfo_Blog realmGet$blog();

    void realmSet$blog(UserInfo_Blog value);

    UserInfo_Charm realmGet$charm();

    void realmSet$charm(UserInfo_Charm value);

    UserInfo_Tuhao realmGet$tuhao();

    void realmSet$tuhao(UserInfo_Tuhao value);

    /**
     * The guardian link uses UserInfo_Guardian, whose isAngel is a nullable Integer, not the int
     * of ChatRequest_Guardian.
     */
    UserInfo_Guardian realmGet$guardian();

    void realmSet$guardian(UserInfo_Guardian value);

    RealmList<UserInfo_Growing> realmGet$growing();

    void realmSet$growing(RealmList<UserInfo_Growing> value);

    RealmList<UserInfo_Tag> realmGet$tags();

    void realmSet$tags(RealmList<UserInfo_Tag> value);

    /**
     * management links to UserManagerInfo, which has three int fields: isadmin, freeze_user and
     * freeze_action.
     */
    UserManagerInfo realmGet$management();

    void realmSet$management(UserManagerInfo value);
}
