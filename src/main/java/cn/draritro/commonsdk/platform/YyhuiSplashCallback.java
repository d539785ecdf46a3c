/*
 * Reports init success to the game once the yyhui splash finishes, so the game hears of init when
 * the splash ends.
 */
package cn.draritro.commonsdk.platform;

import com.appchina.usersdk.SplashListener;

class YyhuiSplashCallback implements SplashListener {
	final YyhuiSdk owner;

	YyhuiSplashCallback(YyhuiSdk yyhuiSdk) {
		this.owner = yyhuiSdk;
	}

	@Override
	public void onSplashFinished() {
		owner.callback.initOnFinish("初始化成功", 0);
	}
}
