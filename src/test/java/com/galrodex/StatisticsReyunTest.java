/*
 * Checks what ThirdStatistics forwards to the Reyun backend, as log lines under the Reyun tag. It
 * covers init with key and channel, account details sent as one login when the account is set, and
 * missions as quest statuses. It also covers events as maps, one registration after
 * tdgaSetCreateAccount, and silence after an init with an empty app id. Finally it checks
 * getMapForJson.
 */
package com.galrodex;

import static com.galrodex.Logs.assertLogged;
import static com.galrodex.Logs.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galrodex.platform.ThirdStatistics;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Runs with the Reyun stand-in on the class path. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsReyunTest {
	/**
	 * A bare activity is enough; it is built but never started.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).get();

	@Test
	public void forwardsToReyun() {
		ThirdStatistics.init(activity, "key1", "channel1");
		assertLogged("Reyun", "init appKey=key1 channelId=channel1");
		ThirdStatistics.tdgaSetAccountName("hero");
		ThirdStatistics.tdgaSetLevel(12);
		ThirdStatistics.tdgaSetAge(25);
		ThirdStatistics.tdgaSetGameServer("s1");
		ThirdStatistics.tdgaSetAccount("u1");
		// Name, level, age and server set before the account all appear in the single login line.
		// Gender was never set, so it shows as UNKNOWN.
		assertLogged("Reyun", "login account=u1 level=12 server=s1 name=hero gender=UNKNOWN age=25");
		ThirdStatistics.tdgaOnBegin("m1");
		ThirdStatistics.tdgaOnCompleted("m1");
		ThirdStatistics.tdgaOnFailed("m2", "died");
		// Begin, completed and failed are logged as statuses a, c and f, all of type Mission.
		assertLogged("Reyun", "quest m1 status=a type=Mission");
		assertLogged("Reyun", "quest m1 status=c type=Mission");
		assertLogged("Reyun", "quest m2 status=f type=Mission");
		ThirdStatistics.tdgaOnEvent("shop", "{\"item\":\"sword\"}");
		// The event's JSON arrives as a map and is printed in Map form.
		assertLogged("Reyun", "event shop {item=sword}");
	}

	@Test
	public void createAccountReportsOneRegistrationThenLogins() {
		ThirdStatistics.init(activity, "key1", "channel1");
		// The create flag turns the next account set into a registration instead of a login. It is
		// used up, so the second set logs in.
		ThirdStatistics.tdgaSetCreateAccount();
		ThirdStatistics.tdgaSetAccount("new1");
		assertLogged("Reyun", "register account=new1");
		assertFalse(logged("Reyun", "login account=new1"));
		ThirdStatistics.tdgaSetAccount("new1");
		assertLogged("Reyun", "login account=new1");
	}

	@Test
	public void emptyAppIdTurnsForwardingOff() {
		ThirdStatistics.init(activity, "key1", "channel1");
		// Re-initialising with an empty app id must silence forwarding, even after an init that
		// worked.
		ThirdStatistics.init(activity, "", "channel1");
		ThirdStatistics.tdgaOnBegin("quiet");
		assertFalse(logged("Reyun", "quest quiet"));
	}

	@Test
	public void mapForJsonTakesTopLevelKeys() throws Exception {
		// Only top-level keys are taken: a number stays an Integer and a nested object stays a
		// JSONObject.
		Map<String, Object> map = ThirdStatistics.getMapForJson("{\"a\":1,\"b\":{\"c\":2}}");
		assertEquals(2, map.size());
		assertEquals(1, map.get("a"));
		assertTrue(map.get("b") instanceof JSONObject);
		// Text that is not JSON gives null instead of throwing.
		assertNull(ThirdStatistics.getMapForJson("not json"));
	}
}
