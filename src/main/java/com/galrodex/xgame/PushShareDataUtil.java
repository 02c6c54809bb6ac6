/*
 * Keeps push state in one private preferences file: bind data under three keys, each filter value
 * under the filter_ prefix, and a quiet end time in epoch seconds. Every write uses commit, so the
 * value is saved by the time the call returns and the next read sees it.
 */
package com.galrodex.xgame;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Push state kept in the app's SharedPreferences: bind data, filter values and the time until
 * which notifications stay quiet.
 */
public class PushShareDataUtil {
	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences("com.galrodex.xgame.push", Context.MODE_PRIVATE);
	}

	public static void SetBindData(Context context, PushBindData bindData) {
		getPrefs(context).edit()
				.putLong("bind_access_id", bindData.mAccessId)
				.putString("bind_channel_id", bindData.mChannelId)
				.putString("bind_token", bindData.mToken)
				.commit();
	}

	public static PushBindData GetBindData(Context context) {
		SharedPreferences prefs = getPrefs(context);
		// Only the token decides whether bind data exists, so this returns null before any
		// SetBindData and after ClearBindData.
		if (!prefs.contains("bind_token")) {
			return null;
		}
		PushBindData bindData = new PushBindData();
		bindData.mAccessId = prefs.getLong("bind_access_id", 0);
		bindData.mChannelId = prefs.getString("bind_channel_id", null);
		bindData.mToken = prefs.getString("bind_token", null);
		return bindData;
	}

	public static void ClearBindData(Context context) {
		getPrefs(context).edit().remove("bind_access_id").remove("bind_channel_id").remove("bind_token").commit();
	}

	public static void SetFilterValue(Context context, String id, String val) {
		// The id is used as is in the key, so id server is stored as filter_server.
		getPrefs(context).edit().putString("filter_" + id, val).commit();
	}

	public static String GetFilterValue(Context context, String id) {
		// Null when no value was saved for that id.
		return getPrefs(context).getString("filter_" + id, null);
	}

	public static void SetIgnorNotifyEndTime(Context context, long endTime) {
		getPrefs(context).edit().putLong("ignore_notify_end_time", endTime).commit();
	}

	/**
	 * Seconds since the epoch.
	 */
	public static long GetCurrentUtcTime() {
		// Whole seconds, with the milliseconds dropped: 1,700,000,000,999 ms gives 1,700,000,000.
		return System.currentTimeMillis() / 1000;
	}

	public static boolean CanNotifyNowTime(Context context) {
		// The comparison is strict. With an end time of 1000, second 1000 still blocks and 1001
		// allows. With nothing stored, the default 0 allows any real clock time.
		return GetCurrentUtcTime() > getPrefs(context).getLong("ignore_notify_end_time", 0);
	}
}
