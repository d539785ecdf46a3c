/*
 * Toolbar account listener for YyhuiSdk that acts like the account-center listener: an account
 * switch stores the new id and open name and reports the login, and a logout writes a log marker
 * and reopens the login screen.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.LoginReporter;

import com.appchina.usersdk.Account;
import com.appchina.usersdk.AccountCenterListener;

class ToolBarAccountCallback implements AccountCenterListener {
	final YyhuiSdk owner;

	ToolBarAccountCallback(YyhuiSdk yyhuiSdk) {
		this.owner = yyhuiSdk;
	}

	@Override
	public void onChangeAccount(Account oldAccount, Account newAccount) {
		YyhuiSdk.userId = newAccount.userId + "";
		owner.openName = newAccount.openName;
		LogUtil.log("登陆成功--");
		LoginReporter.report(owner.activity, YyhuiSdk.userId, owner.openName, "yyhui",
				owner.callback);
	}

	@Override
	public void onLogout() {
		LogUtil.log("显示浮动图标2" + 3);
		owner.login(owner.activity, null);
	}

}
