/*
 * Declares accessors for a team message: text fields (content, msg, datas, text_ext), a long
 * residue_time, and a to-one link to the sender's user info.
 */
package io.realm;

import com.dalretec.modellib.data.model.msg.TeamMsgUserInfo;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.msg.TeamMsgInfo}.
 */
public interface TeamMsgInfoRealmProxyInterface {
    String realmGet$content();

    void realmSet$content(String value);

    /**
     * The only long field of the message; every other field is a String or a link.
     */
    long realmGet$residue_time();

    void realmSet$residue_time(long value);

    TeamMsgUserInfo realmGet$senduserinfo();

    void realmSet$senduserinfo(TeamMsgUserInfo value);

    String realmGet$msg();

    void realmSet$msg(String value);

    String realmGet$datas();

    void realmSet$datas(String value);

    String realmGet$text_ext();

    void realmSet$text_ext(String value);
}
