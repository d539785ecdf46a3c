/*
 * Worker-thread job that uploads extend data for the 3g channel with ThreeGSdk.userId and the
 * seconds since ThreeGSdk.loginStartTime, then sets loginActive.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.SdkApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.SdkConfigUtil;

class ThreeGExtendDataTask implements Runnable {
	final ThreeGSdk owner;
	final Activity activity;
	final CommonSdkExtendData extendData;

	ThreeGExtendDataTask(ThreeGSdk threeGSdk, Activity activity,
			CommonSdkExtendData commonSdkExtendData) {
		this.owner = threeGSdk;
		this.activity = activity;
		this.extendData = commonSdkExtendData;
	}

	public void run() {
		Looper.prepare();
		// loginStartTime starts at 0, so before any login this is the number of seconds since the
		// epoch; login and reLogin reset it.
		long duration = (System.currentTimeMillis() - ThreeGSdk.loginStartTime)
				/ 1000;
		SdkApiClient.get(activity).submitExtendData(
				ThreeGSdk.userId, extendData, duration + "", "3g");
		SdkConfigUtil.loginActive = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
