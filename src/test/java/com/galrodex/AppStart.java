/*
 * Starts the app under Robolectric the way a device would. It prints the log gathered during
 * start-up, then streams further log lines to standard output while the main activity is built,
 * set up and given focus. Finally it prints the application class and the app label.
 */
package com.galrodex;

import android.app.Application;

import com.galrodex.unity.unityplayer.DodUnityPlayerNativeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Not a test: `mvn -Pstart test` starts the app as Android would and prints its log.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() {
		// Lines logged before the stream is set, such as during Application start, exist only in
		// the stored log, so they are printed here first.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			System.out.println(item.tag + ": " + item.msg);
		}
		// From here on, each log line goes to standard output as it is written.
		ShadowLog.stream = System.out;
		Application app = RuntimeEnvironment.getApplication();
		System.out.println("application: " + app.getClass().getName());
		// windowFocusChanged(true) also runs the activity's focus handling, which setup alone does
		// not.
		DodUnityPlayerNativeActivity activity = Robolectric.buildActivity(DodUnityPlayerNativeActivity.class)
				.setup().windowFocusChanged(true).get();
		System.out.println("running: " + activity.getClass().getName() + " \"" + app.getPackageManager().getApplicationLabel(app.getApplicationInfo()) + "\"");
	}
}
