package cn.draritro.commonsdk.platform;

import android.os.Looper;

import cn.draritro.commonsdk.api.SdkApiClient;

class ThreeGTokenTask implements Runnable {
	final ThreeGSdk owner;
	final String token;

	ThreeGTokenTask(ThreeGSdk threeGSdk, String str) {
		this.owner = threeGSdk;
		this.token = str;
	}

	public void run() {
		// A Looper for this thread; loop() blocks until it is quit.
		Looper.prepare();
		SdkApiClient.get(owner.activity).submitToken(token,
				"3g");
		Looper.loop();
	}
}
