// Stand-in for the 3g channel SDK's sign-in callback.
package com.jiubang.game2324;

public interface LoginCallBack {
	void loginSuccess(String uid, String userName, String token);

	void loginFail(String msg);
}
