package com.pay.sdk.app.util;

import android.util.Log;

/**
 * SDK log: info and log print only while debug logging is on, error always.
 */
public class Logger {
	private static boolean debugLog = false;

	public static void setDebugLog(boolean flag) {
		debugLog = flag;
	}

	public static void info(String tag, String msg) {
		if (debugLog) Log.i(tag, msg);
	}

	public static void log(String tag, String msg) {
		if (debugLog) Log.d(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}
}
