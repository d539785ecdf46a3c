/*
 * Answers the account SDK's open-shop request from YyhuiSdk's toolbar with false for every
 * activity and does nothing else.
 */
package cn.draritro.commonsdk.platform;

import android.app.Activity;

import com.appchina.usersdk.AccountCenterOpenShopListener;

class OpenShopCallback implements AccountCenterOpenShopListener {
	final YyhuiSdk owner;

	OpenShopCallback(YyhuiSdk yyhuiSdk) {
		this.owner = yyhuiSdk;
	}

	@Override
	public boolean openShop(Activity activity) {
		return false;
	}

}
