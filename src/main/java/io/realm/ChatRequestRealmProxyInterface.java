/*
 * Declares a realmGet$/realmSet$ pair for each field of a chat request. The fields are plain
 * strings and ints, to-one links to other Realm models (send-message info, guardian, chat cell,
 * team message body), and RealmLists of gifts or strings. A caller reaches a nested value, such as
 * a chat cell's sender id, by following the link getters down.
 */
package io.realm;

import com.dalretec.modellib.data.model.ChatRequest_Chatcell;
import com.dalretec.modellib.data.model.ChatRequest_Guardian;
import com.dalretec.modellib.data.model.Gift;
import com.dalretec.modellib.data.model.msg.SendMsgInfo;
import com.dalretec.modellib.data.model.msg.TeamMsgBodyInfo;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.ChatRequest}.
 */
public interface ChatRequestRealmProxyInterface {
    /**
     * The send-message link is typed SendMsgInfo from the msg package, not ChatRequest_SendMsg, so
     * its fields are those of SendMsgInfoRealmProxyInterface.
     */
    SendMsgInfo realmGet$sendMsg();

    void realmSet$sendMsg(SendMsgInfo value);

    ChatRequest_Guardian realmGet$guardian();

    void realmSet$guardian(ChatRequest_Guardian value);

    String realmGet$chat_placeholder();

    void realmSet$chat_placeholder(String value);

    String realmGet$chat_screen();

    void realmSet$chat_screen(String value);

    String realmGet$chat_top();

    void realmSet$chat_top(String value);

    ChatRequest_Chatcell realmGet$chatcell();

    void realmSet$chatcell(ChatRequest_Chatcell value);

    /**
     * A list of linked Gift objects, unlike top_tips and private_send_message, which hold plain
     * strings.
     */
    RealmList<Gift> realmGet$topgifts();

    void realmSet$topgifts(RealmList<Gift> value);

    TeamMsgBodyInfo realmGet$body();

    void realmSet$body(TeamMsgBodyInfo value);

    RealmList<String> realmGet$top_tips();

    void realmSet$top_tips(RealmList<String> value);

    String realmGet$chatTips();

    void realmSet$chatTips(String value);

    String realmGet$userid();

    void realmSet$userid(String value);

    /**
     * The video-verified flag is an int here, as in UserInfo, not a boolean.
     */
    int realmGet$videoVerified();

    void realmSet$videoVerified(int value);

    /**
     * The three redpack placeholders are separate String fields, each read and written by its own
     * pair.
     */
    String realmGet$redpack_num_placeholder();

    void realmSet$redpack_num_placeholder(String value);

    String realmGet$redpack_goldnum_placeholder();

    void realmSet$redpack_goldnum_placeholder(String value);

    String realmGet$redpack_remark_placeholder();

    void realmSet$redpack_remark_placeholder(String value);

    RealmList<String> realmGet$private_send_message();

    void realmSet$private_send_message(RealmList<String> value);
}
