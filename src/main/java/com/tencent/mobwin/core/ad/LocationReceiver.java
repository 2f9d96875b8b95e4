/*
 * Takes a location fix and stores longitude, latitude and altitude in DeviceInfo's static fields
 * as ints scaled by one million. It then unregisters itself and clears the shared manager, so only
 * the first non-null fix is kept.
 */
package com.tencent.mobwin.core.ad;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

class LocationReceiver implements LocationListener {
	@Override
	public void onLocationChanged(Location location) {
		if (location != null) {
			// For example, 1.5 becomes 1500000, and the int cast truncates toward zero.
			DeviceInfo.longitude = (int) (location.getLongitude() * 1000000.0D);
			DeviceInfo.latitude = (int) (location.getLatitude() * 1000000.0D);
			DeviceInfo.altitude = (int) (location.getAltitude() * 1000000.0D);
			DeviceInfo.locationManager.removeUpdates(this);
			DeviceInfo.locationManager = null;
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
}
