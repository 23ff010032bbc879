/*
 * Shows a dialog for sending one gift to a target user. initViews fills in the gift's name, price
 * and image and a colored "送 N 个" label, and wires the close, quantity and send clicks. A quantity
 * click opens GiftShop_NumDialog, whose result comes back through onResult and changes number and
 * the label. A send click checks the gift's limit flag and the account's gold against price times
 * number. It then re-sends the cached combo message with a higher multiAmount or builds a new
 * GiftChatMsg in sendGiftMessage, and onGiftSent notifies listener and dismisses. The fluent
 * setters, at least setGift, must run before the view is built, because initViews reads gift
 * directly.
 */
package cn.quaroto.nim.uikit.business.wishgift;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import account.AccountManager;
import user.UserManager;

import cn.quaroto.nim.uikit.mochat.custommsg.msg.GiftChatMsg;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.Gift;
import com.dalretec.modellib.data.model.GiftInMsg;
import com.dalretec.modellib.data.model.GiftInfo;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.MyAccount;
import com.dalretec.modellib.data.model.UserInfo;

import java.util.Collections;

import image.ImageLoader;
import gift.GiftSendListener;
import stats.CallStats;
import toast.ToastHelper;
import utils.ComboSoundPlayer;
import util.ScreenUtils;
import util.ToastUtils;

/**
 * 赠送礼物对话框
 */
public class SendGiftDialog extends BaseDialogFragment implements BaseDialogFragment.ResultListener {

    public TextView giftNameView;
    public ImageView giftImageView;
    public LinearLayout sendNumLayout;

    public TextView sendButton;
    public TextView sendGiftButton;
    public TextView priceView;
    public Gift gift;
    /**
     * Multiplied by the price in checkGoldEnough and copied into GiftInfo.number; a send with a
     * value above 1 clears the combo state first.
     */
    public int number = 1;   //选择礼物的数目

    /**
     * Holds an HTML font tag that is joined with prefixText and suffixText and rendered through
     * Html.fromHtml on sendButton.
     */
    public String numberText;    //显示的数字
    public String prefixText;    //显示个的前缀
    public String suffixText;    //显示个的后缀
    public boolean showNumSelector = true;   //是否显示数目选择
    public MsgUserInfo targetUser;
    public GiftSendListener listener;    //礼物赠送成功事件的回调
    /**
     * Passed as the session to every CallStats.send call, both for new gifts and for combo
     * resends.
     */
    public String sessionId = "user";    //连击礼物的sessionId
    /**
     * Set by onGiftSent or setPendingMsg; while it is non-null, a send click resends this message
     * instead of starting from the limit check.
     */
    public GiftChatMsg pendingMsg;   //连击礼物
    /**
     * Written into GiftChatMsg.multi_amount; a combo resend increments it before it is written.
     */
    public int multiAmount = 1;  //连击礼物的连击数

    @Override
    public int getDialogWidth() {
        // Screen width minus 50dp, as converted by ScreenUtils.dp2px.
        return ScreenUtils.screenWidth - ScreenUtils.dp2px(50.0F);
    }

    @Override
    public int getLayoutId() {
        return R.layout.send_gift_dialog;
    }

    @Override
    public void initViews() {

        // The fragment's root view; the findViewById calls below need it to be non-null, so this
        // runs only after the view exists.
        View view = getView();
        giftNameView = view.findViewById(R.id.gift_name);
        giftImageView = view.findViewById(R.id.iv_gift);
        sendNumLayout = view.findViewById(R.id.ll_send_num);
        sendButton = view.findViewById(R.id.btn_send);
        sendGiftButton = view.findViewById(R.id.btn_send_gift);

        //设置名称和价格
        this.giftNameView.setText(gift.name);
        priceView = view.findViewById(R.id.tv_price);
        // The price label is the numeric price followed by 金币, for example 20 becomes "20金币".
        priceView.setText(gift.price + "金币");

        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //数目选择，点击时弹出数字选择
        sendNumLayout.setVisibility(showNumSelector ? View.VISIBLE : View.GONE);
        // The quantity picker opens only for gifts whose animType is "multi" and whose type is not
        // "4"; every other gift gets a toast instead.
        sendNumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("multi".equals(gift.animType)
                        && !"4".equals(gift.type)) {
                    new GiftShop_NumDialog().setResultCallback(SendGiftDialog.this).show(getFragmentManager(), null);
                }else{
                    ToastUtils.show("当前礼物暂不支持设置数量");
                }
            }
        });

        //赠送按钮
        sendGiftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接赠送
                MyAccount account = AccountManager.getAccount();
                // Combo path: a single multi-animation gift was sent earlier, so the same message
                // is sent again with a higher count.
                if (pendingMsg != null) {
                    // checkGoldEnough returns true when gold is short, so true means stop here.
                    if (checkGoldEnough(account, pendingMsg.info.gift.price)) {
                        return;
                    }
                    // Starting from the default 1, the first resend carries multi_amount 2, the
                    // next carries 3, and so on.
                    multiAmount++;
                    pendingMsg.multi_amount = multiAmount;
                    CallStats.send(pendingMsg, sessionId,
                            targetUser.userid.equals(targetUser.userid) ? SessionTypeEnum.P2P : SessionTypeEnum.Team);
                    //继续发送当前礼物连击
                    onGiftSent(pendingMsg);
                }else{
                    // Outside a combo, only gifts whose limit is "1" may be sent; otherwise
                    // gift.tips is shown, or a default message when tips is empty.
                    if (!"1".equals(gift.limit)) {
                        ToastUtils.show(TextUtils.isEmpty(gift.tips) ? "当前礼物暂不可送" : gift.tips);
                        return;
                    }
                }
                //金币是否卡余额
                if (checkGoldEnough(account, gift.price)) {
                    return;
                }
                //发送自定义赠送消息
                if (number <= 0) {
                    ToastUtils.show("送礼失败礼物数量不能为0");
                    return;
                }
                // A bulk send (for example number 10) drops the cached combo and resets
                // multiAmount to 1, so the new message starts a fresh count.
                if (number > 1) {
                    //赠送一个以上取消之前的连击礼物
                    pendingMsg = null;
                    multiAmount = 1;
                }
                sendGiftMessage();
            }
        });

        //显示文字
        prefixText = "<font color='#333333'>送</font>";
        numberText = "<font color='#F3CC8A'>" + number + "</font>";
        suffixText = "<font color='#333333'>个</font>";

        //设置默认显示文字
        sendButton.setText(Html.fromHtml(prefixText + numberText + suffixText));

        //加载礼物图片
        ImageLoader.load(gift.image, giftImageView);
    }


    @Override
    public void onResult(int requestCode, Intent data) {
        // A null result is ignored and leaves sendNumLayout's selected state unchanged.
        if (data == null) {
            return;
        }
        // Request code 2 carries the chosen quantity; codes 1 and 3 only clear the selected state
        // of the quantity row.
        switch (requestCode) {
            case 1:
                sendNumLayout.setSelected(false);
                break;
            case 2: //数量设置结果
                sendNumLayout.setSelected(false);
                // Falls back to 1 when the result has no "data" extra.
                number = data.getIntExtra("data", 1);
                if (number == -1) { //需要弹出选择对话框
                    // number stays -1 until the reopened picker returns, so a send made before
                    // then is rejected by the number <= 0 check.
                    new GiftShop_NumDialog().setResultCallback(SendGiftDialog.this).show(getFragmentManager(), null);
                } else {
                    //显示数量
                    numberText = "<font color='#F3CC8A'>" + number + "</font>";
                    sendButton.setText(Html.fromHtml(prefixText + numberText + suffixText));
                }
                break;
            case 3:
                sendNumLayout.setSelected(false);
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }


    //检查金币是否不足，不足时提示并返回true
    public final boolean checkGoldEnough(MyAccount account, int price) {
        //金币是否卡余额
        if (account != null && account.gold < price * number) {
            ToastHelper.show(getActivity(), getActivity().getString(R.string.gold_not_enough));
            return true;
        }
        return false;
    }

    //发送赠送礼物Message
    public final void sendGiftMessage() {
        // Without a current user nothing is sent and the dialog stays open.
        UserInfo sendUser = UserManager.getCurrentUser();
        if (sendUser == null) {
            return;
        }

        GiftChatMsg giftChatMsg = new GiftChatMsg();
        GiftInfo giftInfo = new GiftInfo();
        // forward and to both name the target user; to is a one-element list built from
        // toUserInfo.
        giftInfo.forward = targetUser.userid;//被赠送礼物者ID
        giftInfo.from = sendUser.userid;//送礼物者ID
        giftInfo.number = number;
        giftInfo.gift = GiftInMsg.from(gift);
        giftInfo.msgUserInfo = MsgUserInfo.from(sendUser);
        giftInfo.toUserInfo = targetUser;
        giftInfo.to = Collections.singletonList(giftInfo.toUserInfo.userid);
        //连击
        giftChatMsg.multi_amount = multiAmount;
        //礼物信息
        giftChatMsg.info = giftInfo;
        giftChatMsg.type = 100; //礼物消息类型

        //聊天区发送赠送礼物消息
        CallStats.send(giftChatMsg, sessionId, SessionTypeEnum.P2P);
        //回调并关闭对话框
        onGiftSent(giftChatMsg);
    }

    //发送成功后回调
    public final void onGiftSent(final GiftChatMsg chatMsg) {

        GiftInfo giftInfo = chatMsg.info;
        // Only a multi-animation gift sent with number 1 starts the combo sound and becomes
        // pendingMsg; bulk sends leave pendingMsg unchanged.
        if ("multi".equals(giftInfo.gift.animType) && giftInfo.number == 1) {
            ComboSoundPlayer.getInstance().start();
            pendingMsg = chatMsg;
        }

        // The listener is optional; the dialog is dismissed whether or not one is set.
        if (listener != null) {
            listener.onGiftSent(chatMsg);
        }

        //关闭对话框
        dismiss();
    }

    /**
     * 设置选取礼物的目标用户
     */
    public SendGiftDialog setTargetUser(MsgUserInfo user) {
        // Must be set before sending, because sendGiftMessage reads targetUser.userid directly.
        targetUser = user;
        return this;
    }

    /**
     * 重新设置连击礼物的次数
     */
    public SendGiftDialog setMultiAmount(int multiAmount) {
        this.multiAmount = multiAmount;
        return this;
    }

    //设置显示的礼物信息
    public SendGiftDialog setGift(Gift gift) {
        // Must be set before the dialog is shown, because initViews reads gift.name, price and
        // image at once.
        this.gift = gift;
        return this;
    }

    //设置赠送成功的事件监听器
    public SendGiftDialog setListener(GiftSendListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 礼物连击需要缓存上一条礼物消息
     */
    public SendGiftDialog setPendingMsg(GiftChatMsg pendingMsg) {
        // A non-null message makes the next send click resend it as a combo.
        this.pendingMsg = pendingMsg;
        return this;
    }

    //设置是否显示数目选择
    public SendGiftDialog setShowNumSelector(boolean showNumSelector) {
        // Read only in initViews, so a change after the view is built has no effect on the
        // quantity row.
        this.showNumSelector = showNumSelector;
        return this;
    }

    public SendGiftDialog setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

}
