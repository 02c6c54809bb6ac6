// Stand-in for the TalkingData game statistics SDK, whose service can't be reached here: each report
// is logged with its values, as the service would record it. Only the members the app calls.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TalkingDataGA {
	static final String TAG = "TalkingData";

	public static void init(Context context, String appId, String channelId) {
		Log.i(TAG, "init appId=" + appId + " channel=" + channelId);
	}

	public static void onEvent(String eventId, Map<String, Object> eventData) {
		Log.i(TAG, "event " + eventId + " " + eventData);
	}

	public static void onResume(Activity activity) {
		Log.i(TAG, "resume " + activity.getLocalClassName());
	}

	public static void onPause(Activity activity) {
		Log.i(TAG, "pause " + activity.getLocalClassName());
	}
}
