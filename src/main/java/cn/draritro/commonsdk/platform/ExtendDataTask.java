/*
 * Worker-thread job that uploads the game's extend data for the syzj channel with SyzjSdk.userId
 * and the whole seconds since SyzjSdk.loginStartTime, then sets SdkConfigUtil.loginActive.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.commonsdk.api.SdkApiClient;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.util.SdkConfigUtil;

class ExtendDataTask implements Runnable {
    final Activity activity;
    final CommonSdkExtendData extendData;
    final SyzjSdk owner;

    ExtendDataTask(SyzjSdk syzjSdk, Activity activity, CommonSdkExtendData commonSdkExtendData) {
        this.owner = syzjSdk;
        this.activity = activity;
        this.extendData = commonSdkExtendData;
    }

    public void run() {
        // Looper.prepare throws on a thread that already has a Looper, so each run needs a fresh
        // thread.
        Looper.prepare();
        // The duration is truncated to whole seconds: 125,400 ms elapsed is sent as "125".
        SdkApiClient.get(this.activity).submitExtendData(SyzjSdk.userId, this.extendData, String.valueOf((System.currentTimeMillis() - SyzjSdk.loginStartTime) / 1000), "syzj");
        SdkConfigUtil.loginActive = true;
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
