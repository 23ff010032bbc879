/*
 * Holds the chat-screen setup returned for one conversation and persists it in Realm: send rules,
 * guardian details, chat cell links, top gifts, a team message body, tip lists and red-pack
 * placeholders, each mapped from JSON. userid is kept only in memory. cascadeDelete removes the
 * sendMsg, guardian and chatcell branches before removing this row, so callers delete through it
 * rather than through deleteFromRealm alone.
 */
package com.dalretec.modellib.data.model;

import com.dalretec.modellib.data.model.msg.SendMsgInfo;
import com.dalretec.modellib.data.model.msg.TeamMsgBodyInfo;

import io.realm.ChatRequestRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.Serializable;

import io.realm.annotations.Ignore;
import com.google.gson.annotations.SerializedName;

/**
 * <p>
 * 聊天界面列表请求
 * </p>
 */
public class ChatRequest extends RealmObject implements Serializable, ChatRequestRealmProxyInterface {

    /**
     * Realm and Gson both build objects through this public no-argument constructor.
     */
    public ChatRequest() {
    }

    /**
     * Ignore keeps userid out of Realm, so a copy read back from Realm has it null until it is set
     * again.
     */
    @Ignore
    public String userid;//真实交谈对象的用户ID

    @SerializedName("send_msg")
    public SendMsgInfo sendMsg;
    @SerializedName("guardian")
    public ChatRequest_Guardian guardian;
    @SerializedName("chat_placeholder")
    public String chat_placeholder;
    @SerializedName("chat_screen")
    public String chat_screen;
    @SerializedName("chat_top")
    public String chat_top;
    /**
     * video_verified arrives as an int; a missing JSON key leaves it at 0.
     */
    @SerializedName("video_verified")
    public int videoVerified;
    @SerializedName("chatcell")
    public ChatRequest_Chatcell chatcell;
    /**
     * Gift rows linked here are not removed by cascadeDelete.
     */
    @SerializedName("topgifts")
    public RealmList<Gift> topgifts;
    @SerializedName("body")
    public TeamMsgBodyInfo body;
    /**
     * RealmList of plain strings, stored as values rather than as linked rows.
     */
    @SerializedName("top_tips")
    public RealmList<String> top_tips;

    @SerializedName("redpack_num_placeholder")
    public String redpack_num_placeholder;
    @SerializedName("redpack_remark_placeholder")
    public String redpack_remark_placeholder;
    @SerializedName("redpack_goldnum_placeholder")
    public String redpack_goldnum_placeholder;

    @SerializedName("private_send_message")
    public RealmList<String> private_send_message;


    /**
     * chat_tips maps to chatTips, one of several fields whose Java name differs from the JSON key,
     * like sendMsg and videoVerified.
     */
    @SerializedName("chat_tips")
    public String chatTips;

    /**
     * Each realmGet and realmSet pair reads or writes the field of the same name with no checks,
     * including the ignored userid.
     */
    public SendMsgInfo realmGet$sendMsg() {
        return sendMsg;
    }

    public ChatRequest_Guardian realmGet$guardian() {
        return guardian;
    }

    public String realmGet$chat_placeholder() {
        return chat_placeholder;
    }

    public String realmGet$chat_screen() {
        return chat_screen;
    }

    public String realmGet$chat_top() {
        return chat_top;
    }

    public ChatRequest_Chatcell realmGet$chatcell() {
        return chatcell;
    }

    public RealmList<Gift> realmGet$topgifts() {
        return topgifts;
    }

    public TeamMsgBodyInfo realmGet$body() {
        return body;
    }

    public RealmList<String> realmGet$top_tips() {
        return top_tips;
    }

    public String realmGet$chatTips() {
        return chatTips;
    }

    public String realmGet$userid() {
        return userid;
    }

    public int realmGet$videoVerified() {
        return videoVerified;
    }

    public String realmGet$redpack_num_placeholder() {
        return redpack_num_placeholder;
    }

    public String realmGet$redpack_goldnum_placeholder() {
        return redpack_goldnum_placeholder;
    }

    public String realmGet$redpack_remark_placeholder() {
        return redpack_remark_placeholder;
    }

    public RealmList<String> realmGet$private_send_message() {
        return private_send_message;
    }


    public void realmSet$sendMsg(SendMsgInfo sendMsg) {
        this.sendMsg = sendMsg;
    }


    public void realmSet$guardian(ChatRequest_Guardian guardian) {
        this.guardian = guardian;
    }


    public void realmSet$chat_placeholder(String chat_placeholder) {
        this.chat_placeholder = chat_placeholder;
    }


    public void realmSet$chat_screen(String chat_screen) {
        this.chat_screen = chat_screen;
    }


    public void realmSet$chat_top(String chat_top) {
        this.chat_top = chat_top;
    }


    public void realmSet$chatcell(ChatRequest_Chatcell chatcell) {
        this.chatcell = chatcell;
    }


    public void realmSet$topgifts(RealmList<Gift> topgifts) {
        this.topgifts = topgifts;
    }


    public void realmSet$body(TeamMsgBodyInfo body) {
        this.body = body;
    }


    public void realmSet$top_tips(RealmList<String> top_tips) {
        this.top_tips = top_tips;
    }


    public void realmSet$chatTips(String chatTips) {
        this.chatTips = chatTips;
    }


    public void realmSet$userid(String userid) {
        this.userid = userid;
    }


    public void realmSet$videoVerified(int videoVerified) {
        this.videoVerified = videoVerified;
    }


    public void realmSet$redpack_num_placeholder(String redpack_num_placeholder) {
        this.redpack_num_placeholder = redpack_num_placeholder;
    }


    public void realmSet$redpack_goldnum_placeholder(String redpack_goldnum_placeholder) {
        this.redpack_goldnum_placeholder = redpack_goldnum_placeholder;
    }


    public void realmSet$redpack_remark_placeholder(String redpack_remark_placeholder) {
        this.redpack_remark_placeholder = redpack_remark_placeholder;
    }


    public void realmSet$private_send_message(RealmList<String> private_send_message) {
        this.private_send_message = private_send_message;
    }

    /**
     * Deletes child branches first because, once this row is gone, its getters can no longer be
     * read.
     */
    public void cascadeDelete() {
        //网络消息信息
        SendMsgInfo sendMsgInfo = realmGet$sendMsg();
        // Delegates to SendMsgInfo.cascadeDelete so that class removes whatever it links below
        // itself.
        if (sendMsgInfo != null) {//先删除第一级之下的关系
            sendMsgInfo.cascadeDelete();
        }
        //守护
        ChatRequest_Guardian guardian = realmGet$guardian();
        // ChatRequest_Guardian links no other rows, so a plain deleteFromRealm is enough.
        if (guardian != null) {
            guardian.deleteFromRealm();
        }


        // The chatcell is removed together with its cellFrom and cellTo rows by its own
        // cascadeDelete.
        if (realmGet$chatcell() != null) {
            realmGet$chatcell().cascadeDelete();
        }

        //当所有的删除完成后再删除顶层
        deleteFromRealm();
    }
}
