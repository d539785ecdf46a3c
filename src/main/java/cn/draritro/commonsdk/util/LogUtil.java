/*
 * Debug logging under one tag, off until a channel's setDebug turns it on; a null message prints
 * as "null".
 */
package cn.draritro.commonsdk.util;

import android.util.Log;

public class LogUtil {
	private static final String TAG = "commonsdk";
	public static boolean enabled = false;

	public static void log(String msg) {
		if (enabled) {
			Log.d(TAG, String.valueOf(msg));
		}
	}
}
