/*
 * Implements the statistics interface on the ReYunGame class. Most account setters only store
 * values in fields, and setAccount later sends them in one registration or login call.
 * setCreateAccount must come before setAccount for that call to be a registration, and the flag is
 * cleared after one use. Mission events map to ReYunGame.setQuest and custom events pass straight
 * to setEvent, while the charge, reward, item and lifecycle calls only log.
 */
package com.galrodex.platform;

import android.app.Activity;

import com.galrodex.utils.DodLog;
import com.reyun.sdk.ReYunGame;

import java.util.Map;

public class ThirdStatisticsReyun implements ThirdStatisticsImpl {
	/**
	 * Set by setCreateAccount and consumed by the next setAccount, which then registers instead of
	 * logging in.
	 */
	private boolean mCreateAccount = false;
	private String mAccountId;
	private int mAccountType;
	/**
	 * Kept as text because it is passed to the ReYunGame calls as a String; setAge turns 25 into
	 * "25".
	 */
	private String mAge;
	private String mGameServer;
	private int mGender;
	private String mName;
	private int mLevel;
	
	private String TAG = this.getClass().getSimpleName();
	
	@Override
	public void init(Activity context, String appId, String channelName) {
		DodLog.i(TAG, "init");
		ReYunGame.initWithKeyAndChannelId(context,appId,channelName);
	}

	@Override
	public void setAccount(String accountId) {
		DodLog.i(TAG, "setAccount");
		mAccountId = accountId;
		// The gender sent to ReYunGame is fixed at UNKNOWN.
		ReYunGame.Gender g = ReYunGame.Gender.UNKNOWN;
		// Fields set before this call are sent now; a setter called after setAccount changes only
		// the field, and the value goes out at the next setAccount.
		if (mCreateAccount){
			ReYunGame.setRegisterWithAccountID(mAccountId, "unknown", g, mAge, mGameServer, mName);
			// Only one registration follows each setCreateAccount; a second setAccount without a
			// new setCreateAccount logs in.
			mCreateAccount = false;
		}else{
			ReYunGame.setLoginWithAccountID(mAccountId, mLevel, mGameServer, mName, g, mAge);
		}
	}

	@Override
	public void setAccountType(int accountType) {
		mAccountType = accountType;
	}

	@Override
	public void setAccountName(String name) {
		mName = name;
	}

	@Override
	public void setLevel(int level) {
		mLevel = level;
	}

	@Override
	public void setGender(int gender) {
		mGender = gender;
	}

	@Override
	public void setAge(int age) {
		mAge = String.format("%d", age);
	}

	@Override
	public void setGameServer(String gameServer) {
		mGameServer = gameServer;
	}

	@Override
	public void onChargeRequest(String orderId, String iapId,
			double currencyAmount, String currencyType,
			double virtualCurrencyAmount, String paymentType) {
		DodLog.i(TAG, "onChargeRequest");
		// no event to set
	}

	@Override
	public void onChargeSuccess(String orderID) {
		DodLog.i(TAG, "onChargeSuccess");
	}

	@Override
	public void onReward(double virtualCurrencyAmount, String reason) {
		DodLog.i(TAG, "onReward");
		// no event to set
	}

	@Override
	public void onPurchase(String item, int itemNumber,
			double priceInVirtualCurrency) {
		DodLog.i(TAG, "onPurchase");
		// no event to set
	}

	@Override
	public void onUse(String item, int itemNumber) {
		DodLog.i(TAG, "onUse");
		// no event to set
	}

	@Override
	public void onBegin(String missionId) {
		DodLog.i(TAG, "onBegin");
		// Begin, completed and failed all call setQuest with the same "Mission" label and differ
		// only in the QuestStatus constant.
		ReYunGame.setQuest(missionId, ReYunGame.QuestStatus.a, "Mission");
	}

	@Override
	public void onCompleted(String missionId) {
		DodLog.i(TAG, "onCompleted");
		ReYunGame.setQuest(missionId, ReYunGame.QuestStatus.c, "Mission");
	}

	@Override
	public void onFailed(String missionId, String cause) {
		DodLog.i(TAG, "onFailed");
		ReYunGame.setQuest(missionId, ReYunGame.QuestStatus.f, "Mission");
	}

	@Override
	public void onEvent(String eventId, Map<String, Object> mapForJson) {
		DodLog.i(TAG, "onEvent");
		// The map comes from ThirdStatistics.getMapForJson and may be null when the JSON did not
		// parse.
		ReYunGame.setEvent(eventId, mapForJson);
	}

	@Override
	public void onResume(Activity activity) {
		DodLog.i(TAG, "onResume");
	}

	@Override
	public void onPause(Activity activity) {
		DodLog.i(TAG, "onPause");
	}

	@Override
	public void setCreateAccount() {
		mCreateAccount = true;
	}
}
