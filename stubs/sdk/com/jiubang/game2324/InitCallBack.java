// Stand-in for the 3g channel SDK's init callback; code 0 is success.
package com.jiubang.game2324;

public interface InitCallBack {
	void callback(int code, String msg);
}
