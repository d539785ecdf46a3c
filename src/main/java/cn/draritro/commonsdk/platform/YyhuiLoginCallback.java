/*
 * Handles the yyhui sign-in. Success stores the account's user id and open name on YyhuiSdk and
 * reports them to the game with channel "yyhui". Failure logs the message and sends a -1 login
 * result.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;

import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.LoginReporter;

import com.appchina.usersdk.Account;
import com.appchina.usersdk.LoginListener;

class YyhuiLoginCallback implements LoginListener {
	final YyhuiSdk owner;

	YyhuiLoginCallback(YyhuiSdk yyhuiSdk) {
		this.owner = yyhuiSdk;
	}

	@Override
	public void onLoginSuccess(Activity activity, Account account) {
		// Concatenation makes a String of whatever type userId has.
		YyhuiSdk.userId = account.userId + "";
		owner.openName = account.openName;
		LogUtil.log("登陆成功--");
		// Reports through owner.activity, not through the Activity the listener was given.
		LoginReporter.report(owner.activity, YyhuiSdk.userId, owner.openName, "yyhui",
				owner.callback);
	}

	@Override
	public void onLoginFailed(String msg) {
		LogUtil.log(msg);
		CommonBackLoginInfo bLoginInfo = new CommonBackLoginInfo();
		bLoginInfo.timestamp = System.currentTimeMillis() + "";
		bLoginInfo.statusCode = -1;
		owner.callback.loginOnFinish(bLoginInfo.toString(), bLoginInfo.statusCode);
	}
}
