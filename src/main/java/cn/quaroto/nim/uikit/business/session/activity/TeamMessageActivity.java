/*
 * Hosts a team chat screen that builds a NewTeamMessageFragment from the launch extras and
 * forwards team events to it. onCreate registers three observers (team members, accounts and
 * custom notifications), and onDestroy unregisters them. Member and account changes refresh the
 * fragment's message list. Custom notifications are parsed into gift, barrage, join and placement
 * messages that drive fragment animations. Leaving through back or the title back button quits the
 * team and records the exit. A dialog result carrying user info opens a menu for reporting or
 * blacklisting that user, with the blocked flag kept in step on success.
 */
package cn.quaroto.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import cn.quaroto.nim.uikit.api.model.session.SessionCustomization;
import cn.quaroto.nim.uikit.business.ait.selector.AitContactSelectorActivity;
import cn.quaroto.nim.uikit.business.session.fragment.NewTeamMessageFragment;
import cn.quaroto.nim.uikit.mochat.custommsg.CustomMsgParser;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.BarrageModel;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.BarrageMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.BaseCustomMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.GiftBarrageMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.GiftPrizeMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.MsgPlacement;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.TeamJoinMsg;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.pingan.baselibs.widget.ActionSheetDialog;
import com.pingan.baselibs.widget.TitleLayout;
import com.dalretec.modellib.data.model.ChatRequest;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.ReportReason;
import com.dalretec.modellib.data.model.UserInfo;

import api.ApiClient;
import net.CallResponse;
import callback.ResultCallback;
import cleanup.ResourceCleaner;
import nim.ChatUiKit;
import stats.CallStats;
import chat.ChatNavigator;
import util.JsonUtil;
import util.StatusBarUtil;
import util.ToastUtils;
import device.NotchUtil;
import contact.TeamAccountObserver;
import team.TeamMemberObserver;
import nim.NimHelper;

import java.util.List;

/**
 * 群聊界面
 */
public class TeamMessageActivity extends BaseMessageActivity implements View.OnClickListener, BaseDialogFragment.ResultListener {

    /**
     * Looked up from R.id.title_bar in initTitleBar; its left button is wired to this activity's
     * onClick.
     */
    public TitleLayout titleLayout;
    // 聊天室
    public NewTeamMessageFragment messageFragment;
    /**
     * Consumed notifications return straight after handleCustomMessage; the rest are then filtered
     * to the current sessionId.
     */
    public Observer<CustomNotification> customNotificationObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification notification) {
            // Runs before the session filter, so prize and barrage messages are shown whichever
            // session they name; join messages carry their own session check inside
            // handleCustomMessage.
            if (handleCustomMessage(notification)) {
                return;
            }
            // 只处理当前会话的通知
            if (!sessionId.equals(notification.getSessionId())) {
                return;
            }
            notification.getSessionType();
        }
    };

    /**
     * Read from the intent in onCreate; when non-null, onBackPressed starts this activity class in
     * addition to the normal back handling.
     */
    public Class<? extends Activity> backToClass;

    // view
    public View invalidTeamTipView;
    /**
     * Both views are bound in onCreate through initInvalidTeamViews.
     */
    public TextView invalidTeamText;

    // state
    public UserInfo userInfo;

    /**
     * The whole extras bundle later becomes the fragment's arguments in createMessageFragment, and
     * backToClass is read back in onCreate. The anchor extra is only present when an anchor is
     * given.
     */
    public static void launch(Context context, String account, SessionCustomization customization,
                              Class<? extends Activity> backToClass, IMMessage anchor, ChatRequest chatRequest) {
        Intent intent = new Intent();
        intent.putExtra("account", account);
        intent.putExtra("customization", customization);
        intent.putExtra("backToClass", backToClass);
        intent.putExtra("chat_request", chatRequest);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, TeamMessageActivity.class);
        // With CLEAR_TOP plus SINGLE_TOP, an existing instance of this activity in the task is
        // brought forward and the activities above it are cleared, instead of a second chat screen
        // being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void initTitleBar() {

        //修改状态栏
        if (NotchUtil.hasNotch(this)) {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, com.pingan.baselibs.R.color.white), 0);
        } else {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, com.pingan.baselibs.R.color.white), 80);
        }

        titleLayout = findViewById(R.id.title_bar);
        titleLayout.setLeftButton(0, R.mipmap.icon_back, this);
        // The right-side view opens the @-contact selector for this team, using the kit's shared
        // ait config.
        titleLayout.setTitleRightView(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AitContactSelectorActivity.start(TeamMessageActivity.this, sessionId,
                        ChatUiKit.getInstance().aitConfig, false);
            }
        });
        titleLayout.setTitle("嗨聊大厅");
    }

    // 拉黑
    public final void addToBlacklist() {
        // On success blocked becomes 1, so the next showUserActionSheet labels the item "取消拉黑". A
        // failure only toasts and leaves the flag unchanged.
        ApiClient.addBlacklist(userInfo.userid).subscribe(new ResultCallback<CallResponse>() {
            @Override
            public void onSuccess(CallResponse data) {
                ToastUtils.show("加入黑名单成功");

                userInfo.blocked = 1;
            }

            @Override
            public void onError(String message) {
                ToastUtils.show("加入黑名单失败");
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.nim_team_message_activity;
    }

    /**
     * Ignores the call while finishing, with no session, a null message, no fragment yet, or a
     * message from another session.
     */
    public void forwardUserCard(IMMessage message) {
        if (isFinishing() || TextUtils.isEmpty(sessionId) || message == null || messageFragment == null
                || !sessionId.equals(message.getSessionId())) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("type", 3);
        intent.putExtra("userid", message.getFromAccount());
        intent.putExtra("nick", NimHelper.getTeamMemberDisplayName(message.getSessionId(), message.getFromAccount()));
        // Reuses the fragment's result path as though a picker returned request code 16 with
        // RESULT_OK, carrying the sender's id and their display name in this team.
        messageFragment.onActivityResult(16, Activity.RESULT_OK, intent);
    }

    @Override
    public void onBackPressed() {
        // super runs first; the quit and the exit stat are still issued afterwards when a
        // sessionId exists.
        super.onBackPressed();
        if (!TextUtils.isEmpty(sessionId)) {
            NIMClient.getService(TeamService.class).quitTeam(sessionId);
            CallStats.onTeamExit(sessionId);
        }
        if (backToClass != null) {
            Intent intent = new Intent();
            intent.setClass(this, backToClass);
            // Same flag pair as launch, so an existing instance of backToClass is reused. finish
            // then closes this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Quits and records the exit like onBackPressed, but always just finishes and never navigates
     * to backToClass.
     */
    public final void onQuitTeam() {
        NIMClient.getService(TeamService.class).quitTeam(sessionId);
        CallStats.onTeamExit(sessionId);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back button id is acted on.
        if (v.getId() == com.pingan.baselibs.R.id.tv_title_back) {
            onQuitTeam();
        }
    }

    @Override
    public boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The class was stored as a Serializable extra by launch; the result is null when the
        // extra was absent.
        backToClass = (Class<? extends Activity>) getIntent().getSerializableExtra("backToClass");
        initInvalidTeamViews();
        // Paired with registerObservers(false) in onDestroy so that all three observers are
        // released together.
        registerObservers(true);
        ResourceCleaner.clean();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObservers(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void initInvalidTeamViews() {
        invalidTeamTipView = findView(R.id.invalid_team_tip);
        invalidTeamText = (TextView) findView(R.id.invalid_team_text);
    }

    /**
     * A single flag registers or unregisters all three observers, which keeps the calls from
     * onCreate and onDestroy symmetric.
     */
    public final void registerObservers(boolean register) {
        ChatNavigator.getTeamMemberObservable().registerObserver(teamMemberObserver, register);
        ChatNavigator.getAccountObservable().registerObserver(teamAccountObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, register);
    }

    @Override
    public NewTeamMessageFragment createMessageFragment() {
        // The launch extras (account, customization, anchor, chat_request, backToClass) become the
        // fragment arguments, with "type" added as Team so the fragment treats the session as a
        // team.
        Bundle extras = getIntent().getExtras();
        extras.putSerializable("type", SessionTypeEnum.Team);
        // Keeping the fragment in a field lets the observers, dialog results and notification
        // handlers reach it.
        messageFragment = new NewTeamMessageFragment();
        messageFragment.setArguments(extras);
        messageFragment.initArguments(R.id.message_fragment_container);
        return messageFragment;
    }

    // 处理透传的自定义通知，返回是否已消费
    public final boolean handleCustomMessage(CustomNotification notification) {
        // Returns true only for prize, gift barrage and barrage messages. Join and placement
        // messages are acted on but return false, and empty or unparsable content also gives
        // false.
        boolean result = false;
        String content = notification.getContent();
        if (!TextUtils.isEmpty(content)) {
            BaseCustomMsg customMsg = CustomMsgParser.parseMsg(content);
            if (customMsg != null) {
                // The instanceof chain is checked top to bottom, and only the first matching
                // branch runs.
                if (customMsg instanceof GiftPrizeMsg) {
                    // 礼物中奖
                    messageFragment.showPrizeAnimation((GiftPrizeMsg) customMsg);
                    result = true;

                } else if (customMsg instanceof GiftBarrageMsg) {
                    // 弹幕消息
                    BarrageModel barrageModel = ((GiftBarrageMsg) customMsg).barrage;
                    if (messageFragment != null) {
                        messageFragment.showBarrage(barrageModel);
                    }
                    result = true;

                } else if (customMsg instanceof BarrageMsg) {
                    // 弹幕消息
                    BarrageModel barrageModel = ((BarrageMsg) customMsg).barrage;
                    if (messageFragment != null) {
                        messageFragment.showBarrage(barrageModel);
                    }
                    result = true;

                } else if ((customMsg instanceof TeamJoinMsg) && isSameTeamSession(notification)) {
                    // 有人进入当前群
                    messageFragment.showJoinAnimation((TeamJoinMsg) customMsg);

                } else if (customMsg instanceof MsgPlacement) {
                    MsgPlacement msgPlacement = (MsgPlacement) customMsg;
                    // A placement whose info is null is ignored; otherwise it is shown as a top
                    // notification with the flag true.
                    if (msgPlacement.info != null) {
                        messageFragment.showTopNotify(msgPlacement.info, true);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Requires all three conditions: team session type, non-null id, and an id equal to sessionId.
     * For example, a team notification for a different team id yields false.
     */
    public boolean isSameTeamSession(CustomNotification notification) {
        return notification.getSessionType() == SessionTypeEnum.Team && notification.getSessionId() != null &&
                notification.getSessionId().equals(sessionId);
    }

    /**
     * Added members refresh the message list; removals are left as a no-op.
     */
    public TeamMemberObserver teamMemberObserver = new TeamMemberObserver() {
        @Override
        public void onMemberAdded(List<TeamMember> members) {
            messageFragment.resumeMessageList();
        }

        @Override
        public void onMemberRemoved(List<TeamMember> members) {

        }
    };

    /**
     * Every account event (added, removed, updated or changed) reloads the list the same way.
     */
    public TeamAccountObserver teamAccountObserver = new TeamAccountObserver() {
        @Override
        public void onAccountsAdded(List<String> accounts) {
            messageFragment.resumeMessageList();
        }

        @Override
        public void onAccountsRemoved(List<String> accounts) {
            messageFragment.resumeMessageList();
        }

        @Override
        public void onAccountsUpdated(List<String> accounts) {
            messageFragment.resumeMessageList();
        }

        @Override
        public void onAccountsChanged(List<String> accounts) {
            messageFragment.resumeMessageList();
        }
    };

    /**
     * The activity itself is returned as the listener, so dialog results arrive in onResult.
     */
    public BaseDialogFragment.ResultListener getDialogCallback() {
        return this;
    }

    /**
     * Returns early when the intent is null or lacks "userinfo". Code 101 parses the JSON as
     * MsgUserInfo and sends a gift with the other two arguments null. Code 102 parses it as
     * UserInfo, stores it and opens the action sheet. Other codes are ignored.
     */
    @Override
    public void onResult(int requestCode, Intent intent) {
        if (intent == null) {
            return;
        }
        String userInfoJson = intent.getStringExtra("userinfo");
        if (TextUtils.isEmpty(userInfoJson)) {
            return;
        }
        if (requestCode == 101) {
            // 选择赠送礼物
            if (messageFragment != null) {
                messageFragment.sendGift(JsonUtil.fromJson(userInfoJson, MsgUserInfo.class), null, null);
            }

        } else if (requestCode == 102) {
            // 拿到用户资料后弹出操作菜单
            userInfo = JsonUtil.fromJson(userInfoJson, UserInfo.class);
            if (userInfo == null) {
                return;
            }
            showUserActionSheet();
        }
    }

    // 用户操作菜单：举报、拉黑
    public final void showUserActionSheet() {
        if (userInfo == null) return;
        // The blocked state is captured once when the sheet is built, and both the label and the
        // action use this snapshot. For example, blocked == 1 gives "取消拉黑", which removes the user
        // without confirmation; any other value shows the confirm dialog first.
        final boolean isBlacklisted = (userInfo.blocked == 1);
        new ActionSheetDialog(this).builder()
                .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onItemClick(int which) {
                        // 举报
                        showReportDialog();
                    }
                })
                .addSheetItem(isBlacklisted ? "取消拉黑" : "拉黑", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onItemClick(int which) {
                        // 拉黑
                        updateBlacklist(isBlacklisted);
                    }
                }).show();
    }

    // 加入黑名单确认
    public final void showBlacklistConfirm() {
        // Confirming calls addToBlacklist and then dismisses; cancelling only dismisses, so no
        // request is sent.
        new AlertDialog.Builder(this)
                .setMessage("确认拉黑吗？")
                .setCancelable(true)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        addToBlacklist();
                        dialog.dismiss();
                    }
                })
                .show();
    }

    // 举报
    public final void showReportDialog() {
        // ArrayAdapter shows each ReportReason through its toString. The tapped item's type goes
        // to reportUser, while the cancel button has a null listener and simply closes the dialog.
        final ArrayAdapter<ReportReason> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, ReportReason.get());
        new AlertDialog.Builder(this)
                .setTitle(R.string.tip_off)
                .setNegativeButton(android.R.string.cancel, null)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ReportReason reason = adapter.getItem(which);
                        if (reason != null) {
                            reportUser(reason.type);
                        }
                        dialog.dismiss();
                    }
                })
                .show();
    }

    // 举报用户
    public final void reportUser(int type) {
        // Reads userInfo.userid, so userInfo must already be set. Both outcomes only show a toast
        // and change no state.
        ApiClient.report(userInfo.userid, type).subscribe(new ResultCallback<CallResponse>() {
            @Override
            public void onSuccess(CallResponse data) {
                ToastUtils.show(R.string.tip_off_success);
            }

            @Override
            public void onError(String message) {
                ToastUtils.show(R.string.tip_off_failed);
            }
        });
    }

    // 添加和移除黑名单
    public final void updateBlacklist(boolean isBlacklisted) {
        // A user who is already blocked is removed at once; blocking goes through the confirmation
        // dialog first.
        if (isBlacklisted) {
            removeFromBlacklist();
        } else {
            showBlacklistConfirm();
        }
    }

    // 从黑名单移除
    public final void removeFromBlacklist() {
        // On success blocked returns to 0, so the menu offers "拉黑" again next time. A failure only
        // toasts.
        ApiClient.removeBlacklist(userInfo.userid).subscribe(new ResultCallback<CallResponse>() {
            @Override
            public void onSuccess(CallResponse data) {
                ToastUtils.show("移除黑名单成功");

                userInfo.blocked = 0;
            }

            @Override
            public void onError(String message) {
                ToastUtils.show("移除黑名单失败");
            }
        });
    }

}
