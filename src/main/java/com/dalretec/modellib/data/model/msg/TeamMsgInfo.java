/*
 * Stores one team message as a Realm row that Gson fills from the annotated keys, with its sender
 * linked as a TeamMsgUserInfo row. Each realmGet$/realmSet$ pair reads or writes only its field on
 * an unmanaged copy, while Realm's proxy overrides them on a managed row.
 */
package com.dalretec.modellib.data.model.msg;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.TeamMsgInfoRealmProxyInterface;
import java.io.Serializable;

/**
 * A pinned team message (shown residue_time seconds), or the text of a sent one (msg, datas, text_ext).
 */
public class TeamMsgInfo extends RealmObject implements Serializable, TeamMsgInfoRealmProxyInterface {
    @SerializedName("content")
    public String content;
    /**
     * residue_time is a long, so a message without the key reads as 0 seconds left.
     */
    @SerializedName("residue_time")
    public long residue_time;
    /**
     * The sender is a separate Realm object, so deleting this message alone leaves the sender row
     * stored.
     */
    @SerializedName("senduserinfo")
    public TeamMsgUserInfo senduserinfo;
    @SerializedName("msg")
    public String msg;
    /**
     * datas and text_ext are kept as raw strings; any structure inside them has to be parsed by
     * whoever reads them.
     */
    @SerializedName("datas")
    public String datas;
    @SerializedName("text_ext")
    public String text_ext;

    public String realmGet$content() {
        return content;
    }

    public void realmSet$content(String content) {
        this.content = content;
    }

    public long realmGet$residue_time() {
        return residue_time;
    }

    public void realmSet$residue_time(long residue_time) {
        this.residue_time = residue_time;
    }

    public TeamMsgUserInfo realmGet$senduserinfo() {
        return senduserinfo;
    }

    public void realmSet$senduserinfo(TeamMsgUserInfo senduserinfo) {
        this.senduserinfo = senduserinfo;
    }

    public String realmGet$msg() {
        return msg;
    }

    public void realmSet$msg(String msg) {
        this.msg = msg;
    }

    public String realmGet$datas() {
        return datas;
    }

    public void realmSet$datas(String datas) {
        this.datas = datas;
    }

    public String realmGet$text_ext() {
        return text_ext;
    }

    public void realmSet$text_ext(String text_ext) {
        this.text_ext = text_ext;
    }
}
