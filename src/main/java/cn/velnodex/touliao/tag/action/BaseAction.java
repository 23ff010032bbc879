package cn.velnodex.touliao.tag.action;

import android.app.Activity;

/**
 * An action a server-given app link asks for (opened by the Router), run on an activity.
 */
public abstract class BaseAction {
    public final Activity activity;

    public BaseAction(Activity activity) {
        this.activity = activity;
    }

    /** Runs the action. */
    public abstract void share();
}
