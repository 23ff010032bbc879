/*
 * Sends team chat messages through the app's HTTP API, turns the server's reply into IM messages
 * for the ChatView, and joins team rooms. joinRoom first fetches a ChatRequest from the API and
 * calls rejoinRoom unless that reply marks sending as disallowed. rejoinRoom applies to join the
 * team through the IM TeamService, then mutes its notifications with muteTeam2. sendMessage
 * branches on msgType, and its errors go through handleSendError. recordMessage hands a message to
 * the IM MsgService and reports only failures back to the view.
 */
package app.chat;

import android.text.TextUtils;

import cn.quaroto.nim.uikit.mochat.custommsg.msg.CommonTextMsg;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.dalretec.modellib.data.model.ChatRequest;
import com.dalretec.modellib.data.model.SendMsgResult;
import com.dalretec.modellib.net.ApiError;

import java.util.HashMap;
import java.util.Map;

import api.ApiClient;
import mvp.BasePresenter;
import callback.ApiSubscriber;
import chatview.ChatView;

public class ChatSendPresenter extends BasePresenter<ChatView> {

    public ChatSendPresenter(ChatView view) {
        super(view);
    }

    /**
     * The timestamp is built by integer division, so milliseconds are dropped: 12345 ms becomes
     * "12". nimMessage is only used for types other than 1, 2 and 3, and when the API fails with
     * code 701.
     */
    public void sendMessage(String teamId, int msgType, String msg, String datas, IMMessage nimMessage) {
        // the timestamp is sent in seconds
        addSubscription(ApiClient.sendTeamMsg(teamId, msgType, msg, datas, (System.currentTimeMillis() / (long) 1000) + "")
                .toObservable().subscribeWith(new ApiSubscriber<SendMsgResult>() {
                    @Override
                    public void onFailed(String errorMsg) {
                        view.showToast(errorMsg);
                        // Only type 3 sends get the extra error callback. Other types see just the
                        // toast.
                        if (msgType == 3) {
                            view.onSendError();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        handleSendError(t, nimMessage);
                    }

                    @Override
                    public void onNext(SendMsgResult result) {
                        // A null reply produces no view callback at all.
                        if (result != null) {
                            // A missing sendMsg counts as allowed. Only allowed == 0 blocks the
                            // send, and then nothing is built.
                            if (result.sendMsg != null && result.sendMsg.allowed == 0) {
                                view.showSendNotAllowed(result.sendMsg);
                            } else {
                                // For types 1 and 2 the message is rebuilt from the server reply
                                // and marked successful before it is shown. The view then gets the
                                // server's message list.
                                if (msgType == 1 || msgType == 2) {
                                    IMMessage customMsg = buildTextMessage(teamId, result);
                                    customMsg.setStatus(MsgStatusEnum.success);
                                    view.onMessageSent(customMsg);
                                    view.updateMessages(result.messages);
                                } else if (msgType == 3) {
                                    IMMessage customMsg = buildTextMessage(teamId, result);
                                    view.onMessageReady(customMsg);
                                    view.onSendComplete();
                                } else {
                                    // Any other type keeps the caller's IM message and only
                                    // replaces its content with the server's. With no nimMessage
                                    // nothing reaches the view.
                                    if (nimMessage != null) {
                                        nimMessage.setContent(result.content);
                                        view.onMessageReady(nimMessage);
                                    }
                                }
                            }
                        }
                    }
                }));
    }

    /**
     * Returns null only for a null result. msg, datas and text_ext are copied only when both body
     * and body.info exist; otherwise the CommonTextMsg keeps its defaults. The result is wrapped
     * in a custom team message addressed to teamId.
     */
    public final IMMessage buildTextMessage(String teamId, SendMsgResult result) {
        IMMessage customMsg = null;
        if (result == null) {
            return null;
        }
        CommonTextMsg commonTextMsg = new CommonTextMsg();
        if (result.body != null && result.body.info != null) {
            commonTextMsg.msg = result.body.info.msg;
            commonTextMsg.datas = result.body.info.datas;
            commonTextMsg.text_ext = result.body.info.text_ext;
        }
        customMsg = MessageBuilder.createCustomMessage(teamId, SessionTypeEnum.Team, null, commonTextMsg);
        if (!TextUtils.isEmpty(commonTextMsg.text_ext)) {
            // Only a text_ext exactly equal to LIVE_DICE gets the dice tag. Other non-empty values
            // leave the local extension untouched.
            if ("LIVE_DICE".equals(commonTextMsg.text_ext)) {
                Map<String, Object> map = customMsg.getLocalExtension();
                // Existing local extension entries are kept. A new map is created only when the
                // message has none.
                if (map == null) {
                    map = new HashMap<>();
                }
                map.put("tag_dice", "tag_dice");
                // The map has to be set back here, because a newly created map is not attached to
                // the message until this call.
                customMsg.setLocalExtension(map);
            }
        }
        return customMsg;
    }


    /**
     * Only an ApiError with code 701 marks the message successful and reports it as sent. Any
     * other throwable, including an ApiError with another code, reports a failed send.
     */
    public final void handleSendError(Throwable throwable, IMMessage nimMessage) {
        if(throwable instanceof ApiError){
            if(((ApiError) throwable).getCode()==701){
                // With code 701 but no message, the view gets no callback at all.
                if (nimMessage==null){
                    return;
                }
                nimMessage.setStatus(MsgStatusEnum.success);
                view.onMessageSent(nimMessage);
            }else{
                view.onSendFailed();
            }
        }else{
            view.onSendFailed();
        }
    }

    public void rejoinRoom(String targetId, boolean needRefresh) {
        TeamService service = NIMClient.getService(TeamService.class);
        service.applyJoinTeam(targetId, null)
                .setCallback(new RequestCallback<Team>() {
                    @Override
                    public void onSuccess(Team team) {
                        // Each callback returns early when the view is gone, so nothing is muted
                        // or shown after it is detached.
                        if (view == null) {
                            return;
                        }
                        muteTeam2(targetId);
                        if (needRefresh) {
                            view.onJoinedTeam();
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        if (view == null) {
                            return;
                        }
                        // Code 809 takes the same path as success: the team is muted and the view
                        // is refreshed if asked. Other known codes map to specific messages, and
                        // any unlisted code is shown raw in the toast.
                        if (code == 809) {
                            muteTeam2(targetId);
                            if (needRefresh) {
                                view.onJoinedTeam();
                            }
                        } else if (code == 408) {
                            view.onJoinTeamTimeout(needRefresh);
                        } else if (code == 808) {
                            view.showToastRes(R.string.team_apply_to_join_send_success);
                        } else if (code == 806) {
                            view.showToastRes(R.string.team_num_limit);
                        } else if (code == 803) {
                            view.showToast("加入的房间不存在！");
                        } else {
                            view.showToast("failed, error code =" + code);
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        if (view == null) {
                            return;
                        }
                        view.showToast(exception.getMessage());
                    }
                });
    }

    /**
     * An empty id is skipped. The mute result is not passed on to the view, whatever its outcome.
     */
    public final void muteTeam2(String targetId) {
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        NIMClient.getService(TeamService.class).muteTeam(targetId, TeamMessageNotifyTypeEnum.Mute).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }

            @Override
            public void onFailed(int i) {

            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
    }

    /**
     * The view always receives the ChatRequest before the permission check. The IM join happens
     * only when sendMsg is missing or its allowed value is not 0.
     */
    public void joinRoom(String targetId,boolean needRefresh) {
        addSubscription(ApiClient.getChatRequest(targetId).toObservable().subscribeWith(new ApiSubscriber<ChatRequest>() {
            @Override
            public void onFailed(String errorMsg) {
                view.showToast(errorMsg);
            }

            @Override
            public void onNext(ChatRequest chatRequest) {
                if (chatRequest != null) {
                    view.onChatRequest(chatRequest);
                    if (chatRequest.sendMsg != null && chatRequest.sendMsg.allowed == 0) {
                        view.showSendNotAllowed(chatRequest.sendMsg);
                    } else {
                        rejoinRoom(targetId, needRefresh);
                    }
                }
            }
        }));
    }

    /**
     * Only onFailed reaches the view, with both the error code and the message that failed, and
     * only while the view still exists.
     */
    public void recordMessage(IMMessage message) {
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
            }

            @Override
            public void onFailed(int code) {
                if (view != null) {
                    view.onNimSendFailed(code, message);
                }
            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

}
