// Stand-in for the Tencent location SDK (see TencentLocationManager): how often fixes are wanted.
package com.tencent.map.geolocation;

public class TencentLocationRequest {
	long mInterval;

	public static TencentLocationRequest create() {
		return new TencentLocationRequest();
	}

	public TencentLocationRequest setInterval(long interval) {
		mInterval = interval;
		return this;
	}

	public TencentLocationRequest setRequestLevel(int requestLevel) {
		// The level asks for address detail, which needs a geocoding server that is not here.
		return this;
	}
}
