/*
 * Stand-in for the Aduu ad network, which is not rebuilt here. It gives an ad for every request,
 * or none after setFill(false), so the mediation's success and failure paths both run.
 */
package com.aduu.sdk;

import android.content.Context;

public class AduuAdService {
	private static boolean fill = true;
	private static int requests = 0;

	public static void setFill(boolean fill) {
		AduuAdService.fill = fill;
	}

	public static synchronized int getRequests() {
		return requests;
	}

	public static synchronized AduuAd requestAd(Context ctx, String appKey) {
		requests++;
		if (!fill) {
			return null;
		}
		return new AduuAd("Aduu ad " + requests + " for " + appKey);
	}
}
