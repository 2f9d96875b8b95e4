/*
 * Requests location updates for one shared LocationReceiver, at most once per process and only
 * when coarse-location permission is granted.
 */
package com.tencent.mobwin.core.ad;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;

/**
 * 设备位置: degrees times one million, filled by LocationReceiver from the first fix.
 */
public class DeviceInfo {
	public static int longitude;
	public static int latitude;
	public static int altitude;
	static LocationManager locationManager;

	/** 开始定位, when the app may and a provider is on. */
	public static void listen(Context context) {
		// A non-null locationManager marks updates as already requested, so later calls return at
		// once.
		if (locationManager != null
				|| context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION)
						!= PackageManager.PERMISSION_GRANTED) {
			return;
		}
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		LocationReceiver receiver = new LocationReceiver();
		for (String provider : new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER }) {
			try {
				if (manager.isProviderEnabled(provider)) {
					// Asks for updates every 60 s or 100 m, delivered on the main thread;
					// locationManager is set only once a provider accepted, so if none is enabled
					// the next call tries again.
					manager.requestLocationUpdates(provider, 60000, 100, receiver, Looper.getMainLooper());
					locationManager = manager;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
