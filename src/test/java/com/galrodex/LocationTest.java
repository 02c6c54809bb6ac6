/*
 * Checks that DodLbsMgr passes location fixes to Unity while started and none after stopLocation,
 * and that without the location permission it logs an error code instead. Fixes are injected
 * through the shadow LocationManager, and their arrival is judged from the log.
 */
package com.galrodex;

import static com.galrodex.Logs.awaitLogged;
import static com.galrodex.Logs.logged;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;

import com.galrodex.lbs.DodLbsMgr;
import com.galrodex.unity.unityplayer.DodUnityPlayerNativeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Shadow of the application's LocationManager, used to inject fixes as if they came from GPS.
	 */
	private final ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(LocationManager.class));

	private static Location fix(double latitude, double longitude) {
		// Only the provider, latitude and longitude are set, and only those two appear in the
		// checked message.
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		return location;
	}

	@Test
	public void fixesReachUnityUntilStopped() throws Exception {
		// Fine location is granted before the activity starts, so the request is allowed.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Robolectric.buildActivity(DodUnityPlayerNativeActivity.class).setup();
		DodLbsMgr.getInstance().startLocation();
		// Registration runs on the manager's own thread: repeat the fix until it is heard.
		for (int i = 0; i < 500 && !logged("UnityPlayer", "onLocationChanged"); i++) {
			locations.simulateLocation(fix(31.25, 121.5));
			Thread.sleep(10);
		}
		// Only the start of the JSON is matched, latitude then longitude, so more fields may
		// follow.
		awaitLogged("UnityPlayer", "SDK_Object.onLocationChanged({\"latitude\":31.25,\"longitude\":121.5");

		DodLbsMgr.getInstance().stopLocation();
		// A fix sent after stopLocation must not reach Unity. The 200 ms wait gives another thread
		// time to deliver it if the listener were still registered.
		locations.simulateLocation(fix(40.5, 116.25));
		Thread.sleep(200);
		assertFalse(logged("UnityPlayer", "40.5"));
	}

	@Test
	public void refusedRequestLogsItsErrorCode() throws Exception {
		// No permission is granted here, so the request must be refused.
		Robolectric.buildActivity(DodUnityPlayerNativeActivity.class).setup();
		DodLbsMgr.getInstance().startLocation();
		// The refusal is logged with its error code under the DodLbsMgr tag.
		awaitLogged("DodLbsMgr", "requestLocation Error, errorCode:1");
		locations.simulateLocation(fix(31.25, 121.5));
		Thread.sleep(200);
		// A fix after the refusal must not reach Unity either.
		assertFalse(logged("UnityPlayer", "onLocationChanged"));
	}
}
