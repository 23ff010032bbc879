package cn.quaroto.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import chat.ChatNavigator;
import image.ImageLoader;

/** An avatar, loaded by account from the chat's user info. */
public class HeadImageView extends AppCompatImageView {

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows account's avatar; an account not known yet shows the default one. */
    public void loadAvatar(String account) {
        UserInfo user = ChatNavigator.getUserInfoProvider().getUserInfo(account);
        ImageLoader.loadAvatar(user == null ? null : user.getAvatar(), this);
    }

    /** Clears the picture, e.g. before a recycled row loads another avatar. */
    public void resetImage() {
        setImageDrawable(null);
    }
}
