// Stand-in for the yyhui (appchina) account SDK's splash listener.
package com.appchina.usersdk;

public interface SplashListener {
	void onSplashFinished();
}
