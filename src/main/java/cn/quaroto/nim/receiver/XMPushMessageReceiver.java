/*
 * Accepts any broadcast delivered to it and does nothing, since onReceive is empty and declared
 * final.
 */
package cn.quaroto.nim.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class XMPushMessageReceiver extends BroadcastReceiver {
	@Override
	public final void onReceive(Context context, Intent intent) {
	}
}
