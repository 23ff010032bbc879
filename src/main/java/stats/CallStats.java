package stats;

import api.ApiClient;

import cn.quaroto.nim.uikit.mochat.custommsg.msg.GiftChatMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.SceneMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.VideoTextMsg;

import com.dalretec.modellib.data.model.GiftInfo;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.MyAccount;
import com.dalretec.modellib.data.model.UserInfo;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import callback.ResultCallback;
import net.CallResponse;
import util.ToastUtils;
import y4.GiftSendObserver;

/**
 * Reports gifts and room exits to the server. A gift the server has taken is then sent as a chat
 * message to its session.
 */
public class CallStats {

    /**
     * Gives msg's gift; sourceTag says where it was sent from ("user", "room", "call"). On success
     * the open gift shop shows the balance answered and the message goes to info.forward as a type
     * session.
     */
    public static void send(final GiftChatMsg msg, String sourceTag, final SessionTypeEnum type) {
        final GiftInfo info = msg.info;
        ApiClient.giveGift(info.gift.id, info.number, msg.multi_amount, info.toUserInfo.userid, info.forward, sourceTag)
                .subscribe(new ResultCallback<MyAccount>() {
                    @Override
                    public void onSuccess(MyAccount account) {
                        // ApiClient.giveGift keeps the answered balance in AccountManager
                        GiftSendObserver.getInstance().onBalanceChanged();
                        IMMessage message = MessageBuilder.createCustomMessage(info.forward, type, null, msg, null);
                        NIMClient.getService(MsgService.class).sendMessage(message, false);
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.show(error);
                    }
                });
    }

    /** The combo of msg is over (none when null); the open gift shop hears of it. */
    public static void cancelCombo(GiftChatMsg msg) {
        if (msg == null) return;
        GiftSendObserver.getInstance().onGiftSent(GiftChatMsg.toGiftModel(msg));
    }

    /** Tells the server the user entered or left a scene (msg.cmd, msg.scene). */
    public static void sendSceneMsg(SceneMsg msg) {
        ApiClient.<CallResponse>post("user/scene", CallResponse.class, "cmd", msg.cmd, "scene", msg.scene).subscribe(new ResultCallback<CallResponse>() {
        });
    }

    /** Sends content to the call peer receiver as a call text from me; returns the message to show. */
    public static VideoTextMsg sendVideoText(String receiver, String content, UserInfo me) {
        VideoTextMsg msg = new VideoTextMsg();
        msg.userInfo = MsgUserInfo.from(me);
        msg.content = content;
        IMMessage message = MessageBuilder.createCustomMessage(receiver, SessionTypeEnum.P2P, null, msg, null);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        return msg;
    }

    /** Tells the server the user left the room teamId. */
    public static void onTeamExit(String teamId) {
        ApiClient.<CallResponse>post("team/exit", CallResponse.class, "teamid", teamId).subscribe(new ResultCallback<CallResponse>() {
        });
    }
}
