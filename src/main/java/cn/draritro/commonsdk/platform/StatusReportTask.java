/*
 * Worker-thread job that sends a login status code for the current SyzjSdk.userId under the syzj
 * channel, then sets SdkConfigUtil.loginActive.
 */
package cn.draritro.commonsdk.platform;

import android.os.Looper;

import cn.draritro.commonsdk.api.SdkApiClient;
import cn.draritro.commonsdk.util.SdkConfigUtil;

class StatusReportTask implements Runnable {
    final int loginStatusCode;
    final SyzjSdk owner;

    StatusReportTask(SyzjSdk syzjSdk, int loginStatusCode) {
        this.owner = syzjSdk;
        this.loginStatusCode = loginStatusCode;
    }

    public void run() {
        // A second Looper.prepare on the same thread throws, so each report needs its own thread.
        Looper.prepare();
        SdkApiClient.get(this.owner.context).submitStatus(SyzjSdk.userId, this.loginStatusCode, "syzj");
        SdkConfigUtil.loginActive = true;
        Looper.myLooper().quitSafely();
        Looper.loop();
    }
}
