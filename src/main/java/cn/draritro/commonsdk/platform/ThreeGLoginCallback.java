/*
 * Handles the 3g sign-in. On success it stores the uid in ThreeGSdk's static userId, reports the
 * account to the game, and passes the token to submitUserToken. On failure it logs the message and
 * reports a failed login.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.LoginReporter;

import com.jiubang.game2324.LoginCallBack;

class ThreeGLoginCallback implements LoginCallBack {
	final ThreeGSdk sdk;
	final Activity activity;

	ThreeGLoginCallback(ThreeGSdk sdk, Activity activity) {
		this.sdk = sdk;
		this.activity = activity;
	}

	@Override
	public void loginSuccess(String uid, String userName, String token) {
		ThreeGSdk.userId = uid;
		LoginReporter.report(activity, uid, userName, "3g", sdk.callback);
		sdk.submitUserToken(token);
	}

	@Override
	public void loginFail(String msg) {
		LogUtil.log(msg);
		sdk.notifyLoginFailed();
	}
}
