/*
 * Tests PushLib as the game uses it. It covers local notifications scheduled with AlarmManager and
 * shown when the alarm fires, and registration that stores bind data and tells Unity. It also
 * covers tags, and push messages shown only when their filters match saved values and the quiet
 * time has passed. Alarms are fired and messages delivered by hand, with the main looper idled
 * after each so that receivers and posted work have run.
 */
package com.galrodex;

import static com.galrodex.Logs.assertLogged;
import static com.galrodex.Logs.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.galrodex.hgame_devip.R;
import com.galrodex.unity.unityplayer.DodUnityPlayerNativeActivity;
import com.galrodex.xgame.PushBindData;
import com.galrodex.xgame.PushLib;
import com.galrodex.xgame.PushMsgData;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	/**
	 * A single filter, server with value s1, so the message shows only when the saved server
	 * filter is s1.
	 */
	private static final String NEWS = "{\"title\":\"News\",\"content\":\"Event starts\",\"filter\":[{\"id\":\"server\",\"value\":\"s1\"}]}";
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Shadow AlarmManager, through which scheduled alarms are inspected and fired.
	 */
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
	private PushLib push;

	@Before
	public void startGame() {
		Robolectric.buildActivity(DodUnityPlayerNativeActivity.class).setup();
		// One shared instance, which DodLib.Init set up with the activity during setup.
		push = PushLib.getInstance();
	}

	private List<Notification> shown() {
		return shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getAllNotifications();
	}

	private void fireAlarm() {
		// Fires only the next scheduled alarm, and idling then delivers what it triggers.
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What the push server sends. */
	private void receive(String message) {
		// Sent to this package with the push library's message action and the message JSON under
		// content.
		app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_MESSAGE).setPackage(app.getPackageName()).putExtra("content", message));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void localNotificationIsShownOnItsAlarmAndCleared() {
		push.AddLocalNotification(3, "Energy full", 60, false);
		// The alarm is fired at once instead of waiting for its time.
		fireAlarm();
		Notification notification = shown().get(0);
		// The title is the app's title rather than the notification's, and the icon is the app
		// icon.
		assertEquals("hgame", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Energy full", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(R.drawable.app_icon, notification.getSmallIcon().getResId());

		// Clearing must remove both the pending alarms and the notifications already shown.
		push.ClearLocalNotification();
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertTrue(shown().isEmpty());
	}

	@Test
	public void idFiftyIsRefused() {
		// Id 50 schedules nothing, while 49 is accepted, and a last argument of true makes it
		// repeat daily.
		push.AddLocalNotification(50, "Energy full", 60, false);
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		push.AddLocalNotification(49, "Energy full", 60, true);
		assertEquals(AlarmManager.INTERVAL_DAY, alarms.peekNextScheduledAlarm().interval);
	}

	@Test
	public void registrationStoresBindDataAndTellsUnity() {
		// Stopping before any start must not log the stop message.
		push.StopPushService();
		assertFalse(logged("Unity", "stop push service"));

		// The access id given here must come back in the bind data.
		push.SetApiConfig(2100, "KEY");
		push.SetDebugMode(true);
		push.SetGameWorld("s1");
		push.SetChannel("c1");
		// The account passed here comes back as the channel id once bound.
		push.StartPushService("player-1");
		// Registration results arrive on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(push.IsBindReady());
		assertEquals("player-1", push.GetChannelId());
		PushBindData bind = push.GetBindData();
		assertEquals(2100, bind.mAccessId);
		assertFalse(bind.mToken.isEmpty());
		// Unity learns of the bind through SDK_Object.OnBindSuccess, with the token as its
		// argument.
		assertLogged("UnityPlayer", "SDK_Object.OnBindSuccess(" + bind.mToken + ")");

		push.SetTag("vip");
		push.DeleteTag("vip");
		// Tag results come back on the main looper, each logged with its tag name and error 0.
		shadowOf(Looper.getMainLooper()).idle();
		assertLogged("Unity", "set tag return, tagName:vip, error: 0");
		assertLogged("Unity", "delete tag return, tagName:vip, error: 0");

		push.StopPushService();
		assertLogged("Unity", "stop push service");
		// After stopping, the bind is no longer ready.
		assertFalse(push.IsBindReady());
	}

	@Test
	public void registrationWithoutAccessIdStoresNothing() {
		// Without SetApiConfig there is no access id, so there must be no bind, an empty channel
		// id and no message to Unity.
		push.StartPushService("player-1");
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(push.IsBindReady());
		assertEquals("", push.GetChannelId());
		assertFalse(logged("UnityPlayer", "OnBindSuccess"));
	}

	@Test
	public void textMessageNotificationCarriesTheMessageToTheGame() {
		// The saved value s1 matches NEWS's server filter.
		push.SetFilterValue("server", "s1");
		receive(NEWS);
		Notification notification = shown().get(0);
		assertEquals("News", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Event starts", notification.extras.getString(Notification.EXTRA_TEXT));

		// The notification's tap intent relaunches the activity, which must unpack the message it
		// carries for GetPushMsg.
		Intent launch = shadowOf(notification.contentIntent).getSavedIntent();
		Robolectric.buildActivity(DodUnityPlayerNativeActivity.class, launch).setup();
		PushMsgData message = push.GetPushMsg();
		assertEquals("News", message.mTitle);
		assertEquals("Event starts", message.mContent);
		assertEquals("server", message.mListFilter.get(0).mFilterId);
		assertEquals("s1", message.mListFilter.get(0).mFilterValue);
	}

	@Test
	public void filtersThatDifferOrAreNotSavedShowNothing() {
		// s2 differs from the message's s1, and the guild filter has no saved value, so both
		// messages are dropped.
		push.SetFilterValue("server", "s2");
		receive(NEWS);
		receive("{\"title\":\"Guild\",\"content\":\"War\",\"filter\":[{\"id\":\"guild\",\"value\":\"g1\"}]}");
		assertTrue(shown().isEmpty());
		// A message without filters is shown.
		receive("{\"title\":\"All\",\"content\":\"Maintenance\"}");
		assertEquals(1, shown().size());
	}

	@Test
	public void ignoreEndTimeKeepsBothReceiversQuietUntilItPasses() throws InterruptedException {
		push.SetFilterValue("server", "s1");
		// During the quiet time, both the fired alarm and the pushed message stay silent.
		push.SetIgnorNotifyEndTime(1);
		push.AddLocalNotification(1, "Energy full", 0, false);
		fireAlarm();
		receive(NEWS);
		assertTrue(shown().isEmpty());

		// Real time must pass, since the end is compared with the clock in whole seconds.
		Thread.sleep(2100);
		push.AddLocalNotification(1, "Energy full", 0, false);
		fireAlarm();
		receive(NEWS);
		// Once the quiet time is over, both the local notification and the message show.
		assertEquals(2, shown().size());
	}
}
