/*
 * A bottom-anchored dialog for picking a gift and a receiver and sending the gift, with
 * repeat-send combos. GiftShopLoader fills the pages through onGiftListLoaded, and onGiftSelected
 * tracks the choice. Taps go through doSend, which either resends the pending combo message or
 * builds a new one in sendGift. Both paths go through CallStats.send and then afterSend. The combo
 * state lives in pendingComboMsg and comboCount, and it is cleared by onComboEnd, a change of gift
 * or receiver, a confirmed send in onGiftSent, or dismissal. IM observers are added in show and
 * removed in onDestroy, and they play the animations for incoming gifts. Recent receivers are
 * stored as JSON under a key that depends on isClubMode.
 */
package cn.velnodex.touliao.dialog.gift;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import account.AccountManager;
import user.UserManager;

import cn.quaroto.nim.uikit.mochat.GlobalAnimView;
import cn.quaroto.nim.uikit.mochat.custommsg.CustomMsgParser;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.BaseCustomMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.GiftChatMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.GiftPrizeMsg;
import cn.quaroto.nim.avchat.AudioHelper;
import cn.dalretec.common.module.mine.ChargeCoinActivity;

import com.flyco.tablayout.SlidingTabLayout;
import com.netease.nim.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.pingan.baselibs.base.ViewPagerAdapter;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.Gift;
import com.dalretec.modellib.data.model.GiftInMsg;
import com.dalretec.modellib.data.model.GiftInfo;
import com.dalretec.modellib.data.model.GiftModel;
import com.dalretec.modellib.data.model.GiftShopInfo;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.MyAccount;
import com.dalretec.modellib.data.model.UserInfo;

import i0.GiftShopCallback;

import j0.GiftShopLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import gift.GiftSendListener;

import stats.CallStats;

import o0.ScreenUtil;

import utils.ComboSoundPlayer;
import util.JsonUtil;
import util.ScreenUtils;
import util.ToastUtils;

import image.ImageLoader;

import toast.ToastHelper;

import navigation.Navigator;

import y4.GiftSendObserver;

public class GiftShopDialog extends BaseDialogFragment implements GiftShopCallback, GiftPageItemView.OnGiftSelectListener, GiftSendObserver.GiftReceiveListener, ComboSoundPlayer.GiftDispatchListener, BaseDialogFragment.ResultListener {
    /**
     * Static, so it is shared by every instance: show sets it to true and onDismiss sets it to
     * false.
     */
    public static boolean isShowing = false;
    @BindView(R.id.globalAnim)
    public GlobalAnimView globalAnimView;
    @BindView(R.id.tl_tab)
    public SlidingTabLayout tl_tab;
    @BindView(R.id.pager)
    public ViewPager pager;
    @BindView(R.id.tv_gift_shop)
    public TextView tv_gift_shop;
    @BindView(R.id.btn_combo)
    public View btn_combo;
    @BindView(R.id.tv_balance)
    public TextView tv_balance;
    @BindView(R.id.tvbalance)
    public TextView tvbalance;
    @BindView(R.id.btn_num)
    public TextView btn_num;
    @BindView(R.id.rl_wrap)
    public RelativeLayout rl_wrap;
    @BindView(R.id.iv_gift_select)
    public ImageView iv_gift_select;
    @BindView(R.id.iv_rec)
    public ImageView iv_rec;
    @BindView(R.id.ll_send)
    public View ll_send;
    @BindView(R.id.ll_rec_user)
    public LinearLayout ll_rec_user;
    @BindView(R.id.ll_sendname)
    public LinearLayout ll_sendname;
    @BindView(R.id.btn_send)
    public TextView btn_send;
    @BindView(R.id.tv_time)
    public TextView tv_time;
    @BindView(R.id.tv_nick)
    public TextView tv_nick;
    /**
     * Holds one GiftPageItemView per gift category; onGiftSelected casts its views back to that
     * type.
     */
    public ViewPagerAdapter pagerAdapter;
    /**
     * Copied into GiftInfo.forward and compared with the receiver's userid to choose a P2P or Team
     * session. In club mode it also forms the recent-user key. doSend calls equals on it, so it
     * must be set before sending.
     */
    public String forwardId;
    /**
     * When it is "user", the receiver row is not clickable. It is also passed to the loader, to
     * CallStats and to the gift shop screen.
     */
    public String sourceTag = "user";
    /**
     * Supplies the running spend through getSpend, is told about each sent gift, and gets the
     * pending combo on dismissal.
     */
    public GiftSendListener comboListener;
    /**
     * The message that later combo taps resend; null means no combo is in progress.
     */
    public GiftChatMsg pendingComboMsg;
    public Gift selectedGift;
    /**
     * Gifts per send. checkGoldEnough multiplies the price by it, and onResult sets it to -1 while
     * a custom amount is being entered.
     */
    public int giftNumber;
    /**
     * Written into multi_amount. It starts at 1 and goes up by one on each combo send.
     */
    public int comboCount;
    /**
     * Page and position of the previous selection, so onGiftSelected can clear that highlight.
     * Both start at 0.
     */
    public int selectedIndex;
    public int selectedPosition;
    public MsgUserInfo receiver;
    /**
     * Baseline spend: onAccountUpdated subtracts it, and doSend deducts only the growth beyond it.
     */
    public int lastGoldPrice;//上次从监听器获取的消费金额
    public UserInfo currentUser;
    public GiftShopLoader shopLoader;
    /**
     * Most recent receiver first; read in initViews and rewritten by saveRecentUser.
     */
    public List<MsgUserInfo> recentUsers;
    //是否为社群模式
    public boolean isClubMode = false;
    public List<String> icons;//发送者的图标信息
    /**
     * Copied into GiftInfo.streams_id on each new send.
     */
    public String streamsId;
    /**
     * Both counters start at 1, so the first send is one gift in one hit.
     */
    public GiftShopDialog() {
        comboCount = 1;
        giftNumber = 1;
    }

    /**
     * Setters return this for chaining; forwardId, sourceTag and the combo message must be set
     * before initViews reads them.
     */
    public GiftShopDialog setForwardId(String forwardId) {
        this.forwardId = forwardId;
        return this;
    }
    public GiftShopDialog setGiftSendListener(GiftSendListener listener) {
        comboListener = listener;
        return this;
    }
    /**
     * Forwards each custom notification to handleNotification; the returned flag is ignored here.
     */
    public Observer<CustomNotification> notificationObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification notification) {
            handleNotification(notification);
        }
    };
    /**
     * Only P2P messages from the selected receiver pass isCurrentSession. Those with a GiftChatMsg
     * attachment play the gift animation, and all other messages are skipped.
     */
    public Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            if (imMessages != null && !imMessages.isEmpty()) {
                List<IMMessage> trueMessages = new ArrayList(imMessages.size());
                for (IMMessage imMessage : imMessages) {
                    if (isCurrentSession(imMessage)) {
                        trueMessages.add(imMessage);
                        if (imMessage.getAttachment() != null && imMessage.getAttachment() instanceof GiftChatMsg) {
                            GiftChatMsg msg = (GiftChatMsg) imMessage.getAttachment();
                            if (msg == null) return;
                            globalAnimView.playGiftAnim(msg);
                        }
                    }
                }
            }
        }
    };

    /**
     * 处理系统通知，主要是礼物消息通知
     */
    public final boolean handleNotification(CustomNotification notification) {
        // Returns false for empty content, unparsed content or other message types. A prize
        // message plays only while the animation view is bound, but it still counts as handled.
        String content = notification.getContent();
        if (!TextUtils.isEmpty(content)) {
            BaseCustomMsg msg = CustomMsgParser.parseMsg(content);
            if (msg != null) {
                // 礼物中奖
                if (msg instanceof GiftPrizeMsg) {
                    if (globalAnimView != null) {
                        globalAnimView.playPrizeAnim((GiftPrizeMsg) msg);
                    }
                    return true;
                }
                if (msg instanceof GiftChatMsg) {
                    GiftChatMsg commonMsg = (GiftChatMsg) msg;
                    globalAnimView.playGiftAnim(commonMsg);
                    return true;
                }
            }
        }
        return false;
    }
    public GiftShopDialog setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
        return this;
    }

    public GiftShopDialog setComboMsg(GiftChatMsg msg) {
        this.pendingComboMsg = msg;
        return this;
    }
    @Override
    public int getLayoutId() {
        return cn.yusuanfu.qiaoqiao.R.layout.dialog_gift_shop;
    }
    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }
    @Override
    public int getThemeStyle() {
        return R.style.gift_dialog_style;
    }
    @Override
    public int getDialogGravity() {
        return Gravity.BOTTOM;
    }
    /**
     * Full screen width, combined with the bottom gravity above.
     */
    @Override
    public int getDialogWidth() {
        return ScreenUtils.screenWidth;
    }
    @Override
    public void initViews() {
        //更改Combo动画区域高度
        RelativeLayout.LayoutParams combo = (RelativeLayout.LayoutParams) globalAnimView.getLayoutParams();
        // The division happens before the multiplication, so a 1925 px screen gives 1925/10 = 192,
        // times 9 = 1728 px.
        combo.height = ScreenUtil.getScreenHeight(getContext()) / 10 * 9;
        globalAnimView.setLayoutParams(combo);
        // Lets onGiftSent hear about confirmed sends; onDestroy releases it.
        GiftSendObserver.getInstance().register(this);
        currentUser = UserManager.getCurrentUser();
        shopLoader = new GiftShopLoader(this);
        // Club mode reads a per-forwardId key and other modes read one shared key. An empty string
        // is the default.
        recentUsers = JsonUtil.parseList(isClubMode ?
                PropertiesUtil.getInstance().getString(String.format(PropertiesUtil.SpKey.CLUB_COMBO_USER, forwardId), "") :
                PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.LAST_TEAM_USER, ""), MsgUserInfo.class);
        // Results come back through onGiftListLoaded or onError.
        shopLoader.loadGifts(sourceTag);
        // Only non-"user" sources let the user pick a receiver. A pending combo restores the most
        // recent user as receiver only when its to list is exactly that user's single id.
        if (!"user".equals(sourceTag)) {
            ll_rec_user.setClickable(true);
            if (pendingComboMsg != null && recentUsers != null) {
                if (pendingComboMsg.info.to.equals(Collections.singletonList(recentUsers.get(0).userid))) {
                    receiver = recentUsers.get(0);
                }
            }
            // Shows the prompt; refreshReceiver at the end replaces it when a receiver is known.
            showSelectTarget();
        } else {
            ll_rec_user.setClickable(false);
        }

        pagerAdapter = new ViewPagerAdapter();
        pager.setAdapter(pagerAdapter);

        // Gives this dialog updateTime and onComboEnd callbacks until onDismiss removes it.
        ComboSoundPlayer.getInstance().addListener(this);

        // The combo is kept only when it targets the current receiver, and the count resumes from
        // it: a multi_amount of 5 makes the next combo send 6. Otherwise the combo is dropped so
        // the first send starts fresh.
        if (receiver != null && pendingComboMsg != null &&
                pendingComboMsg.info.to.equals(Collections.singletonList(receiver.userid))) {
            comboCount = pendingComboMsg.multi_amount;
        } else {
            pendingComboMsg = null;
        }
        // Only page selection is handled, to enlarge the current tab's title.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabSizes(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        refreshReceiver();
    }

    @Override
    public void onGiftListLoaded(List<GiftShopInfo> list) {
        // Skips the build once the host activity is finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (list != null && !list.isEmpty()) {
                List<View> pageViews = new ArrayList<>();
                List<String> titles = new ArrayList<>();
                // One page and one tab title per category. Index i is passed so that selection
                // callbacks report their page.
                for (int i = 0; i < list.size(); i++) {
                    GiftPageItemView itemView = new GiftPageItemView(getActivity());
                    itemView.setGifts(list.get(i).gift_list, i);
                    itemView.setSelectListener(this);
                    pageViews.add(itemView);
                    titles.add(list.get(i).category_name);
                    //默认选中第一页的第一个礼物
                    if (i == 0) {
                        // The first gift of the first category is the default, so Send works
                        // without a tap.
                        selectedGift = list.get(0).gift_list.get(0);
                    }
                }
                pagerAdapter.setData(pageViews, titles);
                tl_tab.setViewPager(pager);
                updateTabSizes(tl_tab.getCurrentTab());
                tl_tab.onPageSelected(0);
            }
            // The controls are revealed even when the list is empty.
            tv_gift_shop.setVisibility(View.VISIBLE);
            ll_sendname.setVisibility(View.VISIBLE);
            tv_balance.setVisibility(View.VISIBLE);
            tvbalance.setVisibility(View.VISIBLE);
            btn_num.setVisibility(View.VISIBLE);
            btn_send.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 提示选择送礼对象
     */
    public final void showSelectTarget() {
        tv_nick.setText("选择送礼对象");
    }

    /**
     * 过滤非本会话消息
     */
    public boolean isCurrentSession(IMMessage message) {
        // False when no receiver is chosen. Team messages never match.
        return message.getSessionType() == SessionTypeEnum.P2P && message.getSessionId() != null
                && receiver != null && message.getSessionId().equals(receiver.userid);
    }

    /**
     * 注册/注销消息通知监听
     */
    public final void registerObservers(boolean register) {
        // The same two observers are added when the flag is true (from show) and removed when it
        // is false (from onDestroy).
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(messageObserver, register);
        service.observeCustomNotification(notificationObserver, register);
    }

    @Override
    public void onGiftSent(GiftModel giftModel) {//礼物发送成功的回调
        // Only a confirmed send of the same gift as the pending combo ends it.
        if (pendingComboMsg == null) {
            return;
        }
        if (GiftSendObserver.isSameGift(giftModel, GiftChatMsg.toGiftModel(pendingComboMsg))) {
            //发送成功
            if (btn_num != null) {
                // After the reset, the next tap goes through sendGift as a new message.
                comboCount = 1;
            }
            pendingComboMsg = null;
        }
    }

    public final void afterSend(GiftChatMsg msg) {
        // Runs after every send. A combo starts only for "multi" gifts sent one at a time: number
        // 10 sends once without a combo. The animation plays only when AudioHelper is enabled.
        saveRecentUser();
        GiftInfo giftInfo = msg.info;
        refreshBalance();
        String animType = giftInfo.gift.realmGet$animType();
        if ("multi".equals(animType) && giftInfo.number == 1) {
            pendingComboMsg = msg;
            ComboSoundPlayer.getInstance().start();
        }
        if (AudioHelper.getInstance().isEnabled()) {
            globalAnimView.playGiftAnim(msg);
        }
        if (comboListener != null) {
            comboListener.onGiftSent(msg);
        }
    }

    /*  账户状态有变化时 刷新余额显示*/
    @Override
    public void onAccountUpdated(MyAccount account) {
        // With gold 100 and a spend of 30, the shown gold becomes 70; a spend of 150 clamps it to
        // 0. The gold is saved even after dismissal, and only the text update is skipped.
        if (account == null) {
            return;
        }
        if (comboListener != null) {
            lastGoldPrice = comboListener.getSpend();
        }
        //连击时的实时余额是用账户余额减去已消费金额得到的
        if (account.realmGet$gold() >= lastGoldPrice) {
            account.realmSet$gold(account.realmGet$gold() - lastGoldPrice);
        } else {
            account.realmSet$gold(0);
        }
        //保存余额
        AccountManager.updateGold(account.realmGet$gold());
        if (dismissed) {
            return;
        }
        tv_balance.setText(getString(R.string.format_rest_money_coin, String.valueOf(account.realmGet$gold())));
    }

    /*更新倒计时时间*/
    @Override
    public void updateTime(long remain) {
        // Countdown value pushed by ComboSoundPlayer.
        tv_time.setText(String.valueOf(remain));
    }
    @Override
    public void onComboEnd() {
        // The combo window closed, so the plain send row comes back.
        resetSendState();
    }

    @Override
    public void onError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onGiftSelected(Gift gift, int page, int index) {
        List<View> pageViews = pagerAdapter.getViews();
        if (pendingComboMsg != null) {
            if (!gift.realmGet$id().equals(pendingComboMsg.info.gift.realmGet$id())) {
                CallStats.cancelCombo(pendingComboMsg);
                pendingComboMsg = null;
                resetSendState();
                giftNumber = 1;
            }
        }
        ((GiftPageItemView) pageViews.get(selectedIndex)).clearPageSelection(selectedPosition);
        selectedGift = gift;
        selectedIndex = page;
        selectedPosition = index;
    }

    @OnClick({R.id.ll_rec_user, R.id.tv_balance, R.id.tvbalance, R.id.btn_send,
            R.id.btn_combo, R.id.btn_num, R.id.v_empty, R.id.tv_gift_shop})
    public void onClick(View view) {
        // Choosing a receiver opens the user picker, and its result comes back through onResult.
        int id = view.getId();
        if (id == R.id.ll_rec_user) {//选择送礼对象
            tv_nick.setSelected(true);
            new GiftShopUserDialog()
                    .setGiftMode(isClubMode)
                    .setFilterKeyword(forwardId)
                    .setFriendList(recentUsers)
                    .setCurrentUser(currentUser)
                    .setResultCallback(this)
                    .show(getFragmentManager(), null);
        } else if (id == cn.yusuanfu.qiaoqiao.R.id.tv_balance || id == cn.yusuanfu.qiaoqiao.R.id.tvbalance) {
            // Either balance label opens the recharge screen.
            startActivity(new Intent(getActivity(), ChargeCoinActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else if (id == cn.yusuanfu.qiaoqiao.R.id.btn_send) {
            // Both buttons pass true, so a pending combo continues whichever one is tapped.
            doSend(true);
        } else if (id == cn.yusuanfu.qiaoqiao.R.id.btn_combo) {
            doSend(true);
        } else if (id == R.id.btn_num) {
            // The amount picker opens only for "multi" gifts whose type is not "4".
            if (selectedGift == null) {
                ToastUtils.show("请先选择礼物");
                return;
            }
            if (!"multi".equals(selectedGift.realmGet$animType()) || "4".equals(selectedGift.realmGet$type())) {
                ToastUtils.show("当前礼物暂不支持设置数量");
                return;
            }
            btn_num.setSelected(true);
            new GiftShopNumDialog().setResultCallback(this).show(getFragmentManager(), null);
        } else if (id == cn.yusuanfu.qiaoqiao.R.id.v_empty) {
            dismiss();
        } else if (id == cn.yusuanfu.qiaoqiao.R.id.tv_gift_shop) {
            Navigator.openGiftShop(getActivity(),receiver,sourceTag);
        }
    }

    /**
     * 如果当前正在连击，则按连击礼物的价格判断余额是否足够
     * 如果不在连击，则使用选择的礼物的价格判断
     *
     * @param combo 是否按连击发送
     */
    public final void doSend(boolean combo) {
        // Before the balance check, any growth in the listener's spend is taken from local gold:
        // if the last spend was 20 and it is now 50, 30 is deducted and 50 becomes the baseline.
        if (receiver == null) {//没有选择收礼人对象
            ToastUtils.show("请选择收礼人~");
            return;
        }
        MyAccount account = AccountManager.getAccount();
        if (comboListener != null) {
            int newprice = comboListener.getSpend();
            if (newprice > lastGoldPrice) {
                //金额变化了，需要扣掉
                account.realmSet$gold(account.realmGet$gold() - (newprice - lastGoldPrice));
                lastGoldPrice = newprice;
                AccountManager.updateGold(account.realmGet$gold());
            }
        }

        // The combo path resends the same message object with the next count. The session is P2P
        // when the receiver is the forward target, and Team otherwise.
        if (combo && pendingComboMsg != null) {
            //判断余额是否足够
            if (checkGoldEnough(account, pendingComboMsg.info.gift.realmGet$price())) {
                return;
            }
            comboCount++;
            pendingComboMsg.multi_amount = comboCount;
            CallStats.send(pendingComboMsg, sourceTag, forwardId.equals(receiver.userid) ? SessionTypeEnum.P2P : SessionTypeEnum.Team);
            afterSend(pendingComboMsg);
        } else {
            // A new send needs a gift whose limit is "1", enough gold and a positive number.
            if (selectedGift == null) {
                ToastUtils.show("请选择礼物~");
                return;
            }
            if (!"1".equals(selectedGift.realmGet$limit())) {
                ToastUtils.show(TextUtils.isEmpty(selectedGift.realmGet$tips()) ? "当前礼物暂不可送" : selectedGift.realmGet$tips());
                return;
            }
            //判断余额是否足够
            if (checkGoldEnough(account, selectedGift.realmGet$price())) {
                return;
            }
            if (giftNumber <= 0) {
                ToastUtils.show("送礼失败礼物数量不能为0");
                return;
            }
            sendGift();
        }
    }

    /**
     * 判断余额是否足够，不足时提示并返回true
     */
    public final boolean checkGoldEnough(MyAccount account, int needgold) {
        // Returns true when the gold is short, so callers stop. A price of 10 with giftNumber 66
        // needs 660. A null account counts as enough.
        if (account != null) {
            if (account.realmGet$gold() < needgold * giftNumber) {
                ToastHelper.show(getActivity(), getActivity().getString(cn.yusuanfu.qiaoqiao.R.string.gold_not_enough));
                return true;
            }
        }
        return false;
    }

    public final void sendGift() {
        // Without a current user it returns silently and sends nothing.
        if (currentUser == null) {
            return;
        }
        GiftChatMsg giftSendMsg = new GiftChatMsg();

        GiftInfo giftInfo = new GiftInfo();
        giftInfo.forward = forwardId;
        giftInfo.from = currentUser.realmGet$userid();
        giftInfo.number = giftNumber;
        giftInfo.gift = GiftInMsg.from(selectedGift);
        giftInfo.msgUserInfo = MsgUserInfo.from(currentUser);

        // The sender's icons are replaced only when some are set.
        if (icons != null && !icons.isEmpty()) {//发送者的图标信息
            giftInfo.msgUserInfo.icons = icons;
        }
        giftInfo.toUserInfo = receiver;
        giftInfo.streams_id = streamsId;
        // Each new message targets exactly one receiver, which is the list the combo checks
        // compare.
        giftInfo.to = Collections.singletonList(giftInfo.toUserInfo.userid);

        giftSendMsg.multi_amount = comboCount;
        giftSendMsg.info = giftInfo;
        // Every new gift message uses type 100 and carries the current comboCount.
        giftSendMsg.type = 100;
        CallStats.send(giftSendMsg, sourceTag, forwardId.equals(receiver.userid) ? SessionTypeEnum.P2P : SessionTypeEnum.Team);
        afterSend(giftSendMsg);
    }

    public final void resetSendState() {
        // Hides the combo button, shows the normal send row, and clears the combo so the next tap
        // builds a new message.
        btn_combo.setVisibility(View.GONE);
        ll_send.setVisibility(View.VISIBLE);

        comboCount = 1;
        pendingComboMsg = null;
    }

    @Override
    public void onDestroy() {
        // Removes the IM observers added in show and releases GiftSendObserver.
        super.onDestroy();
        registerObservers(false);
        GiftSendObserver.getInstance().release();
        if (comboListener != null) {
            comboListener = null;
        }
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Hands the pending combo, possibly null, to the listener before clearing it, so the
        // caller can keep it going.
        super.onDismiss(dialog);
        isShowing = false;
        if (comboListener != null) {
            comboListener.onComboReady(pendingComboMsg);
        }
        pendingComboMsg = null;
        ComboSoundPlayer.getInstance().removeListener(this);
    }

    public final void updateTabSizes(int position) {
        // The selected tab title is 16sp and the others are 14sp.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TextView tabTitleView = tl_tab.getTitleView(i);
            if (position == i) {
                tabTitleView.setTextSize(16);
            } else {
                tabTitleView.setTextSize(14);
            }
        }
    }

    /**
     * Moves the receiver to the front, matched by userid: [A,B,C] sending to B gives [B,A,C], and
     * a new D gives [D,A,B,C]. The list is then saved under the same key initViews reads.
     */
    public final void saveRecentUser() {
        if (receiver == null) return;
        if (recentUsers == null)
            recentUsers = new ArrayList<>();
        MsgUserInfo user = null;//已经选择过的对象收礼用户对象
        if (!recentUsers.isEmpty()) {
            for (int i = 0; i < recentUsers.size(); i++) {
                if (receiver.userid.equals(recentUsers.get(i).userid)) {
                    user = recentUsers.get(i);
                }
            }
        }
        if (user != null) {//已经存储过，去掉
            recentUsers.remove(user);
            recentUsers.add(0, receiver);
        } else {
            recentUsers.add(0, receiver);
        }
        if (isClubMode) {
            PropertiesUtil.getInstance().putString(String.format(PropertiesUtil.SpKey.CLUB_COMBO_USER, forwardId),
                    JsonUtil.toJson(recentUsers));
        } else {
            PropertiesUtil.getInstance().putString(PropertiesUtil.SpKey.LAST_TEAM_USER,
                    JsonUtil.toJson(recentUsers));
        }
    }

    /**
     * Shows the stored gold. Nothing is updated once the dialog is dismissed.
     */
    public void refreshBalance() {
        MyAccount account = AccountManager.getAccount();
        if (dismissed) {
            return;
        }
        tv_balance.setText(getString(R.string.format_rest_money_coin, String.valueOf(account.realmGet$gold())));
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        registerObservers(true);
        if (isShowing) {
            return;
        }
        isShowing = true;
    }

    @Override
    public void onResult(int requestCode, Intent data) {
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                tv_nick.setSelected(false);
                receiver = (MsgUserInfo) data.getSerializableExtra("data");
                if (pendingComboMsg != null && !pendingComboMsg.info.to.equals(Collections.singletonList(receiver.userid))) {
                    //当用户切换个收礼人时
                    CallStats.cancelCombo(pendingComboMsg);
                    pendingComboMsg = null;
                    resetSendState();
                }
                refreshReceiver();
                break;
            case 2:
                btn_num.setSelected(false);
                int num = data.getIntExtra("data", 1);
                giftNumber = num;
                // For -1 the custom input dialog opens and its result comes back here. giftNumber
                // stays -1 until then, and doSend refuses it.
                if (num == -1) {//请自定义数量
                    new GiftNumInputDialog().setResultCallback(this).show(getFragmentManager(), null);
                    return;
                }
                //礼物数量大于1时结束连击
                if (num > 1) {
                    pendingComboMsg = null;
                    comboCount = 1;
                }

                btn_num.setText(String.valueOf(num));
                break;
            case 3:
                tv_nick.setSelected(false);
                btn_num.setSelected(false);
                break;
        }

    }

    /**
     * Preselects the receiver before show; initViews and refreshReceiver then display it.
     */
    public GiftShopDialog setReceiver(MsgUserInfo receiver) {
        this.receiver = receiver;
        return this;
    }

    public final void refreshReceiver() {
        // With no receiver the prompt text stays.
        if (receiver == null) {
            return;
        }
        tv_nick.setText(receiver.nickname);
        ImageLoader.load(receiver.avatar, iv_rec);
    }
}
