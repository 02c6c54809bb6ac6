/*
 * Every platform-to-game message goes through sendU3dMessage, which passes the JSON as text to a
 * method named on the SDK_Object; onPayCancel builds the one message this class defines.
 */
package com.galrodex.platform;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Messages from the platform side to the game, all sent to Unity's SDK_Object.
 */
public class PlatformInterface {
	public static void sendU3dMessage(String method, JSONObject json) {
		UnityPlayer.UnitySendMessage("SDK_Object", method, json.toString());
	}

	public static void onPayCancel(int code) {
		JSONObject json = new JSONObject();
		try {
			json.put("code", code);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// If put threw, the catch only prints it, and the message still goes out with an empty
		// object.
		sendU3dMessage("onPayCancel", json);
	}
}
