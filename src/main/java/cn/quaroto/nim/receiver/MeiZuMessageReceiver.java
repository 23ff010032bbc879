/*
 * Receives callbacks from the Meizu push SDK for registration, unregistration, the push switch
 * state and the results of tag and alias subscriptions, and discards each one, since every
 * override here has an empty body.
 */
package cn.quaroto.nim.receiver;

import android.content.Context;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

/**
 * No fields are held, so nothing is carried from one callback to the next.
 */
public class MeiZuMessageReceiver extends MzPushMessageReceiver {

	@Override
	public void onRegister(Context context, String pushid) {
	}

	@Override
	public void onUnRegister(Context context, boolean success) {
	}

	@Override
	public void onPushStatus(Context context, PushSwitchStatus status) {
	}

	@Override
	public void onRegisterStatus(Context context, RegisterStatus status) {
	}

	@Override
	public void onUnRegisterStatus(Context context, UnRegisterStatus status) {
	}

	@Override
	public void onSubTagsStatus(Context context, SubTagsStatus status) {
	}

	@Override
	public void onSubAliasStatus(Context context, SubAliasStatus status) {
	}

}
