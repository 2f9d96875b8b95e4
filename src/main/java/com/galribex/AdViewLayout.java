/*
 * A FrameLayout that starts an ad request as soon as it is built. AdViewManager supplies the
 * network, rotate runs the Aduu adapter on a new thread, and the adapter swaps the returned ad
 * into this layout.
 */
package com.galribex;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.galribex.adapters.AduuInterfaceAdapter;
import com.galribex.obj.Ration;

import java.util.ArrayList;
import java.util.List;

/**
 * The mediation's ad slot. It asks its networks in priority order on a thread of its own and
 * shows the first ad that arrives. Aduu is its one network.
 */
public class AdViewLayout extends FrameLayout {
	public AdViewManager adViewManager;
	public Activity activity;

	public AdViewLayout(Activity activity, String key) {
		super(activity);
		this.activity = activity;
		List<Ration> rations = new ArrayList<Ration>();
		rations.add(new Ration(key));
		adViewManager = new AdViewManager(rations);
		// The first request runs before the view has any parent; the adapter posts its result to
		// the UI thread.
		rotate(adViewManager.getRation());
	}

	/**
	 * Tries the next network of the rollover; with none left the slot stays as it is.
	 */
	public void rotateThreadedPri() {
		Ration ration = adViewManager.getRollover_pri();
		if (ration == null) {
			if (AdViewTargeting.getRunMode() == AdViewTargeting.RunMode.TEST) {
				Log.d("AdView SDK v1.8.4", "no more networks");
			}
			return;
		}
		rotate(ration);
	}

	private void rotate(final Ration ration) {
		if (ration == null) {
			return;
		}
		// A new thread is started for each request, because handle runs its FetchAduuADRunnable
		// directly and starts no thread of its own.
		new Thread() {
			@Override
			public void run() {
				new AduuInterfaceAdapter(AdViewLayout.this, ration).handle();
			}
		}.start();
	}
}
