// Stand-in for the Tencent location SDK, a device and location server not rebuilt here (see
// TencentLocationManager): one fix from Android's own location service. There is no geocoding
// server here, so the address fields stay null.
package com.tencent.map.geolocation;

import android.location.Location;

public class TencentLocation {
	private final Location mLocation;

	TencentLocation(Location location) {
		mLocation = location;
	}

	public double getLatitude() {
		return mLocation.getLatitude();
	}

	public double getLongitude() {
		return mLocation.getLongitude();
	}

	public double getAltitude() {
		return mLocation.getAltitude();
	}

	public float getAccuracy() {
		return mLocation.getAccuracy();
	}

	public String getNation() {
		return null;
	}

	public String getProvince() {
		return null;
	}

	public String getCity() {
		return null;
	}

	public String getDistrict() {
		return null;
	}

	public String getTown() {
		return null;
	}

	public String getVillage() {
		return null;
	}

	public String getStreet() {
		return null;
	}

	public String getStreetNo() {
		return null;
	}
}
