/*
 * Keeps the activity and one ThirdPlatform in static fields, so the game and the activity can call
 * in without holding an instance. init must run first. pay uses the ThirdPlatform that init makes,
 * and onResume and onPause hand the stored activity to ThirdStatistics. The other lifecycle hooks
 * have empty bodies.
 */
package com.galrodex.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.galrodex.thirdPlatform.ThirdPlatform;

/**
 * Static entry points: the activity's lifecycle calls and the game's pay request.
 */
public class PlatformPlugin {
	private static Activity sActivity;
	private static ThirdPlatform sThirdPlatform;

	/**
	 * Calling init again replaces both the stored activity and the ThirdPlatform, so later pays
	 * use the newest activity.
	 */
	public static void init(Activity activity, String privateKey) {
		sActivity = activity;
		sThirdPlatform = new ThirdPlatform(activity);
	}

	/**
	 * Called by the game: asks its order server at orderUrl for an order, then pays it.
	 */
	public static void pay(String orderUrl, String itemID, String itemName, int itemCount, float moneyAmount, String fOrderId) {
		// Needs init first, since sThirdPlatform is null until then. The outcome arrives later on
		// other threads and callbacks, not as a result of this call.
		sThirdPlatform.requestOrder(orderUrl, itemID, itemName, itemCount, moneyAmount, fOrderId);
	}

	public static void onResume() {
		// Passes whatever activity init stored, which is null if init has not run.
		ThirdStatistics.onResume(sActivity);
	}

	public static void onPause() {
		ThirdStatistics.onPause(sActivity);
	}

	public static void onDestroy() {
	}

	public static void onConfigurationChanged(Configuration newConfig) {
	}

	public static void onSaveInstanceState(Bundle outState) {
	}

	public static void onStart() {
	}

	public static void onStop() {
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public static void onBackPressed() {
	}

	public static void onNewIntent(Intent intent) {
	}

	public static void onRestart() {
	}

	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}
}
