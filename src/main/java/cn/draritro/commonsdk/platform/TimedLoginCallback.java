/*
 * Handles the syzj SDK's login outcome: an error or a failure reports a failed login, while
 * success reports the login, restarts the SyzjSdk login clock, stores the member id and hands the
 * auth token to the owner for upload.
 */
package cn.draritro.commonsdk.platform;

import android.os.Bundle;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.LoginReporter;

import com.sjwyx.app.paysdk.event.CallbackListener;

class TimedLoginCallback implements CallbackListener {
    final SyzjSdk owner;

    TimedLoginCallback(SyzjSdk syzjSdk) {
        this.owner = syzjSdk;
    }

    public void onError(Bundle bundle) {
        this.owner.notifyLoginFailed();
    }

    public void onFail(Bundle bundle) {
        this.owner.notifyLoginFailed();
    }

    public void onSucc(Bundle bundle) {
        long mid = bundle.getLong("mid");
        String account = bundle.getString("account");
        LogUtil.log("厂商回调 登录成功,mid:" + mid + ",account:" + account + ",authtoken:" + bundle.getString("cpAuthtoken"));
        LoginReporter.report(this.owner.context, String.valueOf(mid), account, "syzj", this.owner.callback);
        // Resetting the clock here makes later extend-data uploads count their seconds from this
        // successful login.
        SyzjSdk.loginStartTime = System.currentTimeMillis();
        SyzjSdk.userId = String.valueOf(mid);
        this.owner.submitUserToken(bundle.getString("cpAuthtoken"));
    }
}
