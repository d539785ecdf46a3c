// Stand-in for the yyhui (appchina) account SDK's account centre and toolbar listener.
package com.appchina.usersdk;

public interface AccountCenterListener {
	void onChangeAccount(Account oldAccount, Account newAccount);

	void onLogout();
}
