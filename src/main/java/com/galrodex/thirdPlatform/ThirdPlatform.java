/*
 * Pays in two steps. requestOrder asks the game's order server over HTTP on a new thread and hands
 * the JSON reply, or the exception, to an OrderCallback on the main thread. startPay then runs the
 * channel's billing for the order using this object's activity. Only a result other than PAID is
 * reported back to the game, through PlatformInterface.onPayCancel.
 */
package com.galrodex.thirdPlatform;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.galrodex.platform.PlatformInterface;
import com.galrodex.utilities.RequestCallback;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import stubs.ChannelBilling;

/**
 * Pays for the game's items: an order from the game's order server, then the channel's billing.
 */
public class ThirdPlatform {
	private final Activity mActivity;

	public ThirdPlatform(Activity activity) {
		mActivity = activity;
	}

	/**
	 * Asks the order server off the main thread; its JSON reply, or the failure, reaches an
	 * OrderCallback on the main thread.
	 */
	public void requestOrder(final String orderUrl, String itemID, String itemName, int itemCount, float moneyAmount, String fOrderId) {
		// Built before the thread starts, so the item details travel with the callback and not
		// with the HTTP request.
		final RequestCallback callback = new OrderCallback(this, itemID, itemName, itemCount, moneyAmount, fOrderId);
		// Bound to the main looper, so both outcomes run on the main thread even though the worker
		// thread posts them.
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		// orderUrl must not carry its own query, because this one starts with a question mark. The
		// strings are URL-encoded, while the numbers go in as Java prints them: itemCount 1 and
		// moneyAmount 6.0f give itemCount=1&amount=6.0.
		final String query = "?itemId=" + encode(itemID) + "&itemName=" + encode(itemName) + "&itemCount=" + itemCount
				+ "&amount=" + moneyAmount + "&orderId=" + encode(fOrderId);
		new Thread(new Runnable() {
			public void run() {
				try {
					// This is a plain GET with the connection's default timeouts. An error status
					// of 400 or above makes getInputStream throw, which lands in the catch below.
					HttpURLConnection conn = (HttpURLConnection) new URL(orderUrl + query).openConnection();
					InputStream in = conn.getInputStream();
					// The \A delimiter makes next() return the whole body as one token. An empty
					// body throws NoSuchElementException and a body that is not JSON throws
					// JSONException, and both end in onFail.
					final JSONObject reply = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
					in.close();
					mainHandler.post(new Runnable() {
						public void run() {
							callback.onSuccess(reply);
						}
					});
				} catch (final Exception e) {
					// Any exception, from the URL, the connection or the parse, reaches onFail as
					// the exception itself. It is final so that the posted Runnable can capture
					// it.
					mainHandler.post(new Runnable() {
						public void run() {
							callback.onFail(e);
						}
					});
				}
			}
		}).start();
	}

	/**
	 * Encodes as form data, so a space becomes a plus sign. Any exception, such as one for a null
	 * value, yields an empty string in place of the parameter.
	 */
	private static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * This is static and package-private, and takes the ThirdPlatform only for its activity.
	 * notifyUrl and the order's details are passed to ChannelBilling unchanged.
	 */
	static void startPay(ThirdPlatform thirdPlatform, String notifyUrl, String itemID, String itemName, int itemCount, float moneyAmount, String fOrderId) {
		ChannelBilling.pay(thirdPlatform.mActivity, notifyUrl, itemID, itemName, itemCount, moneyAmount, fOrderId,
				new ChannelBilling.PayListener() {
					public void onPayResult(int code) {
						// A paid order reaches the game through the order server's notify URL.
						if (code != ChannelBilling.PAID) {
							// Every code but PAID, whether a cancel or a failure, reaches the game
							// as onPayCancel carrying that code.
							PlatformInterface.onPayCancel(code);
						}
					}
				});
	}
}
