/*
 * Confirms sending one gift to a recipient, with the quantity chosen through GiftShop_NumDialog or
 * GiftNumInputDialog, which report back through onResult. The send button checks the gift's limit
 * flag and the account's gold against number times price, then sendGiftMsg builds a GiftChatMsg
 * and passes it to CallStats. handleSentGift keeps a single-count "multi" gift message in
 * pendingMsg. While pendingMsg is set, the send button skips the limit check and resends that
 * message with multi_amount raised by one. gift and recipient must be set before the view is
 * created, because initViews and the send path read them without null checks.
 */
package cn.velnodex.touliao.dialog.gift;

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
import cn.yusuanfu.qiaoqiao.R;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.Gift;
import com.dalretec.modellib.data.model.GiftInMsg;
import com.dalretec.modellib.data.model.GiftInfo;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.MyAccount;
import com.dalretec.modellib.data.model.UserInfo;

import java.util.Collections;

import stats.CallStats;
import utils.ComboSoundPlayer;
import util.ScreenUtils;
import util.ToastUtils;
import image.ImageLoader;
import toast.ToastHelper;

public class SendGiftDialog extends BaseDialogFragment implements BaseDialogFragment.ResultListener{
    public ImageView giftImage;
    public TextView giftNameView,priceView,sendButton,sendGiftButton;
    public LinearLayout numLayout;
    public Gift gift;
    /**
     * number is the count sent per message. multiAmount counts how many times the pending combo
     * message has gone out.
     */
    public int number = 1,multiAmount = 1;
    public String prefixText,numText,suffixText;
    /**
     * Set only by handleSentGift. Cleared when a send with a count above one starts a new message.
     */
    public GiftChatMsg pendingMsg;
    public MsgUserInfo recipient;

    @Override
    public int getLayoutId() {
        return com.netease.nim.R.layout.send_gift_dialog;
    }

    @Override
    public int getDialogWidth() {
        return ScreenUtils.screenWidth - ScreenUtils.dp2px(50.0F);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onResult(int requestCode,Intent data) {
        // A null Intent is ignored for every request code. GiftShop_NumDialog always passes a
        // non-null one.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1:
            case 3:
                /*
                 * 取消数量栏的选中状态
                 * */
                numLayout.setSelected(false);
                break;
            case 2:
                /*
                 * 数量
                 * */
                numLayout.setSelected(false);
                number = data.getIntExtra("data", 1);
                // -1 is the free-input option. The input dialog gets this dialog as its callback,
                // so its answer re-enters onResult.
                if (number == -1) {
                    new GiftNumInputDialog().setResultCallback(this).show(getFragmentManager(), null);
                } else {
                    // For example, picking 520 rebuilds the label from the stored prefix and
                    // suffix, so only the highlighted number changes.
                    numText = "<font color='#F3CC8A'>" + number + "</font>";
                    sendButton.setText(Html.fromHtml(prefixText + numText + suffixText));
                }
                break;
        }
    }

    @Override
    public void initViews() {
        View view = getView();
        giftNameView = view.findViewById(com.netease.nim.R.id.gift_name);
        giftImage = view.findViewById(com.netease.nim.R.id.iv_gift);
        numLayout = view.findViewById(com.netease.nim.R.id.ll_send_num);
        sendButton = view.findViewById(R.id.btn_send);
        sendGiftButton = view.findViewById(com.netease.nim.R.id.btn_send_gift);
        // gift must already be assigned here, since its name, price and image are read without a
        // null check.
        giftNameView.setText(gift.realmGet$name());
        priceView = view.findViewById(com.netease.nim.R.id.tv_price);
        priceView.setText(gift.realmGet$price() + "金币");
        ((ImageView) view.findViewById(com.netease.nim.R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        numLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quantity can only be changed for gifts whose animType is "multi" and whose type
                // is not "4". Every other gift keeps number at 1.
                if ("multi".equals(gift.realmGet$animType()) && !"4".equals(gift.realmGet$type())) {// 只有组合礼物数量可设置
                    new GiftShop_NumDialog().setResultCallback(SendGiftDialog.this).show(getFragmentManager(), null);
                } else {
                    ToastUtils.show("当前礼物暂不支持设置数量");
                }
            }
        });

        sendGiftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyAccount myAccount = AccountManager.getAccount();
                if (pendingMsg != null) {
                    // 判断金额与礼物数量是否超出
                    if (checkGoldEnough(myAccount, pendingMsg.info.gift.realmGet$price())) return;
                    multiAmount = ++multiAmount; // 记录总共送出的次数
                    pendingMsg.multi_amount = multiAmount;
                    CallStats.sendCustomMessage(pendingMsg, "user", recipient.userid.equals(recipient.userid) ? SessionTypeEnum.P2P : SessionTypeEnum.Team);
                    handleSentGift(pendingMsg);
                    return;
                } else if (!"1".equals(gift.realmGet$limit())) {
                    // 判断当前礼物是否可以送
                    ToastUtils.show(TextUtils.isEmpty(gift.realmGet$tips()) ? "当前礼物暂不可送" : gift.realmGet$tips());
                    return;
                }
                // 判断金额与礼物数量是否超出
                if (checkGoldEnough(myAccount, gift.realmGet$price())) return;

                // Zero or negative counts are refused. A count above one drops any pending combo
                // and restarts multiAmount at 1, so the new message is not treated as a
                // continuation.
                if (number > 0) {
                    if (number > 1) {
                        pendingMsg = null;
                        multiAmount = 1;
                    }
                } else {
                    ToastUtils.show("送礼失败礼物数量不能为0");
                    return;
                }
                // 发送礼物
                sendGiftMsg();
            }
        });

        // Kept in fields so onResult can rebuild the label with a new number.
        prefixText = "<font color='#333333'>送</font>";
        numText = "<font color='#F3CC8A'>" + number + "</font>";
        suffixText = "<font color='#333333'>个</font>";
        sendButton.setText(Html.fromHtml(prefixText + numText + suffixText));
        ImageLoader.load(gift.realmGet$image(), giftImage);
    }


    /**
     * 发送礼物信息
     */
    public final void sendGiftMsg() {
        UserInfo fromUserInfo = UserManager.getCurrentUser();
        // With no current user, nothing is sent and the dialog stays open.
        if (fromUserInfo == null) return;
        GiftChatMsg msg = new GiftChatMsg();
        GiftInfo info = new GiftInfo();
        info.forward = recipient.userid;
        info.from = fromUserInfo.realmGet$userid();
        info.number = number;
        info.gift = GiftInMsg.from(gift);
        info.msgUserInfo = MsgUserInfo.from(fromUserInfo);
        info.toUserInfo = recipient;
        // The message addresses exactly one recipient, taken from recipient.
        info.to = Collections.singletonList(info.toUserInfo.userid);
        msg.multi_amount = multiAmount;
        msg.info = info;
        msg.type = 100;
        String userid = recipient.userid;
        CallStats.sendCustomMessage(msg,"user",userid.equals(userid)?SessionTypeEnum.P2P:SessionTypeEnum.Team);
        handleSentGift(msg);
    }

    /**
     * 判断金币是否不足，不足时提示并返回 true
     */
    public final boolean checkGoldEnough(MyAccount myAccount, int price) {
        if (myAccount != null) {
            // Example: gold 500, number 10, price 60 gives 600, which is above 500, so the toast
            // shows and true is returned. A null account counts as enough gold.
            if (myAccount.realmGet$gold() < number * price) {
                ToastHelper.show(getActivity(), getActivity().getString(R.string.gold_not_enough));
                return true;
            }
        }
        return false;
    }


    public final void handleSentGift(GiftChatMsg msg) {
        GiftInfo giftInfo = msg.info;
        // Only a "multi" gift sent with count 1 becomes pending and starts the combo sound. Other
        // sends leave pendingMsg as it was.
        if ("multi".equals(giftInfo.gift.realmGet$animType()) && giftInfo.number == 1) {
            ComboSoundPlayer.getPlayer().start();
            pendingMsg = msg;
        }
        // Runs after every send, which also fires onDismiss.
        dismiss();
    }
}
