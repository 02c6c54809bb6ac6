/*
 * Implements the statistics interface on the TalkingDataGA classes. Account attributes go onto a
 * TDGAAccount object, and currency, item, mission and custom events go to the matching static TDGA
 * classes. The account object and its id are static, so every instance shares them. setAccount
 * always replaces the account for the given id, while getTDGAAccount creates one lazily from the
 * last stored id. Integer codes from the caller are mapped to the library's account-type and
 * gender enums.
 */
package com.galrodex.platform;

import android.app.Activity;

import com.galrodex.utils.DodLog;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Map;

public class ThirdStatisticsTD implements ThirdStatisticsImpl {
	/**
	 * Null until setAccount runs, so a lazy creation before then passes null to
	 * TDGAAccount.setAccount.
	 */
	private static String mAccountID;
	private static TDGAAccount tdgaAccount = null;
	private String TAG = this.getClass().getSimpleName();
	
	/**
	 * Creates the account on first use from the current mAccountID and returns that same object
	 * until setAccount makes the account for a new id.
	 */
	public TDGAAccount getTDGAAccount(){
		if(tdgaAccount == null){
			tdgaAccount = TDGAAccount.setAccount(mAccountID);
		}
		return tdgaAccount;
	}

	@Override
	public void init(Activity context, String appId, String channelName) {
		DodLog.i(TAG, "init");
		TalkingDataGA.init(context, appId, channelName);
	}

	@Override
	public void setAccount(String accountId) {
		mAccountID = accountId;
		// Each login makes the account for its own id, even when an earlier call made one.
		tdgaAccount = TDGAAccount.setAccount(mAccountID);
	}

	@Override
	public void setAccountType(int accountType) {
		DodLog.i(TAG, "setAccountType");
		// TYPE10 is the start value, so any code outside 0 to 15 ends up as TYPE10; for example,
		// 20 gives TYPE10, 0 gives REGISTERED and 6 gives TYPE1.
		TDGAAccount.AccountType curAccountType = TDGAAccount.AccountType.TYPE10;
		switch (accountType) {
			case 0:
				curAccountType = TDGAAccount.AccountType.REGISTERED;
				break;
			case 1:
				curAccountType = TDGAAccount.AccountType.ANONYMOUS;
				break;
			case 2:
				curAccountType = TDGAAccount.AccountType.ND91;
				break;
			case 3:
				curAccountType = TDGAAccount.AccountType.QQ;
				break;
			case 4:
				curAccountType = TDGAAccount.AccountType.QQ_WEIBO;
				break;
			case 5:
				curAccountType = TDGAAccount.AccountType.SINA_WEIBO;
				break;
			case 6:
				curAccountType = TDGAAccount.AccountType.TYPE1;
				break;
			case 7:
				curAccountType = TDGAAccount.AccountType.TYPE2;
				break;
			case 8:
				curAccountType = TDGAAccount.AccountType.TYPE3;
				break;
			case 9:
				curAccountType = TDGAAccount.AccountType.TYPE4;
				break;
			case 10:
				curAccountType = TDGAAccount.AccountType.TYPE5;
				break;
			case 11:
				curAccountType = TDGAAccount.AccountType.TYPE6;
				break;
			case 12:
				curAccountType = TDGAAccount.AccountType.TYPE7;
				break;
			case 13:
				curAccountType = TDGAAccount.AccountType.TYPE8;
				break;
			case 14:
				curAccountType = TDGAAccount.AccountType.TYPE9;
				break;
			case 15:
				curAccountType = TDGAAccount.AccountType.TYPE10;
				break;

			default:
				break;
		}
		// Goes through getTDGAAccount, so calling this before setAccount creates the account from
		// whatever id is stored at that moment.
		getTDGAAccount().setAccountType(curAccountType);
	}

	@Override
	public void setAccountName(String name) {
		DodLog.i(TAG, "setAccountName");
		getTDGAAccount().setAccountName(name);
	}

	@Override
	public void setLevel(int level) {
		DodLog.i(TAG, "setLevel");
		getTDGAAccount().setLevel(level);
	}

	@Override
	public void setGender(int gender) {
		DodLog.i(TAG, "setGender");
		// Codes other than 1 (MALE) and 2 (FEMALE), for example 0 or -1, stay UNKNOW.
		TDGAAccount.Gender curGender = TDGAAccount.Gender.UNKNOW;
		switch (gender) {
			case 0:
				curGender = TDGAAccount.Gender.UNKNOW;
				break;
			case 1:
				curGender = TDGAAccount.Gender.MALE;
				break;
			case 2:
				curGender = TDGAAccount.Gender.FEMALE;
				break;
			default:
				break;
		}
		getTDGAAccount().setGender(curGender);
	}

	@Override
	public void setAge(int age) {
		DodLog.i(TAG, "setAge");
		getTDGAAccount().setAge(age);
	}

	@Override
	public void setGameServer(String gameServer) {
		DodLog.i(TAG, "setGameServer");
		getTDGAAccount().setGameServer(gameServer);
	}

	@Override
	public void onChargeRequest(String orderId, String iapId,
			double currencyAmount, String currencyType,
			double virtualCurrencyAmount, String paymentType) {
		DodLog.i(TAG, "onChargeRequest");
		// Creates the account object from the stored id if none exists yet, so an account is set
		// up before the charge is sent; the returned object is not needed here, and the other
		// event methods repeat this step.
		if (tdgaAccount == null) {
			getTDGAAccount();
		}
		TDGAVirtualCurrency.onChargeRequest(orderId, iapId, currencyAmount,
				currencyType, virtualCurrencyAmount, paymentType);
	}

	@Override
	public void onChargeSuccess(String orderID) {
		DodLog.i(TAG, "onChargeSuccess orderID:" + orderID);
		if (tdgaAccount == null) {
			getTDGAAccount();
		}
		TDGAVirtualCurrency.onChargeSuccess(orderID);
	}

	@Override
	public void onReward(double virtualCurrencyAmount, String reason) {
		DodLog.i(TAG, "onReward");
		if (tdgaAccount == null) {
			getTDGAAccount();
		}
		TDGAVirtualCurrency.onReward(virtualCurrencyAmount, reason);
	}

	@Override
	public void onPurchase(String item, int itemNumber,
			double priceInVirtualCurrency) {
		DodLog.i(TAG, "onPurchase");
		if (tdgaAccount == null) {
			getTDGAAccount();
		}
		TDGAItem.onPurchase(item, itemNumber, priceInVirtualCurrency);
	}

	@Override
	public void onUse(String item, int itemNumber) {
		DodLog.i(TAG, "onUse");
		if (tdgaAccount == null) {
			getTDGAAccount();
		}
		TDGAItem.onUse(item, itemNumber);
	}

	@Override
	public void onBegin(String missionId) {
		DodLog.i(TAG, "onBegin");
		if (tdgaAccount == null) {
			getTDGAAccount();
		}
		TDGAMission.onBegin(missionId);
	}

	@Override
	public void onCompleted(String missionId) {
		DodLog.i(TAG, "onCompleted");
		if (tdgaAccount == null) {
			getTDGAAccount();
		}
		TDGAMission.onCompleted(missionId);
	}

	@Override
	public void onFailed(String missionId, String cause) {
		DodLog.i(TAG, "onFailed");
		if (tdgaAccount == null) {
			getTDGAAccount();
		}
		TDGAMission.onFailed(missionId, cause);
	}

	@Override
	public void onEvent(String eventId, Map<String, Object> mapForJson) {
		DodLog.i(TAG, "onEvent");
		if (tdgaAccount == null) {
			getTDGAAccount();
		}
		// The map comes from ThirdStatistics.getMapForJson and may be null when the JSON did not
		// parse.
		TalkingDataGA.onEvent(eventId, mapForJson);
	}

	@Override
	public void onResume(Activity activity) {
		DodLog.i(TAG, "onResume");
		// These lifecycle calls, like init, pass straight to TalkingDataGA and do not touch the
		// account object.
		TalkingDataGA.onResume(activity);
	}

	@Override
	public void onPause(Activity activity) {
		DodLog.i(TAG, "onPause");
		TalkingDataGA.onPause(activity);
	}

	@Override
	public void setCreateAccount() {
		// Only makes sure an account object exists; unlike the ReYunGame backend, this sends no
		// separate registration.
		getTDGAAccount();
	}
}
