/*
 * Turns the payment SDK's login outcome into SyzjSdk calls: an error or a failure reports a failed
 * login, while success reads the member id and account from the bundle, stores the id as
 * SyzjSdk.userId, reports the login and hands the auth token to the owner for upload.
 */
package cn.draritro.commonsdk.platform;

import android.os.Bundle;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.LoginReporter;

import com.sjwyx.app.paysdk.event.CallbackListener;

class LoginSuccessCallback implements CallbackListener {
    final SyzjSdk owner;

    LoginSuccessCallback(SyzjSdk syzjSdk) {
        this.owner = syzjSdk;
    }

    public void onError(Bundle bundle) {
        this.owner.notifyLoginFailed();
    }

    public void onFail(Bundle bundle) {
        this.owner.notifyLoginFailed();
    }

    public void onSucc(Bundle bundle) {
        // Bundle.getLong returns 0 when "mid" is absent, and the id then becomes "0".
        long mid = bundle.getLong("mid");
        String account = bundle.getString("account");
        LogUtil.log("厂商回调 登录成功,mid:" + mid + ",account:" + account + ",authtoken:" + bundle.getString("cpAuthtoken"));
        SyzjSdk.userId = String.valueOf(mid);
        LoginReporter.report(this.owner.context, String.valueOf(mid), account, "syzj", this.owner.callback);
        this.owner.submitUserToken(bundle.getString("cpAuthtoken"));
    }
}
