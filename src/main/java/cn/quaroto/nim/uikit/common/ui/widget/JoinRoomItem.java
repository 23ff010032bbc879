/*
 * Builds a single entry banner for one joining user: it inflates its layout, then fills in the
 * nickname, a level badge image, a fixed text chosen by room type, and a background picked by
 * level. Level and badge key come from the wealth level when levelType is 1 and from the charm
 * level otherwise. The badge URL is looked up in icon config read from the default Realm. The
 * banner measures itself while binding, so getViewWidth returns a width before the banner is laid
 * out.
 */
package cn.quaroto.nim.uikit.common.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.netease.nim.uikit.R;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.InitConfig_Icon;
import com.dalretec.modellib.data.model.InitConfig_Icon_Icon;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.List;

import user.JoinUserInfo;

import image.ImageLoader;

public class JoinRoomItem extends FrameLayout {
    public ImageView labelImage;
    public TextView nickText, contentText;
    public RelativeLayout itemLayout;
    public JoinUserInfo userInfo;
    public int roomType;
    public View rootView;

    public JoinRoomItem(@NonNull Context context, JoinUserInfo userInfo, int roomType) {
        super(context);
        this.roomType = roomType;
        this.userInfo = userInfo;
        rootView = LayoutInflater.from(context).inflate(R.layout.item_join_room, this);
        findViews();
    }

    /**
     * Copies the stored config out of Realm before closing the instance, so the returned icons
     * stay usable afterwards; returns null when there is no config or no config section.
     */
    private List<InitConfig_Icon> getIcons() {
        Realm realm = Realm.getDefaultInstance();
        RealmList<InitConfig_Icon> icons = null;
        InitConfig initConfig = realm.where(InitConfig.class).findFirst();
        if (null != initConfig) {
            InitConfig initConfig1 = realm.copyFromRealm(initConfig);
            if (initConfig1.config != null) {
                icons = initConfig1.getIcons();
            }
        }
        realm.close();
        return icons;
    }

    /**
     * Three bands: above 25, from 11 to 25, and everything else, including 0 when no level is
     * known. Example: level 18 picks the 11–25 background.
     */
    public final int getBackgroundRes(int level) {
        int res;
        if (level > 25) {
            res = R.drawable.bg_join_anim_26;
        }
        else if (level <= 25 && level > 10) {
            res = R.drawable.bg_join_anim_11_25;
        }
        else {
            res = R.drawable.bg_join_anim_6_10;
        }
        return res;
    }

    /**
     * Linear search that returns the icon of the first entry whose key matches exactly; an empty
     * key or a null list gives null.
     */
    public final InitConfig_Icon_Icon findIcon(List<InitConfig_Icon> icons, String key) {
        if (!TextUtils.isEmpty(key) && icons != null) {
            for (int i = 0; i < icons.size(); i++) {
                if (key.equals(icons.get(i).key)) {
                    return icons.get(i).icon;
                }
            }
        }

        return null;
    }

    public final void bindData() {
        String keyString;
        InitConfig_Icon_Icon iconIcon;
        List<InitConfig_Icon> icons = getIcons();
        int level = 0;
        if (userInfo.levelType == 1) {
            // The key is built from the level string, so level "12" gives wealth_12.
            keyString = String.format("wealth_%s", userInfo.wealthLevel);
            if (!TextUtils.isEmpty(userInfo.wealthLevel)) {
                // The level string must hold an integer; an empty one leaves level at 0.
                level = Integer.parseInt(userInfo.wealthLevel);
            }
        }
        else {
            keyString = String.format("charm_%s", userInfo.charmLevel);

            if (!TextUtils.isEmpty(userInfo.charmLevel)) {
                level = Integer.parseInt(userInfo.charmLevel);
            }
        }
        iconIcon = findIcon(icons, keyString);
        // Without a matching icon the badge image keeps its layout default.
        if (iconIcon != null) {
            ImageLoader.load(iconIcon.url, labelImage);
        }

        nickText.setText(userInfo.nickname);
        contentText.setText(roomType == 1 ? "进入直播间" : "进入大厅");
        itemLayout.setBackgroundResource(getBackgroundRes(level));
        itemLayout.setPadding(0, 0, 0, 0);

        // UNSPECIFIED specs let the layout take its natural size, which getViewWidth then reports
        // to the animation.
        int width = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        itemLayout.measure(width, height);
    }

    public final void findViews() {
        labelImage = (ImageView) rootView.findViewById(R.id.iv_label);
        nickText = (TextView) rootView.findViewById(R.id.tv_nick);
        contentText = (TextView) rootView.findViewById(R.id.tv_content);
        itemLayout = (RelativeLayout) rootView.findViewById(R.id.rl_join_item);
        // Binding is skipped when there is no user info, leaving the layout's default content.
        if (userInfo != null) {
            bindData();
        }
    }

    /**
     * Gives a real width only once bindData has measured the layout; before any measure pass it is
     * 0.
     */
    public int getViewWidth() {
        return itemLayout.getMeasuredWidth();
    }
}
