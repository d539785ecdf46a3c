// Stand-in for the Testin crash and usage agent: logs each call only.
package com.testin.agent;

import android.content.Context;
import android.util.Log;

public class TestinAgent {
	private static final String TAG = "TestinAgent";

	public static void init(Context context, String appKey) {
		Log.i(TAG, "init " + appKey);
	}

	public static void setUserInfo(String userInfo) {
		Log.i(TAG, "user " + userInfo);
	}

	public static void onResume(Context context) {
		Log.i(TAG, "resume");
	}

	public static void onStop(Context context) {
		Log.i(TAG, "stop");
	}
}
