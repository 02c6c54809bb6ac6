/*
 * Routes game analytics calls to one of two backends chosen once at init. If the class
 * com.reyun.sdk.ReYunGame can be loaded, a ThirdStatisticsReyun handles every call; otherwise a
 * ThirdStatisticsTD does. The static fields need and ThirdImpl are shared by all methods, and init
 * must run first: until it sets ThirdImpl, each forwarding method does nothing beyond its log
 * line. Event payloads arrive as JSON text, and getMapForJson turns them into a flat map before
 * they reach the backend.
 */
package com.galrodex.platform;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class ThirdStatistics {
	/**
	 * Cleared by any init with an empty appId, and every forwarding method checks it together with
	 * ThirdImpl.
	 */
	private static boolean need = true;
	private static ThirdStatisticsImpl ThirdImpl = null;

	public static void init(Activity context, String appId, String channelName){
		// need is reassigned on each call, so an init with an empty appId turns forwarding off
		// even after an earlier init chose a backend, and that backend is kept for a later
		// non-empty init.
		need = !appId.isEmpty();
		if (need && ThirdImpl == null) {
			Class<?> reyunClass = null;
			// Class.forName loads the class only to test whether it is present; when loading fails
			// the stack trace is printed, reyunClass stays null, and ThirdStatisticsTD is chosen.
			try{
				reyunClass = Class.forName("com.reyun.sdk.ReYunGame");
			}catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			if (reyunClass != null){
				ThirdImpl = new ThirdStatisticsReyun();
			}else{
				ThirdImpl = new ThirdStatisticsTD();
			}
		}

		// This runs on every init with a non-empty appId, including repeated calls, so the
		// backend's init can be called more than once.
		if (need){
			ThirdImpl.init(context,appId,channelName);
		}
	}

	public static void tdgaSetCreateAccount() {
		if (need && ThirdImpl != null) {
			ThirdImpl.setCreateAccount();
		}
	}
	
	public static void tdgaSetAccount(String accountId) {
		if (need && ThirdImpl != null) {
			ThirdImpl.setAccount(accountId);
		}
	}
	
	public static void tdgaSetAccountType(int accountType) {
		if (need && ThirdImpl != null) {
			ThirdImpl.setAccountType(accountType);
		}
		// The log line is written whether or not a backend received the call.
		Log.i("TAKINGDATALOG","tgda tdgaSetAccountType("+ accountType +")");
	}
	
	public static void tdgaSetAccountName(String name) {
		if (need && ThirdImpl != null) {
			ThirdImpl.setAccountName(name);
		}
		Log.i("TAKINGDATALOG","tgda tdgaSetAccountName("+ name +")");
	}
	
	public static void tdgaSetLevel(int level) {
		if (need && ThirdImpl != null) {
			ThirdImpl.setLevel(level);
		}
		Log.i("TAKINGDATALOG","tgda tdgaSetLevel("+ level +")");
	}
	
	public static void tdgaSetGender(int gender) {
		if (need && ThirdImpl != null) {
			ThirdImpl.setGender(gender);
			// Here the log line is written only when the call is forwarded.
			Log.i("TAKINGDATALOG","tgda tdgaSetGender("+ gender +")");
		}
	}
	
	public static void tdgaSetAge(int age) {
		if (need && ThirdImpl != null) {
			ThirdImpl.setAge(age);
		}
		Log.i("TAKINGDATALOG","tgda tdgaSetAge("+ age +")");
	}
	
	public static void tdgaSetGameServer(String gameServer) {
		if (need && ThirdImpl != null) {
			ThirdImpl.setGameServer(gameServer);
		}
		Log.i("TAKINGDATALOG","tgda tdgaSetGameServer("+ gameServer +")");
	}
	
	public static void tdgaOnChargeRequest(String orderId, String iapId, double currencyAmount,
						String currencyType, double virtualCurrencyAmount, String paymentType){
		if (need && ThirdImpl != null) {
			ThirdImpl.onChargeRequest(orderId,iapId,currencyAmount,currencyType,virtualCurrencyAmount,paymentType);
		}
		Log.i("TAKINGDATALOG","tgda tdgaOnChargeRequest("+ orderId +","+ iapId +","+ currencyAmount +","+
								currencyType +","+ virtualCurrencyAmount +","+ paymentType +")");
	}
	
	public static void tdgaOnChargeSuccess(String orderID){
		if (need && ThirdImpl != null) {
			ThirdImpl.onChargeSuccess(orderID);
		}
		Log.i("TAKINGDATALOG","tgda tdgaOnChargeSuccess("+ orderID +")");
	}
	
	public static void tdgaOnReward(double virtualCurrencyAmount, String reason){
		if (need && ThirdImpl != null) {
			ThirdImpl.onReward(virtualCurrencyAmount,reason);
		}
		Log.i("TAKINGDATALOG","tgda tdgaOnReward("+ virtualCurrencyAmount +","+ reason +")");
	}
	
	public static void tdgaOnPurchase(String item, int itemNumber, double priceInVirtualCurrency){
		if (need && ThirdImpl != null) {
			ThirdImpl.onPurchase(item,itemNumber,priceInVirtualCurrency);
		}
		Log.i("TAKINGDATALOG","tgda tdgaOnPurchase("+ item +","+ itemNumber +","+ priceInVirtualCurrency +")");
	}
	
	public static void tdgaOnUse(String item, int itemNumber){
		if (need && ThirdImpl != null) {
			ThirdImpl.onUse(item,itemNumber);
		}
		Log.i("TAKINGDATALOG","tgda tdgaOnUse("+ item +","+ itemNumber +")");
	}
	
	public static void tdgaOnBegin(String missionId){
		if (need && ThirdImpl != null) {
			ThirdImpl.onBegin(missionId);
		}
		Log.i("TAKINGDATALOG","tgda tdgaOnBegin("+ missionId +")");
	}
	
	public static void tdgaOnCompleted(String missionId){
		if (need && ThirdImpl != null) {
			ThirdImpl.onCompleted(missionId);
		}
		Log.i("TAKINGDATALOG","tgda tdgaOnCompleted("+ missionId +")");
	}
	
	public static void tdgaOnFailed(String missionId, String cause){
		if (need && ThirdImpl != null) {
			ThirdImpl.onFailed(missionId,cause);
		}
		Log.i("TAKINGDATALOG","tgda tdgaOnFailed("+ missionId +","+ cause +")");
	}

	public static void tdgaOnEvent(String eventId, String jsonEventData) {
		if (need && ThirdImpl != null) {
			// The JSON text is converted first; when parsing fails, getMapForJson returns null and
			// that null is passed to the backend.
			ThirdImpl.onEvent(eventId,getMapForJson(jsonEventData));
			Log.i("TAKINGDATALOG","tgda tdgaOnEvent("+ eventId +","+ jsonEventData +")");
		}
	}

	/**
	 * Builds a one-level map from a JSON object string: each top-level key maps to what
	 * JSONObject.get returns, so nested objects and arrays stay as JSONObject and JSONArray
	 * values. For example, {"gold":5,"tag":"x"} gives gold mapped to a number and tag mapped to
	 * "x". A parse error is printed and yields null instead of an exception.
	 */
	public static Map<String, Object> getMapForJson(String jsonStr) {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonStr);

			Iterator<String> keyIter = jsonObject.keys();
			Map<String, Object> valueMap = new HashMap<String, Object>();
			while (keyIter.hasNext()) {
				String key = keyIter.next();
				valueMap.put(key, jsonObject.get(key));
			}
			return valueMap;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * onResume and onPause forward the Activity unchanged and, unlike the event methods, write no
	 * log line.
	 */
	public static void onResume(Activity activity) {
		if (need && ThirdImpl != null) {
			ThirdImpl.onResume(activity);
		}
	}

	public static void onPause(Activity activity){
		if (need && ThirdImpl != null) {
			ThirdImpl.onPause(activity);
		}
	}
}
