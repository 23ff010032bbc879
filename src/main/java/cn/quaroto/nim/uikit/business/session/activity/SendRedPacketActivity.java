/*
 * Collects the gold amount, count and remark for a red packet in a team session, sends them to the
 * server, and on success saves a red-packet message to the local message store before closing.
 * initDo reads the room ID and hint texts from the intent and attaches the send listener only when
 * a room ID is present. The click handler reads the fields, subscribes to
 * UserManager.sendRedPacket, and on success passes the returned info to
 * buildAndSaveRedPacketMessage.
 */
package cn.quaroto.nim.uikit.business.session.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import user.UserManager;

import cn.quaroto.nim.uikit.mochat.custommsg.msg.RedPacketMsg;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.RedPacketInfo;
import com.dalretec.modellib.data.model.UserUpdateResp;
import com.dalretec.modellib.net.ApiError;
import com.dalretec.modellib.net.ApiErrorHandler;

import observer.BaseObserver;

import util.ToastUtils;

import click.ClickUtil;

import toast.ToastHelper;

public class SendRedPacketActivity extends BaseActivity {

    @BindView(R.id.et_gold)
    public EditText et_gold;

    @BindView(R.id.et_num)
    public EditText et_num;

    @BindView(R.id.et_remark)
    public EditText et_remark;

    @BindView(R.id.btn_send)
    public Button btn_send;

    /**
     * These hold the raw text of the input fields, overwritten on each click. No numeric parsing
     * or range check happens in this class.
     */
    public String gold;

    public String num;

    public String remark;

    /**
     * Used both as the room for the send request and as the team session ID of the locally saved
     * message.
     */
    public String roomId;

    @Override
    public int getContentViewId() {
        return R.layout.activity_send_red_packet;
    }

    @Override
    public boolean isTitleEnabled() {
        return false;
    }

    /**
     * The activity's own title view is hidden and the window background removed, so only the
     * layout's content shows.
     */
    @Override
    public void initView() {
        findViewById(R.id.title).setVisibility(View.GONE);
        getWindow().setBackgroundDrawable(null);
    }


    @Override
    public void initDo() {
        // Every extra may be absent. Missing hint extras leave the layout's default hints in
        // place.
        roomId = getIntent().getStringExtra("roomId");
        String coinTip = getIntent().getStringExtra("coin_tip");
        String numTip = getIntent().getStringExtra("num_tip");
        String contentTip = getIntent().getStringExtra("content_tip");
        if (!TextUtils.isEmpty(coinTip)) {
            et_gold.setHint(coinTip);
        }
        if (!TextUtils.isEmpty(numTip)) {
            et_num.setHint(numTip);
        }
        if (!TextUtils.isEmpty(contentTip)) {
            et_remark.setHint(contentTip);
        }
        // The hints are applied before this check, but with no room ID no click listener is
        // attached, so the send button does nothing.
        if (TextUtils.isEmpty(roomId)) {
            ToastUtils.show("信息异常，请返回重试~");
            return;
        }
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that ClickUtil reports as too fast are ignored, so only one request is
                // sent per burst of taps.
                if (ClickUtil.isFastClick()) return;

                gold = et_gold.getText().toString();
                num = et_num.getText().toString();
                remark = et_remark.getText().toString();
                // An empty remark falls back to the content hint. If that extra was missing too,
                // remark is null.
                if (TextUtils.isEmpty(remark)) {
                    remark = contentTip;
                }
                UserManager.sendRedPacket(roomId, gold, num, remark)
                        .toObservable()
                        .subscribe(new BaseObserver<RedPacketInfo>() {
                            @Override
                            public void onNext(RedPacketInfo info) {
                                // The local message is saved before finish, and only on success.
                                // On any error the activity stays open for a retry.
                                buildAndSaveRedPacketMessage(info);
                                finish();
                            }

                            @Override
                            public void onError(String failedMsg) {
                                ToastUtils.show(failedMsg);
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (e instanceof ApiError) {
                                    ApiError apiError = (ApiError) e;
                                    // Code 501 shows a toast through ToastHelper with no text
                                    // argument. Every other ApiError shows the server's message.
                                    if (apiError.getCode() == 501) {
                                        ToastHelper.show(SendRedPacketActivity.this, null);
                                    } else {
                                        ToastUtils.show(apiError.getMsg());
                                    }
                                } else {
                                    // Errors that are not ApiError are turned into user text by
                                    // ApiErrorHandler.
                                    String errorMessage = ApiErrorHandler.getErrorMessage(e);
                                    ToastUtils.show(errorMessage);
                                }
                            }


                        });
            }
        });
    }

    /**
     * 发送红包成功给自己发条消息
     */
    public final void buildAndSaveRedPacketMessage(RedPacketInfo info) {
        // The message goes to the team session whose ID is roomId. It is not sent through the SDK;
        // it is only written to local storage.
        String sessionId = roomId;
        SessionTypeEnum sessionType = SessionTypeEnum.Team;
        CustomMessageConfig config = new CustomMessageConfig();
        RedPacketMsg redPacketMsg = new RedPacketMsg();
        // The five display fields are copied from the server response, so the saved message shows
        // the same ID, description, avatar, amount and nickname.
        UserUpdateResp.Redpacket redpacket = info.redpacket;
        redPacketMsg.redpacketId = redpacket.redpacketId;
        redPacketMsg.description = redpacket.description;
        redPacketMsg.avatar = redpacket.avatar;
        redPacketMsg.money = redpacket.money;
        redPacketMsg.nickname = redpacket.nickname;

        // Unread counting is off, so the sender's own saved message does not raise their unread
        // badge.
        config.enableUnreadCount = false;
        IMMessage message = null;
        message = MessageBuilder.createCustomMessage(sessionId, sessionType, null, redPacketMsg, config);
        message.setEnv("cn_velnodex_touliao");
        // The status is set to success because the message is never sent. The true argument to
        // saveMessageToLocal makes the SDK notify message observers, so an open chat shows the new
        // message.
        message.setStatus(MsgStatusEnum.success);
        //插入自己发出的红包消息
        NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);

    }

}
