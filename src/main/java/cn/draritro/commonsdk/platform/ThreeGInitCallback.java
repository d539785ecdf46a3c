/*
 * Turns the 3g SDK's init answer into the game's init result. Code 0 passes as 0, any other code
 * as -1, with the SDK's message as the data.
 */
package cn.draritro.commonsdk.platform;

import cn.draritro.commonsdk.api.CommonSdkCallBack;

import com.jiubang.game2324.InitCallBack;

class ThreeGInitCallback implements InitCallBack {
	final ThreeGSdk owner;
	final CommonSdkCallBack callback;

	ThreeGInitCallback(ThreeGSdk threeGSdk, CommonSdkCallBack callback) {
		this.owner = threeGSdk;
		this.callback = callback;
	}

	@Override
	public void callback(int code, String msg) {
		callback.initOnFinish(msg, code == 0 ? 0 : -1);
	}
}
