/*
 * Drives the statistics facade with TalkingData as its back end and checks, through lines logged
 * under the tag "TalkingData", that each call reaches the matching TalkingData report with its
 * values converted. Account fields are reported against the account that the last tdgaSetAccount
 * made, so the order matters: set the account first, then its fields. Each test calls init itself
 * before reporting anything.
 */
package com.galrodex;

import static com.galrodex.Logs.assertLogged;

import android.app.Activity;

import com.galrodex.platform.ThirdStatistics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Runs without the Reyun stand-in on the class path, so ThirdStatistics picks TalkingData. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTalkingDataTest {
	/**
	 * The activity is only built, not set up, so none of its lifecycle runs; it serves as the
	 * context for init and as the argument to onResume and onPause.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).get();

	@Test
	public void forwardsToTalkingData() {
		ThirdStatistics.init(activity, "app1", "channel1");
		assertLogged("TalkingData", "init appId=app1 channel=channel1");
		ThirdStatistics.tdgaSetAccount("u1");
		// The ints are turned into TalkingData's enums. 3 is logged as type=QQ and gender 2 as
		// FEMALE, which are the entries at those positions in TDGAAccount.AccountType and
		// TDGAAccount.Gender.
		ThirdStatistics.tdgaSetAccountType(3);
		ThirdStatistics.tdgaSetAccountName("hero");
		ThirdStatistics.tdgaSetLevel(12);
		ThirdStatistics.tdgaSetGender(2);
		ThirdStatistics.tdgaSetAge(25);
		ThirdStatistics.tdgaSetGameServer("s1");
		// Every profile line names u1, the account made by tdgaSetAccount, because TDGAAccount
		// prefixes each report with its own id.
		for (String report : new String[] {"type=QQ", "name=hero", "level=12", "gender=FEMALE", "age=25", "server=s1"}) {
			assertLogged("TalkingData", "account u1 " + report);
		}
		// 6.0 is the money and 60.0 the virtual currency, so the report reads amount=6.0 CNY
		// virtual=60.0.
		ThirdStatistics.tdgaOnChargeRequest("o1", "gem", 6.0, "CNY", 60.0, "card");
		ThirdStatistics.tdgaOnChargeSuccess("o1");
		ThirdStatistics.tdgaOnReward(10.0, "daily");
		ThirdStatistics.tdgaOnPurchase("sword", 1, 50.0);
		ThirdStatistics.tdgaOnUse("potion", 2);
		ThirdStatistics.tdgaOnBegin("m1");
		ThirdStatistics.tdgaOnCompleted("m1");
		ThirdStatistics.tdgaOnFailed("m2", "died");
		// The data goes in as a JSON string but is logged as {item=sword}, a map's toString. The
		// facade therefore parses the JSON into the map that TalkingDataGA.onEvent takes.
		ThirdStatistics.tdgaOnEvent("shop", "{\"item\":\"sword\"}");
		ThirdStatistics.onResume(activity);
		ThirdStatistics.onPause(activity);
		for (String report : new String[] {"charge request o1 iap=gem amount=6.0 CNY virtual=60.0 payment=card",
				"charge success o1", "reward 10.0 reason=daily", "purchase sword x1 price=50.0", "use potion x2",
				"mission begin m1", "mission completed m1", "mission failed m2 cause=died", "event shop {item=sword}",
				"resume", "pause"}) {
			assertLogged("TalkingData", report);
		}
	}

	@Test
	public void eachLoginMakesTheAccountForItsId() {
		ThirdStatistics.init(activity, "app1", "channel1");
		ThirdStatistics.tdgaSetCreateAccount();
		ThirdStatistics.tdgaSetAccount("first");
		ThirdStatistics.tdgaSetLevel(7);
		assertLogged("TalkingData", "account first level=7");
		ThirdStatistics.tdgaSetAccount("second");
		ThirdStatistics.tdgaSetLevel(8);
		assertLogged("TalkingData", "account second level=8");
	}
}
