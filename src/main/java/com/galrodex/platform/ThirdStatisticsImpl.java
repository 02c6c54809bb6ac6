/*
 * Declares every call a statistics backend takes. They cover account facts, charges and virtual
 * currency, items bought and used, mission begin, completion and failure, free-form events, and
 * the activity's resume and pause.
 */
package com.galrodex.platform;

import android.app.Activity;

import java.util.Map;

/**
 * A statistics backend behind ThirdStatistics.
 */
public interface ThirdStatisticsImpl {
	void init(Activity context, String appId, String channelName);

	void setCreateAccount();

	void setAccount(String accountId);

	void setAccountType(int accountType);

	void setAccountName(String name);

	void setLevel(int level);

	void setGender(int gender);

	void setAge(int age);

	void setGameServer(String gameServer);

	void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType,
			double virtualCurrencyAmount, String paymentType);

	void onChargeSuccess(String orderID);

	void onReward(double virtualCurrencyAmount, String reason);

	void onPurchase(String item, int itemNumber, double priceInVirtualCurrency);

	void onUse(String item, int itemNumber);

	void onBegin(String missionId);

	void onCompleted(String missionId);

	void onFailed(String missionId, String cause);

	/**
	 * StatisticsReyunTest shows ThirdStatistics.getMapForJson building such a map from the event's
	 * top-level JSON keys, with a nested object left as a JSONObject value.
	 */
	void onEvent(String eventId, Map<String, Object> mapForJson);

	/**
	 * The activity is passed on each call, so a backend need not keep the one it was given in
	 * init.
	 */
	void onResume(Activity activity);

	void onPause(Activity activity);
}
