/*
 * Writes info-level lines to Android's log under the caller's tag and does nothing else.
 */
package com.galrodex.utils;

import android.util.Log;

public class DodLog {
	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}
}
