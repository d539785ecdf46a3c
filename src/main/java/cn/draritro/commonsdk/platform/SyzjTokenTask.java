package cn.draritro.commonsdk.platform;

import android.os.Looper;

import cn.draritro.commonsdk.api.SdkApiClient;

/**
 * Gives this worker thread a Looper; loop() below then blocks until that looper is quit.
 */
class SyzjTokenTask implements Runnable {
    final SdkCallbackHelper owner;
    final String authtoken;

    SyzjTokenTask(SdkCallbackHelper sdkCallbackHelper, String str) {
        this.owner = sdkCallbackHelper;
        this.authtoken = str;
    }

    public void run() {
        Looper.prepare();
        SdkApiClient.get(this.owner.context).submitToken(this.authtoken, "syzj");
        Looper.loop();
    }
}
