/*
 * Shows a dialog describing a guard offer for one user. show4 packs a GuardCondition and a user
 * JSON string into the fragment arguments, initArguments parses both back into fields, and
 * initViews fills the content, button, name and avatar from them. The action button passes its tag
 * to the app navigator and closes the dialog, while the finish view only closes it. The
 * combo-sound listener callbacks are left empty.
 */
package cn.quaroto.nim.uikit.mochat.guard;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.R;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.GuardCondition;
import com.dalretec.modellib.data.model.UserInfo;

import utils.ComboSoundPlayer;
import util.JsonUtil;
import util.ScreenUtils;
import util.ToastUtils;

import image.ImageLoader;

import html.HtmlUtils;

import navigation.CallState;
import navigation.NavigatorProvider;

public class GuardDialog extends BaseDialogFragment implements ComboSoundPlayer.GiftDispatchListener {
    /**
     * Parsed from the "data" argument in initArguments, then read by initViews and by the button
     * click handler.
     */
    public GuardCondition guardCondition;
    public UserInfo userInfo;

    public static GuardCondition getCondition(GuardDialog dialog) {
        return dialog.guardCondition;
    }

    /**
     * The author string is stored under "target" and later parsed as UserInfo JSON, so it must be
     * a serialized UserInfo and not a plain name. The condition also travels as a JSON string
     * inside the bundle.
     */
    public static void show4(FragmentActivity activity, GuardCondition guardCondition, String author) {
        Bundle bundle = new Bundle();
        bundle.putString("data", JsonUtil.toJson(guardCondition));
        bundle.putString("target", author);
        GuardDialog guardDialog = new GuardDialog();
        guardDialog.setArguments(bundle);
        guardDialog.show(activity.getSupportFragmentManager(), null);
    }

    @Override
    public void initArguments(Bundle data) {
        super.initArguments(data);
        if (data != null) {
            String conditionJson = data.getString("data");
            String target = data.getString("target");
            guardCondition = JsonUtil.fromJson(conditionJson, GuardCondition.class);
            userInfo = JsonUtil.fromJson(target, UserInfo.class);
            // If either JSON string fails to parse into an object, a toast is shown and the dialog
            // is dismissed, since initViews dereferences both fields.
            if (null == guardCondition || null == userInfo) {
                ToastUtils.show("获取守护信息失败");
                dismiss();
            }
        }
    }

    @Override
    public int getDialogWidth() {
        // Width is the screen width minus 50dp of margin. For example, if 50dp is 150px on a
        // 1080px-wide screen, the dialog is 930px wide.
        return ScreenUtils.screenWidth - ScreenUtils.dp2px(50.0F);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_guard;
    }

    @Override
    public void initViews() {
        View view = getView();
        TextView tvGuardContent = view.findViewById(R.id.tv_guard_content);
        TextView tvGuardButton = view.findViewById(R.id.tv_guard_button);
        TextView tvGuardName = view.findViewById(R.id.tv_guard_name);
        RoundedImageView ivGuardHead = view.findViewById(R.id.iv_guard_head);
        TextView tvGuardFinish = view.findViewById(R.id.tv_guard_finish);
        if (guardCondition.guarddetail != null) {
            if (!TextUtils.isEmpty(guardCondition.guarddetail.content)) {
                HtmlUtils.setHtmlText(getActivity(), tvGuardContent, guardCondition.guarddetail.content, 0);
                // LinkMovementMethod makes the links in the HTML content clickable.
                tvGuardContent.setMovementMethod(LinkMovementMethod.getInstance());
            }
            if (guardCondition.guarddetail.button != null) {
                if (!TextUtils.isEmpty(guardCondition.guarddetail.button.text)) {
                    tvGuardButton.setVisibility(View.VISIBLE);
                    tvGuardButton.setText(guardCondition.guarddetail.button.text);
                } else {
                    // INVISIBLE keeps the button's space in the layout. When button itself is
                    // null, neither branch runs and the layout's own visibility stays.
                    tvGuardButton.setVisibility(View.INVISIBLE);
                }
            }
        }
        //填充主播信息
        if (!TextUtils.isEmpty(userInfo.nickname)) {
            tvGuardName.setText(userInfo.nickname);
        }
        if (!TextUtils.isEmpty(userInfo.avatar)) {
            ImageLoader.loadAvatar(userInfo.avatar, ivGuardHead);
        }

        tvGuardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty tag makes the click do nothing. The dialog is dismissed only after a
                // navigator exists and has been asked to navigate.
                if (!TextUtils.isEmpty(guardCondition.guarddetail.button.tag)) {
                    CallState callState = NavigatorProvider.getNavigator();
                    if (null != callState) {
                        callState.navigate(getActivity(), guardCondition.guarddetail.button.tag);
                        dismiss();
                    }
                }
            }
        });

        tvGuardFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * This dialog shows no combo timing, so both listener callbacks do nothing.
     */
    @Override
    public void updateTime(long count) {

    }

    @Override
    public void onComboEnd() {

    }
}
