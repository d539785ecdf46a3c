/*
 * Handles account-center events for YyhuiSdk: an account switch stores the new account's id and
 * open name on the owner and reports the login, and a logout reopens the owner's login screen.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.LoginReporter;

import com.appchina.usersdk.Account;
import com.appchina.usersdk.AccountCenterListener;

class AccountCenterCallback implements AccountCenterListener {
	final YyhuiSdk owner;
	
	AccountCenterCallback(YyhuiSdk yyhuiSdk) {
		this.owner = yyhuiSdk;
	}
	
	@Override
	public void onChangeAccount(Account oldAccount, Account newAccount) {
		// userId is static, so the extend-data and status upload tasks send whatever id is written
		// here.
		YyhuiSdk.userId = newAccount.userId + "";
		owner.openName = newAccount.openName;
		LogUtil.log("登陆成功--");
		LoginReporter.report(owner.activity, YyhuiSdk.userId, owner.openName, "yyhui",
				owner.callback);
	}

	@Override
	public void onLogout() {
		// Passing null login info works because YyhuiSdk.login never reads that argument.
		owner.login(owner.activity, null);
	}
}
