/*
 * Shows a user's profile card as a dialog fragment. Callers set the account, and optionally the
 * source and display mode, through chained setters before showing it. initViews dismisses at once
 * when no account is set; otherwise it has ProfilePresenter load the user. The presenter reports
 * back through onUserInfoLoaded, onError, onFollowSuccess and onUnfollowSuccess. bindUserInfo
 * decides which buttons appear from two things: whether the profile is the current user's, and
 * whether its management data marks it as admin. Clicks either act directly or hand a numeric
 * result code and an Intent back to resultCallback, usually followed by dismiss.
 */
package cn.quaroto.nim.uikit.business.session.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import user.UserManager;

import cn.quaroto.nim.uikit.common.ui.widget.GrowingItemView;

import com.netease.nim.uikit.R;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserInfo_Growing;
import com.dalretec.modellib.data.model.UserInfo_Guardian;
import com.dalretec.modellib.data.model.UserInfo_Tag;
import com.dalretec.modellib.data.model.UserManagerInfo;
import com.dalretec.modellib.data.model.live.LiveRoleEnum;

import java.util.List;

import dialog.ConfirmDialog;

import app.chat.ProfilePresenter;

import profile.ProfileView;

import util.JsonUtil;
import util.ToastUtils;

import click.ClickUtil;

import image.ImageLoader;

import navigation.CallState;
import navigation.NavigatorProvider;

import chat.ChatNavigator;

public class PersonalInfoDialog extends BaseDialogFragment implements ProfileView {
    /**
     * Set in initViews by comparing userAccount with the current user's userid. It stays false
     * when there is no current user.
     */
    public boolean isSelfProfile;

    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.rl_guardian)
    public RelativeLayout rl_guardian;
    @BindView(R.id.iv_guardian)
    public ImageView iv_guardian;
    @BindView(R.id.tv_age)
    public TextView tv_age;
    @BindView(R.id.iv_gender)
    public ImageView iv_gender;
    @BindView(R.id.tv_nick)
    public TextView tv_nick;
    @BindView(R.id.tv_info)
    public TextView tv_info;
    @BindView(R.id.tv_sign)
    public TextView tv_sign;
    @BindView(R.id.giv_rich_value)
    public GrowingItemView givRichValue;
    @BindView(R.id.giv_charm_value)
    public GrowingItemView givCharmValue;
    @BindView(R.id.giv_fans_value)
    public GrowingItemView givFansValue;
    @BindView(R.id.btn_chat)
    public TextView btn_chat;

    @BindView(R.id.btn_video)
    public TextView btn_video;

    @BindView(R.id.btn_gift)
    public TextView btn_gift;

    @BindView(R.id.btn_focus)
    public TextView btn_focus;
    @BindView(R.id.tv_report)
    public TextView tv_report;
    @BindView(R.id.tv_manager)
    public TextView tv_manager;
    @BindView(R.id.tv_force)
    public TextView tv_force;

    @BindView(R.id.flag_layout)
    public LinearLayout flag_layout;

    @BindView(R.id.btn_audio_forbid)
    public TextView btn_audio_forbid;
    @BindView(R.id.btn_forbid_msg)
    public TextView btn_forbid_msg;
    @BindView(R.id.btn_forbid_account)
    public TextView btn_forbid_account;

    public ProfilePresenter presenter;
    public UserInfo userInfo;
    /**
     * Must be non-empty before the dialog is shown; otherwise initViews dismisses at once.
     */
    public String userAccount = null;
    public String fromSource;
    public int displayMode;

    /**
     * 0 hides the manager entry. The only other value checked is LiveRoleEnum.Anchor.role, when
     * the profile shown is the viewer's own.
     */
    public int userRole;
    /**
     * 0 hides the mic button. 1 shows it with ic_pop_audio_p and "放麦", and any other value shows
     * ic_pop_audio_n and "禁麦". The raw value is also sent back with result 107.
     */
    public int audioForbidState = 0;

    @Override
    public void initArguments(Bundle bundle) {
        super.initArguments(bundle);
    }

    @Override
    public void onError(String msg) {
        ToastUtils.show(msg);
        // Re-enables the forbid buttons that were made unclickable on click, so the user can try
        // again after a failure.
        btn_forbid_account.setClickable(true);
        btn_forbid_msg.setClickable(true);
    }

    @Override
    public void onUserInfoLoaded(UserInfo userInfo) {
        // Ignores a null result, and ignores a load that finishes after the dialog has been
        // dismissed.
        if (userInfo == null || dismissed) {
            return;
        }
        bindUserInfo(userInfo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void initViews() {
        if (TextUtils.isEmpty(userAccount)) {
            dismiss();
            return;
        }

        UserInfo user = UserManager.getCurrentUser();
        if (user != null) {
            // Only a match with the current user's userid counts as the user's own profile. The
            // comparison is case-sensitive.
            isSelfProfile = userAccount.equals(user.userid);
        }
        presenter = new ProfilePresenter(this);
        presenter.loadUserInfo(userAccount);
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        if (presenter != null) {
            // Detaches before super.onDismiss, so the presenter no longer holds this dialog as its
            // view.
            presenter.detachView();
        }
        super.onDismiss(dialog);
    }

    /**
     * Puts a single string extra, calls resultCallback if one is set, then dismisses either way.
     */
    public final void dismissWithResult(String key, String value, int result) {
        Intent intent = new Intent();
        intent.putExtra(key, value);
        if (null != resultCallback) {
            resultCallback.onResult(result, intent);
        }
        dismiss();
    }

    public final void toggleFollow() {
        if (userInfo == null) {
            return;
        }

        // isfollowed equal to 0 means not followed, so a tap follows. Any other value unfollows.
        boolean follow = userInfo.isfollowed == 0;
        if (follow) {
            presenter.follow(userInfo.userid);
        } else {
            presenter.unfollow(userInfo.userid);
        }
    }


    public PersonalInfoDialog setUserAccount(String userAccount) {
        this.userAccount = userAccount;
        return this;
    }

    public PersonalInfoDialog setSource(String fromSource) {
        this.fromSource = fromSource;
        return this;
    }

    @Override
    public void onFollowSuccess() {
        ToastUtils.show(R.string.follow_success);

        // Updating the local flag makes the next toggle unfollow without reloading. The fans count
        // is bumped locally by one, and result 103 reports focus=true.
        userInfo.isfollowed = 1;

        btn_focus.setText(R.string.unfollow);
        btn_focus.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pop_focus_p, 0, 0);

        UserInfo_Growing growing = givFansValue.getGrowing();
        if (growing != null) {
            growing.value++;
        }
        givFansValue.setGrowing(growing);

        if (null != resultCallback) {
            resultCallback.onResult(103, new Intent().putExtra("focus", true));
        }
    }

    @Override
    public void onUnfollowSuccess() {
        ToastUtils.show(R.string.del_follow_success);
        userInfo.isfollowed = 0;
        btn_focus.setText(R.string.follow);
        btn_focus.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pop_focus_n, 0, 0);

        UserInfo_Growing growing = givFansValue.getGrowing();
        // Decrements only when the count is above zero. For example, 0 stays 0 instead of going to
        // -1.
        if (growing != null && growing.value > 0) {
            --growing.value;
        }
        givFansValue.setGrowing(growing);
        if (null != resultCallback) {
            resultCallback.onResult(103, new Intent().putExtra("focus", false));
        }
    }

    public final void bindUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        UserManagerInfo management = userInfo.management;
        // Admin only when the management data is present and isadmin equals 1. Missing management
        // data counts as not admin.
        boolean isAdmin = management != null && management.isadmin == 1;

        // Your own profile hides chat and report. Follow is hidden for your own profile or an
        // admin, and gift is hidden for an admin.
        btn_chat.setVisibility(isSelfProfile ? View.GONE : View.VISIBLE);
        btn_focus.setVisibility(isSelfProfile || isAdmin ? View.GONE : View.VISIBLE);
        btn_gift.setVisibility(isAdmin ? View.GONE : View.VISIBLE);
        tv_report.setVisibility(isSelfProfile ? View.GONE : View.VISIBLE);

        if (audioForbidState == 0) {
            btn_audio_forbid.setVisibility(View.GONE);
        } else {
            btn_audio_forbid.setVisibility(View.VISIBLE);

            int res = audioForbidState == 1 ? R.drawable.ic_pop_audio_p : R.drawable.ic_pop_audio_n;
            btn_audio_forbid.setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0);
            btn_audio_forbid.setText(audioForbidState == 1 ? "放麦" : "禁麦");
        }

        // Example: with a non-zero role, viewing someone else shows the manager entry. Viewing
        // yourself shows it only if the role equals LiveRoleEnum.Anchor.role. A role of 0 always
        // hides it.
        boolean hasManager = userRole != 0 && (!isSelfProfile || userRole == LiveRoleEnum.Anchor.role);
        tv_manager.setVisibility(hasManager ? View.VISIBLE : View.GONE);
        btn_focus.setText(userInfo.isfollowed == 0 ? R.string.follow : R.string.unfollow);
        btn_focus.setCompoundDrawablesWithIntrinsicBounds(0, userInfo.isfollowed == 0
                ? R.drawable.ic_pop_focus_n : R.drawable.ic_pop_focus_p, 0, 0);

        ImageLoader.load(userInfo.avatarL, iv_head);
        UserInfo_Guardian guardian = userInfo.guardian;
        if (guardian != null && guardian.isAngel != null && guardian.isAngel == 1) {
            rl_guardian.setVisibility(View.VISIBLE);
            ImageLoader.load(userInfo.guardian.avatar, iv_guardian);
        } else {
            rl_guardian.setVisibility(View.GONE);
        }
        // The text is built as "ID:<username> | " followed by the city, or "火星" when the city is
        // empty.
        tv_info.append(String.format("ID:%s | ", userInfo.username));
        tv_info.append(!TextUtils.isEmpty(userInfo.city) ? userInfo.city : "火星");
        if (userInfo.growing != null && !userInfo.growing.isEmpty()) {
            GrowingItemView[] views = new GrowingItemView[]{
                    givRichValue, givCharmValue, givFansValue
            };

            // At most three growing entries are bound, in order, to the rich, charm and fans
            // views. Any further entries are ignored.
            for (int i = 0; i < userInfo.growing.size(); ++i) {
                if (i >= 3) {
                    break;
                }

                UserInfo_Growing growing = userInfo.growing.get(i);
                views[i].setGrowing(growing);
            }
        }

        // Only relabels the buttons. isAdmin guarantees that management is non-null here; a value
        // of 0 shows the freeze action and anything else shows its undo.
        if (isAdmin) {
            //0：未冻结1：已冻结
            btn_forbid_account.setText(userInfo.management.freeze_user == 0
                    ? "封号" : "解除封号");

            btn_forbid_msg.setText(userInfo.management.freeze_action == 0
                    ? "禁言" : "解除禁言");
        }

        // INVISIBLE rather than GONE keeps the signature's space in the layout when it is empty.
        if (TextUtils.isEmpty(userInfo.signtext)) {
            tv_sign.setVisibility(View.INVISIBLE);
        } else {
            tv_sign.setVisibility(View.VISIBLE);
            tv_sign.setText(userInfo.signtext);
        }

        // A gender of 1 shows the male badge; any other value shows the female one.
        iv_gender.setImageResource(userInfo.gender == 1 ? R.drawable.bg_pop_male
                : R.drawable.bg_pop_female);

        tv_age.setText(String.valueOf(userInfo.age));

        tv_nick.setText(userInfo.nickname);

        bindTags(userInfo.tags);
    }

    public final void bindTags(List<UserInfo_Tag> tags) {
        // Cleared first, so rebinding replaces the old tags instead of adding to them.
        flag_layout.removeAllViews();
        if (tags == null || tags.isEmpty()) {
            return;
        }

        DisplayMetrics decodeMetrics = getResources().getDisplayMetrics();
        for (int i = 0; i < tags.size(); ++i) {
            ImageView imageView = new ImageView(getContext());
            UserInfo_Tag tag = tags.get(i);
            // Each tag's width and height are in dp and are converted to pixels for the image
            // load. For example, 20 dp at density 2.0 gives 40 px.
            int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tag.w, decodeMetrics);
            int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tag.h, decodeMetrics);
            ImageLoader.load(tag.url, imageView, w, h);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
                    , LinearLayout.LayoutParams.WRAP_CONTENT);
            // Every tag gets a 5 dp right margin, converted with the same display metrics.
            layoutParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, decodeMetrics);
            flag_layout.addView(imageView, layoutParams);
        }
    }

    public PersonalInfoDialog setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        return this;
    }

    @OnClick({R.id.btn_chat, R.id.btn_video, R.id.btn_gift,
            R.id.btn_focus, R.id.tv_report,
            R.id.tv_manager,
            R.id.tv_force,
            R.id.iv_head, R.id.btn_forbid_msg, R.id.btn_forbid_account, R.id.btn_audio_forbid})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Clicks before the user has loaded, and rapid repeat clicks, are ignored.
        if (null == userInfo || ClickUtil.isFastClick()) {
            return;
        }

        // Serialized once, then shared by the result codes that carry "userinfo": 101 gift, 102
        // report, 104 manager, 106 force.
        String userInfoStr = JsonUtil.toJson(userInfo);
        if (id == R.id.btn_chat) {//打开聊天
            ChatNavigator.startChat(getActivity(), userInfo.userid, null);
            dismiss();
        } else if (id == R.id.btn_video) {//发出视频通话邀请
            // Result 105 carries only the user id under "friendid".
            dismissWithResult("friendid", userInfo.userid, 105);
        } else if (id == R.id.btn_gift) {//回调请求送礼
            dismissWithResult("userinfo", userInfoStr, 101);
        } else if (id == R.id.btn_focus) {//关注|取消关注
            toggleFollow();
        } else if (id == R.id.tv_report) {//回调请求举报
            dismissWithResult("userinfo", userInfoStr, 102);
        } else if (id == R.id.iv_head) {
            // Starts the video call only when a CallState is available, and dismisses only in that
            // case.
            CallState callState = NavigatorProvider.getCallState();
            if (callState != null) {
                callState.startVideoCall(getActivity(), userInfo.userid);
                dismiss();
            }
        } else if (id == R.id.tv_manager) {//回调请求管理员
            dismissWithResult("userinfo", userInfoStr, 104);
        } else if (id == R.id.tv_force) {
            dismissWithResult("userinfo", userInfoStr, 106);
        } else if (id == R.id.btn_audio_forbid) {//放麦|禁麦
            // Result 107 sends back the current audioForbidState and the user id, so the receiver
            // can tell whether to release or forbid the mic.
            Intent intent = new Intent();
            intent.putExtra("forbid", audioForbidState);
            intent.putExtra("friendid", userInfo.userid);
            if (null != resultCallback) {
                resultCallback.onResult(107, intent);
            }
            dismiss();
        } else if (id == R.id.btn_forbid_msg) {//禁言|解除禁言
            // Only disables the button. onError is the shown path that re-enables it.
            btn_forbid_msg.setClickable(false);
        } else if (id == R.id.btn_forbid_account) {//封号
            //0：未冻结1：已冻结
            boolean freeze = userInfo.management.freeze_user == 1;
            // When freeze_user is 1 the prompt offers to lift the ban; otherwise it offers to ban.
            // Confirming disables the button, and onError re-enables it.
            ConfirmDialog dialog = ConfirmDialog.create(getContext()
                    , null, String.format("确定对%s进行%s吗？", userInfo.nickname
                            , freeze ? "解除封号" : "封号")
                    , true
                    , new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            btn_forbid_account.setClickable(false);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
            dialog.show();
        }
    }
}
