// Stand-in for the yyhui (appchina) account SDK's sign-in listener.
package com.appchina.usersdk;

import android.app.Activity;

public interface LoginListener {
	void onLoginSuccess(Activity activity, Account account);

	void onLoginFailed(String msg);
}
