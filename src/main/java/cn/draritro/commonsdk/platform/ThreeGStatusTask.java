/*
 * Worker-thread job that sends a login status code for ThreeGSdk.userId under the 3g channel,
 * using the owner's current activity as context, then sets loginActive.
 */
package cn.draritro.commonsdk.platform;

import android.os.Looper;

import cn.draritro.commonsdk.api.SdkApiClient;
import cn.draritro.commonsdk.util.SdkConfigUtil;

class ThreeGStatusTask implements Runnable {
	final ThreeGSdk owner;
	final int loginStatusCode;

	ThreeGStatusTask(ThreeGSdk threeGSdk, int loginStatusCode) {
		this.owner = threeGSdk;
		this.loginStatusCode = loginStatusCode;
	}

	public void run() {

		Looper.prepare();
		SdkApiClient.get(owner.activity).submitStatus(
				ThreeGSdk.userId, loginStatusCode, "3g");

		SdkConfigUtil.loginActive = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
