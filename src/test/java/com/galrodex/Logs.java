package com.galrodex;

import static org.junit.Assert.assertTrue;

import org.robolectric.shadows.ShadowLog;

final class Logs {
	static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	static void assertLogged(String tag, String text) {
		assertTrue(tag + " never logged: " + text, logged(tag, text));
	}
}
