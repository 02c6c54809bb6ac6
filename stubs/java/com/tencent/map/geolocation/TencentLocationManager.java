// Stand-in for the Tencent location SDK, a device and location server not rebuilt here. It works on
// Android's own LocationManager as its device: GPS fixes at the request's interval, delivered on the
// calling thread's looper.
package com.tencent.map.geolocation;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {
	/** Android refused the request: the app may not read the location. */
	public static final int ERROR_NO_PERMISSION = 1;

	private final Context mContext;
	private final LocationManager mLocationManager;
	private final Map<TencentLocationListener, LocationListener> mListeners = new HashMap<TencentLocationListener, LocationListener>();

	private TencentLocationManager(Context context) {
		mContext = context;
		mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/** A manager for the caller to keep. */
	public static TencentLocationManager getInstance(Context context) {
		// Each call makes a new manager with its own listener map, unlike the SDK's getInstance,
		// which hands out one shared manager. removeUpdates only finds listeners that were
		// registered on the same instance.
		return new TencentLocationManager(context);
	}

	public synchronized int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener) {
		if (mContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return ERROR_NO_PERMISSION;
		}
		LocationListener androidListener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				listener.onLocationChanged(new TencentLocation(location), 0, "OK");
			}
		};
		mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.mInterval, 0, androidListener, Looper.myLooper());
		mListeners.put(listener, androidListener);
		return 0;
	}

	public synchronized void removeUpdates(TencentLocationListener listener) {
		LocationListener androidListener = mListeners.remove(listener);
		if (androidListener != null) {
			mLocationManager.removeUpdates(androidListener);
		}
	}
}
