package cn.draritro.commonsdk.platform;

import android.os.Looper;

import cn.draritro.commonsdk.api.SdkApiClient;

/**
 * Gives this worker thread a Looper, quit after the upload so that loop() below returns.
 */
class SyzjTokenTask implements Runnable {
    final SyzjSdk owner;
    final String authtoken;

    SyzjTokenTask(SyzjSdk syzjSdk, String authtoken) {
        this.owner = syzjSdk;
        this.authtoken = authtoken;
    }

    public void run() {
        Looper.prepare();
        SdkApiClient.get(this.owner.context).submitToken(this.authtoken, "syzj");
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
