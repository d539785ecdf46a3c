/*
 * Worker-thread job that uploads extend data for the yyhui channel with YyhuiSdk.userId and the
 * seconds since YyhuiSdk.loginStartTime, then sets loginActive.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.SdkApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.SdkConfigUtil;

class YyhuiExtendDataTask implements Runnable {
	final YyhuiSdk owner;
	final Activity activity;
	final CommonSdkExtendData extendData;

	YyhuiExtendDataTask(YyhuiSdk yyhuiSdk, Activity activity, CommonSdkExtendData commonSdkExtendData) {
		this.owner = yyhuiSdk;
		this.activity = activity;
		this.extendData = commonSdkExtendData;
	}

	public void run() {
		Looper.prepare();
		// Counts whole seconds from the moment login or reLogin stamped the clock: 3,500 ms gives
		// 3.
		long duration = (System.currentTimeMillis() - YyhuiSdk.loginStartTime)
				/ 1000;
		SdkApiClient.get(activity).submitExtendData(YyhuiSdk.userId,
				extendData, duration + "", "yyhui");
		SdkConfigUtil.loginActive = true;
		// Because quit is requested first, loop() processes only messages already due and then
		// returns.
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
