// Stand-in for the Reyun game statistics SDK, whose service can't be reached here: it only logs each
// report with its values, as the service would record it. Only the members the app calls.
package com.reyun.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class ReYunGame {
	private static final String TAG = "Reyun";

	public enum Gender { UNKNOWN }

	public enum QuestStatus { a, c, f }

	public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
		Log.i(TAG, "init appKey=" + appKey + " channelId=" + channelId);
	}

	public static void setRegisterWithAccountID(String accountId, String accountType, Gender gender,
			String age, String serverId, String roleName) {
		Log.i(TAG, "register account=" + accountId + " type=" + accountType + " gender=" + gender
				+ " age=" + age + " server=" + serverId + " name=" + roleName);
	}

	public static void setLoginWithAccountID(String accountId, int level, String serverId, String roleName,
			Gender gender, String age) {
		Log.i(TAG, "login account=" + accountId + " level=" + level + " server=" + serverId
				+ " name=" + roleName + " gender=" + gender + " age=" + age);
	}

	public static void setQuest(String questId, QuestStatus status, String questType) {
		Log.i(TAG, "quest " + questId + " status=" + status + " type=" + questType);
	}

	public static void setEvent(String eventName, Map<String, Object> extra) {
		Log.i(TAG, "event " + eventName + " " + extra);
	}
}
