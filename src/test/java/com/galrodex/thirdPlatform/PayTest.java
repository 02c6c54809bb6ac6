/*
 * Tests the pay path. PlatformPlugin.pay asks the loopback order server for an order and hands the
 * notify URL it gets back, along with the item, to ChannelBilling. ChannelBilling's unpaid answer
 * then reaches Unity as onPayCancel with code -1. The second test feeds OrderCallback replies that
 * lack ret or notifyUrl and checks that each one gives onPayCancel with code -2.
 */
package com.galrodex.thirdPlatform;

import static com.galrodex.Logs.assertLogged;
import static com.galrodex.Logs.awaitLogged;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.galrodex.platform.PlatformPlugin;
import com.galrodex.unity.unityplayer.DodUnityPlayerNativeActivity;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import stubs.OrderServer;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
	@Test
	public void orderFromServerGoesToBillingAndUnityHearsUnpaid() throws Exception {
		// The server listens on a free loopback port and is stopped in finally, so a failed
		// assertion does not leave it bound.
		HttpServer server = OrderServer.start();
		try {
			// The Unity activity is built and created before pay, which takes no activity argument
			// of its own.
			Robolectric.buildActivity(DodUnityPlayerNativeActivity.class).setup();
			PlatformPlugin.pay(OrderServer.url(server), "gem60", "60 gems", 1, 6.0f, "order-7");
			// Only the cancel line is awaited. Once it is there, the billing line is already
			// logged, because ChannelBilling logs the order before it calls the listener with
			// UNPAID (-1).
			awaitLogged("UnityPlayer", "SDK_Object.onPayCancel({\"code\":-1})");
			assertLogged("ChannelBilling", "pay order=order-7 item=gem60 60 gems x1 amount=6.0 notify="
					+ OrderServer.url(server) + "/notify?orderId=order-7");
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void badOrderRepliesCancelWithMinusTwo() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		// OrderCallback is built directly on a plain activity, so these replies never touch a
		// server.
		OrderCallback callback = new OrderCallback(new ThirdPlatform(activity), "gem60", "60 gems", 1, 6.0f, "order-8");
		// The first reply has ret but no notifyUrl; the second has notifyUrl but no ret. Both
		// count as bad.
		callback.onSuccess(new JSONObject("{\"ret\":0}"));
		callback.onSuccess(new JSONObject("{\"notifyUrl\":\"http://127.0.0.1/notify\"}"));
		int cancels = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
			if (item.msg.equals("SDK_Object.onPayCancel({\"code\":-2})")) {
				cancels++;
			}
		}
		// Exactly 2 means each bad reply gives one cancel with code -2 and nothing else is logged
		// with that code.
		assertEquals(2, cancels);
	}
}
