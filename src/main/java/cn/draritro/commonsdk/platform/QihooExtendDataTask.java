/*
 * Worker-thread job that uploads extend data under the "360" channel tag, using the id in
 * QihooSdk.userInfo and the whole seconds elapsed since QihooSdk.loginStartTime.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.SdkApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;

class QihooExtendDataTask implements Runnable {
	final QihooSdk owner;
	final Activity activity;
	final CommonSdkExtendData extendData;

	QihooExtendDataTask(QihooSdk qihooSdk, Activity activity, CommonSdkExtendData commonSdkExtendData) {
		this.owner = qihooSdk;
		this.activity = activity;
		this.extendData = commonSdkExtendData;
	}

	public void run() {
		Looper.prepare();
		// Integer division truncates the value: 59,999 ms elapsed gives 59.
		long duration = (System.currentTimeMillis() - QihooSdk.loginStartTime)
				/ 1000;
		SdkApiClient.get(activity).submitExtendData(
				QihooSdk.userInfo.getId(), extendData,
				duration + "", "360");
		// Because quit is requested before loop(), loop() handles only messages already due, then
		// returns and lets the thread end.
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
