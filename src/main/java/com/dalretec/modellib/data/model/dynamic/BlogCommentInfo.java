/*
 * Stores one blog comment as a Realm row that Gson can also fill straight from JSON. The replyto_
 * fields carry the comment being answered, and charm and tuhao nest further Realm objects. Each
 * realmGet$/realmSet$ pair touches only its field on an unmanaged copy, while Realm's generated
 * proxy overrides them for a managed row.
 */
package com.dalretec.modellib.data.model.dynamic;

import com.dalretec.modellib.data.model.UserInfo_Charm;
import com.dalretec.modellib.data.model.UserInfo_Tuhao;
import com.google.gson.annotations.SerializedName;
import io.realm.BlogCommentInfoRealmProxyInterface;
import io.realm.RealmObject;

/**
 * A comment of a blog, maybe a reply to another comment.
 */
public class BlogCommentInfo extends RealmObject implements BlogCommentInfoRealmProxyInterface {
    @SerializedName("id")
    public String id;
    /**
     * The ids are Strings, so Gson reads a JSON number as text: an id sent as 42 is stored as
     * "42".
     */
    @SerializedName("blog_id")
    public String blog_id;
    @SerializedName("userid")
    public String userid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("avatar")
    public String avatar;
    /**
     * age is text like the ids, while gender below is an int, so a comment without a gender key
     * reads as 0 rather than null.
     */
    @SerializedName("age")
    public String age;
    @SerializedName("gender")
    public int gender;
    @SerializedName("vip")
    public String vip;
    @SerializedName("content")
    public String content;
    /**
     * dateline stays the raw string the server sent; nothing here parses it into a time.
     */
    @SerializedName("dateline")
    public String dateline;
    /**
     * Gson leaves these four reply fields null when the JSON lacks them, so code reading them has
     * to allow for null.
     */
    @SerializedName("replyto_id")
    public String replyto_id;
    @SerializedName("replyto_userid")
    public String replyto_userid;
    @SerializedName("replyto_nickname")
    public String replyto_nickname;
    @SerializedName("replyto_content")
    public String replyto_content;
    /**
     * charm and tuhao are Realm objects themselves, so copying this comment into Realm stores them
     * as linked rows, and deleting the comment alone leaves those rows behind.
     */
    @SerializedName("charm")
    public UserInfo_Charm charm;
    @SerializedName("tuhao")
    public UserInfo_Tuhao tuhao;

    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public String realmGet$blog_id() {
        return blog_id;
    }

    public void realmSet$blog_id(String blog_id) {
        this.blog_id = blog_id;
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

    public String realmGet$vip() {
        return vip;
    }

    public void realmSet$vip(String vip) {
        this.vip = vip;
    }

    public String realmGet$content() {
        return content;
    }

    public void realmSet$content(String content) {
        this.content = content;
    }

    public String realmGet$dateline() {
        return dateline;
    }

    public void realmSet$dateline(String dateline) {
        this.dateline = dateline;
    }

    public String realmGet$replyto_id() {
        return replyto_id;
    }

    public void realmSet$replyto_id(String replyto_id) {
        this.replyto_id = replyto_id;
    }

    public String realmGet$replyto_userid() {
        return replyto_userid;
    }

    public void realmSet$replyto_userid(String replyto_userid) {
        this.replyto_userid = replyto_userid;
    }

    public String realmGet$replyto_nickname() {
        return replyto_nickname;
    }

    public void realmSet$replyto_nickname(String replyto_nickname) {
        this.replyto_nickname = replyto_nickname;
    }

    public String realmGet$replyto_content() {
        return replyto_content;
    }

    public void realmSet$replyto_content(String replyto_content) {
        this.replyto_content = replyto_content;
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

    /**
     * These getters go through realmGet$ rather than the fields. The same call therefore gives the
     * parsed value on a detached copy and the stored value on a live row queried from Realm.
     */
    public String getUserid() {
        return realmGet$userid();
    }

    public String getNickname() {
        return realmGet$nickname();
    }

    public String getContent() {
        return realmGet$content();
    }

    public String getReplyto_userid() {
        return realmGet$replyto_userid();
    }

    public String getReplyto_nickname() {
        return realmGet$replyto_nickname();
    }
}
