/*
 * Searches Robolectric's captured log by tag for a message that contains a given text. It can
 * either answer, assert, or keep checking while running the main looper.
 */
package com.galrodex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLog;

public final class Logs {
	public static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			// This is a substring match, so callers can check just the start of a message.
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	public static void assertLogged(String tag, String text) {
		assertTrue(tag + " never logged: " + text, logged(tag, text));
	}

	/** Waits up to five seconds for work on other threads, running the main looper meanwhile. */
	public static void awaitLogged(String tag, String text) throws InterruptedException {
		// The check runs before each sleep, so a message already logged returns at once. Idling
		// each round lets work posted to the main thread by other threads run.
		for (int i = 0; i < 500 && !logged(tag, text); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Asserts once more so that a timeout fails with the tag and text in the message.
		assertLogged(tag, text);
	}
}
