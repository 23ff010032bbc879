/*
 * Stores one blog entry as a Realm row that Gson also fills straight from JSON. Its pictures, tags
 * and embedded comments are held in RealmLists, so the entry and its BlogCommentInfo children can
 * be saved together. Each realmGet$/realmSet$ pair touches only its field on an unmanaged copy,
 * while Realm's generated proxy overrides them for a managed row. The get methods, and
 * setPicturelist, go through those accessors, so callers see the right value for a parsed copy and
 * for a stored row.
 */
package com.dalretec.modellib.data.model.dynamic;

import com.dalretec.modellib.data.model.InitConfig_Icon_Icon;
import com.dalretec.modellib.data.model.UserInfo_Charm;
import com.dalretec.modellib.data.model.UserInfo_Tuhao;
import com.google.gson.annotations.SerializedName;
import io.realm.DynamicModelRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A blog (dynamic) entry. praised is 1 when the viewer praised it.
 */
public class DynamicModel extends RealmObject implements DynamicModelRealmProxyInterface {
    @SerializedName("blogid")
    public String blogid;
    @SerializedName("userid")
    public String userid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("age")
    public String age;
    /**
     * gender is an int while age and city are text, so a missing gender reads as 0 and a missing
     * age as null.
     */
    @SerializedName("gender")
    public int gender;
    @SerializedName("city")
    public String city;
    @SerializedName("vip")
    public String vip;
    @SerializedName("description")
    public String description;
    @SerializedName("lasttime")
    public String lasttime;
    /**
     * comments is a String while praises is an int. A comment count sent as the number 12 is
     * therefore kept as "12", and no arithmetic can be done on it without parsing.
     */
    @SerializedName("comments")
    public String comments;
    /**
     * Both praise fields are ints, so an entry whose JSON lacks them reads as not praised, with 0
     * praises.
     */
    @SerializedName("praised")
    public int praised;
    @SerializedName("praises")
    public int praises;
    @SerializedName("video_url")
    public String video_url;
    /**
     * Gson builds this list with RealmList's no-argument constructor, so a parsed entry holds an
     * unmanaged list until it is copied into Realm. A missing key leaves it null.
     */
    @SerializedName("picturelist")
    public RealmList<String> picturelist;
    /**
     * A RealmList can only hold Realm models or supported primitive types, so InitConfig_Icon_Icon
     * has to be a Realm model for tags to be stored.
     */
    @SerializedName("tags")
    public RealmList<InitConfig_Icon_Icon> tags;
    /**
     * charm and tuhao are linked Realm rows, and the same types are used by BlogCommentInfo.
     */
    @SerializedName("charm")
    public UserInfo_Charm charm;
    @SerializedName("tuhao")
    public UserInfo_Tuhao tuhao;
    /**
     * Copying an entry into Realm also copies these comments with their charm and tuhao objects.
     * Deleting the entry alone leaves all of them in place.
     */
    @SerializedName("blog_comment")
    public RealmList<BlogCommentInfo> blog_comment;

    /**
     * The accessor pairs below implement DynamicModelRealmProxyInterface; their bodies run only on
     * an unmanaged copy.
     */
    public String realmGet$blogid() {
        return blogid;
    }

    public void realmSet$blogid(String blogid) {
        this.blogid = blogid;
    }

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

    public String realmGet$vip() {
        return vip;
    }

    public void realmSet$vip(String vip) {
        this.vip = vip;
    }

    public String realmGet$description() {
        return description;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }

    public String realmGet$lasttime() {
        return lasttime;
    }

    public void realmSet$lasttime(String lasttime) {
        this.lasttime = lasttime;
    }

    public String realmGet$comments() {
        return comments;
    }

    public void realmSet$comments(String comments) {
        this.comments = comments;
    }

    public int realmGet$praised() {
        return praised;
    }

    public void realmSet$praised(int praised) {
        this.praised = praised;
    }

    public int realmGet$praises() {
        return praises;
    }

    public void realmSet$praises(int praises) {
        this.praises = praises;
    }

    public String realmGet$video_url() {
        return video_url;
    }

    public void realmSet$video_url(String video_url) {
        this.video_url = video_url;
    }

    public RealmList<String> realmGet$picturelist() {
        return picturelist;
    }

    public void realmSet$picturelist(RealmList<String> picturelist) {
        this.picturelist = picturelist;
    }

    public RealmList<InitConfig_Icon_Icon> realmGet$tags() {
        return tags;
    }

    public void realmSet$tags(RealmList<InitConfig_Icon_Icon> tags) {
        this.tags = tags;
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

    public RealmList<BlogCommentInfo> realmGet$blog_comment() {
        return blog_comment;
    }

    public void realmSet$blog_comment(RealmList<BlogCommentInfo> blog_comment) {
        this.blog_comment = blog_comment;
    }

    public String getBlogid() {
        return realmGet$blogid();
    }

    public String getUserid() {
        return realmGet$userid();
    }

    public String getNickname() {
        return realmGet$nickname();
    }

    public String getAvatar() {
        return realmGet$avatar();
    }

    public String getAge() {
        return realmGet$age();
    }

    public int getGender() {
        return realmGet$gender();
    }

    public String getCity() {
        return realmGet$city();
    }

    public String getVip() {
        return realmGet$vip();
    }

    public String getDescription() {
        return realmGet$description();
    }

    public String getLasttime() {
        return realmGet$lasttime();
    }

    public String getComments() {
        return realmGet$comments();
    }

    public int getPraised() {
        return realmGet$praised();
    }

    public int getPraises() {
        return realmGet$praises();
    }

    public String getVideo_url() {
        return realmGet$video_url();
    }

    /**
     * Returns the list itself, not a copy, so changing it changes this entry; on a managed row
     * that has to happen inside a write transaction.
     */
    public RealmList<String> getPicturelist() {
        return realmGet$picturelist();
    }

    /**
     * setPicturelist is the only setter among these methods. It replaces the whole list through
     * realmSet$, so on a managed row it must run inside a write transaction, as every Realm write
     * must.
     */
    public void setPicturelist(RealmList<String> picturelist) {
        realmSet$picturelist(picturelist);
    }

    public RealmList<InitConfig_Icon_Icon> getTags() {
        return realmGet$tags();
    }

    public UserInfo_Charm getCharm() {
        return realmGet$charm();
    }

    public UserInfo_Tuhao getTuhao() {
        return realmGet$tuhao();
    }

    /**
     * Like getPicturelist, this hands out the entry's own list, so adding or removing comments
     * through it edits this entry.
     */
    public RealmList<BlogCommentInfo> getBlog_comment() {
        return realmGet$blog_comment();
    }
}
