/*
 * Getter and setter pairs that Realm's proxy uses for a blog comment: ids, the author's profile,
 * the content and time, the comment it answers, and the charm and tuhao objects. age, vip and
 * dateline are typed String, while gender is the only int field.
 */
package io.realm;

import com.dalretec.modellib.data.model.UserInfo_Charm;
import com.dalretec.modellib.data.model.UserInfo_Tuhao;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.dynamic.BlogCommentInfo}.
 */
public interface BlogCommentInfoRealmProxyInterface {
    String realmGet$id();

    void realmSet$id(String value);

    String realmGet$blog_id();

    void realmSet$blog_id(String value);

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

    String realmGet$vip();

    void realmSet$vip(String value);

    String realmGet$content();

    void realmSet$content(String value);

    String realmGet$dateline();

    void realmSet$dateline(String value);

    /**
     * The four replyto_ fields hold the answered comment's id, its author's id and nickname, and
     * its content.
     */
    String realmGet$replyto_id();

    void realmSet$replyto_id(String value);

    String realmGet$replyto_userid();

    void realmSet$replyto_userid(String value);

    String realmGet$replyto_nickname();

    void realmSet$replyto_nickname(String value);

    String realmGet$replyto_content();

    void realmSet$replyto_content(String value);

    UserInfo_Charm realmGet$charm();

    void realmSet$charm(UserInfo_Charm value);

    UserInfo_Tuhao realmGet$tuhao();

    void realmSet$tuhao(UserInfo_Tuhao value);
}
