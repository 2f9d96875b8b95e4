package com.galribex.adapters;

import android.util.Log;

import com.galribex.AdViewLayout;
import com.galribex.AdViewTargeting;
import com.galribex.obj.Ration;

/*-----------------------------------------------------------------
 * FetchAduuADRunnable definition, requests publicity from Aduu
 *-----------------------------------------------------------------
 */
class FetchAduuADRunnable implements Runnable {

	/**
	 * Constructor
	 * @param adapter The AduuInterfaceAdapter wrapping this ad network
	 * @param ration The Ration corresponding to the ad network
	 */
	public FetchAduuADRunnable(AduuInterfaceAdapter adapter, Ration ration) {
		aduuADAdapter = adapter;
		this.ration = ration;
	}

	/**
	 * Requests an Aduu ad and rotates to the next network if none was obtained
	 */
	@Override
	public void run() {

		if (AdViewTargeting.getRunMode() == AdViewTargeting.RunMode.TEST) {
			Log.d("AdView SDK v1.8.4", "FetchAduuADRunnable");
		}

		// The layout is held only by reference and may already be gone; then no ad is requested
		// and no rotation happens.
		AdViewLayout adViewLayout = aduuADAdapter.adViewLayoutReference.get();
		if (adViewLayout != null) {

			aduuADAdapter.requestAduuAD(adViewLayout, ration);
			// A null ad after the request counts as failure, so the layout resets rollover and
			// rotates to the next network.
			if (aduuADAdapter.aduuAD == null) {
				if (AdViewTargeting.getRunMode() == AdViewTargeting.RunMode.TEST) {
					Log.d("AdView SDK v1.8.4", "FetchAduuAD failure");
				}
				adViewLayout.adViewManager.resetRollover_pri();
				adViewLayout.rotateThreadedPri();
			}
		}
	}

	/*-----------------------------------------------------------------
	 * Properties
	 *-----------------------------------------------------------------
	 */
	private Ration ration;
	private AduuInterfaceAdapter aduuADAdapter;
}
