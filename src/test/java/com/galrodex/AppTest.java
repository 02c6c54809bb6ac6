/*
 * Checks the main activity under Robolectric. It verifies that the application class is
 * BApplication and that the downloader gets the activity. It also checks that pause and resume
 * reach the statistics backend, and that the download receiver is registered and later removed.
 * The remaining checks cover the volume keys on two audio streams, hidden navigation on focus, the
 * low-memory message to Unity, and BApplication's stream helpers.
 */
package com.galrodex;

import static com.galrodex.Logs.assertLogged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;

import com.android.app.BApplication;
import com.galrodex.platform.ThirdStatistics;
import com.galrodex.unity.unityplayer.DodUnityPlayerNativeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	@Test
	public void startsAndLifecycleReachesPlatformPluginAndDodLib() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof BApplication);
		ActivityController<DodUnityPlayerNativeActivity> controller = Robolectric.buildActivity(DodUnityPlayerNativeActivity.class).setup();
		DodUnityPlayerNativeActivity activity = controller.get();
		// setup runs the activity through resume, and by then DodLib.Init must have given the
		// downloader this activity as its context.
		assertEquals(activity, activity.GetDodLib().GetDodDownloader().mContext);

		// Initialised with non-empty ids so that calls are forwarded; StatisticsReyunTest shows
		// that an empty app id turns forwarding off.
		ThirdStatistics.init(activity, "app", "channel");
		// Both events must show up in the log under the ThirdStatisticsReyun tag.
		controller.pause().resume();
		assertLogged("ThirdStatisticsReyun", "onPause");
		assertLogged("ThirdStatisticsReyun", "onResume");

		// Starting a download must register the completion receiver; the shadow DownloadManager
		// only records the request.
		activity.GetDodLib().GetDodDownloader().StartDownload("http://127.0.0.1/game.apk");
		assertEquals(1, downloadReceivers());
		// Destroy must unregister the receiver, or the count stays at 1.
		controller.pause().stop().destroy();
		assertEquals(0, downloadReceivers());
	}

	static int downloadReceivers() {
		// Counts the receivers registered with the application for the download-complete action.
		return shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).size();
	}

	@Test
	public void volumeKeysFocusAndLowMemory() {
		DodUnityPlayerNativeActivity activity = Robolectric.buildActivity(DodUnityPlayerNativeActivity.class).setup().get();
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// Both streams start at 5, so one key press shows as a change in either direction.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 5, 0);
		// Volume down must be consumed and must lower music and voice-call volume together.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
		int music = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		int voice = audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
		assertTrue(music < 5 && voice < 5);
		// Volume up is compared with the lowered values and must raise both streams.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > music);
		assertTrue(audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL) > voice);

		// Focus must set the flags on the content view's first child. Only HIDE_NAVIGATION is
		// checked, so other flags may vary.
		activity.onWindowFocusChanged(true);
		View player = activity.getWindow().getDecorView().findViewById(android.R.id.content);
		int flags = ((android.view.ViewGroup) player).getChildAt(0).getSystemUiVisibility();
		assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, flags & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

		// Low memory must reach Unity as a call to SDK_Object's OnLowMemoryWarning, seen in the
		// log under the UnityPlayer tag.
		activity.onLowMemory();
		assertLogged("UnityPlayer", "SDK_Object.OnLowMemoryWarning()");
	}

	@Test
	public void streamHelpers() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// write returns 0 after copying everything and 1 when the output stream throws.
		assertEquals(0, BApplication.write(new ByteArrayInputStream("data".getBytes()), out));
		assertEquals("data", out.toString());
		OutputStream broken = new OutputStream() {
			@Override
			public void write(int b) throws IOException {
				throw new IOException("disk full");
			}
		};
		assertEquals(1, BApplication.write(new ByteArrayInputStream("data".getBytes()), broken));

		// readInt parses the stream's text as a number and gives 0 when it is not one.
		assertEquals(42, BApplication.readInt(new ByteArrayInputStream("42".getBytes())));
		assertEquals(0, BApplication.readInt(new ByteArrayInputStream("not a number".getBytes())));
	}
}
