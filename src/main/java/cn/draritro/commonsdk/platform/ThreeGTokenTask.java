package cn.draritro.commonsdk.platform;

import android.os.Looper;

import cn.draritro.commonsdk.api.SdkApiClient;

class ThreeGTokenTask implements Runnable {
	final ThreeGSdk owner;
	final String token;

	ThreeGTokenTask(ThreeGSdk threeGSdk, String token) {
		this.owner = threeGSdk;
		this.token = token;
	}

	public void run() {
		// A Looper for this thread; it is quit after the upload, so loop() returns and the thread ends.
		Looper.prepare();
		SdkApiClient.get(owner.activity).submitToken(token,
				"3g");
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
