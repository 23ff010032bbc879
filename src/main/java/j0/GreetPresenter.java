/*
 * Sends a greeting in two steps. First it posts the user id and the greeting text to "user/greet".
 * Only if that call succeeds does it send the full CommonTextMsg to that user as a P2P custom
 * message through the NIM MsgService. If the backend call fails, only a toast is shown and no chat
 * message is sent.
 */
package j0;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import api.ApiClient;
import callback.ResultCallback;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.CommonTextMsg;
import greet.GreetView;
import util.ToastUtils;

/**
 * Sends greetings: the backend ("user/greet") allows one greeting per pair; once it agrees, the
 * greeting goes to the user as a chat message.
 */
public class GreetPresenter extends mvp.BasePresenter<GreetView> {

    public GreetPresenter(GreetView view) {
        super(view);
    }

    /**
     * Only msg.msg, the text, goes to the backend, while the whole msg object becomes the custom
     * message's attachment. The Map that comes back is not read.
     */
    public void sendMessage(String userid, CommonTextMsg msg) {
        ApiClient.<Map<String, String>>post("user/greet", new TypeToken<Map<String, String>>() {}.getType(), "userid", userid, "msg", msg.msg)
                .subscribe(new ResultCallback<Map<String, String>>() {
                    @Override
                    public void onSuccess(Map<String, String> data) {
                        // MessageBuilder.createCustomMessage builds the message for the userid as
                        // a P2P session, with a null content string and msg as the attachment.
                        NIMClient.getService(MsgService.class).sendMessage(
                                MessageBuilder.createCustomMessage(userid, SessionTypeEnum.P2P, null, msg), false);
                    }

                    @Override
                    public void onError(String error) {
                        // The error text is shown as a toast, not sent to the view.
                        ToastUtils.show(error);
                    }
                });
    }

    /**
     * Detaches the view through BasePresenter.detachView.
     */
    public void release() {
        detachView();
    }
}
