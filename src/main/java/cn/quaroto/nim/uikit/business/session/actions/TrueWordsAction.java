/*
 * Fetches a question-and-answers record from the API when the action is clicked and turns it into
 * an outgoing peer-to-peer custom message to the current account. With no answers, the question
 * goes out as a text payload through the base action's send path. With answers, an attachment
 * holding the question and answers is sent straight through the NIM message service. Both branches
 * copy the same five record fields into the message's remote extension and set the same
 * environment value.
 */
package cn.quaroto.nim.uikit.business.session.actions;

import api.ApiClient;

import cn.quaroto.nim.uikit.mochat.custommsg.msg.CommonTextMsg;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dalretec.modellib.data.model.TrueWords;

import callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import util.ToastUtils;

public class TrueWordsAction extends BaseAction {

    /**
     * Holds the extension map of the last message built; each successful callback overwrites it,
     * so no map is shared between two messages.
     */
    private Map<String, Object> remoteExtension;

    public TrueWordsAction() {
        super(R.drawable.message_plus_guess_selector, R.string.input_panel_guess);
    }


    @Override
    public void onClick() {
        ApiClient.getService().getTrueWords(new ResultCallback<TrueWords>() {
            @Override
            public void onSuccess(TrueWords data) {
                // A null record ends the callback with nothing sent and no error shown.
                if (data == null) {
                    return;
                }
                cn.quaroto.nim.uikit.mochat.custommsg.msg.TrueWords attachment = new cn.quaroto.nim.uikit.mochat.custommsg.msg.TrueWords();
                attachment.answer = data.answer;
                attachment.question = data.question;
                // The answer list picks the branch: zero answers gives the text message, one or
                // more gives the attachment.
                if (attachment.answer.size() == 0) {
                    // No answers: send the question as a plain text message
                    CommonTextMsg text = new CommonTextMsg();
                    text.text_ext = "say_hello";
                    text.msg = data.question;
                    text.true_words = "1";
                    IMMessage trueWords = MessageBuilder.createCustomMessage(getAccount(), SessionTypeEnum.P2P, "真心话", text, null);
                    // Any extension map the builder already attached is reused, so the keys below
                    // are added to it rather than replacing it.
                    remoteExtension = trueWords.getRemoteExtension();
                    if (remoteExtension == null) {
                        remoteExtension = new HashMap<>();
                    }
                    remoteExtension.put("no_income_text", data.no_income_text);
                    remoteExtension.put("minute_text", data.minute_text);
                    remoteExtension.put("minute_after_text", data.minute_after_text);
                    remoteExtension.put("has_income", data.has_income);
                    remoteExtension.put("expire_time", data.expire_time);
                    trueWords.setRemoteExtension(remoteExtension);
                    trueWords.setEnv("cn_velnodex_touliao");
                    sendMessage(trueWords);
                } else {
                    attachment.toJson(true);
                    // The attachment is serialized with a false flag, and the result becomes the
                    // message content at the next step.
                    String content = attachment.toJson(false);
                    IMMessage message = MessageBuilder.createCustomMessage(getAccount(), SessionTypeEnum.P2P, "真心话", attachment, null);
                    message.setContent(content);
                    message.setStatus(MsgStatusEnum.success);
                    remoteExtension = message.getRemoteExtension();
                    if (remoteExtension == null) {
                        remoteExtension = new HashMap<>();
                    }
                    remoteExtension.put("no_income_text", data.no_income_text);
                    remoteExtension.put("minute_text", data.minute_text);
                    remoteExtension.put("minute_after_text", data.minute_after_text);
                    remoteExtension.put("has_income", data.has_income);
                    remoteExtension.put("expire_time", data.expire_time);
                    message.setRemoteExtension(remoteExtension);
                    message.setEnv("cn_velnodex_touliao");
                    // The false argument sends this as a new message rather than a resend,
                    // bypassing the base action's sendMessage used in the other branch.
                    NIMClient.getService(MsgService.class).sendMessage(message, false);
                    // Runs only after the message has been handed to the service.
                    setIsTrueWords(message);
                }
            }

            @Override
            public void onError(String errMsg) {
                // On failure the server's error text is shown and nothing is sent.
                ToastUtils.show(errMsg);
                setTrueWords(true);
            }
        });


    }
}
