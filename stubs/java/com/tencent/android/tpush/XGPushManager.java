// Stand-in for the XG push SDK, a push service and server not rebuilt here. Each call answers as the
// service would, through a broadcast to the app's XGPushBaseReceiver; registering needs the access id
// and key from XGPushConfig, and gives a token made here.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class XGPushManager {
	/** No access id or key was set. */
	public static final int ERROR_NO_ACCESS = 1;

	public static void registerPush(Context context, String account) {
		SharedPreferences config = XGPushConfig.prefs(context);
		long accessId = config.getLong("accessId", 0);
		boolean configured = accessId != 0 && config.getString("accessKey", null) != null;
		Intent result = result(context, XGPushBaseReceiver.TYPE_REGISTER, configured ? 0 : ERROR_NO_ACCESS)
				.putExtra("accessId", accessId)
				.putExtra("account", account);
		if (configured) {
			// The token here is a new random 32-hex-digit string on each registration, whereas the
			// XG service assigns a device its token.
			result.putExtra("token", UUID.randomUUID().toString().replace("-", ""));
		}
		context.sendBroadcast(result);
	}

	public static void unregisterPush(Context context) {
		context.sendBroadcast(result(context, XGPushBaseReceiver.TYPE_UNREGISTER, 0));
	}

	public static void setTag(Context context, String tag) {
		context.sendBroadcast(result(context, XGPushBaseReceiver.TYPE_SET_TAG, 0).putExtra("tag", tag));
	}

	public static void deleteTag(Context context, String tag) {
		context.sendBroadcast(result(context, XGPushBaseReceiver.TYPE_DELETE_TAG, 0).putExtra("tag", tag));
	}

	private static Intent result(Context context, int type, int errorCode) {
		return new Intent(XGPushBaseReceiver.ACTION_RESULT).setPackage(context.getPackageName())
				.putExtra("type", type)
				.putExtra("errorCode", errorCode);
	}
}
