/*
 * Renders a pinned team message: the sender's avatar, name and link-enabled content, badge and VIP
 * icons in one row, and configured icons in a right-hand row. setData drives everything, reading
 * the sender's extension JSON for badges, VIP level and name colour. createIconView turns an icon
 * config key into a 13dp-high image that keeps its aspect ratio. Each icon row is cleared by the
 * method that refills it. Any exception while reading the extension falls back to the default name
 * colour.
 */
package cn.quaroto.nim.uikit.business.session.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.R2;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pingan.baselibs.base.BaseFrameView;
import com.dalretec.modellib.data.model.InitConfig_Icon_Icon;
import com.dalretec.modellib.data.model.msg.TeamMsgInfo;

import config.IconConfigManager;

import java.util.List;

import model.ExtensionInfo;

import chat.ChatNavigator;

import util.JsonUtil;
import util.ScreenUtils;

import image.ImageLoader;

import navigation.CallState;
import navigation.NavigatorProvider;

public class TeamTopMsgView extends BaseFrameView {

    @BindView(R2.id.iv_placement_head)
    public RoundedImageView iv_placement_head;
    @BindView(R2.id.tv_placement_name)
    public TextView tv_placement_name;
    @BindView(R2.id.tv_placement_content)
    public TextView tv_placement_content;
    @BindView(R2.id.ll_icons)
    public LinearLayout ll_icons;
    @BindView(R2.id.ll_right_icons)
    public LinearLayout ll_right_icons;

    public TeamTopMsgView(@NonNull Context context) {
        super(context);
    }

    public TeamTopMsgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TeamTopMsgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.placement_item;
    }

    @Nullable
    public final ImageView createIconView(String key) {
        InitConfig_Icon_Icon icon = IconConfigManager.getInstance().getIcon(key);
        // An unknown key or a zero width or height returns null, which also avoids dividing by
        // zero. Callers skip null results.
        if (icon == null || icon.w == 0 || icon.h == 0) {
            return null;
        }
        ImageView imageView = new ImageView(getContext());
        // The width is computed in integer dp before conversion. For example, w=60 and h=20 gives
        // 39dp, while w=50 and h=30 gives 650/30, truncated to 21dp.
        int width = ScreenUtils.dp2px(icon.w * 13 / icon.h);
        int height = ScreenUtils.dp2px(13);// 固定高度进行缩放
        LinearLayout.LayoutParams ivLp = new LinearLayout.LayoutParams(width, height);
        ivLp.leftMargin = ScreenUtils.dp2px(5);
        imageView.setLayoutParams(ivLp);
        ImageLoader.load(icon.url, imageView, ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

    public final void addRightIcons(List<String> icons, LinearLayout iconsView) {
        // Clearing first means repeated setData calls do not pile up icons. A null list leaves the
        // row empty.
        iconsView.removeAllViews();
        if (icons == null) {
            return;
        }
        for (int i = 0; i < icons.size(); i++) {
            ImageView imageView = createIconView(icons.get(i));
            if (imageView != null) {
                iconsView.addView(imageView);
            }
        }
    }

    public final void addBadgeIcons(List<String> badges, LinearLayout iconsView) {
        iconsView.removeAllViews();
        if (badges == null) {
            return;
        }
        for (int i = 0, size = badges.size(); i < size; i++) {
            // Badges get a fixed 34x13dp box, and each string is loaded directly as an image URL
            // without a config lookup.
            LinearLayout.LayoutParams bgLp = new LinearLayout.LayoutParams(ScreenUtils.dp2px(34),
                ScreenUtils.dp2px(13));
            ImageView imageView = new ImageView(getContext());
            bgLp.leftMargin = ScreenUtils.dp2px(5);
            imageView.setLayoutParams(bgLp);
            String url = badges.get(i);
            ImageLoader.load(url, imageView, ImageView.ScaleType.FIT_CENTER);
            iconsView.addView(imageView);
        }
    }


	public void setData(TeamMsgInfo msgInfo) {
		// A null message or sender leaves every view as it was, including icons from earlier data.
		if (msgInfo != null && msgInfo.senduserinfo!=null) {
			ImageLoader.loadAvatar(msgInfo.senduserinfo.avatar,iv_placement_head);// 头像
			tv_placement_name.setText(msgInfo.senduserinfo.nickname);
			CallState callState = NavigatorProvider.get();
			// Content is set only when the provider returns a helper, and the movement method
			// makes the spans' links clickable.
			if (callState != null) {
				SpannableString string = callState.buildSpannable(getContext(), msgInfo.content, true, -1);
				tv_placement_content.setText(string);
				tv_placement_content.setMovementMethod(LinkMovementMethod.getInstance());
			}
			try {
				// A failed cast or JSON parse here lands in the catch below.
				NimUserInfo nimInfo = (NimUserInfo) ChatNavigator.getUserInfoProvider().getUserInfo(msgInfo.senduserinfo.userid);
				if (nimInfo != null) {
					ExtensionInfo extensionInfo = JsonUtil.fromJson(nimInfo.getExtension(), ExtensionInfo.class);
					if (extensionInfo != null) {
						List<String> badges = extensionInfo.badges;
						if (badges != null) {
							addBadgeIcons(badges, ll_icons);
						}
						// A vipLevel of "3" gives the key "vip_3_big", and its icon is appended
						// after the badges. An empty level or "0" adds nothing.
						if (!TextUtils.isEmpty(extensionInfo.vipLevel) && !"0".equals(extensionInfo.vipLevel)) {
							ImageView imageView = createIconView(String.format("vip_%s_big", extensionInfo.vipLevel));
							if (imageView != null) {
								ll_icons.addView(imageView);
							}
						}
						int defColor = Color.parseColor("#F0C987");
						// An invalid colour string makes parseColor throw, which the catch turns
						// into the default colour.
						int color = !TextUtils.isEmpty(extensionInfo.nameColor) ? Color.parseColor(extensionInfo.nameColor) : defColor;
						tv_placement_name.setTextColor(color);
					}
				}
			} catch (Exception e) {
				tv_placement_name.setTextColor(Color.parseColor("#F0C987"));
			}
			// Runs whatever happened with the extension, including after an exception.
			addRightIcons(msgInfo.senduserinfo.right_icons, ll_right_icons);
		}
	}
}
