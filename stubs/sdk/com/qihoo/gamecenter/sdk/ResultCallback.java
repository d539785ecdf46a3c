// Stand-in for the 360 game SDK's result callback.
package com.qihoo.gamecenter.sdk;

public interface ResultCallback {
	void onFinished(String data);
}
