package cn.quaroto.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

import session.SessionContext;

/**
 * A button of the input panel's action bar (picture, video, guess …). The panel gives it the
 * session and its place; onClick does the work.
 */
public abstract class BaseAction implements Serializable {
    public final int iconResId;
    public final int titleId;
    /** Position in the action bar; keeps the request codes of actions apart. */
    public int index;
    public transient SessionContext container;
    /** The input panel runs onClick only while this is true. */
    public boolean enabled = true;

    public BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public abstract void onClick();

    public void setContainer(SessionContext container) {
        this.container = container;
    }

    public Activity getActivity() {
        return container.activity;
    }

    /** The peer or team of the session. */
    public String getAccount() {
        return container.account;
    }

    public SessionTypeEnum getSessionType() {
        return container.sessionType;
    }

    public void sendMessage(IMMessage message) {
        container.proxy.sendMessage(message, null);
    }

    /** Turns the action on or off; a true-words action is turned on again after a failed fetch. */
    public void setTrueWords(boolean enabled) {
        this.enabled = enabled;
    }

    /** message was sent straight through the SDK; the list reloads to show it. */
    public void setIsTrueWords(IMMessage message) {
        container.proxy.onMessagesChanged();
    }

    /** Request code of this action for requestCode (1 to 255). */
    public int makeRequestCode(int requestCode) {
        return ((index + 1) << 8) + (requestCode & 0xff);
    }

    /** Result of an activity this action started; requestCode is the code it was given. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
