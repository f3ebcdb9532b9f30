/*
 * Wraps android.util.Log behind one static switch. Every W, V, I, D and E overload returns -1 and
 * logs nothing until setDebug(true), and the one-argument overloads build their tag from the
 * calling site. DS splits long messages into chunks logged through D(tag, msg).
 */
package com.valrotor.biz_basemodule.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

@SuppressLint("DefaultLocale")
public class LogUtil {

	/**
	 * Off by default and independent of isApkDebugable, which reads the app's debuggable flag
	 * instead.
	 */
	private static boolean isDebug = false;

	public static void init() {
	}

	public static void setDebug(boolean _isDebug) {
		isDebug = _isDebug;
	}

	public static boolean isDebuggable() {
		return isDebug;
	}

	public static boolean isApkDebugable(Context context) {
		try {
			ApplicationInfo info = context.getApplicationInfo();
			return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		} catch (Exception e) {

		}
		return false;
	}

	private static String generateTag() {
		// Index 0 is generateTag, 1 the logging overload and 2 that overload's caller. The tag
		// therefore names the right site only when generateTag is called directly from a
		// one-argument overload.
		StackTraceElement caller = new Throwable()
				.getStackTrace()[2];
		String tag = String.format("%s.%s(L:%d)", caller.getClassName(),
				caller.getMethodName(), caller.getLineNumber());
		return tag;
	}

	public static int W(String msg) {
		if (!isDebug)
			return -1;
		return Log.w(generateTag(), msg);
	}

	public static int W(String tag, String msg) {
		if (!isDebug)
			return -1;
		return Log.w(tag, msg);
	}

	public static int W(String tag, String msg, Throwable tr) {
		if (!isDebug)
			return -1;
		return Log.w(tag, msg, tr);
	}

	public static int V(String msg) {
		if (!isDebug)
			return -1;
		return Log.v(generateTag(), msg);
	}

	public static int V(String tag, String msg) {
		if (!isDebug)
			return -1;
		return Log.v(tag, msg);
	}

	public static int V(String tag, String msg, Throwable tr) {
		if (!isDebug)
			return -1;
		return Log.v(tag, msg, tr);
	}

	public static int I(String msg) {
		if (!isDebug)
			return -1;
		return Log.i(generateTag(), msg);
	}

	public static int I(String tag, String msg) {
		if (!isDebug)
			return -1;
		return Log.i(tag, msg);
	}

	@SuppressWarnings("unused")
	public static int I(String tag, String msg, Throwable tr) {
		if (!isDebug)
			return -1;
		return Log.i(tag, msg, tr);
	}

	public static int D(String msg) {
		if (!isDebug)
			return -1;
		return Log.d(generateTag(), msg);
	}

	public static int D(String tag, String msg) {
		if (!isDebug)
			return -1;
		return Log.d(tag, msg);
	}

	public static int D(String tag, String msg, Throwable tr) {
		if (!isDebug)
			return -1;
		return Log.d(tag, msg, tr);
	}

	public static void DS(String tag,String msg) {
		if (!isDebug)
			return;
		// Chunks of 4000 characters. A 9000-character message logs characters 0 to 4000, then
		// recurses on the remaining 5000, which logs 4000 more and then the last 1000.
		int lenth=4000;
		if (msg.length() > lenth) {
			D(tag,msg.substring(0, lenth));
			if (msg.length()-lenth>lenth)
			{
				DS(tag,msg.substring(lenth, msg.length()));
			}
			else
			{
				D(tag,msg.substring(lenth, msg.length()));
			}
		} else
			D(tag,msg);
	}

	public static int E(String msg) {
		if (!isDebug)
			return -1;
		return Log.e(generateTag(), msg);
	}

	public static int E(String tag, String msg) {
		if (!isDebug)
			return -1;
		return Log.e(tag, msg);
	}

	public static int E(String tag, String msg, Throwable tr) {
		if (!isDebug)
			return -1;
		return Log.e(tag, msg, tr);
	}
}
