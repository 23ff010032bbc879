/*
 * Declares a realmGet$/realmSet$ pair for each field of a blog post as stored by Realm. It mixes
 * plain author fields, post counters and media, RealmLists of picture strings, tag icons and
 * comments, and to-one links to the same charm and tuhao models that UserInfo links to. A post's
 * author is identified only by the userid, nickname and avatar copied into it, with no link to a
 * UserInfo object.
 */
package io.realm;

import com.dalretec.modellib.data.model.InitConfig_Icon_Icon;
import com.dalretec.modellib.data.model.UserInfo_Charm;
import com.dalretec.modellib.data.model.UserInfo_Tuhao;
import com.dalretec.modellib.data.model.dynamic.BlogCommentInfo;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.dynamic.DynamicModel}.
 */
public interface DynamicModelRealmProxyInterface {
    String realmGet$blogid();

    void realmSet$blogid(String value);

    String realmGet$userid();

    void realmSet$userid(String value);

    String realmGet$nickname();

    void realmSet$nickname(String value);

    String realmGet$avatar();

    void realmSet$avatar(String value);

    /**
     * Age is stored as a String here and in Friend and UserInfo, while gender is an int.
     */
    String realmGet$age();

    void realmSet$age(String value);

    int realmGet$gender();

    void realmSet$gender(int value);

    String realmGet$city();

    void realmSet$city(String value);

    String realmGet$vip();

    void realmSet$vip(String value);

    String realmGet$description();

    void realmSet$description(String value);

    String realmGet$lasttime();

    void realmSet$lasttime(String value);

    /**
     * The comment count is a String, while the praise count and the praised flag are ints.
     */
    String realmGet$comments();

    void realmSet$comments(String value);

    int realmGet$praised();

    void realmSet$praised(int value);

    int realmGet$praises();

    void realmSet$praises(int value);

    String realmGet$video_url();

    void realmSet$video_url(String value);

    /**
     * Picture addresses are kept as a RealmList of plain strings, not as linked objects.
     */
    RealmList<String> realmGet$picturelist();

    void realmSet$picturelist(RealmList<String> value);

    /**
     * Tags reuse the InitConfig_Icon_Icon model (url, w, h), the same type that the init config's
     * icons link to.
     */
    RealmList<InitConfig_Icon_Icon> realmGet$tags();

    void realmSet$tags(RealmList<InitConfig_Icon_Icon> value);

    /**
     * The charm and tuhao links use the UserInfo_Charm and UserInfo_Tuhao models that UserInfo
     * also links to.
     */
    UserInfo_Charm realmGet$charm();

    void realmSet$charm(UserInfo_Charm value);

    UserInfo_Tuhao realmGet$tuhao();

    void realmSet$tuhao(UserInfo_Tuhao value);

    RealmList<BlogCommentInfo> realmGet$blog_comment();

    void realmSet$blog_comment(RealmList<BlogCommentInfo> value);
}
