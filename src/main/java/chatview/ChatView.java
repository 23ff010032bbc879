package chatview;

import com.dalretec.modellib.data.model.ChatRequest;
import com.dalretec.modellib.data.model.SendMsgMessages;
import com.dalretec.modellib.data.model.msg.SendMsgInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** The view of ChatSendPresenter: the room chat screen. */
public interface ChatView {
    void showToast(String msg);

    void showToastRes(int resId);

    /** The room's chat settings arrived, before the join. */
    void onChatRequest(ChatRequest chatRequest);

    void onJoinedTeam();

    /** The join timed out; needRefresh is passed back on a retry. */
    void onJoinTeamTimeout(boolean needRefresh);

    /** The server refused the message. */
    void showSendNotAllowed(SendMsgInfo sendMsg);

    /** A message the server accepted, to show as sent. */
    void onMessageSent(IMMessage message);

    /** A message the server accepted, still to be sent through the IM SDK. */
    void onMessageReady(IMMessage message);

    /** New hint texts for the input. */
    void updateMessages(SendMsgMessages messages);

    /** A dice roll (type 3) failed. */
    void onSendError();

    /** A dice roll (type 3) went out. */
    void onSendComplete();

    void onSendFailed();

    /** The IM SDK refused message with code. */
    void onNimSendFailed(int code, IMMessage message);
}
