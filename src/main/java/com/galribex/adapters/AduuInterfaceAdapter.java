/*
 * requestAduuAD asks AduuAdService for an ad with the ration's key on the calling thread, then
 * posts a TextView with the ad's text into the slot through the activity's runOnUiThread. handle
 * runs a FetchAduuADRunnable directly, so the caller supplies the background thread.
 */
package com.galribex.adapters;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.aduu.sdk.AduuAd;
import com.aduu.sdk.AduuAdService;
import com.galribex.AdViewLayout;
import com.galribex.obj.Ration;

import java.lang.ref.WeakReference;

/**
 * Shows an Aduu ad in the slot.
 */
public class AduuInterfaceAdapter {
	WeakReference<AdViewLayout> adViewLayoutReference;
	AduuAd aduuAD;
	private Ration ration;

	public AduuInterfaceAdapter(AdViewLayout adViewLayout, Ration ration) {
		adViewLayoutReference = new WeakReference<AdViewLayout>(adViewLayout);
		this.ration = ration;
	}

	public void handle() {
		new FetchAduuADRunnable(this, ration).run();
	}

	/**
	 * Asks Aduu for an ad and, when one arrives, puts it in the slot on the UI thread.
	 */
	void requestAduuAD(final AdViewLayout adViewLayout, Ration ration) {
		aduuAD = AduuAdService.requestAd(adViewLayout.getContext(), ration.key);
		// With no ad, the slot keeps whatever it already shows, and the next network is not tried
		// from here.
		if (aduuAD == null) {
			return;
		}
		final AduuAd ad = aduuAD;
		adViewLayout.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				TextView view = new TextView(adViewLayout.getContext());
				view.setText(ad.text);
				view.setTextColor(Color.WHITE);
				view.setBackgroundColor(0xff2a5caa);
				view.setGravity(Gravity.CENTER);
				view.setPadding(8, 16, 8, 16);
				// Removing the old views first keeps a single ad in the slot.
				adViewLayout.removeAllViews();
				adViewLayout.addView(view);
			}
		});
	}
}
