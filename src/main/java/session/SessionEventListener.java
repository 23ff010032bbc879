package session;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/** Avatar clicks in the message list. */
public interface SessionEventListener {
    void onAvatarClicked(Context context, IMMessage message);

    void onAvatarLongClicked(Context context, IMMessage message);
}
