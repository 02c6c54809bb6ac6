// Stand-in for the XG push SDK, a push service and server not rebuilt here (see XGPushManager): keeps
// the app's push settings.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

public class XGPushConfig {
	static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("xgpush_config", Context.MODE_PRIVATE);
	}

	public static void setAccessId(Context context, long accessId) {
		prefs(context).edit().putLong("accessId", accessId).commit();
	}

	public static void setAccessKey(Context context, String accessKey) {
		prefs(context).edit().putString("accessKey", accessKey).commit();
	}

	public static void enableDebug(Context context, boolean debug) {
		prefs(context).edit().putBoolean("debug", debug).commit();
	}

	public static void setGameServer(Context context, String gameServer) {
		prefs(context).edit().putString("gameServer", gameServer).commit();
	}

	public static void setInstallChannel(Context context, String channel) {
		prefs(context).edit().putString("channel", channel).commit();
	}
}
