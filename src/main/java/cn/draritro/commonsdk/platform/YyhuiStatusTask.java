/*
 * Worker-thread job that sends a login status code for YyhuiSdk.userId under the yyhui channel,
 * using the owner's current activity as context, then sets loginActive.
 */
package cn.draritro.commonsdk.platform;

import android.os.Looper;

import cn.draritro.commonsdk.api.SdkApiClient;
import cn.draritro.commonsdk.util.SdkConfigUtil;

class YyhuiStatusTask implements Runnable {
	final YyhuiSdk owner;
	final int loginStatusCode;

	YyhuiStatusTask(YyhuiSdk yyhuiSdk, int loginStatusCode) {
		this.owner = yyhuiSdk;
		this.loginStatusCode = loginStatusCode;
	}

	public void run() {

		Looper.prepare();
		SdkApiClient.get(owner.activity).submitStatus(
				YyhuiSdk.userId, loginStatusCode, "yyhui");

		SdkConfigUtil.loginActive = true;
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
