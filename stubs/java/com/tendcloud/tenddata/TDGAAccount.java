// Stand-in for the TalkingData game statistics SDK (see TalkingDataGA): a player account whose
// profile reports are logged with the account id they belong to.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {
	public enum AccountType {
		REGISTERED, ANONYMOUS, ND91, QQ, QQ_WEIBO, SINA_WEIBO,
		TYPE1, TYPE2, TYPE3, TYPE4, TYPE5, TYPE6, TYPE7, TYPE8, TYPE9, TYPE10
	}

	public enum Gender { UNKNOW, MALE, FEMALE }

	private final String mAccountId;

	private TDGAAccount(String accountId) {
		mAccountId = accountId;
	}

	public static TDGAAccount setAccount(String accountId) {
		Log.i(TalkingDataGA.TAG, "account " + accountId);
		return new TDGAAccount(accountId);
	}

	private void report(String what, Object value) {
		Log.i(TalkingDataGA.TAG, "account " + mAccountId + " " + what + "=" + value);
	}

	public void setAccountType(AccountType type) {
		report("type", type);
	}

	public void setAccountName(String name) {
		report("name", name);
	}

	public void setLevel(int level) {
		report("level", level);
	}

	public void setGender(Gender gender) {
		report("gender", gender);
	}

	public void setAge(int age) {
		report("age", age);
	}

	public void setGameServer(String gameServer) {
		report("server", gameServer);
	}
}
