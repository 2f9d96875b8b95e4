/*
 * Forwards only the first phone-state broadcast after register to the handler as message 0, then
 * unregisters itself; register must come first, because onReceive uses the stored context.
 */
package com.tencent.mobwin.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.telephony.TelephonyManager;

/**
 * 电话状态监听: tells the handler once that the call state changed (obj: the new state), then
 * stops listening.
 */
public class PhoneCallReceiver extends BroadcastReceiver {
	private Context context;
	private Handler handler;

	public void register(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		context.registerReceiver(this, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
	}

	@Override
	public void onReceive(Context ctx, Intent intent) {
		if (handler != null) {
			handler.obtainMessage(0, intent.getStringExtra(TelephonyManager.EXTRA_STATE)).sendToTarget();
			// Clearing the handler makes any broadcast already on its way send nothing more.
			handler = null;
		}
		context.unregisterReceiver(this);
	}
}
